package androidx.credentials.exceptions;

/**
 * Stand-in for androidx.credentials, which is not served: only the members that the app calls.
 */
public class CreateCredentialException extends Exception {
}
