/*
 * Operations the share source layer offers to the meeting: choosing, enabling and stopping share
 * sources and sharers, reading share state and flags, and toggling settings such as muting and
 * switching to the newest share. Most calls name a source by conference instance type, often with
 * a share source id. Sharer calls take a user id instead. ShareSourceManager.initialize receives a
 * factory that supplies the implementation.
 */
package us.zoom.meeting.sharesource.api;

import us.zoom.meeting.sharesource.data.ShareSourceInfo;

public interface ShareSourceApi {
        void showNewNormalShare(ShareSourceInfo.NormalShare info);
        void stopShare();
        boolean isInitialized();
        boolean isAutoSwitchToNewestShareEnabled();
        boolean isShareDisabledByInfoBarrier();
        /**
         * Selection goes either by conference instance type or, in selectSharer, by a sharer's
         * user id.
         */
        void selectSource(int confInstanceType);
        void selectSharer(long sharerUserId);
        void removeSource(int confInstanceType);
        void handleShareContentFlash(int confInstanceType, long shareSourceId);
        void clearAll();
        void notifyShareChanged();
        boolean isSourceActive(int confInstanceType);
        boolean isSourceVisible(int confInstanceType, long shareSourceId);
        void setSourceEnabled(int confInstanceType, long shareSourceId,  boolean value);

        void resume();
        boolean isSharingScreen();
        boolean isImmersiveEnabled();

        long getSourceId(int confInstanceType);
        long findSourceId(int confInstanceType, long sharerUserId);
        void stopSharer(long sharerUserId);

        boolean isShareActive();
        boolean isSharerActive(long sharerUserId);
        void setActiveSource(int confInstanceType, long shareSourceId);

        void setMuted(boolean value);
        boolean hasShare();
        boolean isShareEnabled();
        boolean shouldBlockWebWb();

        boolean canShare(int confInstanceType, long shareSourceId);
        void setAutoSwitchToNewestShare(boolean value);

        void startShareDesktopForProctoringMode();
        boolean isSharing(int confInstanceType, long shareSourceId);
        void resetShare(int confInstanceType, long shareSourceId, boolean enter);
        void onSharerScreensParamUpdated(int confInstanceType, long shareSourceId);
        void refresh();
}
