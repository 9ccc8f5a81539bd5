package androidx.lifecycle;

/**
 * Stand-in for the DispatchQueue of lifecycle-runtime-ktx, which is not on the class path: only
 * the member that the app calls.
 */
public class DispatchQueue {

    public static void a(DispatchQueue queue, Runnable runnable) {
        runnable.run();
    }
}
