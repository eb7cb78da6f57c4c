/*
 * Appends text to the caller's builder, changing it, then compares the whole accumulated content
 * with target ignoring case: "He" plus "llo" matches "HELLO".
 */
package app.wink.listeners;

public final class TextMatchUtils {
    public static boolean appendAndMatch(StringBuilder sb, String text, String target) {
        sb.append(text);
        String appended = sb.toString();

        boolean isMatch = target.equalsIgnoreCase(appended);
        return isMatch;
    }
}
