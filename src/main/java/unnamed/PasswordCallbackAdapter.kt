package unnamed

import com.android.volley.Response

import mic.app.gastosdiarios_clasico.server.RequestMail
import mic.app.gastosdiarios_clasico.server.Services

import org.json.JSONObject

/**
 * Hands the answer to the password mail on to RequestMail; 8 is the only kind the code uses.
 */
class PasswordCallbackAdapter(val requestMail: RequestMail, val onFinished: Services.OnFinished, val email: String, val kind: Int): Response.Listener<JSONObject>
{
    override fun onResponse(response: JSONObject)
    {
        RequestMail.onPasswordResponse(requestMail, onFinished, email, response)
    }
}
