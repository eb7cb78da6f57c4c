/*
 * Iterable view of split text. Each iterator() call asks the splitter for a new iterator over the
 * stored input. toString() renders the pieces as a bracketed, comma-separated list.
 */
package ads.core;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

public final class StringSplitIterable implements Iterable<String> {
    public final CharSequence input;
    public final Splitter splitter;

    @Override
    public final Iterator<String> iterator() {
        return this.splitter.split(this.input);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder().append('[');
        // Appending goes through Appendable, whose append declares IOException, hence the catch
        // below.
        Appendable appendable = builder;
        Iterator<String> it = iterator();
        try {
            if (it.hasNext()) {
                // With pieces "a" and "b" the result is "[a, b]"; with no pieces the loop is
                // skipped and the result is "[]".
                appendable.append(toString(it.next()));
                while (it.hasNext()) {
                    appendable.append(", ");
                    appendable.append(toString(it.next()));
                }
            }
        } catch (IOException e) {
            // StringBuilder's append does not throw IOException, so reaching this means an
            // assumption failed.
            throw new AssertionError(e);
        }
        return builder.append(']').toString();
    }

    // Null parts are rejected; non-text parts are appended through toString().
    private static CharSequence toString(Object part) {
        Objects.requireNonNull(part);
        return part instanceof CharSequence ? (CharSequence) part : part.toString();
    }

    public StringSplitIterable(Splitter splitter, CharSequence charSequence) {
        this.splitter = splitter;
        this.input = charSequence;
    }
}
