package binder;

import android.os.Binder;

/**
 * The local binder MyServiceDay hands out from onBind. Clients in the app's own process bind to
 * keep the day service alive; it carries no calls of its own.
 */
public class WeChatJumpListener extends Binder {
}
