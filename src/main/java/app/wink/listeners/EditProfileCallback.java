package app.wink.listeners;

/**
 * This callback holds no state, so one shared instance is reused by every caller.
 */
public final class EditProfileCallback implements j6.c_2 {
    public static final EditProfileCallback instance = new EditProfileCallback();

    @Override
    public final void a(j6.b_2 error) {
        // Nothing to do on completion.
    }
}
