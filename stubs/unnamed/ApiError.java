// Stand-in for the error type of the HTTP client library the app was written against: the HTTP
// status (0 when no response came) and the message of the Volley error behind it.
package unnamed;

import com.android.volley.VolleyError;

public class ApiError {
    public final int status;
    public final String message;

    public ApiError(VolleyError error) {
        status = error.networkResponse == null ? 0 : error.networkResponse.statusCode;
        message = error.getMessage() != null ? error.getMessage() : error.getClass().getSimpleName();
    }

    @Override
    public String toString() {
        return "ApiError{status=" + status + ", message=" + message + "}";
    }
}
