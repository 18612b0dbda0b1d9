/*
 * Joins request paths onto the configured backend base and registers the device's push token
 * there, storing the api key that comes back.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backend URLs and device-token registration. The base URL is the setting "base_url", by default
 * this machine.
 */
public class UrlHelper {

    public static TokenCallback tokenCallback;

    public interface TokenCallback {
    }

    public static String buildUrl(String path) {
        return AppSettings.getString("base_url", "http://localhost:8080") + path;
    }

    /** Posts the device token and keeps the returned api key in the "GCM" preferences. */
    public static void registerToken(final Context context, final String token) {
        ApiRequest.ApiRequestBuilder<JSONObject> builder = new ApiRequest.ApiRequestBuilder<>(buildUrl("/register_token"));
        builder.bodyParameters.put("app_code", "YOUR_APP_CODE");
        builder.bodyParameters.put("device_token", token);
        ApiRequest<JSONObject> request = new ApiRequest<>(builder);
        request.responseListener = new ResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // commit() writes synchronously. A response without "api_key" throws
                    // JSONException, which is logged, and any key already stored stays unchanged.
                    context.getSharedPreferences("GCM", Context.MODE_PRIVATE).edit().putString("api_key", response.getString("api_key")).commit();
                } catch (JSONException e) {
                    Log.w("UrlHelper", "register_token: " + e);
                }
            }

            @Override
            public void onError(ApiError error) {
                // Failures are only logged and nothing retries, so the key stays absent until a
                // later call succeeds.
                Log.w("UrlHelper", "register_token: " + error);
            }
        };
        // Queues the request on the shared dispatcher; the method returns before any response
        // arrives.
        RequestDispatcher.getInstance().addRequest(request);
    }
}
