/*
 * Exposes direct sharing to a room. The start and stop methods and the handler methods all call
 * the conf app's presentToRoom with different action codes. Progress comes back asynchronously
 * through a present-to-room status listener registered in the constructor. Each incoming status ID
 * is mapped to a DirectShareStatus, stored in status, and posted to the main thread, where the
 * current event listener receives it together with shareHandler; the caller can use that handler
 * to answer with a pairing code or a meeting number, or to cancel. A conf UI listener clears the
 * event listener on conf status event 1. startDirectShare requires setEvent to have been called
 * first, since without a listener no status update is delivered.
 */
package us.zoom.internal.impl;

import android.text.TextUtils;

import com.belrozo.videobox.ptapp.IPresentToRoomStatusListener;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZmPTApp;

import com.belrozo.videobox.sdk.MainThreadPoster;

import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.eventtrack.TrackedShareHandler;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.sdk.AccountService;
import us.zoom.sdk.DirectShareStatus;
import us.zoom.sdk.IDirectShareServiceHelper;
import us.zoom.sdk.IDirectShareServiceHelperEvent;
import us.zoom.sdk.IDirectShareViaMeetingIDOrPairingCodeHandler;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.PreMeetingService;
import us.zoom.sdk.ZoomSDK;

public class DirectShareServiceHelperImpl implements IDirectShareServiceHelper {

    /**
     * Checked both when a status arrives and again inside the posted runnable, because it may be
     * cleared or replaced between the two.
     */
    private IDirectShareServiceHelperEvent eventListener;
    /**
     * Written only when a status arrives while a listener is set, since the update returns early
     * otherwise; getStatus returns this value, while isDirectShareInProgress asks the SDK app
     * directly instead.
     */
    private DirectShareStatus status = DirectShareStatus.DirectShare_Ended;

    /**
     * Handed to the listener with every status update and wrapped in TrackedShareHandler; each
     * method returns SUCCESS or OTHER_ERROR according to presentToRoom's boolean result.
     */
    private IDirectShareViaMeetingIDOrPairingCodeHandler shareHandler =
            new TrackedShareHandler(
                    new IDirectShareViaMeetingIDOrPairingCodeHandler() {

                        @Override
                        public MobileRTCSDKError tryWithPairingCode(String str) {

                            // A null or empty pairing code is rejected before it reaches the conf
                            // app; otherwise it is upper-cased, so "ab12" is sent as "AB12".
                            if (TextUtils.isEmpty(str)) {
                                return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
                            }
                            str = str.toUpperCase();
                            if (ZmPTApp.getInstance().getConfApp()
                                    .presentToRoom(
                                            5,
                                            str,
                                            0,
                                            false)) {
                                return MobileRTCSDKError.SDKERR_SUCCESS;
                            } else {
                                return MobileRTCSDKError.SDKERR_OTHER_ERROR;
                            }
                        }

                        @Override
                        public MobileRTCSDKError tryWithMeetingNumber(long meetingNumber) {

                            // The meeting number goes in the numeric argument with an empty
                            // string, the reverse of the pairing-code call, which passes the code
                            // and 0.
                            if (ZmPTApp.getInstance().getConfApp()
                                    .presentToRoom(
                                            6,
                                            "",
                                            meetingNumber,
                                            false)) {
                                return MobileRTCSDKError.SDKERR_SUCCESS;
                            } else {
                                return MobileRTCSDKError.SDKERR_OTHER_ERROR;
                            }
                        }

                        @Override
                        public MobileRTCSDKError cancel() {

                            // Uses the same action code 10 as stopDirectShare.
                            if (ZmPTApp.getInstance().getConfApp()
                                    .presentToRoom(
                                            10,
                                            "",
                                            0,
                                            false)) {
                                return MobileRTCSDKError.SDKERR_SUCCESS;
                            } else {
                                return MobileRTCSDKError.SDKERR_OTHER_ERROR;
                            }
                        }
                    });

    IPresentToRoomStatusListener presentToRoomStatusListener =
            new IPresentToRoomStatusListener() {
                @Override
                public void presentToRoomStatusUpdate(int statusID) {

                    // With no listener, the update is dropped entirely, including the write to the
                    // status field below.
                    if (eventListener == null) {
                        return;
                    }
                    DirectShareStatus tmpStatus = DirectShareStatus.DirectShare_Unknown;
                    // Several IDs collapse into one status: 0, 1, 10, 15 and 20 all become
                    // Connecting, and 16 and 21 both become In_Direct_Share_Mode. Any ID not
                    // listed, say 3, becomes Other_Error, so the initial Unknown value is always
                    // overwritten.
                    switch (statusID) {
                        case 0:
                            tmpStatus = DirectShareStatus.DirectShare_Connecting;
                            break;
                        case 1:
                            tmpStatus = DirectShareStatus.DirectShare_Connecting;
                            break;
                        case 14:
                            tmpStatus = DirectShareStatus.DirectShare_Prepared;
                            break;
                        case 21:
                            tmpStatus =
                                    DirectShareStatus.DirectShare_In_Direct_Share_Mode;
                            break;
                        case 15:
                            tmpStatus = DirectShareStatus.DirectShare_Connecting;
                            break;
                        case 16:
                            tmpStatus =
                                    DirectShareStatus.DirectShare_In_Direct_Share_Mode;
                            break;
                        case 35:
                            tmpStatus =
                                    DirectShareStatus.DirectShare_Need_Input_New_ParingCode;
                            break;
                        case 50:
                            tmpStatus = DirectShareStatus.DirectShare_Ended;
                            break;
                        case 24:
                        case 23:
                            tmpStatus = DirectShareStatus.DirectShare_NetWork_Error;
                            break;
                        case 26:
                        case 25:
                            tmpStatus =
                                    DirectShareStatus
                                            .DirectShare_WrongMeetingID_Or_SharingKey;
                            break;
                        case 10:
                            tmpStatus = DirectShareStatus.DirectShare_Connecting;
                            break;
                        case 20:
                            tmpStatus = DirectShareStatus.DirectShare_Connecting;
                            break;
                        case 2:
                        case 5:
                            tmpStatus =
                                    DirectShareStatus
                                            .DirectShare_Need_MeetingID_Or_PairingCode;
                            break;
                        default:
                            tmpStatus = DirectShareStatus.DirectShare_Other_Error;
                            break;
                    }
                    status = tmpStatus;
                    // Captured in a final local so the runnable posts the value computed for this
                    // update, not whatever status holds when it runs.
                    final DirectShareStatus finalStatus = tmpStatus;
                    MainThreadPoster.getHandler().post(
                            new Runnable() {
                                @Override
                                public void run() {

                                    // Re-read on the main thread, since clearEventListener or
                                    // setEvent may have changed it after the check above.
                                    IDirectShareServiceHelperEvent listener = eventListener;
                                    if (listener != null) {
                                        listener.onDirectShareStatusUpdate(
                                                finalStatus, shareHandler);
                                    }
                                }
                            });
                }
            };

    private void clearEventListener() {
        eventListener = null;
    }

    private SDKConfUIEventHandler.ISDKConfUIListener confUIListener =
            new SDKConfUIEventHandler.SimpleSDKConfUIListener() {

                @Override
                public boolean onConfStatusChanged2(int event, long statusCode) {

                    // Only event 1 clears the listener. The clear is posted to the main thread, so
                    // it runs in order with the status runnables posted there. The method returns
                    // true for every event.
                    if (event == 1) {
                        MainThreadPoster.getHandler().post(
                                new Runnable() {
                                    @Override
                                    public void run() {

                                        clearEventListener();
                                    }
                                });
                    }
                    return true;
                }
            };

    /**
     * Registration happens here, so status updates start arriving as soon as the object exists,
     * even before setEvent is called.
     */
    public DirectShareServiceHelperImpl() {

        PTUI.getInstance().addPresentToRoomStatusListener(presentToRoomStatusListener);
        SDKConfUIEventHandler.getInstance().addListener(confUIListener);
    }

    @Override
    public void setEvent(IDirectShareServiceHelperEvent event) {

        this.eventListener = event;
    }

    @Override
    public boolean canStartDirectShare() {

        // Each check short-circuits to false: a missing account or pre-meeting service, not being
        // web signed on, an active meeting, a share already in progress, or direct share
        // disallowed by MeetingStateHelper.
        AccountService accountService = ZoomSDK.getInstance().getAccountService();
        PreMeetingService preMeetingService =
                ZoomSDK.getInstance().getPreMeetingService();
        if (accountService == null || preMeetingService == null) {
            return false;
        }
        if (!ZmPTApp.getInstance().getLoginApp().isWebSignedOn()) {
            return false;
        }
        if (MeetingStateHelper.isMeetingActive(false)) {
            return false;
        }
        if (isDirectShareInProgress()) {
            return false;
        }

        if (!MeetingStateHelper.isDirectShareAllowed()) {
            return false;
        }
        return true;
    }

    @Override
    public MobileRTCSDKError startDirectShare() {

        // No listener gives WRONG_USAGE before any permission check; failing canStartDirectShare,
        // which already covers an in-progress share, gives NO_PERMISSION.
        if (eventListener == null) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        if (!canStartDirectShare()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }
        if (isDirectShareInProgress()) {
            return MobileRTCSDKError.SDKERR_TOO_FREQUENT_CALL;
        }

        // SUCCESS here only means presentToRoom returned true; the share's progress is reported
        // later through the status listener.
        boolean bsucess =
                ZmPTApp.getInstance()
                        .getConfApp()
                        .presentToRoom(
                                2,
                                "",
                                0L,
                                false);
        return bsucess ? MobileRTCSDKError.SDKERR_SUCCESS : MobileRTCSDKError.SDKERR_OTHER_ERROR;
    }

    @Override
    public MobileRTCSDKError stopDirectShare() {

        // Stopping with nothing in progress is WRONG_USAGE; otherwise this sends the same action
        // code 10 as the handler's cancel.
        if (!isDirectShareInProgress()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        boolean bsucess =
                ZmPTApp.getInstance()
                        .getConfApp()
                        .presentToRoom(
                                10,
                                "",
                                0L,
                                false);

        return bsucess ? MobileRTCSDKError.SDKERR_SUCCESS : MobileRTCSDKError.SDKERR_OTHER_ERROR;
    }

    public DirectShareStatus getStatus() {

        return status;
    }

    @Override
    public boolean isDirectShareInProgress() {

        // Asks the SDK app rather than the cached status field, so the answer holds even when no
        // listener has been set. Raw statuses 50 and 0 count as idle, and every other value, such
        // as 14, counts as in progress.
        int ptstatus =
                ZmPTApp.getInstance()
                        .getSdkApp()
                        .getPresentToRoomStatus();
        return ptstatus != 50
                && ptstatus != 0;
    }
}
