/*
 * Stand-in for the native client engine's docs share source (JNI bean; the engine can't be had):
 * who presents a doc in the meeting, the source's id and the doc's title.
 */
package us.zoom.internal.jni.bean;

public class CmmDocsCollaborationSource {

    public long presenterID;
    public long docsSourceID;
    public String title;

    public CmmDocsCollaborationSource(long presenterID, long docsSourceID, String title) {
        this.presenterID = presenterID;
        this.docsSourceID = docsSourceID;
        this.title = title;
    }
}
