/*
 * Looks up the device's approximate city and country through a GET request to the ipbase v2 info
 * endpoint and reports the result through OnFinished. The constructor builds a Volley
 * JsonObjectRequest and puts it on the application's shared request queue, so the answer arrives
 * later, asynchronously. The public static onLocationResponse and onLocationError forward to the
 * private parse and report steps. Success yields the city name and the country's alpha-3 code in
 * upper case; any failure yields false with two empty strings.
 */
package mic.app.gastosdiarios_clasico.server;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import mic.app.gastosdiarios_clasico.MainApplication;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LocationCallbackAdapter;

/**
 * Location lookup using the ipbase v2 service.
 */
public class RequestLocationV2 {

    private final static String TAG = "REQUEST_LOCATION";
    // the system property points it at another server, such as the stand-in of stubs/
    private static final String URL_API = System.getProperty("ipbase.url",
            "https://api.ipbase.com/v2/info?apikey=YOUR_IPBASE_API_KEY");

    /**
     * On success status is true and both strings are upper-cased; on any failure status is false
     * and city and code are "".
     */
    public interface OnFinished {
        void onFinish( boolean status, String city, String code );
    }

    public RequestLocationV2( OnFinished onFinished ) {
        Log.i(TAG, "RequestLocationV2()");

        // The JSON body is null because this is a GET; one LocationCallbackAdapter instance serves
        // as the success listener and another as the error listener.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                URL_API,
                null,
                new LocationCallbackAdapter(onFinished),
                new LocationCallbackAdapter(onFinished));

        // Only enqueues the request, so the constructor returns before onFinish is called.
        MainApplication.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    private static void parseLocationResponse( OnFinished onFinished, JSONObject response ) {

        try {
            // The response must nest data.location.country.alpha3 and data.location.city.name; any
            // missing key or wrong type throws JSONException and ends in the false, "", ""
            // callback. For example, alpha3 "arg" is reported as "ARG".
            JSONObject jsonData = response.getJSONObject("data");
            JSONObject jsonLocation = jsonData.getJSONObject("location");
            JSONObject jsonCountry = jsonLocation.getJSONObject("country");
            JSONObject jsonCity = jsonLocation.getJSONObject("city");

            String code = jsonCountry.getString("alpha3");
            String city = jsonCity.getString("name");

            onFinished.onFinish(true, city.toUpperCase(), code.toUpperCase());
        } catch( JSONException e ) {
            Log.e(TAG, "catch -> RequestLocationV2(): " + e.getMessage());
            onFinished.onFinish(false, "", "");
        }

    }

    private static void reportLocationError( OnFinished onFinished, VolleyError error ) {
        // A network or HTTP failure is logged and reported the same way as a parse failure.
        Log.e(TAG, "error -> RequestLocationV2(): " + error.getMessage());

        onFinished.onFinish(false, "", "");
    }

    /**
     * Public entry point for a successful response; it only delegates, so the parsing rules live
     * in parseLocationResponse.
     */
    public static void onLocationResponse(OnFinished onFinished, JSONObject response) {
        parseLocationResponse(onFinished, response);
    }

    public static void onLocationError(OnFinished onFinished, VolleyError error) {
        reportLocationError(onFinished, error);
    }

}
