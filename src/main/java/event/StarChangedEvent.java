package event;

/**
 * Posted when the user picks another sign on the horoscope screens, so the period pages load that
 * sign. starName and sign hold the same name.
 */
public final class StarChangedEvent {
    public final String starName;
    public final String sign;

    public StarChangedEvent(String starName) {
        this.starName = starName;
        this.sign = starName;
    }
}
