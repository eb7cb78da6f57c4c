package app.util;

/** Joins two strings onto a builder and returns the text (the compiler's string-concatenation helper). */
public final class StringAppender {
    private StringAppender() {
    }

    public static String append(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
