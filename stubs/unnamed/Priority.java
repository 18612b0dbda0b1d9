// Stand-in for the request priority of the HTTP client library the app was written against; MEDIUM,
// the one the app names, is what Volley sends every request with (Request.Priority.NORMAL).
package unnamed;

public enum Priority {
    MEDIUM
}
