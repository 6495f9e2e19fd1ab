package widget;

/**
 * Sets a LoadingState footer to one of its states on the handler's thread.
 */
public final class LoadingTask implements Runnable {
    public final LoadingState state;
    public final int mode;

    public LoadingTask(LoadingState state, int mode) {
        this.state = state;
        this.mode = mode;
    }

    @Override
    public final void run() {
        state.setState(mode);
    }
}
