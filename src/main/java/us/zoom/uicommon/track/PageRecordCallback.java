/*
 * Contract to look up a fragment's PageRecord and to receive its finish, resume (cached or not)
 * and pause events.
 */
package us.zoom.uicommon.track;

import androidx.fragment.app.Fragment;

public interface PageRecordCallback {

    PageTracker.PageRecord getPageRecord(Fragment fragment);

    void onPageFinish(Fragment fragment);

    void onPageResumed(Fragment fragment, boolean isCachedPage);

    void onPagePaused(Fragment fragment);
}
