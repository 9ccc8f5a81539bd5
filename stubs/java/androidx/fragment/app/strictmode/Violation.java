package androidx.fragment.app.strictmode;

/**
 * Stand-in for the strict mode of androidx fragment 1.4 (see FragmentStrictMode).
 */
public class Violation extends RuntimeException {
}
