package event;

/**
 * Posted after the saved birth-data records have been reloaded, whether any were found or not.
 */
public final class SmRecordChangedEvent {

    public SmRecordChangedEvent() {
    }
}
