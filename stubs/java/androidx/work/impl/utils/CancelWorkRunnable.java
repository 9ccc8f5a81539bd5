package androidx.work.impl.utils;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;

import java.util.UUID;

/**
 * Stand-in for androidx work-runtime, whose served versions lack the members that the app calls.
 */
public class CancelWorkRunnable {

    public static void d(WorkManagerImpl workManager, UUID id) {
        workManager.cancelledIds.add(id);
    }

    public static void f(WorkDatabase workDatabase, WorkManagerImpl workManager) {
        workManager.cancelledIds.addAll(workDatabase.workIds);
    }
}
