package androidx.fragment.app;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import callback.ResponseCallback;

/**
 * Hands a JSON request's outcome to a ResponseCallback: the response parsed into type goes to
 * onSuccess, the failure to onFailure. The request wrappers read type to know what to parse the
 * body into.
 */
public final class TypedResultCallback implements ResultCallback {
    public final ResponseCallback callback;
    public final Class type;

    public TypedResultCallback(ResponseCallback callback, Class type) {
        this.callback = callback;
        this.type = type;
    }

    @Override
    public final void onResult3(Object result) {
        callback.onSuccess(result);
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        callback.onFailure(errorInfo);
    }
}
