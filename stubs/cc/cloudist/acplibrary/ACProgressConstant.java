// Stand-in for ACProgressLite's constants (library not served): the spin direction the app asks for.
package cc.cloudist.acplibrary;

public final class ACProgressConstant {

    public static final int DIRECT_CLOCKWISE = 100;

    private ACProgressConstant() {
    }
}
