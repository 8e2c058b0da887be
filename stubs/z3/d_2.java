// Stand-in for Play In-App Review's manager factory (not served here): the one shared instance.
package z3;

public final class d_2 {
    public static e_2 m;
}
