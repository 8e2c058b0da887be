/*
 * Single static helper that appends two strings to a caller's builder; the builder keeps the added
 * text afterwards.
 */
package text;

public final class TextBuilder {

    /** Appends a and b to the builder and returns its whole text. */
    public static String build(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
