/*
 * Stand-in for the native client engine's style range of a chat message (JNI; the engine can't be
 * had): the first and last character of the range and the style's value (a link, a size, a colour).
 */
package us.zoom.internal.jni.bean;

public class StyleOffset {

    public int start;
    public int end;
    public String reserve;

    public StyleOffset(int start, int end, String reserve) {
        this.start = start;
        this.end = end;
        this.reserve = reserve;
    }
}
