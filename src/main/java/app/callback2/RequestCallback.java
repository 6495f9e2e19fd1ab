package app.callback2;

/**
 * A request's result callback: the reply (onResult3) or the failure (attachRequest), as
 * ResultCallback.
 */
public interface RequestCallback extends ResultCallback {
}
