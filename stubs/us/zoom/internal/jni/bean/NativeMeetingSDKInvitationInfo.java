/*
 * Stand-in for the native client engine's meeting invitation record (JNI; the engine can't be
 * had): the engine's handle on the invitation, the meeting, who sent it, and the channel it came
 * through when a group invited.
 */
package us.zoom.internal.jni.bean;

public class NativeMeetingSDKInvitationInfo {

    public long nativeHandle;
    public long _meetingNo;
    public String _fromJid;
    public String _screenName;
    public boolean _isFromGroup;
    public String _groupName;
    public long _groupMemberCnt;
}
