// Stand-in for the JSON-object callback of the HTTP client library the app was written against;
// RequestDispatcher calls it on the main thread.
package unnamed;

import org.json.JSONObject;

public interface ResponseListener {
    void onResponse(JSONObject response);

    void onError(ApiError error);
}
