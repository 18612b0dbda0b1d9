// Stand-in for the request priority of the HTTP client library the app was written against; the
// constants map in order onto Volley's Request.Priority.
package unnamed;

public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
