package androidx.credentials.playservices.controllers.identityauth.createpassword;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.playservices.controllers.CredentialProviderController;

/**
 * Stand-in for androidx.credentials, which is not served: only the members that the app calls.
 */
public class CredentialProviderCreatePasswordController extends CredentialProviderController {

    public CredentialProviderCreatePasswordController(CredentialManagerCallback callback) {
        super(callback);
    }

    public static void g(CredentialProviderCreatePasswordController controller, CreateCredentialResponse value) {
        controller.callback.onResult(value);
    }
}
