package request;

import app.error.ErrorInfo;

/**
 * Hears how a server request ended: the parsed answer, or the error that stopped it.
 */
public interface RequestCallback {
    void onResponseReceived(Object data);

    void onRequestFailed(ErrorInfo error);
}
