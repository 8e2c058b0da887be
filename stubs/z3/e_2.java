// Stand-in for Play In-App Review's component (not served here): r gives the review manager.
package z3;

public final class e_2 {
    public final Provider r;

    public e_2(j_2 serviceContext) {
        r = new Provider(new b_2());
    }

    public static final class Provider {
        public final Object manager;

        Provider(Object manager) {
            this.manager = manager;
        }

        public Object a_6() {
            return manager;
        }
    }
}
