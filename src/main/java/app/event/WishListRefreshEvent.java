package app.event;

/**
 * Posted on the EventBus after a wish changes (a blessing, an exchange): every wish list reloads.
 */
public class WishListRefreshEvent {
}
