package androidx.credentials.playservices.controllers.identityauth.getsigninintent;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialUnknownException;
import androidx.credentials.exceptions.GetCredentialUnsupportedException;
import kotlin.jvm.internal.Ref;
import androidx.credentials.playservices.controllers.CredentialProviderController;

/**
 * Stand-in for androidx.credentials, which is not served: only the members that the app calls.
 */
public class CredentialProviderGetSignInIntentController extends CredentialProviderController {

    /**
     * Built with the callback alone, whereas the library's controller is built with a Context and
     * receives the callback with each request.
     */
    public CredentialProviderGetSignInIntentController(CredentialManagerCallback callback) {
        super(callback);
    }

    public static void r(CredentialProviderGetSignInIntentController controller, GetCredentialUnknownException value) {
        controller.callback.onError(value);
    }

    public static void p(CredentialProviderGetSignInIntentController controller, Ref.ObjectRef<?> value) {
        controller.callback.onError(value.element);
    }

    public static void v(CredentialProviderGetSignInIntentController controller, GetCredentialResponse value) {
        controller.callback.onResult(value);
    }

    public static void i(CredentialProviderGetSignInIntentController controller, GetCredentialUnsupportedException value) {
        controller.callback.onError(value);
    }
}
