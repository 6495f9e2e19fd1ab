package g6;

/**
 * Posted when a payment went through; payType tells which purchase it was for.
 */
public final class EventResponse {
    public final int payType;

    public EventResponse(int payType) {
        this.payType = payType;
    }
}
