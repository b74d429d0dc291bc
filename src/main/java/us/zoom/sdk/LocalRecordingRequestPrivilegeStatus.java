package us.zoom.sdk;

public enum LocalRecordingRequestPrivilegeStatus {

    LocalRecordingRequestPrivilege_AllowRequest,
    LocalRecordingRequestPrivilege_AutoDeny,
    LocalRecordingRequestPrivilege_AutoGrant,
    LocalRecordingRequestPrivilege_None
}
