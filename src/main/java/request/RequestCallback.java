package request;

import app.error.ErrorInfo;

/**
 * Hears how a server request ended: the parsed answer, or the error that stopped it. As the
 * ResultCallback ApiClient and the dispatchers call, onResult3 is the answer and attachRequest the
 * error.
 */
public interface RequestCallback extends app.callback2.ResultCallback {
    void onResponseReceived(Object data);

    void onRequestFailed(ErrorInfo error);

    @Override
    default void onResult3(Object result) {
        onResponseReceived(result);
    }

    @Override
    default void attachRequest(ErrorInfo errorInfo) {
        onRequestFailed(errorInfo);
    }
}
