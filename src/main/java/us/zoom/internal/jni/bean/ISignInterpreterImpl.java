package us.zoom.internal.jni.bean;

import us.zoom.sdk.ISignInterpreter;

/**
 * A sign language interpreter: the user (a node id, or a placeholder id while the user is not in
 * the meeting), the sign language, the user's GUID and e-mail, and whether the interpreter was
 * assigned before the meeting.
 */
public class ISignInterpreterImpl implements ISignInterpreter {
    private long userID;
    private final String signLanguageID;
    private boolean available;
    private final String userGuid;
    private final String email;
    private boolean preAssigned;

    public ISignInterpreterImpl(long userID, String signLanguageID, boolean available, String userGuid, String email,
                                boolean preAssigned) {
        this.userID = userID;
        this.signLanguageID = signLanguageID;
        this.available = available;
        this.userGuid = userGuid == null ? "" : userGuid;
        this.email = email == null ? "" : email;
        this.preAssigned = preAssigned;
    }

    @Override
    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    @Override
    public String getSignLanguageID() {
        return signLanguageID;
    }

    @Override
    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public String getUserGuid() {
        return userGuid;
    }

    public String getEmail() {
        return email;
    }

    public boolean isPreAssigned() {
        return preAssigned;
    }

    public void setPreAssigned(boolean preAssigned) {
        this.preAssigned = preAssigned;
    }
}
