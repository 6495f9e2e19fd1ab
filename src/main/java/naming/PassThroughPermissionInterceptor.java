package naming;

import com.just.agentweb.PermissionInterceptor;

/** Permission interceptor that never blocks a permission request. */
public final class PassThroughPermissionInterceptor implements PermissionInterceptor {
    @Override
    public boolean intercept(String url, String[] permissions, String action) {
        return false;
    }
}
