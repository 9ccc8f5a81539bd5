package androidx.fragment.app.strictmode;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the strict mode of androidx fragment 1.4, newer than the fragment library served
 * with appcompat 1.3.1: only the members that the app calls.
 */
public class FragmentStrictMode {

    public static class Policy {
        public final List<Violation> violations = new ArrayList<>();
    }

    public static void a(Policy policy, Violation violation) {
        policy.violations.add(violation);
    }

    public static void b(String fragmentName, Violation violation) {
        Log.d("FragmentStrictMode", "Policy violation in " + fragmentName, violation);
    }
}
