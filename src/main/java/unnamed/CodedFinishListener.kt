package unnamed

import com.android.volley.Response
import com.android.volley.VolleyError

import mic.app.gastosdiarios_clasico.server.RequestMail
import mic.app.gastosdiarios_clasico.server.Services

/**
 * Hands a request's error on to RequestMail, by the kind code of the request.
 */
class CodedFinishListener(val onFinished: Services.OnFinished, val kind: Int): Response.ErrorListener
{
    override fun onErrorResponse(error: VolleyError)
    {
        // Any kind other than 9 falls to the mail with a file, kind 10.
        when (kind)
        {
            9 -> RequestMail.onPasswordError(onFinished, error)

            else -> RequestMail.onMailFileError(onFinished, error)
        }
    }
}
