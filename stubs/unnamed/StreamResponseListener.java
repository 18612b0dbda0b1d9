// Stand-in for the raw-body callback of the HTTP client library the app was written against;
// RequestDispatcher calls it on the main thread with the body as an InputStream.
package unnamed;

public interface StreamResponseListener {
    void onResponse(Object response);
}
