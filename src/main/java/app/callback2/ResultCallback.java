/*
 * Callback contract: onResult3 receives a parsed response object, attachRequest an ErrorInfo.
 */
package app.callback2;

import app.error.ErrorInfo;

public interface ResultCallback {

    void onResult3(Object result);

    void attachRequest(ErrorInfo errorInfo);
}
