package us.zoom.sdk;

public interface IRequestLocalRecordingPrivilegeHandler {

    MobileRTCSDKError denyLocalRecordingPrivilege();

    String getRequestId();

    long getRequesterId();

    String getRequesterName();

    MobileRTCSDKError grantLocalRecordingPrivilege();
}
