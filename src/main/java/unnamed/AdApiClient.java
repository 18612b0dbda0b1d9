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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Fetches the ad/settings document (POST /app_settings) and stores each of its keys in AppSettings,
 * plus the whole response as "ad_data" and today's date ("dd-MMM-yyyy") as "ad_date".
 */
public class AdApiClient {

    public static void fetchAds(final Context context) {
        StringRequest request = new StringRequest(Request.Method.POST, UrlHelper.buildUrl("/app_settings"), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject settings = new JSONObject(response);
                    Iterator<String> keys = settings.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        AppSettings.putString(key, String.valueOf(settings.get(key)));
                    }
                    AppSettings.putString("ad_data", response);
                    AppSettings.putString("ad_date", new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(new Date()));
                } catch (JSONException e) {
                    Log.w("AdApiClient", "app_settings: " + e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w("AdApiClient", "app_settings: " + error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Apikey", context.getSharedPreferences("GCM", 0).getString("api_key", ""));
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("app_code", "YOUR_APP_CODE");
                return params;
            }
        };
        Volley.newRequestQueue(context.getApplicationContext()).add(request);
    }
}
