/*
 * Exposes UI readiness and state per conference instance (ready, enabled, visible, hidden, active,
 * and an int state) and counts over a list of integer ids. Action settings (enabled, visible,
 * cleared, allowed, pending) are keyed by an int action alone, with no conference instance, while
 * canPerformAction ties an action to a user id and a flag.
 */
package us.zoom.component.sdk.meetingsdk.api.universalui;

import java.util.List;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public interface UniversalUiListener {
   int getVisibleCountForIds(ConfInstInfo confInst, List<Integer> ids);

   int getEnabledCountForIds(ConfInstInfo confInst, List<Integer> ids);

   boolean isUuiUserApiReady(ConfInstInfo confInst);

   void setActionEnabled(int action, boolean enabled);

   void clearAction(int action);

   boolean isUuiReady(ConfInstInfo confInst);

   boolean isActionAllowed(int action);

   boolean canPerformAction(ConfInstInfo confInst, long userId, boolean flag, int action);

   void setActionVisible(int action, boolean visible);

   void updateIds(ConfInstInfo confInst, List<Integer> ids);

   boolean isUuiEnabled(ConfInstInfo confInst);

   int getCountForIds(ConfInstInfo confInst, List<Integer> ids);

   boolean isUuiVisible(ConfInstInfo confInst);

   boolean isActionPending(int action);

   boolean isUuiHidden(ConfInstInfo confInst);

   boolean isUuiActive(ConfInstInfo confInst);

   int getTotalCountForIds(ConfInstInfo confInst, List<Integer> ids);

   int getUuiState(ConfInstInfo confInst);
}
