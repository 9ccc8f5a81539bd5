package androidx.credentials;

/**
 * Stand-in for androidx.credentials, which is not served: only the members that the app calls.
 */
public interface CredentialManagerCallback<R, E> {

    void onResult(R result);

    void onError(E error);
}
