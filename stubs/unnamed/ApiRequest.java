// Stand-in for the request class of the HTTP client library the app was written against (no served
// package has this API): a request built from its builder and sent by RequestDispatcher through Volley.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ApiRequest<T> {
    public final String url;
    public final Map<String, String> bodyParameters;
    public final Map<String, String> headers;
    /** 2: the body is parsed as a JSON object for responseListener (also when left unset). */
    public int responseType;
    public ResponseListener responseListener;
    /** When set, it gets the raw body as an InputStream instead. */
    public StreamResponseListener listener;
    public int maxRetries;
    /** Kept as given; the HTTP method follows bodyParameters (POST form with them, else GET). */
    public int requestMethod;

    public ApiRequest(ApiRequestBuilder<T> builder) {
        url = builder.url;
        bodyParameters = builder.bodyParameters;
        headers = builder.headers;
    }

    public static class ApiRequestBuilder<T> {
        final String url;
        public final Map<String, String> bodyParameters = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        public Priority priority = Priority.MEDIUM;

        public ApiRequestBuilder(String url) {
            this.url = url;
        }

        public ApiRequestBuilder<T> addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }
    }
}
