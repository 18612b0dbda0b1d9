package unnamed;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

/**
 * Fetches the ad/settings document (POST /app_settings) and stores each of its keys in AppSettings,
 * plus the whole response as "ad_data" and today's date as "ad_date",
 * in the pattern and phone language that FirstActivity.currentFormat reads it with.
 */
public class AdApiClient {

    public static void fetchAds(Context context) {
        ApiRequest.ApiRequestBuilder<JSONObject> builder = new ApiRequest.ApiRequestBuilder<>(UrlHelper.buildUrl("/app_settings"));
        // Uses the same "GCM" api_key as the list screens, empty when none is stored.
        builder.addHeader("Apikey", context.getSharedPreferences("GCM", Context.MODE_PRIVATE).getString("api_key", ""));
        builder.bodyParameters.put("app_code", "YOUR_APP_CODE");
        ApiRequest<JSONObject> request = new ApiRequest<>(builder);
        request.responseListener = new ResponseListener() {
            @Override
            public void onResponse(JSONObject settings) {
                try {
                    Iterator<String> keys = settings.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Every top-level value is stored in its string form. Nested objects
                        // become JSON text and 3 becomes "3", which AppSettings.getInt reads back.
                        // Keys absent from this response keep their older values.
                        AppSettings.putString(key, String.valueOf(settings.get(key)));
                    }
                    // The whole response is kept too, next to the per-key copies.
                    AppSettings.putString("ad_data", settings.toString());
                    // No locale is given, so the month abbreviation follows the phone language;
                    // whoever reads this date must parse it with the same pattern and locale.
                    AppSettings.putString("ad_date", new SimpleDateFormat("dd-MMM-yyyy").format(new Date()));
                } catch (JSONException e) {
                    Log.w("AdApiClient", "app_settings: " + e);
                }
            }

            @Override
            public void onError(ApiError error) {
                // A failure is only logged; the previously stored settings stay in use.
                Log.w("AdApiClient", "app_settings: " + error);
            }
        };
        RequestDispatcher.getInstance().addRequest(request);
    }
}
