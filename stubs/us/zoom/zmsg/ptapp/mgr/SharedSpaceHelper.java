/*
 * Stand-in for the native messaging engine's shared spaces (JNI; the engine and its servers can't
 * be had). The stand-in keeps no shared spaces, so no channel is nested in one.
 */
package us.zoom.zmsg.ptapp.mgr;

public class SharedSpaceHelper {

    /** True when the channel belongs to that shared space. */
    public boolean isSharedSpaceNestedChannel(String spaceId, String sessionId) {
        return false;
    }

    /** The shared space with that id as the search lists it; none, as the stand-in keeps none. */
    public us.zoom.zmsg.msgapp.model.SharedSpaceSearchItem getSharedSpaceSearchableDataItem(String spaceId) {
        return null;
    }

    /** The chat session of the shared space (its main channel); null, as the stand-in keeps no shared spaces. */
    public String getSessionIdBySharedSpaceId(String spaceId) {
        return null;
    }
}
