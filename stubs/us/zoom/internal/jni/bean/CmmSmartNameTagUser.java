/*
 * Stand-in for the native client engine's smart name tag entry (JNI; the engine can't be had): one
 * virtual name tag, its id and the name it shows.
 */
package us.zoom.internal.jni.bean;

public class CmmSmartNameTagUser {

    public int tagID;
    public String displayName;

    public CmmSmartNameTagUser(int tagID, String displayName) {
        this.tagID = tagID;
        this.displayName = displayName;
    }
}
