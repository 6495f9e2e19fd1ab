package androidx.emoji2.text;

/**
 * The delayed step LoginFragmentCallback posts after ResultYearFragment's login request: kind 1
 * after a result, kind 2 after a failure. It captures nothing; the login callback has already
 * stored what the fragment reads, so neither kind has anything left to change.
 */
public final class LoginFollowUpTask implements Runnable {
    public final int kind;

    public LoginFollowUpTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
    }
}
