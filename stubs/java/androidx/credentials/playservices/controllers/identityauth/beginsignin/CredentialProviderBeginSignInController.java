package androidx.credentials.playservices.controllers.identityauth.beginsignin;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialUnknownException;
import kotlin.jvm.internal.Ref;
import androidx.credentials.playservices.controllers.CredentialProviderController;

/**
 * Stand-in for androidx.credentials, which is not served: only the members that the app calls.
 */
public class CredentialProviderBeginSignInController extends CredentialProviderController {

    /**
     * Built with the callback alone, whereas the library's controller is built with a Context and
     * receives the callback with each request.
     */
    public CredentialProviderBeginSignInController(CredentialManagerCallback callback) {
        super(callback);
    }

    public static void m(CredentialProviderBeginSignInController controller, GetCredentialUnknownException value) {
        controller.callback.onError(value);
    }

    public static void g(CredentialProviderBeginSignInController controller, GetCredentialResponse value) {
        controller.callback.onResult(value);
    }

    public static void n(CredentialProviderBeginSignInController controller, Ref.ObjectRef<?> value) {
        controller.callback.onError(value.element);
    }
}
