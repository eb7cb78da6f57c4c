/* Stand-in for Play Core's in-app review manager (ReviewManagerFactory.create(ctx), inlined by the build). */
package z8;

import android.content.Context;

/** Stand-in review manager: the screens construct it and never use the result, so it only keeps the context. */
public final class b_2 {
    private final Context context;

    public b_2(Context context) {
        this.context = context;
    }
}
