/*
 * Reads and drives Live Notes for the current conference: whether it may start, its state from the
 * AI settings, and accepting its disclaimer for the user. A state of 1 from getLiveNotesStatus
 * counts as started, and active also needs support. The disclaimer handler uses two shared-storage
 * flags: one records the original host's first check, and one records that this user started Live
 * Notes. It clears the second flag once it agrees.
 */
package us.zoom.aicplus.conf.utils;

import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import unnamed.FileHelper;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public final class AicPlusLiveNotesUtils {
    public static boolean canStartLiveNotes() {
        return ConfHelper2.isLiveNotesEnabled() && !ConfInstMgr.getInstance().getConfStatus().isRestricted();
    }

    /**
     * Returns true only when it agreed to the disclaimer. Disabled, or view-only, gives false. An
     * original host not yet recorded is recorded, agreeing only if Live Notes is already started.
     * Otherwise it agrees once when the started-by-myself flag is set, clearing that flag.
     */
    public static boolean handleLiveNotesDisclaimer() {
        boolean handled = false;
        if (!ConfHelper2.isAiDisclaimerEnabled()) {
            return false;
        }
        if (ConfHelper2.isViewOnly()) {
            return false;
        }
        boolean isOriginalHost = ConfHelper2.isOriginalHost();
        if (isOriginalHost && !ConfMultiInstStorageManagerForJava.getSharedStorage().isLiveNotesOriginalHostJoined() && !isLiveNotesStarted(null)) {
            ConfMultiInstStorageManagerForJava.getSharedStorage().setLiveNotesOriginalHostJoined(true);
            return false;
        }
        // This is reached only when Live Notes is already started, because the not-recorded host
        // with Live Notes stopped has returned above.
        if (isOriginalHost && !ConfMultiInstStorageManagerForJava.getSharedStorage().isLiveNotesOriginalHostJoined()) {
            setLiveNotesEnabled(null, true);
            ConfMultiInstStorageManagerForJava.getSharedStorage().setLiveNotesOriginalHostJoined(true);
            return true;
        }
        if (ConfMultiInstStorageManagerForJava.getSharedStorage().isLiveNotesStartedByMySelf()) {
            setLiveNotesEnabled(null, true);
            ConfMultiInstStorageManagerForJava.getSharedStorage().setLiveNotesStartedByMySelf(false);
            handled = true;
        }

        return handled;
    }

    public static boolean isLiveNotesActive(ConfInstInfo confInstInfo) {
        return isLiveNotesSupported(confInstInfo) && getLiveNotesStatus(confInstInfo) == 1;
    }

    public static boolean isLiveNotesStarted(ConfInstInfo confInstInfo) {
        return getLiveNotesStatus(confInstInfo) == 1;
    }

    public static boolean isLiveNotesAllowed(ConfInstInfo confInstInfo) {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        return FileHelper.getAiSettings(meetingSdkMgr)
                .allowsLiveNotes(meetingSdkMgr.getServiceContainer().getMeeting().getCurConfInstInfo());
    }

    /**
     * Equals canStartLiveNotes plus isLiveNotesActive: the feature is enabled, the conference
     * isn't restricted, and Live Notes is supported with state 1.
     */
    public static boolean canEnableLiveNotes(ConfInstInfo confInstInfo) {
        if (!ConfHelper2.isLiveNotesEnabled()) {
            return false;
        }
        if (ConfInstMgr.getInstance().getConfStatus().isRestricted()) {
            return false;
        }
        if (!isLiveNotesActive(null)) {
            return false;
        }
        return true;
    }

    public static int getLiveNotesStatus(ConfInstInfo confInstInfo) {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        return FileHelper.getAiSettings(meetingSdkMgr)
                .queryLiveNotesState(meetingSdkMgr.getServiceContainer().getMeeting().getCurConfInstInfo());
    }

    /**
     * Forwards enabled to agreeLiveNotesDisclaimer for the current conference, so enabling here
     * means agreeing to the disclaimer.
     */
    public static void setLiveNotesEnabled(ConfInstInfo confInstInfo, boolean enabled) {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        FileHelper.getAiSettings(meetingSdkMgr)
                .agreeLiveNotesDisclaimer(meetingSdkMgr.getServiceContainer().getMeeting().getCurConfInstInfo(), enabled);
    }

    public static boolean isLiveNotesSupported(ConfInstInfo confInstInfo) {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        return FileHelper.getAiSettings(meetingSdkMgr)
                .supportsLiveNotes(meetingSdkMgr.getServiceContainer().getMeeting().getCurConfInstInfo());
    }

    /**
     * The meeting could take live notes but doesn't yet: the screen then offers to turn them on
     * instead of their disclaimer.
     */
    public static boolean needShowLiveNotesTurnOnTips() {
        return isLiveNotesSupported(null) && !isLiveNotesStarted(null);
    }
}
