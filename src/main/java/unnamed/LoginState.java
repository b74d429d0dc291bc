package unnamed;

/**
 * Whether a login request is in flight. The login screen clears it when it is created, and the
 * login button sets it while its request runs, so a second tap is ignored.
 */
public final class LoginState {
    public static volatile boolean active;

    private LoginState() {
    }
}
