package androidx.credentials.playservices.controllers.identityauth.createpublickeycredential;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.playservices.controllers.CredentialProviderController;

/**
 * Stand-in for androidx.credentials, which is not served: only the members that the app calls.
 */
public class CredentialProviderCreatePublicKeyCredentialController extends CredentialProviderController {

    /**
     * Built with the callback, unlike the library's controller, which takes a Context instead.
     */
    public CredentialProviderCreatePublicKeyCredentialController(CredentialManagerCallback callback) {
        super(callback);
    }

    public static void j(CredentialProviderCreatePublicKeyCredentialController controller, CreateCredentialResponse value) {
        controller.callback.onResult(value);
    }
}
