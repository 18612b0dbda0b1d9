package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Backend URLs and device-token registration. The base URL is the setting "base_url", by default
 * the system property "backend.url" or this machine.
 */
public class UrlHelper {

    public static TokenCallback tokenCallback;

    public interface TokenCallback {
    }

    public static String buildUrl(String path) {
        return AppSettings.getString("base_url", System.getProperty("backend.url", "http://localhost:8080")) + path;
    }

    /** Posts the device token and keeps the returned api key in the "GCM" preferences. */
    public static void registerToken(final Context context, final String token) {
        StringRequest request = new StringRequest(Request.Method.POST, buildUrl("/register_token"), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    String apiKey = new JSONObject(response).getString("api_key");
                    context.getSharedPreferences("GCM", 0).edit().putString("api_key", apiKey).commit();
                } catch (JSONException e) {
                    Log.w("UrlHelper", "register_token: " + e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w("UrlHelper", "register_token: " + error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("app_code", "YOUR_APP_CODE");
                params.put("device_token", token);
                return params;
            }
        };
        Volley.newRequestQueue(context.getApplicationContext()).add(request);
    }
}
