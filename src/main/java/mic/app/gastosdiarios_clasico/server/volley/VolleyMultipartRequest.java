/*
 * Builds a multipart/form-data body for a Volley request. getBody writes each entry of getParams
 * as a plain form part, then each entry of getByteData as a file part with a filename and a
 * Content-Type, and closes with the final boundary. Subclasses supply the parts by overriding
 * those two methods. The raw NetworkResponse goes to the listener unparsed.
 */
package mic.app.gastosdiarios_clasico.server.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A multipart/form-data POST of the params and the byte parts; the response is handed on as it came.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    /**
     * The same value must appear in getBodyContentType and between the parts, so it is fixed once
     * per request object.
     */
    private final String boundary = "volley-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> listener;

    public VolleyMultipartRequest( int method, String url,
            Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener ) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /**
     * Returns null here, so a request that does not override it sends only its params.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        return null;
    }

    private void writePart( ByteArrayOutputStream body, String name, String headers, byte[] data ) {
        // Each part is a delimiter line, a Content-Disposition header plus any extra headers, a
        // blank line, the data and a closing CRLF. For name a and data x this gives --boundary
        // CRLF Content-Disposition: form-data; name="a" CRLF CRLF x CRLF.
        byte[] head = ("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\""
                + headers + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
        body.write(head, 0, head.length);
        body.write(data, 0, data.length);
        body.write('\r');
        body.write('\n');
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream body = new ByteArrayOutputStream();

        Map<String, String> params = getParams();
        if( params != null ) {
            for( Map.Entry<String, String> param : params.entrySet() ) {
                writePart(body, param.getKey(), "", param.getValue().getBytes(StandardCharsets.UTF_8));
            }
        }

        Map<String, DataPart> parts = getByteData();
        if( parts != null ) {
            for( Map.Entry<String, DataPart> part : parts.entrySet() ) {
                DataPart dataPart = part.getValue();
                writePart(body, part.getKey(), "; filename=\"" + dataPart.fileName
                        + "\"\r\nContent-Type: " + dataPart.type, dataPart.data);
            }
        }

        // The closing delimiter has two trailing hyphens; a body with no parts consists of this
        // line alone.
        byte[] end = ("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
        body.write(end, 0, end.length);

        return body.toByteArray();
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse( NetworkResponse response ) {
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse( NetworkResponse response ) {
        listener.onResponse(response);
    }

    public static class DataPart {

        private final String fileName;
        private final byte[] data;
        private final String type;

        public DataPart( String fileName, byte[] data, String type ) {
            this.fileName = fileName;
            this.data = data;
            this.type = type;
        }
    }

}
