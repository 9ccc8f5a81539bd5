package androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.playservices.controllers.CredentialProviderController;

/**
 * Stand-in for androidx.credentials, which is not served: only the members that the app calls.
 */
public class CreateDigitalCredentialController extends CredentialProviderController {

    public CreateDigitalCredentialController(CredentialManagerCallback callback) {
        super(callback);
    }

    public static void d(CreateDigitalCredentialController controller, CreateCredentialResponse value) {
        controller.callback.onResult(value);
    }
}
