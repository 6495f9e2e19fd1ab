/*
 * Defines the app's checked exception, which only forwards a message, a cause or both to
 * Exception's constructors.
 */
package app.common;

public final class AppException extends Exception {

    public AppException() {
        super();
    }

    public AppException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public AppException(String detailMessage) {
        super(detailMessage);
    }

    public AppException(Throwable throwable) {
        super(throwable);
    }

    /**
     * A fixed serial version keeps serialized instances readable across builds.
     */
    private static final long serialVersionUID = -7294511800719769763L;

}
