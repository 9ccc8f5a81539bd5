/*
 * Robolectric tests of the mail and location requests. Each test starts the local Backend first,
 * and every request result reaches the answer callback, which stores it in answers as one string.
 * The tests that reach the network wait with Backend.await until answers is no longer empty. The
 * failure test instead calls the response and error listeners directly with fixed responses, so no
 * server is needed.
 */
package mic.app.gastosdiarios_clasico.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mic.app.gastosdiarios_clasico.Backend;
import mic.app.gastosdiarios_clasico.R;

import unnamed.CodedFinishListener;
import unnamed.LocationCallbackAdapter;
import unnamed.MailResponseAdapter;

@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    private void answer(boolean status, String... values) {
        // A result is stored as status, a space, then the values joined by "|", so a result with
        // no values reads "true " with a trailing space.
        answers.add(status + " " + String.join("|", values));
    }

    @Test
    public void mailWithFileReachesTheBackend() throws Exception {
        File file = new File(context.getCacheDir(), "expenses.csv");
        // The content is 12 characters for "date;amount\n" plus 16 for "2024-01-31;12.5\n", which
        // is the 28 bytes the backend is expected to report for the attachment.
        Files.writeString(file.toPath(), "date;amount\n2024-01-31;12.5\n");
        // The nanoTime suffix makes the address differ from one run to the next, so Backend.mailTo
        // looks up this test's mail.
        String email = "file" + System.nanoTime() + "@example.com";

        new RequestMail(context).sendMailWithFile(email, file, this::answer);
        Backend.await(() -> !answers.isEmpty());

        assertEquals("[true ]", answers.toString());
        assertEquals("to: " + email + "\nsubject: expenses.csv\ntext: " + context.getString(R.string.message_email_body)
                + "\nattachment: expenses.csv (28 bytes)\n", Backend.mailTo(email));
    }

    @Test
    public void mailWithFileFailures() {
        RequestMail requestMail = new RequestMail(context);

        // An empty address is expected to give false with the message_email_empty text.
        requestMail.sendMailWithFile("", new File("none"), this::answer);
        new MailResponseAdapter(19, requestMail, this::answer).onResponse(new NetworkResponse("{\"status\": \"error\"}".getBytes()));
        // A body that is not JSON gives false with the org.json parse error message, which begins
        // with "Value <html>".
        new MailResponseAdapter(19, requestMail, this::answer).onResponse(new NetworkResponse("<html>".getBytes()));
        // The listener passes on the VolleyError's message, so "timeout" becomes the only value.
        new CodedFinishListener(this::answer, 10).onErrorResponse(new VolleyError("timeout"));

        assertEquals("false " + context.getString(R.string.message_email_empty), answers.get(0));
        assertEquals("false ", answers.get(1));
        assertTrue(answers.get(2), answers.get(2).startsWith("false Value <html>"));
        assertEquals("false timeout", answers.get(3));
    }

    @Test
    public void locationOfThisMachine() throws Exception {
        new RequestLocationV2(this::answer);
        Backend.await(() -> !answers.isEmpty());

        assertEquals("[true BUENOS AIRES|ARG]", answers.toString());
    }

    @Test
    public void locationFailures() throws Exception {
        // An empty location object and a request error both give false with two empty values, so
        // each reads "false |".
        RequestLocationV2.onLocationResponse(this::answer, new JSONObject("{\"data\": {\"location\": {}}}"));
        new LocationCallbackAdapter(this::answer).onErrorResponse(new VolleyError("refused"));

        assertEquals("[false |, false |]", answers.toString());
    }
}
