/*
 * Wraps the in-meeting docs controller, passing each call to DocsControllerImpl and then recording
 * it. Queries, including canStartShareDoc with its CannotShareReasonType result, are recorded
 * through ListUtils.trackApiCall with only the label and method name. The setters, setEvent and
 * showDocsHomeView return MobileRTCSDKError and are reported with reportApiCall together with that
 * result's ordinal. Every result is handed back to the caller as received.
 */
package us.zoom.internal.eventtrack;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import unnamed.ListUtils;

import us.zoom.internal.impl.DocsControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.CannotShareReasonType;
import us.zoom.sdk.InMeetingDocsController;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKDocSharingSourceInfo;

public class DocsControllerEventTrack extends DocsControllerImpl {

    /**
     * Sent verbatim as the label of every record from this class.
     */
    private final static String CONTROLLER_NAME = "InMeetingDocsControllerImpl";

    @Override
    public boolean canSetDocsOption() {
        boolean canSetDocsOption = super.canSetDocsOption();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(),CONTROLLER_NAME,"canSetDocsOption");
        return canSetDocsOption;
    }

    @Override
    public CannotShareReasonType canStartShareDoc() {
        // The reason type is returned to the caller but not reported, so the record shows that the
        // check ran but not why sharing was or was not allowed.
        CannotShareReasonType canShareDoc = super.canStartShareDoc();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(),CONTROLLER_NAME,"canStartShareDoc");
        return canShareDoc;
    }

    @Override
    public InMeetingDocsController.SDKDocsCreateOption getDocsCreateOption() {
        InMeetingDocsController.SDKDocsCreateOption docsCreateOption = super.getDocsCreateOption();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(),CONTROLLER_NAME,"getDocsCreateOption");
        return docsCreateOption;
    }

    @Override
    public InMeetingDocsController.SDKDocsShareOption getDocsShareOption() {
        InMeetingDocsController.SDKDocsShareOption docsShareOption = super.getDocsShareOption();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(),CONTROLLER_NAME,"getDocsShareOption");
        return docsShareOption;
    }

    @Override
    public List<ZoomSDKDocSharingSourceInfo> getDocsSharingSourceInfoList(long userId) {
        // userId is forwarded to the superclass to select whose sources are listed and is left out
        // of the record.
        List<ZoomSDKDocSharingSourceInfo> docsSharingSourceInfoList = super.getDocsSharingSourceInfoList(userId);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(),CONTROLLER_NAME,"getDocsSharingSourceInfoList");
        return docsSharingSourceInfoList;
    }

    @Override
    public List<Long> getViewableDocsSharingUserList() {
        List<Long> getViewableDocsSharingUserList = super.getViewableDocsSharingUserList();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(),CONTROLLER_NAME,"getViewableDocsSharingUserList");
        return getViewableDocsSharingUserList;
    }

    @Override
    public boolean isOtherSharingDocs() {
        boolean isOtherSharingDocs = super.isOtherSharingDocs();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(),CONTROLLER_NAME,"isOtherSharingDocs");
        return isOtherSharingDocs;
    }

    @Override
    public boolean isSharingDocsOut() {
        boolean isSharingDocsOut = super.isSharingDocsOut();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(),CONTROLLER_NAME,"isSharingDocsOut");
        return isSharingDocsOut;
    }

    @Override
    public boolean isSupportDocs() {
        boolean isSupportDocs = super.isSupportDocs();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(),CONTROLLER_NAME,"isSupportDocs");
        return isSupportDocs;
    }

    @Override
    public MobileRTCSDKError setDocsCreateOption(InMeetingDocsController.SDKDocsCreateOption option) {
        // The option argument is not recorded; the reported ordinal reflects only the
        // MobileRTCSDKError the superclass returned for it.
        MobileRTCSDKError docsCreateOption = super.setDocsCreateOption(option);
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(CONTROLLER_NAME,"setDocsCreateOption",docsCreateOption.ordinal());
        return docsCreateOption;
    }

    @Override
    public MobileRTCSDKError setDocsShareOption(InMeetingDocsController.SDKDocsShareOption option) {
        MobileRTCSDKError docsShareOption = super.setDocsShareOption(option);
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(CONTROLLER_NAME,"setDocsShareOption",docsShareOption.ordinal());
        return docsShareOption;
    }

    @Override
    public MobileRTCSDKError setEvent(InMeetingDocsController.InMeetingDocsEvent event) {
        // This setEvent returns a MobileRTCSDKError, unlike the one in the BO data wrapper, so it
        // goes through reportApiCall with the result's ordinal.
        MobileRTCSDKError event1 = super.setEvent(event);
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(CONTROLLER_NAME,"setEvent",event1.ordinal());
        return event1;
    }

    @Override
    public MobileRTCSDKError showDocsHomeView(FragmentActivity parent)
    {
        // parent is passed to the superclass as given. The report is written after the superclass
        // returns and uses the ordinal of its result, which must be non-null for ordinal() to
        // succeed.
        MobileRTCSDKError result = super.showDocsHomeView(parent);
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(CONTROLLER_NAME,"showDocsHomeView",result.ordinal());
        return result;
    }
}
