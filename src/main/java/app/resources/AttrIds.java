/*
 * Exposes one shared array of twelve resource identifier constants in ascending numeric order.
 */
package app.resources;

public final class AttrIds {
    public static final int[] attrs = {
            0x010100c4, 0x010100eb, 0x010100f1, 0x7f0301fb, 0x7f0301fc, 0x7f0301fd, 0x7f0301fe,
            0x7f0301ff, 0x7f03028e, 0x7f0303a9, 0x7f0303d4, 0x7f0303df };
}
