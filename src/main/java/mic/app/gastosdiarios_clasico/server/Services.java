package mic.app.gastosdiarios_clasico.server;

import android.util.Log;

import com.android.volley.Request;

import mic.app.gastosdiarios_clasico.MainApplication;

import org.json.JSONObject;

/**
 * What the requests to the app's servers share.
 */
public class Services {

    private final static String TAG = "SERVICES";

    public interface OnFinished {
        void onFinish( boolean status, String message );
    }

    protected void captureException( String where, Exception e ) {
        Log.e(TAG, where + e.getMessage(), e);
    }

    // the mail backend answers {"status": "ok"} when it took the mail
    protected boolean statusOK( JSONObject response ) {
        return "ok".equals(response.optString("status"));
    }

    protected void sendRequest( Request<?> request ) {
        MainApplication.getInstance().addToRequestQueue(request);
    }

}
