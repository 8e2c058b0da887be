// Stand-in for Play services' Preconditions (not served here): d refuses a null or empty text.
package b2;

public final class n_2 {

    public static String d(String text) {
        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return text;
    }
}
