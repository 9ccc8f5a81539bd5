/*
 * Keeps the user out of ActivityMain until they pass a lock screen, which accepts either the
 * password saved in shared preferences or a biometric check. onCreate caches the saved password
 * and wires the OK button to checkPassword. It also wires the padlock and the recover text to the
 * e-mail recovery dialog. onResume starts the biometric prompt when the "password_biometric"
 * preference is true. A matching password or a successful scan ends in startActivityMain, which
 * finishes this activity. Recovery runs showDialogConfirmMail, then requestSendPassword, and then
 * the RequestMail callback, which writes its outcome into a DialogLoading.
 */
package mic.app.gastosdiarios_clasico.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

import java.util.concurrent.Executor;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.dialogs.DialogLoading;
import mic.app.gastosdiarios_clasico.google.SetAnalytics;
import mic.app.gastosdiarios_clasico.server.RequestMail;
import mic.app.gastosdiarios_clasico.utils.CustomDialog;
import mic.app.gastosdiarios_clasico.utils.Functions;
import mic.app.gastosdiarios_clasico.utils.Theme;

public class ActivityPassword extends AppCompatActivity {

    private static final String TAG = "ACTIVITY_PASSWORD";

    private Functions functions;
    private CustomDialog customDialog;
    private SharedPreferences preferences;
    private String password;
    private BiometricPrompt biometricPrompt;

    private ImageView imagePadlock;
    private TextView textTitle;

    /**
     * Set by checkPassword when "1", "2" or "3" is typed on a wrong attempt. They are never reset,
     * so the three values can be typed in any order and over any number of attempts.
     */
    private boolean one, two, three;
    /**
     * Counts padlock taps starting from 1. Taps one and two raise it to 3, so the third tap opens
     * the mail dialog. Every later tap also opens it, because the value stays at 3.
     */
    private int counter = 1;


    /**
     * Checks whether weak-class biometrics can be used right now. Only BIOMETRIC_SUCCESS starts
     * the scanner; every other status is just logged and leaves the password field as the only way
     * in.
     */
    private void authenticateWithBiometric() {

        BiometricManager biometricManager = BiometricManager.from(this);
        int errorValue = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK);

        switch (errorValue) {

            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                Log.i(TAG, "The biometric hardware is unavailable.");
                break;

            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                Log.i(TAG, "The user does not have any biometric enrolled.");
                break;

            case BiometricManager.BIOMETRIC_SUCCESS:
                startBiometricScanner();
                break;

            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                Log.i(TAG, "There is no biometric hardware.");
                break;

            case BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED:
                Log.i(TAG, "Error security update required.");
                break;

            case BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED:
                Log.i(TAG, "Error unsupported.");
                break;

            case BiometricManager.BIOMETRIC_STATUS_UNKNOWN:
                Log.i(TAG, "Status unknown.");
                break;
        }
    }


    /**
     * A tap on the cancel text set here comes back as ERROR_NEGATIVE_BUTTON in
     * onAuthenticationError.
     */
    private BiometricPrompt.PromptInfo buildBiometricPrompt() {
        return new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.app_name))
                .setSubtitle(getString(R.string.biometric_dialog_subtitle))
                .setDescription(getString(R.string.biometric_dialog_message))
                .setNegativeButtonText(getString(R.string.button_cancel))
                .build();
    }


    /**
     * CLEAR_TOP together with finish() removes this screen from the back stack, so pressing back
     * in ActivityMain does not return to the lock.
     */
    private void startActivityMain() {

        Intent intent = new Intent(this, ActivityMain.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }


    /**
     * Swaps the padlock for a fingerprint icon while the prompt is up. The executor posts
     * callbacks to the main looper, so the callbacks can touch views directly.
     */
    private void startBiometricScanner() {

        imagePadlock.setImageResource(R.drawable.fingerprint);

        Executor executor = new MainThreadExecutor();
        biometricPrompt = new BiometricPrompt(ActivityPassword.this, executor,
                new BiometricPrompt.AuthenticationCallback() {

                    @Override
                    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                        super.onAuthenticationError(errorCode, errString);

                        // Only the cancel button restores the padlock icon; any other error code
                        // is just logged and the fingerprint icon stays.
                        if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON && biometricPrompt != null) {
                            imagePadlock.setImageResource(R.drawable.padlock);
                            biometricPrompt.cancelAuthentication();
                        }

                        Log.i(TAG, getString(R.string.biometric_error) + " " + errorCode + ": " + errString);
                    }


                    @Override
                    public void onAuthenticationFailed() {
                        super.onAuthenticationFailed();
                        Log.i(TAG, "App could not authenticate your biometric. \u00a1Please, try again!");
                    }


                    @Override
                    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);

                        // The form is hidden first; startActivityMain then finishes this activity.
                        updateScreen();
                        startActivityMain();
                    }
                });

        biometricPrompt.authenticate(buildBiometricPrompt());
    }


    private void checkPassword(EditText editPassword, View v) {

        String password_insert = editPassword.getText().toString();

        // Compares against the value cached in onCreate, so a preference changed after creation is
        // not seen here.
        if (password.equals(password_insert)) {
            startActivityMain();

        } else {

            // entering "1", "2" and "3" makes the padlock clickable for the recovery by e-mail
            if (password_insert.equals("1")) {
                one = true;
            }

            if (password_insert.equals("2")) {
                two = true;
            }

            if (password_insert.equals("3")) {
                three = true;
            }

            // The padlock only becomes clickable once all three flags are set; until then onCreate
            // keeps it inert.
            if (one && two && three) {
                imagePadlock.setClickable(true);
            }

            // The toast is shown on every mismatch, including the "1", "2" and "3" entries.
            functions.toast(R.string.message_toast_07);
        }
    }


    private void onPadlockClicked(View v) {

        if (counter >= 3) {
            showDialogConfirmMail();

        } else {
            counter++;
        }
    }


    private void onRecoverClicked(View v) {
        showDialogConfirmMail();
    }


    /**
     * Both buttons dismiss the dialog, but only OK goes on to send the mail.
     */
    private void showDialogConfirmMail() {

        Dialog dialog = customDialog.buildDialog(R.layout.dialog_confirm, true);
        TextView textBody = customDialog.setTextDialog(R.id.textBody);
        View buttonOk = customDialog.setButtonDialog(R.id.buttonOk);
        View buttonCancel = customDialog.setButtonDialog(R.id.buttonCancel);

        textBody.setText(R.string.message_question_07);

        buttonOk.setOnClickListener(v -> onConfirmOkClicked(dialog, v));
        buttonCancel.setOnClickListener(v -> onCancelClicked(dialog, v));
    }


    private void onConfirmOkClicked(Dialog dialog, View v) {

        requestSendPassword();
        dialog.dismiss();
    }


    private static void onCancelClicked(Dialog dialog, View v) {
        dialog.dismiss();
    }


    /**
     * Reads the e-mail address and the password from preferences at call time rather than from the
     * cached field. The loading dialog is shown before the request starts, and the callback later
     * replaces its text with the result.
     */
    private void requestSendPassword() {

        Log.i(TAG, "requestSendPassword()");

        String email = preferences.getString("password_email", "");
        String password_send = preferences.getString("password", "");

        // With no stored address nothing is sent; an attention dialog is shown instead.
        if (!email.isEmpty()) {

            DialogLoading dialogFragment = DialogLoading.initEmail(
                    ActivityPassword.this, email);
            dialogFragment.show(getSupportFragmentManager(), "");

            RequestMail requestMail = new RequestMail(ActivityPassword.this);
            requestMail.sendPassword(email, password_send,
                    (result, message) -> updateSendMessage(dialogFragment, email, result, message));

        } else {
            customDialog.showDialog(R.string.message_error_try_again,
                    "requestSendPassword(): " + getString(R.string.message_email_empty),
                    R.layout.dialog_attention);
        }
    }


    /**
     * When result is true, shows the confirmation text with the address appended. Otherwise it
     * shows the message passed back by the request.
     */
    private void updateSendMessage(DialogLoading dialogFragment, String email, Boolean result, String exception) {
        if (result) {
            dialogFragment.setMessageFinal(getString(R.string.password_message) + " " + email);
        } else {
            dialogFragment.setMessageFinal(exception);
        }
    }


    /**
     * Shows the done icon and hides the password input, OK button and recover link while
     * ActivityMain is being opened.
     */
    private void updateScreen() {

        imagePadlock.setImageResource(R.drawable.done);
        textTitle.setText(R.string.biometric_succeed);

        findViewById(R.id.text1).setVisibility(View.GONE);
        findViewById(R.id.editPassword).setVisibility(View.GONE);
        findViewById(R.id.buttonOk).setVisibility(View.GONE);
        findViewById(R.id.textRecover).setVisibility(View.GONE);
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        functions = new Functions(ActivityPassword.this);
        customDialog = new CustomDialog(ActivityPassword.this);
        preferences = functions.getSharedPreferences();
        password = preferences.getString("password", "");

        setContentView(R.layout.activity_password);
        new SetAnalytics(ActivityPassword.this);

        Theme theme = new Theme(ActivityPassword.this, getWindow().getDecorView().findViewById(android.R.id.content));
        theme.setLayoutMain(R.id.layoutMain);
        theme.setScrollMain(R.id.scrollMain);

        theme.setTextView(R.id.text1);

        textTitle = theme.setTextView(R.id.textTitle);

        imagePadlock = findViewById(R.id.imagePadlock);

        EditText editPassword = findViewById(R.id.editPassword);

        View buttonOk = theme.setButton(R.id.buttonOk);
        View textRecover = theme.setTextView(R.id.textRecover);

        imagePadlock.setOnClickListener(v -> onPadlockClicked(v));
        // setOnClickListener marks a view clickable, so this line must come after it to keep the
        // padlock inert until checkPassword enables it.
        imagePadlock.setClickable(false);

        buttonOk.setOnClickListener(v -> checkPassword(editPassword, v));
        textRecover.setOnClickListener(v -> onRecoverClicked(v));
    }


    /**
     * onResume runs every time the activity returns to the foreground, so the prompt is offered
     * again after coming back from the background.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (preferences.getBoolean("password_biometric", false)) {
            authenticateWithBiometric();
        }
    }


    /**
     * Runs each submitted command later on the main thread through a Handler. Being a static
     * nested class, it holds no reference to the activity.
     */
    public static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {

            handler.post(command);
        }
    }
}
