/*
 * Sends two kinds of request to one mail backend URL: a multipart POST that mails a file together
 * with display strings, and a JSON POST that mails a recovered password. Both are handed to the
 * inherited sendRequest and report back through OnFinished with a status and a message. The
 * handlers and parameter builders are private, and public static methods taking the RequestMail
 * instance forward to them, so the listener classes and the anonymous request subclass can reach
 * them. The Context supplies every localized string that goes into the requests and into the
 * callback messages.
 */
package mic.app.gastosdiarios_clasico.server;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.server.volley.VolleyMultipartRequest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CodedFinishListener;
import unnamed.MailResponseAdapter;
import unnamed.PasswordCallbackAdapter;

public class RequestMail extends Services {

    // the system property points it at another server, such as the stand-in of stubs/
    private static final String URL = System.getProperty("mail.backend.url",
            "https://mail-backend.example/request_email.php");

    /**
     * Used only to read string resources for the requests and for the callback messages.
     */
    private final Context context;

    public RequestMail( Context context ) {
        this.context = context;
    }

    /**
     * The static bridges from here on only forward; the ones taking a RequestMail need that
     * instance so its context can supply strings.
     */
    public static void onMailFileError( OnFinished onFinished, VolleyError error ) {
        handleMailFileError(onFinished, error);
    }

    public static void onMailFileResponse( RequestMail requestMail,
            OnFinished onFinished, NetworkResponse response ) {
        requestMail.handleMailFileResponse(onFinished, response);
    }

    public static void onPasswordError( OnFinished onFinished, VolleyError error ) {
        handlePasswordError(onFinished, error);
    }

    public static void onPasswordResponse( RequestMail requestMail,
            OnFinished onFinished, String email, JSONObject response ) {
        requestMail.handlePasswordResponse(onFinished, email, response);
    }

    public static Map<String, String> buildAttachedFileParams( RequestMail requestMail,
                                                               String email, File attachedFile ) {
        return requestMail.getParamsAttachedFile(email, attachedFile);
    }

    public static Map<String, VolleyMultipartRequest.DataPart> buildDataParams( RequestMail requestMail, File attachedFile ) {
        return requestMail.getParamsData(attachedFile);
    }

    /**
     * Builds the text form fields of the multipart body; the subject is the file name, and the
     * language comes from a string resource rather than from the device locale.
     */
    private Map<String, String> getParamsAttachedFile( String email, File attachedFile ) {
        Map<String, String> params = new HashMap<>();

        params.put("email", email);
        params.put("subject", attachedFile.getName());
        params.put("message", context.getString(R.string.message_email_body));
        params.put("icon_name", "daily_expenses_2");
        params.put("footer", context.getString(R.string.message_email_footer));
        params.put("support_email", context.getString(R.string.support_email));
        params.put("app_name", context.getString(R.string.app_name));
        params.put("language", context.getString(R.string.language));

        return params;
    }

    private Map<String, VolleyMultipartRequest.DataPart> getParamsData( File attachedFile ) {
        // read file
        byte[] data = new byte[(int) attachedFile.length()];
        // Try-with-resources closes the stream on both success and failure.
        try( FileInputStream inputFile = new FileInputStream(attachedFile) ) {
            new DataInputStream(inputFile).readFully(data);
        } catch( IOException e ) {
            captureException("getBody()", e);
            // Volley hands this on to the error listener, so no part of a file is mailed
            throw new RuntimeException(e);
        }

        // set data parts
        Map<String, VolleyMultipartRequest.DataPart> params = new HashMap<>();
        // The bytes go out under the part name "file", keep the original file name and are always
        // labelled text/plain.
        params.put("file", new VolleyMultipartRequest.DataPart(attachedFile.getName(), data, "text/plain"));

        return params;
    }

    /**
     * If a put fails, the error is logged and the object is returned with only the keys added
     * before the failure.
     */
    private JSONObject getParamsPassword( String email, String password ) {
        JSONObject jsonMailData = new JSONObject();

        try {
            String appName = context.getString(R.string.app_name);

            jsonMailData.put("email", email);
            jsonMailData.put("password", password);
            jsonMailData.put("subject", appName + ": " +
                    context.getString(R.string.password_recover));
            // The new password is sent twice, as its own field and appended to the message text
            // after a space.
            jsonMailData.put("message", context.getString(R.string.password_text_2)
                    + " " + password);
            jsonMailData.put("icon_name", "daily_expenses_2");
            jsonMailData.put("app_name", appName);
            jsonMailData.put("title", context.getString(R.string.password_recover));
            // Unlike the file request, the language here is the device's default locale language
            // code.
            jsonMailData.put("language", Locale.getDefault().getLanguage());

        } catch( JSONException e ) {
            captureException("Failed to get json password: ", e);
        }

        return jsonMailData;
    }

    private void handleMailFileResponse( OnFinished onFinished, NetworkResponse response ) {
        try {
            // The body bytes are decoded with the platform default charset; the inherited statusOK
            // decides success, and a body that is not valid JSON gives false with the parse
            // message.
            JSONObject jsonObject = new JSONObject(new String(response.data));

            onFinished.onFinish(statusOK(jsonObject), "");

        } catch( JSONException e ) {
            captureException("sendMailWithFile(): ", e);
            onFinished.onFinish(false, e.getMessage());
        }
    }

    private static void handleMailFileError( OnFinished onFinished, VolleyError error ) {
        // A null error still produces a false callback, with an empty message.
        if( error != null ) {
            VolleyLog.d("SERVER_RESPONSE",
                    "sendMailWithFile(): " + error.getMessage());
            onFinished.onFinish(false, error.getMessage());

        } else {
            onFinished.onFinish(false, "");
        }
    }

    private void handlePasswordResponse( OnFinished onFinished,
                                         String email, JSONObject response ) {
        if( statusOK(response) ) {
            // On success the email address is appended directly to the resource text.
            onFinished.onFinish(true, context.getString(R.string.password_message) + email);

        } else {
            onFinished.onFinish(false, context.getString(R.string.message_error_try_again));
        }
    }

    /**
     * The error is dereferenced without a check, so this expects a non-null error.
     */
    private static void handlePasswordError( OnFinished onFinished, VolleyError error ) {
        VolleyLog.d("SERVER_RESPONSE", "RequestMail.sendPassword(): " + error.getMessage());
        onFinished.onFinish(false, error.getMessage());
    }

    public void sendMailWithFile( String email, File attachedFile, OnFinished onFinished ) {
        Log.i("SERVER_RESPONSE", "sendMailWithFile()");

        // An empty address returns a false callback with a localized message and sends no request;
        // the address itself must not be null.
        if( !email.isEmpty() ) {
            VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(
                    Request.Method.POST,
                    URL,
                    new MailResponseAdapter(19, this, onFinished),
                    new CodedFinishListener(onFinished, 10)) {
                // Volley calls these overrides when it builds the body, so the file is read at
                // send time and must still exist then, not only when this method runs.
                @Override
                public Map<String, String> getParams() {
                    return buildAttachedFileParams(RequestMail.this, email, attachedFile);
                }

                @Override
                public Map<String, DataPart> getByteData() {
                    return buildDataParams(RequestMail.this, attachedFile);
                }
            };

            // The request is queued through the inherited sendRequest, and the outcome arrives
            // later through the listeners.
            sendRequest(multipartRequest);

        } else {
            onFinished.onFinish(false, context.getString(R.string.message_email_empty));
        }
    }

    public void sendPassword( String email, String newPassword, OnFinished onFinished ) {
        Log.i("SERVER_RESPONSE", "RequestMail.sendPassword()");

        // Unlike sendMailWithFile there is no check on the email here, and the JSON body is built
        // at once, so string resources are read before sending.
        JsonObjectRequest objectRequest  = new JsonObjectRequest(
                Request.Method.POST,
                URL,
                getParamsPassword(email, newPassword),
                new PasswordCallbackAdapter(this, onFinished, email, 8),
                new CodedFinishListener(onFinished, 9));

        sendRequest(objectRequest);
    }

}
