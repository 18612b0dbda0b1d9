// Stand-in for the dispatcher of the HTTP client library the app was written against: it sends each
// ApiRequest through a Volley RequestQueue, and Volley delivers replies and errors on the main thread.
// MyApplication calls init(Context) before the first request.
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;

import java.io.ByteArrayInputStream;
import java.util.Map;

import org.json.JSONObject;

public class RequestDispatcher {
    private static final RequestDispatcher INSTANCE = new RequestDispatcher();
    private RequestQueue queue;

    public static RequestDispatcher getInstance() {
        return INSTANCE;
    }

    public static synchronized void init(Context context) {
        if (INSTANCE.queue != null) {
            INSTANCE.queue.stop();
        }
        INSTANCE.queue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public void addRequest(ApiRequest<?> request) {
        queue.add(new VolleyRequest(request));
    }

    private static class VolleyRequest extends Request<Object> {
        private final ApiRequest<?> api;

        VolleyRequest(ApiRequest<?> api) {
            super(api.bodyParameters.isEmpty() ? Method.GET : Method.POST, api.url, null);
            this.api = api;
            setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, api.maxRetries,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }

        @Override
        public Map<String, String> getHeaders() {
            return api.headers;
        }

        @Override
        protected Map<String, String> getParams() {
            return api.bodyParameters;
        }

        @Override
        protected Response<Object> parseNetworkResponse(NetworkResponse response) {
            if (api.listener != null) {
                return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            }
            try {
                String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                return Response.success(new JSONObject(body), HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(Object response) {
            if (api.listener != null) {
                api.listener.onResponse(new ByteArrayInputStream((byte[]) response));
            } else if (api.responseListener != null) {
                api.responseListener.onResponse((JSONObject) response);
            }
        }

        @Override
        public void deliverError(VolleyError error) {
            if (api.responseListener != null) {
                api.responseListener.onError(new ApiError(error));
            }
        }
    }
}
