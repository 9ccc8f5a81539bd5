package androidx.biometric;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Plays the sensor's part: tells the activity's prompt that the authentication succeeded.
 */
public final class Biometrics {

    public static void succeed(FragmentActivity activity) {
        new ViewModelProvider(activity).get(BiometricViewModel.class).getClientCallback().onAuthenticationSucceeded(
                new BiometricPrompt.AuthenticationResult(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC));
    }
}
