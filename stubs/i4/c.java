// Stand-in for Play Core's executors (not served here).
package i4;

public final class c {
    public static final j_2 a = new j_2();
}
