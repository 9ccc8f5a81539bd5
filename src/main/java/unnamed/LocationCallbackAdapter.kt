package unnamed

import com.android.volley.Response
import com.android.volley.VolleyError

import mic.app.gastosdiarios_clasico.server.RequestLocationV2

import org.json.JSONObject

/**
 * Hands the answer or the error of the location request on to RequestLocationV2.
 */
class LocationCallbackAdapter(val onFinished: RequestLocationV2.OnFinished): Response.Listener<JSONObject>, Response.ErrorListener
{
    override fun onResponse(response: JSONObject)
    {
        RequestLocationV2.onLocationResponse(onFinished, response)
    }

    override fun onErrorResponse(error: VolleyError)
    {
        RequestLocationV2.onLocationError(onFinished, error)
    }
}
