/*
 * Drives ActivityPassword under Robolectric with a stored password of 4321 and the stub server
 * running. The tests cover a wrong then a right password, three wrong tries enabling the padlock,
 * recovery by mail with and without a stored address, and unlocking through a biometric success.
 * Each test builds a fresh activity with launch and types with enter, which fills the field and
 * clicks OK.
 */
package mic.app.gastosdiarios_clasico.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.biometric.Biometrics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mic.app.gastosdiarios_clasico.Backend;
import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.utils.Functions;

@RunWith(RobolectricTestRunner.class)
public class ActivityPasswordTest {

    private SharedPreferences preferences;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        preferences = new Functions(RuntimeEnvironment.getApplication()).getSharedPreferences();
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so
        // the activity built next sees 4321.
        preferences.edit().putString("password", "4321").apply();
    }

    private static ActivityPassword launch() {
        return Robolectric.buildActivity(ActivityPassword.class).setup().get();
    }

    private static void enter(ActivityPassword activity, String password) {
        ((EditText) activity.findViewById(R.id.editPassword)).setText(password);
        activity.findViewById(R.id.buttonOk).performClick();
    }

    private static void assertOpensMain(ActivityPassword activity) {
        // getNextStartedActivity removes the intent it returns, so a second call in the same test
        // sees only later starts.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void storedPasswordOpensMainAndAWrongOneStays() {
        ActivityPassword activity = launch();

        enter(activity, "1234");
        assertEquals(activity.getString(R.string.message_toast_07), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        enter(activity, "4321");
        assertEquals(R.anim.fade_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertOpensMain(activity);
    }

    @Test
    public void oneTwoThreeThenThreePadlockClicksOfferTheRecoveryOnly() {
        ActivityPassword activity = launch();
        View padlock = activity.findViewById(R.id.imagePadlock);

        // Entries 1, 2 and 3 are three failures against 4321; the asserts pin the third failure as
        // the one that makes the padlock clickable.
        enter(activity, "1");
        enter(activity, "2");
        assertFalse(padlock.isClickable());
        enter(activity, "3");
        assertTrue(padlock.isClickable());

        padlock.performClick();
        padlock.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        padlock.performClick();

        assertEquals(activity.getString(R.string.message_question_07), text(ShadowDialog.getLatestDialog(), R.id.textBody));
        assertEquals("4321", preferences.getString("password", null));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void recoverMailsTheStoredPasswordToTheStoredAddress() throws Exception {
        // nanoTime makes the address unique per run, so mailTo cannot pick up a mail left in the
        // outbox by an earlier run.
        String email = "recover" + System.nanoTime() + "@example.com";
        preferences.edit().putString("password_email", email).apply();
        ActivityPassword activity = launch();

        activity.findViewById(R.id.textRecover).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.message_question_07), text(confirm, R.id.textBody));
        confirm.findViewById(R.id.buttonOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The only fragment at this point is expected to be the loading dialog, whose textMessage
        // the mail answer replaces.
        View loading = activity.getSupportFragmentManager().getFragments().get(0).requireView();
        TextView message = loading.findViewById(R.id.textMessage);
        String sent = activity.getString(R.string.password_message) + " " + email;
        // The request runs on Volley's threads. await polls for up to ten seconds, idling the main
        // looper so the response delivery can run, and returns silently on timeout, leaving the
        // assert below to fail.
        Backend.await(() -> message.getText().toString().equals(sent));

        assertEquals(sent, message.getText().toString());
        assertEquals(View.GONE, loading.findViewById(R.id.progressBar).getVisibility());
        String mail = Backend.mailTo(email);
        // Passing mail as the assertion message shows the whole mail on failure; a null mail fails
        // with NullPointerException instead.
        assertTrue(mail, mail.contains("text: " + activity.getString(R.string.password_text_2) + " 4321\n"));
    }

    @Test
    public void recoverWithoutAddressOnlyWarns() {
        ActivityPassword activity = launch();

        activity.findViewById(R.id.textRecover).performClick();
        // This clicks OK on the confirm dialog with no password_email stored, and the dialog read
        // next is the warning shown in its place.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOk).performClick();

        Dialog attention = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.message_error_try_again), text(attention, R.id.textTitle));
        assertTrue(text(attention, R.id.textBody).endsWith(activity.getString(R.string.message_email_empty)));
        // An empty fragment list shows that no loading dialog was opened.
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void biometricPromptUnlocks() {
        preferences.edit().putBoolean("password_biometric", true).apply();
        ActivityPassword activity = launch();
        // Idling lets the biometric prompt fragment be added before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();

        ImageView padlock = activity.findViewById(R.id.imagePadlock);
        assertEquals(R.drawable.fingerprint, shadowOf(padlock.getDrawable()).getCreatedFromResId());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("androidx.biometric.BiometricFragment"));

        // Calls the prompt's success callback directly with a biometric result, as the sensor
        // would.
        Biometrics.succeed(activity);
        assertEquals(R.drawable.done, shadowOf(padlock.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.biometric_succeed), ((TextView) activity.findViewById(R.id.textTitle)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.editPassword).getVisibility());
        assertOpensMain(activity);
    }
}
