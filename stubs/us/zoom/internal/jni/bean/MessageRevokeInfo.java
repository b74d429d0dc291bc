/*
 * Stand-in for the native client engine's chat message revoke result (JNI; the engine can't be
 * had): the message deleted and who deleted it.
 */
package us.zoom.internal.jni.bean;

public class MessageRevokeInfo {

    public String msgId;
    public int deleteBy;

    public MessageRevokeInfo(String msgId, int deleteBy) {
        this.msgId = msgId;
        this.deleteBy = deleteBy;
    }
}
