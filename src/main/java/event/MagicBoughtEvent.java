package event;

/**
 * EventBus event posted when a charm (灵符) has been bought; the charm lists reload on it.
 */
public final class MagicBoughtEvent {
}
