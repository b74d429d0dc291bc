package unnamed;

import com.belrozo.videobox.confapp.CmmUser;

import java.util.Iterator;
import java.util.List;

import us.zoom.aicplus.base.viewmodel.BaseViewModel;
import us.zoom.aicplus.base.viewmodel.ViewModelRegistry;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingStateAccessor;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKCloseCaptionHelper;

/**
 * Shared steps of the generated hashCode methods and string templates, the meeting SDK's state
 * accessor, and this user's view-only and captions checks.
 */
public final class HashUtils {

    private HashUtils() {
    }

    /**
     * The voice recorder leaves the device's audio mode alone while the phone has a call going on:
     * the call keeps it.
     */
    public static boolean shouldSkipInitAudio() {
        return com.belrozo.videobox.ptapp.delegate.PTAppDelegation.getInstance().hasActivePhoneCall();
    }

    /** Adds a flag's hash to the running result, then multiplies by the factor. */
    public static int combine(int result, int factor, boolean value) {
        return (result + Boolean.hashCode(value)) * factor;
    }

    /** Adds a value's hash (0 for null) to the running result, then multiplies by the factor. */
    public static int combine(int result, int factor, Object value) {
        return (result + (value == null ? 0 : value.hashCode())) * factor;
    }

    /** Appends the first number, the label, the second number and the next label to the builder. */
    public static void appendTwoInts(StringBuilder builder, int first, String label, int second, String nextLabel) {
        builder.append(first).append(label).append(second).append(nextLabel);
    }

    /** Appends the exception to the builder and returns its text. */
    public static String appendException(Throwable e, StringBuilder builder) {
        return builder.append(e).toString();
    }

    /** Appends the exception's message to the builder and returns its text. */
    public static String appendMessage(Throwable e, StringBuilder builder) {
        return builder.append(e.getMessage()).toString();
    }

    /** Appends the first number, the label, the second number and the next label to the builder. */
    public static void appendIntPair(StringBuilder builder, int first, String label, int second, String nextLabel) {
        builder.append(first);
        builder.append(label);
        builder.append(second);
        builder.append(nextLabel);
    }

    /** The meeting state accessor of the SDK's meeting controller. */
    public static MeetingStateAccessor getMeetingStateAccessor(MeetingSdkMgr meetingSdkMgr) {
        return meetingSdkMgr.getServiceContainer().getMeeting().getMeetingStateAccessor();
    }

    /** Returns the prefix, the flag, the label and the number. */
    public static String concat(int value, String prefix, String label, boolean flag) {
        return prefix + flag + label + value;
    }

    /** Appends the list to the builder and returns its text. */
    public static String appendList(List<?> list, StringBuilder builder) {
        builder.append(list);
        return builder.toString();
    }

    /** Whether this user takes part in the meeting view-only. */
    public static boolean isViewOnlyMeeting() {
        CmmUser myself = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
        return myself != null && myself.isViewOnlyUser();
    }

    /** Whether the meeting can show captions: closed captions or live transcription is on for it. */
    public static boolean isCaptionsAvailable() {
        ZoomMeetingSDKCloseCaptionHelper captions = ZoomMeetingSDKCloseCaptionHelper.getInstance();
        return captions.isMeetingSupportCC() == 0 || captions.isLiveTranscriptionFeatureEnabled();
    }

    /** The live view models of exactly that class, in the order they were made. */
    public static <V extends BaseViewModel> Iterator<V> iterateInstances(Class<V> cls) {
        return ViewModelRegistry.getInstance().getViewModels(cls).iterator();
    }

    /** The main meeting blocks video effects for this user. */
    public static boolean isVideoEffectsBlocked() {
        com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext confContext =
                com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isVideoEffectsBlocked();
    }

    /** The share module's custom entries are restricted: the main meeting runs in restricted mode. */
    /** The device's animations are off (the animator duration scale is 0): the pin video animation is not played. */
    public static boolean isPinVideoAnimationDisabled() {
        return android.provider.Settings.Global.getFloat(com.belrozo.videobox.VideoBoxApplication.getNonNullInstance().getContentResolver(),
                android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f;
    }

    public static boolean isRestricted(us.zoom.share.base.common.ShareBaseMgr share) {
        return com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().isRestrictedMode();
    }

    /**
     * Starts a builder with the first label, the int, the second label and the long, for the
     * caller to go on appending.
     */
    public static StringBuilder joinIntLong(String firstLabel, int first, String secondLabel, long second) {
        return new StringBuilder(firstLabel).append(first).append(secondLabel).append(second);
    }

    /** The text in the field, trimmed; empty when it has none. */
    public static String getText(android.widget.TextView field) {
        return field.getText() == null ? "" : field.getText().toString().trim();
    }

    /** A builder holding the text, the number, the label and the id, in order, for a log line to go on. */
    public static StringBuilder newBuilder(String text, int value, String label, long id) {
        return new StringBuilder(text).append(value).append(label).append(id);
    }

    /** The app asked the meeting to hide this user's own video thumbnail (ZoomUIService.enableHideSelfView). */
    public static boolean isSelfThumbnailHidden() {
        us.zoom.sdk.ZoomUIService uiService = us.zoom.sdk.ZoomSDK.getInstance().getZoomUIService();
        return uiService instanceof us.zoom.internal.impl.ZoomUIServiceImpl
                && ((us.zoom.internal.impl.ZoomUIServiceImpl) uiService).isHideSelfViewEnabled();
    }

    /** The share is shown full screen (the share base's meeting status). */
    public static boolean isShareFullScreen(us.zoom.share.base.ShareBase shareBase) {
        return shareBase.getDi().getMeetingStatusController().isInNewBo();
    }
}
