/*
 * Connects a native docs-collaboration helper to the public in-meeting docs controller interface.
 * The constructor registers three listeners. Native docs events add or remove entries in
 * sharingSources, keyed by share source ID, and pass start or stop status to the
 * InMeetingDocsEvent last given to setEvent. A conference status of 13 initializes the docs module
 * when docs are enabled, and permission changes are converted to the option enums and forwarded.
 * The query and setter methods delegate to the native helper and translate between its integer
 * codes and SDKDocsCreateOption/SDKDocsShareOption; showDocsHomeView opens the docs home activity
 * only after its meeting-state checks pass.
 */
package us.zoom.internal.impl;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.belrozo.videobox.utils.ZoomDocsUtils;

import us.zoom.core.helper.LogHelper;
import us.zoom.internal.MeetingState;
import us.zoom.internal.SDKDocsHomeActivity;
import us.zoom.internal.SDKTypeConverter;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.event.SDKCustomEventHandler;
import us.zoom.internal.event.SDKDocsEventHandler;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.jni.bean.CmmDocsCollaborationSource;
import us.zoom.internal.jni.helper.ZoomMeetingSDKDocsHelper;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.sdk.CannotShareReasonType;
import us.zoom.sdk.InMeetingDocsController;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKDocSharingSourceInfo;

public class DocsControllerImpl implements InMeetingDocsController {

    private static final String TAG = "InMeetingDocsControllerImpl";

    /**
     * Holds a single listener that setEvent replaces rather than adds to; each callback reads it
     * into a local first, so the null check and the call act on the same object.
     */
    private InMeetingDocsEvent docsEvent = null;

    /**
     * Keeps the info built on event 1 so that event 2 can report stop status with the same user,
     * source ID and title without another native lookup; a second event 1 for the same ID
     * overwrites the earlier entry.
     */
    private final Map</*shareSourceID*/Long, DocsSharingSourceInfo> sharingSources = new HashMap<>();

    public DocsControllerImpl() {
        // Every constructed instance registers its own listeners on these shared handler
        // singletons.
        SDKDocsEventHandler.getInstance().addListener(new SDKDocsEventHandler.SDKDocEventListener() {


            @Override
            public void onNotifyEventWithLong(int event, long shareSourceID) {
                switch (event) {
                    // Event code 1 looks up the native source and caches it with start status
                    // before notifying, so a later event 2 for this ID can find it.
                    case 1: {
                        CmmDocsCollaborationSource shareSource = ZoomMeetingSDKDocsHelper.getInstance().getDocsSource(shareSourceID);
                        // When the lookup fails, nothing is cached, so a matching event 2 later
                        // falls into its own null branch and is dropped too.
                        if (shareSource == null) {
                            LogHelper.error(TAG, "onNotifyEventWithLong: " + event + ", shareSourceID: " + shareSourceID + "fail for null");
                            return;
                        }

                        DocsSharingSourceInfo sharingSourceInfo = newSourceInfo(shareSource, SDKDocsStatus.SDKDocsStatus_start);
                        sharingSources.put(shareSourceID, sharingSourceInfo);

                        InMeetingDocsEvent docsEvent = DocsControllerImpl.this.docsEvent;
                        if (docsEvent != null) {
                            docsEvent.onDocsStatusChanged(sharingSourceInfo);
                        }

                        break;
                    }
                    // Event code 2 removes the cached entry whether or not a listener is set, then
                    // reports a fresh object with stop status, because the cached one still
                    // carries start status.
                    case 2: {
                        DocsSharingSourceInfo sharingSourceInfo = sharingSources.remove(shareSourceID);
                        // An ID that was never started, was already stopped or was wiped by
                        // clearSources is logged and ignored, with no callback.
                        if (sharingSourceInfo == null) {
                            LogHelper.error(TAG, "onNotifyEventWithLong: " + event + ", shareSourceID: " + shareSourceID + "fail for null");
                            return;
                        }
                        // change status and notify

                        InMeetingDocsEvent docsEvent = DocsControllerImpl.this.docsEvent;
                        if (docsEvent != null) {
                            docsEvent.onDocsStatusChanged(new DocsSharingSourceInfo(
                                    sharingSourceInfo.getUserID(),
                                    sharingSourceInfo.getShareSourceID(),
                                    SDKDocsStatus.SDKDocsStatus_stop,
                                    sharingSourceInfo.getDocTitle()));
                        }

                        break;
                    }
                }
            }

            // String, byte and void notifications are received but not acted on.
            @Override
            public void onNotifyEventWithString(int event, String str) {

            }

            @Override
            public void onNotifyEventWithBytes(int event, byte[] bytes) {

            }

            @Override
            public void onNotifyEventWithVoid(int event) {

            }
        });

        SDKConfUIEventHandler.getInstance().addListener(new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
            @Override
            public boolean onConfStatusChanged(int status) {
                // Only status code 13 triggers module initialization, and only when MeetingState
                // reports docs as enabled; every status returns true.
                if (status == 13) {
                    if (MeetingState.isDocsEnabled()) {
                        //initzoom doc
                        ZoomDocsUtils.DocsShareInitializer.initDocsModule();
                    }
                }
                return true;
            }
        });
        SDKCustomEventHandler.getInstance().addListener(new SDKCustomEventHandler.SimpleSDKCustomEventHandlerListener() {
            @Override
            public void onDocsPermissionChanged(int createOption, int shareOption) {

                // Permission codes go through the same converters as the getters, so an unlisted
                // create code arrives as None; with no listener the change is dropped.
                InMeetingDocsEvent docsEvent = DocsControllerImpl.this.docsEvent;
                if (docsEvent != null) {
                    docsEvent.onDocsPermissionChanged(createOptionFromInt(createOption), shareOptionFromInt(shareOption));
                }
            }
        });
    }

    /**
     * Maps presenterID to the user ID and docsSourceID to the share source ID; the status comes
     * from the caller.
     */
    private DocsSharingSourceInfo newSourceInfo(CmmDocsCollaborationSource source, SDKDocsStatus status) {
        return new DocsSharingSourceInfo(source.presenterID, source.docsSourceID, status, source.title);
    }

    /**
     * After this, stop events for sources started earlier find no entry and produce no callback.
     */
    public void clearSources() {
        sharingSources.clear();
    }

    /**
     * Inverse of the mapping in setDocsCreateOption: 0, 1 and 2 map to named options, and any
     * other code, such as 5 or -1, yields None.
     */
    private SDKDocsCreateOption createOptionFromInt(int option) {
        switch (option) {
            case 0:
                return SDKDocsCreateOption.SDKDocsCreateOption_HostOnly;

            case 1:
                return SDKDocsCreateOption.SDKDocsCreateOption_AccountUsers;

            case 2:
                return SDKDocsCreateOption.SDKDocsCreateOption_All;
            default:
                return SDKDocsCreateOption.SDKDocsCreateOption_None;
        }
    }

    /**
     * Native 0 and any unlisted code both give None, so a caller can't tell them apart; 1 to 3
     * mirror setDocsShareOption.
     */
    private SDKDocsShareOption shareOptionFromInt(int option) {
        switch (option) {
            case 0:
                return SDKDocsShareOption.SDKDocsShareOption_None;
            case 1:
                return SDKDocsShareOption.SDKDocsShareOption_HostShare;
            case 2:
                return SDKDocsShareOption.SDKDocsShareOption_HostGrabShare;
            case 3:
                return SDKDocsShareOption.SDKDocsShareOption_AllGrabShare;
            default:
                return SDKDocsShareOption.SDKDocsShareOption_None;
        }
    }

    @Override
    public boolean canSetDocsOption() {
        return ZoomMeetingSDKDocsHelper.getInstance().canSetDocsOption();
    }

    @Override
    public CannotShareReasonType canStartShareDoc() {
        return SDKTypeConverter.toCannotShareReasonType(ZoomMeetingSDKDocsHelper.getInstance().canStartShareDoc());
    }

    @Override
    public SDKDocsCreateOption getDocsCreateOption() {
        // The helper writes the option into slot 0 of this one-element array; on failure None is
        // returned and the array is ignored.
        int[] outOption = new int[1];
        boolean success = ZoomMeetingSDKDocsHelper.getInstance().getDocsCreateOption(outOption);
        if (!success) {
            return SDKDocsCreateOption.SDKDocsCreateOption_None;
        }

        return createOptionFromInt(outOption[0]);
    }

    @Override
    public SDKDocsShareOption getDocsShareOption() {
        int option = ZoomMeetingSDKDocsHelper.getInstance().getDocsShareOption();
        return shareOptionFromInt(option);
    }

    @Override
    public List<ZoomSDKDocSharingSourceInfo> getDocsSharingSourceInfoList(long skip) {
        // skip is passed straight to the helper; a null native list is returned as null rather
        // than as an empty list.
        List<CmmDocsCollaborationSource> collaborationSources = ZoomMeetingSDKDocsHelper.getInstance().getDocsSharingSourceList(skip);
        if (collaborationSources == null) {
            return null;
        }
        ArrayList<ZoomSDKDocSharingSourceInfo> sourceInfos = new ArrayList<>();

        for (CmmDocsCollaborationSource source : collaborationSources) {

            // Null entries are skipped, so the result can be shorter than the native list.
            if (source != null) {
                // Every entry is marked as started, and none is added to sharingSources.
                sourceInfos.add(newSourceInfo(source, SDKDocsStatus.SDKDocsStatus_start));
            }
        }

        return sourceInfos;
    }

    @Override
    public List<Long> getViewableDocsSharingUserList() {
        // Each primitive ID is boxed into the list; a null array is returned as null.
        long[] viewableDocsSharingUserIds = ZoomMeetingSDKDocsHelper.getInstance().getViewableDocsSharingUserList();
        if (viewableDocsSharingUserIds == null) {
            return null;
        }
        ArrayList<Long> useIDList = new ArrayList<>();
        for (long id : viewableDocsSharingUserIds) {
            useIDList.add(id);
        }
        return useIDList;
    }

    @Override
    public boolean isOtherSharingDocs() {
        return ZoomMeetingSDKDocsHelper.getInstance().isOtherSharingDocs();
    }

    @Override
    public boolean isSharingDocsOut() {
        return ZoomMeetingSDKDocsHelper.getInstance().isSharingDocsOut();
    }

    @Override
    public boolean isSupportDocs() {
        return ZoomMeetingSDKDocsHelper.getInstance().isSupportDocs();
    }

    @Override
    public MobileRTCSDKError setDocsCreateOption(SDKDocsCreateOption option) {
        // Only three options map to codes (HostOnly 0, AccountUsers 1, All 2); None falls to the
        // default and returns invalid parameter without calling the helper.
        int mCreateOpt = 0;

        switch (option) {
            case SDKDocsCreateOption_HostOnly:
                mCreateOpt = 0;
                break;
            case SDKDocsCreateOption_AccountUsers:
                mCreateOpt = 1;
                break;
            case SDKDocsCreateOption_All:
                mCreateOpt = 2;
                break;
            default:
                return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }

        boolean result = ZoomMeetingSDKDocsHelper.getInstance().setDocsCreateOption(mCreateOpt);
        // The helper's boolean is converted into an SDK error, with the method name passed as a
        // label.
        return SdkResultHelper.toSDKError(result, "setDocsCreateOption");
    }

    @Override
    public MobileRTCSDKError setDocsShareOption(SDKDocsShareOption option) {
        // Stays 0 unless a settable option matches, so None is rejected by the check below; for
        // example, HostGrabShare becomes 2.
        int mShareOpt = 0;

        switch (option) {
            case SDKDocsShareOption_HostShare:
                mShareOpt = 1;
                break;
            case SDKDocsShareOption_AllGrabShare:
                mShareOpt = 3;
                break;
            case SDKDocsShareOption_HostGrabShare:
                mShareOpt = 2;
                break;
        }

        if (mShareOpt == 0) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }

        boolean result = ZoomMeetingSDKDocsHelper.getInstance().setDocsShareOption(mShareOpt);
        return SdkResultHelper.toSDKError(result, "setDocsShareOption");
    }

    @Override
    public MobileRTCSDKError setEvent(InMeetingDocsEvent event) {
        // Replaces any previous listener; passing null silences all later callbacks.
        docsEvent = event;
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    @Override
    public MobileRTCSDKError showDocsHomeView(FragmentActivity activity) {
        // Checks run in order: a null activity gives invalid parameter; not being in a meeting,
        // docs being disabled or any cannot-share reason gives wrong usage; only then is the
        // activity started.
        if (activity == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        if (!MeetingStateHelper.isInMeeting(false)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        if (!MeetingState.isDocsEnabled()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        CannotShareReasonType reasonType = canStartShareDoc();
        if (reasonType != CannotShareReasonType.CannotShareReasonType_None) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        // The docs home screen is launched from the caller's activity.
        ActivityUtils.startActivity(activity, new Intent(activity, SDKDocsHomeActivity.class));
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }
}
