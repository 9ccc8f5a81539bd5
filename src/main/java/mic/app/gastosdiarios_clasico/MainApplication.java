/*
 * Keeps the running Application in a static field so code without a Context can reach it, and owns
 * one Volley request queue that is created lazily on the first request. getInstance returns null
 * until onCreate has run.
 */
package mic.app.gastosdiarios_clasico;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class MainApplication extends Application {

    private static MainApplication instance;

    private RequestQueue requestQueue;


    public static synchronized MainApplication getInstance() {
        return instance;
    }


    public <T> void addToRequestQueue(Request<T> request) {

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        requestQueue.add(request);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
