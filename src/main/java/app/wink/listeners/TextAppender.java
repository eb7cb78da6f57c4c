/*
 * Appends text to the shared builder and shows the whole accumulated content in the target, so
 * repeated calls grow the displayed text.
 */
package app.wink.listeners;

import android.widget.TextView;

public final class TextAppender {
    public static void appendText(StringBuilder builder, String text, TextView target) {
        builder.append(text);
        target.setText(builder.toString());
    }
}
