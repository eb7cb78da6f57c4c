/*
 * Resolves a color resource id through the context's resources and applies it to a text view.
 */
package chat;

import android.content.Context;
import android.widget.TextView;

public final class TextColors {
	public static void setTextColor(Context context, int color, TextView textView) {
		textView.setTextColor(context.getResources().getColor(color));
	}
}
