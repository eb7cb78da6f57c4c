/* Stand-in for Play Core's in-app review manager (ReviewManagerFactory.create(ctx), inlined by the build). */
package z8;

import android.content.Context;

/** Stand-in review manager: the screens construct it and never use the result, so it holds nothing. */
public final class b_2 {
    public b_2(Context context) {
    }
}
