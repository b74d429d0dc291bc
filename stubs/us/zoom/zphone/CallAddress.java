// Stand-in for the native phone engine's call address (CallAddress): the remote party of a call
// as the engine reports it with call and E2EE events: the party's role in the call and the call's
// status. Here it keeps the values it is made with.
package us.zoom.zphone;

public class CallAddress {
    private final int userRole;
    private final int status;

    public CallAddress(int userRole, int status) {
        this.userRole = userRole;
        this.status = status;
    }

    /** The remote party's role in the call (0: a plain participant). */
    public int getUserRole() {
        return userRole;
    }

    /** The call's status (0: the call is over). */
    public int getStatus() {
        return status;
    }
}
