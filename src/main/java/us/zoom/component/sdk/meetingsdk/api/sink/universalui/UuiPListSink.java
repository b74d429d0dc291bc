/*
 * Declares plist callbacks in two shapes. Single-node events take a UuiPListNodeKeyProto and one
 * string, while batch events take the conference instance and a UuiPListNodeKeyListProto. Every
 * method has an empty default body, so an implementation overrides only the events it needs and
 * the rest do nothing. The interface keeps no state and sets no order between its calls.
 */
package us.zoom.component.sdk.meetingsdk.api.sink.universalui;

import com.belrozo.videobox.confapp.ConfAppProtos;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public interface UuiPListSink {
    /**
     * The string after the node key is named path, id or name depending on the method. The type
     * cannot tell these apart, so check each parameter name before reusing handler code across
     * methods.
     */
    default void onPlistNodeExpanded(ConfAppProtos.UuiPListNodeKeyProto uuiPListNodeKeyProto, String path) {
    }

    /**
     * The batch variants carry a whole key list together with the conference instance, which the
     * single-node methods never receive.
     */
    default void onPlistNodesAdded(ConfInstInfo confInst, ConfAppProtos.UuiPListNodeKeyListProto uuiPListNodeKeyListProto) {
    }

    default void onPlistNodesRemoved(ConfInstInfo confInst, ConfAppProtos.UuiPListNodeKeyListProto uuiPListNodeKeyListProto) {
    }

    default void onPlistNodesUpdated(ConfInstInfo confInst, ConfAppProtos.UuiPListNodeKeyListProto uuiPListNodeKeyListProto) {
    }

    default void onPlistNodesMoved(ConfInstInfo confInst, ConfAppProtos.UuiPListNodeKeyListProto uuiPListNodeKeyListProto) {
    }

    default void onPlistNodesSelected(ConfInstInfo confInst, ConfAppProtos.UuiPListNodeKeyListProto uuiPListNodeKeyListProto) {
    }

    default void onPlistNodeRemoved(ConfAppProtos.UuiPListNodeKeyProto uuiPListNodeKeyProto, String id) {
    }

    default void onPlistNodeMoved(ConfAppProtos.UuiPListNodeKeyProto uuiPListNodeKeyProto, String path) {
    }

    default void onPlistNodeLocked(ConfAppProtos.UuiPListNodeKeyProto uuiPListNodeKeyProto, String id) {
    }

    default void onPlistNodeHidden(ConfAppProtos.UuiPListNodeKeyProto uuiPListNodeKeyProto, String path) {
    }

    default void onPlistNodeHighlighted(ConfAppProtos.UuiPListNodeKeyProto uuiPListNodeKeyProto, String id) {
    }

    default void onPlistNodeDisabled(ConfAppProtos.UuiPListNodeKeyProto uuiPListNodeKeyProto, String id) {
    }

    default void onPlistNodeEnabled(ConfAppProtos.UuiPListNodeKeyProto uuiPListNodeKeyProto, String id) {
    }

    default void onPlistNodeAdded(ConfAppProtos.UuiPListNodeKeyProto uuiPListNodeKeyProto, String name) {
    }

    /**
     * Load and unload take only the conference instance, with no node key.
     */
    default void onPlistLoaded(ConfInstInfo confInst) {
    }

    default void onPlistUnloaded(ConfInstInfo confInst) {
    }

    /**
     * This method starts with a capital O and takes only an int, so an override must copy the
     * exact name.
     */
    default void OnPlistCoachMarkVisibilityUpdated(int visibilityFlag) {
    }

    default void onPlistNodeCollapsed(ConfAppProtos.UuiPListNodeKeyProto uuiPListNodeKeyProto, String path) {
    }

    /**
     * Takes no arguments at all, like onPlistReset and onPlistRefreshed.
     */
    default void onPlistCleared() {
    }

    default void onPlistCoachMarkShown(ConfInstInfo confInst) {
    }

    default void onPlistCoachMarkHidden(ConfInstInfo confInst) {
    }

    default void onPlistNodeUnlocked(ConfAppProtos.UuiPListNodeKeyProto uuiPListNodeKeyProto, String id) {
    }

    default void onPlistReset() {
    }

    default void onPlistNodeSelected(ConfAppProtos.UuiPListNodeKeyProto uuiPListNodeKeyProto, String path) {
    }

    default void onPlistPageChanged(ConfInstInfo confInst) {
    }

    default void onPlistNodeChecked(ConfAppProtos.UuiPListNodeKeyProto uuiPListNodeKeyProto, String id) {
    }

    default void onPlistNodeFocused(ConfAppProtos.UuiPListNodeKeyProto uuiPListNodeKeyProto, String id) {
    }

    default void onPlistRefreshed() {
    }

    default void onPlistNodeRenamed(ConfAppProtos.UuiPListNodeKeyProto uuiPListNodeKeyProto, String name) {
    }

    default void onPlistNodeUnchecked(ConfAppProtos.UuiPListNodeKeyProto uuiPListNodeKeyProto, String id) {
    }
}
