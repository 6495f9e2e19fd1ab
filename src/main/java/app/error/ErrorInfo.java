package app.error;

/**
 * The failure a ResultCallback receives through attachRequest. The request path uses code -1 when
 * no answer came (a network failure or a blank body), -2 when the body mapped to nothing and -3
 * when the body could not be read as JSON or mapped to the response class.
 */
public class ErrorInfo {

    public final int code;

    public final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Keeps the cause's message; a cause without one leaves the message empty.
     */
    public ErrorInfo(int code, Throwable cause) {
        this(code, cause == null || cause.getMessage() == null ? "" : cause.getMessage());
    }

    /**
     * The text the screens toast: the message when there is one, else what the code means.
     */
    @Override
    public String toString() {
        if (message != null && message.length() > 0) {
            return message;
        }
        switch (code) {
            case -1:
                return "网络连接失败";
            case -2:
                return "数据解析错误";
            case -3:
                return "数据格式错误";
            default:
                return "请求失败(" + code + ")";
        }
    }
}
