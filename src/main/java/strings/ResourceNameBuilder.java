/*
 * Static string joins for names; concatNumber writes the int in decimal, so ("col", 2) gives
 * "col2".
 */
package strings;

/**
 * Builds names from parts, such as column names from a prefix and a language.
 */
public final class ResourceNameBuilder {

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concatNumber(String prefix, int number) {
        return prefix + number;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
