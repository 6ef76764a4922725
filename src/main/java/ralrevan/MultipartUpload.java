package ralrevan;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Request that sends multipart/form-data: the text fields of {@link #getParams()} followed by the
 * file parts of {@link #getFileParams()}, each under its map key. Remembers the queue it is added
 * to, like {@link PayloadRequest}.
 *
 * @param <T> the response type
 */
public abstract class MultipartUpload<T> extends Request<T> implements QueueAccessible {

    private final String boundary = "MultipartUpload-" + System.currentTimeMillis();

    protected RequestQueue requestQueue;
    protected Response.Listener<T> listener;

    public MultipartUpload(int method, String url, Response.Listener<T> listener,
                           Response.ErrorListener errorListener, String tag) {
        super(method, url, errorListener);
        this.listener = listener;
        setTag(tag);
        this.setRetryPolicy(new RetryPolicyFactory().createRetryPolicy(
                RetryPolicyFactory.RetryType.WOW_DEFAULT_RETRY_COUNT,
                this));
    }

    /**
     * @return the files to send, keyed by form field name
     */
    protected abstract Map<String, FilePart> getFileParams() throws AuthFailureError;

    @Override
    public Request<?> setRequestQueue(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
        return super.setRequestQueue(requestQueue);
    }

    @Override
    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    writeText(out, "--" + boundary + "\r\n"
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
                            + entry.getValue() + "\r\n");
                }
            }

            Map<String, FilePart> fileParams = getFileParams();
            if (fileParams != null) {
                for (Map.Entry<String, FilePart> entry : fileParams.entrySet()) {
                    FilePart part = entry.getValue();
                    writeText(out, "--" + boundary + "\r\n"
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + entry.getKey() + "\"\r\n"
                            + "Content-Type: " + part.getContentType() + "\r\n\r\n");
                    if (part.getBody() != null) {
                        out.write(part.getBody());
                    }
                    writeText(out, "\r\n");
                }
            }

            writeText(out, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    private static void writeText(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected void deliverResponse(T response) {
        Response.Listener<T> listener = this.listener;
        if (listener != null)
            listener.onResponse(response);
    }

    /**
     * One file of the upload: its content type and bytes.
     */
    public class FilePart {
        private final String contentType;
        private final byte[] body;

        public FilePart(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }

        public String getContentType() {
            return contentType;
        }

        public byte[] getBody() {
            return body;
        }
    }
}
