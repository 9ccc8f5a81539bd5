package unnamed

import com.android.volley.NetworkResponse
import com.android.volley.Response

import mic.app.gastosdiarios_clasico.server.RequestMail
import mic.app.gastosdiarios_clasico.server.Services

/**
 * Hands the answer to the mail with a file on to RequestMail; 19 is the only kind the code uses.
 */
class MailResponseAdapter(val kind: Int, val requestMail: RequestMail, val onFinished: Services.OnFinished): Response.Listener<NetworkResponse>
{
    override fun onResponse(response: NetworkResponse)
    {
        RequestMail.onMailFileResponse(requestMail, onFinished, response)
    }
}
