package com.google.common.util.concurrent;

import com.google.common.base.Supplier;

/**
 * Stand-in for guava's Callables, which lacks the member that the app calls. It takes the place
 * of guava's class on the class path; nothing here uses that class otherwise.
 */
public class Callables {

    public static void b(Supplier<?> name, Runnable runnable) {
        runnable.run();
    }
}
