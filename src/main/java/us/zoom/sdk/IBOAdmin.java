package us.zoom.sdk;

public interface IBOAdmin {

    boolean assignNewUserToRunningBO(String assignmentId, String participantId);

    boolean broadcastMessage(String msg);

    boolean canStartBO();

    boolean ignoreUserHelpRequest(String assignmentId);

    boolean inviteBOUserReturnToMainSession(String userId);

    boolean joinBOByUserRequest(String userId);

    void setEvent(IBOAdminEvent events);

    boolean startBO();

    boolean stopBO();

    boolean switchAssignedUserToRunningBO(String assignedId, String userId);
}
