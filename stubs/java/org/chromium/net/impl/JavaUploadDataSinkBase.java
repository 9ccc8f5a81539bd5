package org.chromium.net.impl;

/**
 * Stand-in for Cronet, which is not served: only the member that the app calls.
 */
public class JavaUploadDataSinkBase {

    public static void c(Runnable runnable, String name) {
        runnable.run();
    }
}
