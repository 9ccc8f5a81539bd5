/*
 * Wraps a Context for small app-wide helpers: default shared preferences, short toasts, string
 * arrays from resources, and turning stored dates into the device's date format.
 */
package mic.app.gastosdiarios_clasico.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class Functions {

    private final Context context;


    public Functions(Context context) {
        this.context = context;
    }


    public SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }


    public void toast(int message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }


    public List<String> getListFromResource(int arrayResource) {
        // Arrays.asList returns a fixed-size list backed by the array; add or remove throws
        // UnsupportedOperationException.
        return Arrays.asList(context.getResources().getStringArray(arrayResource));
    }


    // dates are stored as yyyy-MM-dd and shown in the device's date format
    public String getDateToDisplay(String date) {

        try {
            return DateFormat.getDateFormat(context).format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));

        } catch (ParseException e) {
            // Text that does not parse as yyyy-MM-dd is returned unchanged.
            return date;
        }
    }
}
