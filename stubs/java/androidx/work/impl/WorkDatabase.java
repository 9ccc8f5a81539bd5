package androidx.work.impl;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for androidx work-runtime, whose served versions lack the members that the app calls.
 */
public class WorkDatabase {

    public final Set<UUID> workIds = new HashSet<>();
}
