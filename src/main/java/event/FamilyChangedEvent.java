package event;

/**
 * Posted after a family member was added, edited or deleted; fmember is the member's family code.
 */
public final class FamilyChangedEvent {
    public String fmember;
}
