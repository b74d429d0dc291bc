/*
 * Chooses which bound activity share sources should use, reading the list that
 * ShareSourceInitializer maintains and that the lifecycle observer updates.
 */
package com.belrozo.videobox.conference.ui.share.source;

import androidx.fragment.app.FragmentActivity;

import java.util.Iterator;
import java.util.List;

public final class DefaultActivityProvider implements ActivityProvider {
    // Prefers the active attached activity, else the only attached one
    @Override
    public FragmentActivity getActivity() {
        Object activeInfo;
        // The first entry in bind order whose flag is set wins.
        Iterator it = ShareSourceInitializer.access$getAttachedActivities().iterator();
        while (true) {
            if (!it.hasNext()) {
                activeInfo = null;
                break;
            }
            Object next = it.next();
            if (((AttachedActivityInfo) next).getIsActive()) {
                activeInfo = next;
                break;
            }
        }
        AttachedActivityInfo attachedActivityInfo = (AttachedActivityInfo) activeInfo;
        if (attachedActivityInfo != null) {
            FragmentActivity activity = attachedActivityInfo.getActivity();
            if (activity != null) {
                return activity;
            }
        }
        // With no active entry, fall back to the lone entry even if it is paused; one paused
        // activity is returned, but two paused ones or an empty list give null.
        List attachedActivities = ShareSourceInitializer.access$getAttachedActivities();
        List singleList = attachedActivities.size() == 1 ? attachedActivities : null;
        if (singleList == null) {
            return null;
        }
        AttachedActivityInfo attachedActivityInfo2 = (AttachedActivityInfo) singleList.get(0);
        if (attachedActivityInfo2 != null) {
            return attachedActivityInfo2.getActivity();
        }
        return null;
    }
}
