package app.config;

/**
 * The WeChat Pay merchant settings the app signs its pay requests with.
 */
public final class PayConfig {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String PARTNER_ID = "YOUR_WECHAT_PARTNER_ID";
    public static final String API_KEY = "YOUR_WECHAT_API_KEY";

    private PayConfig() {
    }
}
