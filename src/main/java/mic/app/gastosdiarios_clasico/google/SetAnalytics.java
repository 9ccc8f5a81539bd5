/*
 * Constructing it logs one screen_view event to Firebase Analytics, using the simple class name of
 * the given context as screen_name.
 */
package mic.app.gastosdiarios_clasico.google;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs the screen that creates it to Firebase Analytics.
 */
public class SetAnalytics {

    public SetAnalytics(Context context) {

        Bundle bundle = new Bundle();
        bundle.putString("screen_name", context.getClass().getSimpleName());

        FirebaseAnalytics.getInstance(context).logEvent("screen_view", bundle);
    }
}
