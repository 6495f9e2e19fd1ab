package callback;

/**
 * Receives the answer of a request: onSuccess with the parsed response, onFailure with what
 * went wrong.
 */
public interface ResponseCallback {

    void onSuccess(Object response);

    void onFailure(Object error);
}
