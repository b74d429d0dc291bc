/*
 * Answers smart name tag questions about user nodes identified by string node ids within a
 * conference instance: tag id, value and display name, and whether a tag exists, is enabled,
 * hidden, overlapping or changed, or matches a raw name. Argument order differs between methods:
 * getUuiSmartNameTagId, hasUuiSmartNameTag, isUuiSmartNameTagEnabled and
 * isUuiSmartNameTagsMatchRawNameImpl take confInst after the node id.
 */
package us.zoom.component.sdk.meetingsdk.api.universalui;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.List;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public interface SmartNameTagProvider {
   String getSmartNameTagBoValue(ConfInstInfo confInst, String nodeId);

   /**
    * Takes a list of overlap records and returns a list of the same proto type.
    */
   List<ConfAppProtos.SmartNameTagOverlapInfo> getSmartNameTagOverlapInfoListImpl(ConfInstInfo confInst, List<ConfAppProtos.SmartNameTagOverlapInfo> overlapInfos);

   long getUuiSmartNameTagId(String nodeId, ConfInstInfo confInst);

   String getUuiSmartNameTagBo(ConfInstInfo confInst, String nodeId);

   boolean hasUuiSmartNameTag(String nodeId, ConfInstInfo confInst);

   boolean isUuiSmartNameTagEnabled(String nodeId, ConfInstInfo confInst);

   boolean isUuiSmartNameTagsOverlappingImpl(ConfInstInfo confInst, String nodeId);

   boolean isUuiSmartNameTagChangedForUserNode(ConfInstInfo confInst, String nodeId, String otherNodeId);

   String getUuiSmartNameTagForRawName(ConfInstInfo confInst, String rawName);

   String getUuiSmartNameTagDisplayName(ConfInstInfo confInst, String nodeId);

   boolean isHiddenSmartNameTagForUserNode(ConfInstInfo confInst, String nodeId);

   boolean isUuiSmartNameTagSameImpl(ConfInstInfo confInst, String nodeId, String otherNodeId);

   boolean isUuiSmartNameTagsMatchRawNameImpl(String rawName, String tagName, int tagType, String nodeId, ConfInstInfo confInst);
}
