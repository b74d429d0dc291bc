/*
 * Wraps the conference docs service, looked up through ServiceBridge, behind static helpers
 * grouped into nested classes for state queries, actions, live data, initialization and fragment
 * access. Every helper resolves the service again through getService, so no reference is held
 * between calls. When the service is absent, queries return false or null and actions do nothing.
 * Callers therefore never check for the service themselves, but they must handle null LiveData and
 * null fragments. Availability also depends on meeting mode: BO, PBO and large meetings report
 * docs as unavailable regardless of what the service says.
 */
package com.belrozo.videobox.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.belrozo.videobox.conference.helper.ConfBoHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ConfPboHelper;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.zoomdocs.DocsShareDialogType;
import us.zoom.module.api.zoomdocs.DocsShareViewModelType;
import us.zoom.module.api.zoomdocs.IConfZoomDocsService;
import us.zoom.module.api.zoomdocs.IZoomDocsService;

public final class ZoomDocsUtils {

    public static class DocsShareState {
        /**
         * Returns false rather than failing when the service is not registered; the two queries
         * below behave the same way.
         */
        public static boolean isSharingDocs() {
            IConfZoomDocsService service = getService();
            if (service == null) {
                return false;
            }
            return service.isSharingDocs();
        }

        public static boolean isOtherUserSharingDocs() {
            IConfZoomDocsService service = getService();
            if (service == null) {
                return false;
            }
            return service.isOtherSharingDocs();
        }

        public static boolean isSharingPresenter() {
            IConfZoomDocsService service = getService();
            if (service == null) {
                return false;
            }
            return service.isSharingPresenter();
        }

        // Docs must be shared, and the caller must be the presenter or host/co-host.
        public static boolean canControlDocsShare() {
            // Host status is read before the sharing checks, and each of those checks does its own
            // service lookup. For example, when docs are shared but the caller is not the
            // presenter, a host still gets true; when nothing is shared, everyone gets false.
            boolean isHostOrCoHost = MeetingCommonUtils.isHostOrCoHost();
            if (isSharingDocs() && (isSharingPresenter() || isHostOrCoHost)) {
                return true;
            }
            return false;
        }

        public static boolean isDocsAvailableInConf() {
            // The meeting-mode checks run before the service lookup, so in a BO, PBO or large
            // meeting the result is false even if the service reports docs as available.
            if (ConfBoHelper.isInBOMeeting() || ConfPboHelper.isInPBOMeeting()) {
                return false;
            }
            if (ConfHelper2.isLargeMeetingActive()) {
                return false;
            }
            // Assigning the conference service to IZoomDocsService relies on IConfZoomDocsService
            // being a subtype of it; only the general availability check is needed here.
            IZoomDocsService service = getService();
            if (service == null) {
                return false;
            }
            return service.isZoomDocsAvailable();
        }

        public static boolean isDocsServiceMissing() {
            return getService() == null;
        }

        public static boolean isDocsServiceMissingForMode(int iD) {
            return getService() == null;
        }

        public static boolean isDocsServiceMissingForType(int iD) {
            return getService() == null;
        }

        public static boolean isDocsServiceAbsent() {
            return getService() == null;
        }

        /**
         * Unlike isDocsServiceMissing, this returns false during a large meeting even when the
         * service is absent, so true means the service is missing outside that mode.
         */
        public static boolean isDocsServiceUnavailableInConf() {
            if (ConfHelper2.isLargeMeetingActive()) {
                return false;
            }
            return getService() == null;
        }

        /**
         * True only when docs are available and the given fragment is not the docs share fragment.
         * A null fragment or a missing service yields false, so nothing is hidden when the answer
         * is unknown.
         */
        public static boolean shouldHideForFragment(Fragment fragment) {
            if (fragment == null) {
                return false;
            }
            IConfZoomDocsService service = getService();
            if (service == null) {
                return false;
            }
            return service.isZoomDocsAvailable() && !service.isZoomDocsShareFragment(fragment);
        }
    }

    public static class DocsShareActions {
        /**
         * Each action silently does nothing when the service is missing, so callers get no signal
         * that the request was dropped.
         */
        public static void showDocsHomePage() {
            IConfZoomDocsService service = getService();
            if (service != null) {
                service.showZoomDocsHomePage();
            }
        }

        // An id of 0 stops every docs share.
        public static void stopDocsShare(long msgId) {
            IConfZoomDocsService service = getService();
            if (service != null) {
                if (msgId == 0L) {
                    service.stopAllDocsShare();
                } else {
                    service.stopDocsShare(msgId);
                }
            }
        }

        public static void stopAllMyDocsShare() {
            IConfZoomDocsService service = getService();
            if (service != null) {
                service.stopAllMyDocsShare();
            }
        }

        /**
         * The activity and dialog type are handed to the service without any checks here.
         */
        public static void showDocsShareTipDialog(FragmentActivity activity, DocsShareDialogType dialogType) {
            IConfZoomDocsService service = getService();
            if (service != null) {
                service.showDocsShareTipDialog(activity, dialogType);
            }
        }
    }

    public static class DocsShareMisc {
        // Only looks up the service; no further action is taken.
        public static void prepareDocsService(boolean isDocsPresentionActive) {
            IConfZoomDocsService service = getService();
        }
    }

    public static class DocsShareLiveData {
        /**
         * Returns raw LiveData, or null when the service is missing, so observers must null-check
         * before subscribing. START and STOP carry String values, while the three status and
         * refresh getters below request Boolean ones.
         */
        public static LiveData getStartData(FragmentActivity activity) {
            IConfZoomDocsService service = getService();
            if (service != null) {
                return service.getLiveData(activity, DocsShareViewModelType.START, String.class);
            }
            return null;
        }

        public static LiveData getStopData(FragmentActivity activity) {
            IConfZoomDocsService service = getService();
            if (service != null) {
                return service.getLiveData(activity, DocsShareViewModelType.STOP, String.class);
            }
            return null;
        }

        public static LiveData getStatusChangeData(FragmentActivity activity) {
            IConfZoomDocsService service = getService();
            if (service != null) {
                return service.getLiveData(activity, DocsShareViewModelType.STATUS_CHANGE, Boolean.class);
            }
            return null;
        }

        public static LiveData getRefreshToolbarData(FragmentActivity activity) {
            IConfZoomDocsService service = getService();
            if (service != null) {
                return service.getLiveData(activity, DocsShareViewModelType.REFRESH_TOOLBAR, Boolean.class);
            }
            return null;
        }

        public static LiveData getRefreshShareIconData(FragmentActivity activity) {
            IConfZoomDocsService service = getService();
            if (service != null) {
                return service.getLiveData(activity, DocsShareViewModelType.REFRESH_SHARE_ICON, Boolean.class);
            }
            return null;
        }
    }

    public static class DocsShareInitializer {
        /**
         * Does nothing when the service is not registered, and nothing here retries the call
         * later.
         */
        public static void initDocsModule() {
            IConfZoomDocsService service = getService();
            if (service != null) {
                service.initConfDocsModule();
            }
        }
    }

    public static class DocsShareFragmentProvider {
        /**
         * Null when the service is missing. Otherwise it returns whatever fragment the service
         * supplies, the same kind of fragment that shouldHideForFragment compares against.
         */
        public static Fragment getZoomDocsShareFragment() {
            IConfZoomDocsService service = getService();
            if (service == null) {
                return null;
            }
            return service.getZoomDocsShareFragment();
        }
    }

    /**
     * The result is not cached: each call asks ServiceBridge again, and a null result is what
     * every helper above treats as the service being absent.
     */
    private static IConfZoomDocsService getService() {
        return ServiceBridge.getInstance().getService(IConfZoomDocsService.class);
    }
}
