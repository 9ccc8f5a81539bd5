package androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.playservices.controllers.CredentialProviderController;

/**
 * Stand-in for androidx.credentials, which is not served: only the members that the app calls.
 */
public class CreatePasswordCredentialController extends CredentialProviderController {

    public CreatePasswordCredentialController(CredentialManagerCallback callback) {
        super(callback);
    }

    public static void k(CreatePasswordCredentialController controller, CreateCredentialResponse value) {
        controller.callback.onResult(value);
    }
}
