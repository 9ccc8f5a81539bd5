package androidx.credentials.playservices.controllers;

import androidx.credentials.CredentialManagerCallback;

/**
 * Stand-in for androidx.credentials, which is not served: only the members that the app calls.
 */
public class CredentialProviderController {

    protected final CredentialManagerCallback callback;

    public CredentialProviderController(CredentialManagerCallback callback) {
        this.callback = callback;
    }

    public static void a(CredentialManagerCallback callback, Object result) {
        callback.onResult(result);
    }
}
