package androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.playservices.controllers.CredentialProviderController;

/**
 * Stand-in for androidx.credentials, which is not served: only the members that the app calls.
 */
public class CreatePublicKeyCredentialController extends CredentialProviderController {

    /**
     * Built with the callback, unlike the library's controller, which takes a Context instead.
     */
    public CreatePublicKeyCredentialController(CredentialManagerCallback callback) {
        super(callback);
    }

    public static void f(CreatePublicKeyCredentialController controller, CreateCredentialResponse value) {
        controller.callback.onResult(value);
    }

    public static void g(CredentialManagerCallback callback, CreateCredentialException value) {
        callback.onError(value);
    }
}
