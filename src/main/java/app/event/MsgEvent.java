package app.event;

/**
 * Posted on EventBus when a text has been chosen and copied for sending; ActivitySendMsg puts
 * the content into its input box.
 */
public final class MsgEvent {
    public final String content;

    public MsgEvent(String content) {
        this.content = content;
    }
}
