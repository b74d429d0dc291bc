/*
 * Stand-in for the native messaging engine's shared spaces (JNI; the engine and its servers can't
 * be had). It keeps the shared spaces the account is in, each with its name and its channels (the
 * first one the space's main channel), as the code adds them and reads them back.
 */
package us.zoom.zmsg.ptapp.mgr;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SharedSpaceHelper {

    private static final class Space {
        String name;
        final List<String> channelIds = new ArrayList<>();
    }

    private final Map<String, Space> spaces = new LinkedHashMap<>();
    private boolean sharedSpacesEnabled = true;

    /** Whether the account may use shared spaces (on for the stand-in's account unless a caller turns it off). */
    public boolean isSharedSpacesEnabled() {
        return sharedSpacesEnabled;
    }

    public void setSharedSpacesEnabled(boolean enabled) {
        this.sharedSpacesEnabled = enabled;
    }

    /** Adds (or renames) the shared space with that id. */
    public void addSharedSpace(String spaceId, String name) {
        Space space = spaces.get(spaceId);
        if (space == null) {
            space = new Space();
            spaces.put(spaceId, space);
        }
        space.name = name;
    }

    /** Puts a channel (its group session id) into the shared space; the first one is the main channel. */
    public void addChannelToSharedSpace(String spaceId, String channelId) {
        Space space = spaces.get(spaceId);
        if (space != null && !space.channelIds.contains(channelId)) {
            space.channelIds.add(channelId);
        }
    }

    public void removeSharedSpace(String spaceId) {
        spaces.remove(spaceId);
    }

    /** The ids of the account's shared spaces, in the order they were added. */
    public List<String> getAllSharedSpaceIds() {
        return new ArrayList<>(spaces.keySet());
    }

    /** The name of the shared space; null for an unknown id. */
    public String getSharedSpaceName(String spaceId) {
        Space space = spaceId == null ? null : spaces.get(spaceId);
        return space == null ? null : space.name;
    }

    /** The channels of the shared space, in their order; empty for an unknown id. */
    public List<String> getSharedSpaceChannelIds(String spaceId) {
        Space space = spaceId == null ? null : spaces.get(spaceId);
        return space == null ? new ArrayList<>() : new ArrayList<>(space.channelIds);
    }

    /** True when the channel belongs to that shared space. */
    public boolean isSharedSpaceNestedChannel(String spaceId, String sessionId) {
        Space space = spaceId == null ? null : spaces.get(spaceId);
        return space != null && space.channelIds.contains(sessionId);
    }

    /** The shared space with that id as the search lists it (its id and name); null for an unknown id. */
    public us.zoom.zmsg.msgapp.model.SharedSpaceSearchItem getSharedSpaceSearchableDataItem(String spaceId) {
        Space space = spaceId == null ? null : spaces.get(spaceId);
        return space == null ? null : new us.zoom.zmsg.msgapp.model.SharedSpaceSearchItem(spaceId, space.name);
    }

    /** The chat session of the shared space: its main channel; null for an unknown id or a space without channels. */
    public String getSessionIdBySharedSpaceId(String spaceId) {
        Space space = spaceId == null ? null : spaces.get(spaceId);
        return space == null || space.channelIds.isEmpty() ? null : space.channelIds.get(0);
    }
}
