/*
 * Static shortcuts into app singletons and the meeting SDK, plus small string and bundle builders.
 * Each lookup walks a call chain from a singleton or a passed MeetingSdkMgr to one object. The
 * class holds no state, so every call reflects whatever instance is current. If any link in a
 * chain returns null, the next call throws NullPointerException. The log builders join their
 * arguments with no separators, often in an order that differs from the parameter order, and
 * obtainRestartScope closes composition groups for a caller.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.common.user.PTSettingHelper;
import com.belrozo.videobox.common.user.PTUserSetting;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;

import us.zoom.bridge.ServiceBridge;
import us.zoom.bridge.template.BridgeTemplate;
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfoProvider;
import us.zoom.component.sdk.meetingsdk.api.share.ShareAttributes;
import us.zoom.component.sdk.meetingsdk.api.share.ShareDataProvider;
import us.zoom.component.sdk.meetingsdk.api.videoeffects.AvatarApi;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public abstract class AppHelper {
    /** The performance event of that platform event number, as the telemetry records it. */
    public static PTAppProtos.PerfMetricsEvents perfEvent(int platformEvent) {
        return PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(platformEvent).build();
    }

    /**
     * Reads the current conference instance on every call; nothing is cached.
     */
    static public CmmUserList getConfUserList() {
        return ConfInstMgr.getInstance().getCurrentConfInst().getUserList();
    }

    /** The meeting components' conference instances (their info, state and features). */
    static public ConfInstInfoProvider get(MeetingSdkMgr meetingSdkMgr) {
        return meetingSdkMgr.getServiceContainer().getMeeting();
    }

    /**
     * Same chain and result as getDefaultConfInstInfo; both end in getInfo.
     */
    static public ConfInstInfo getMeetingComponent(MeetingSdkMgr meetingSdkMgr) {
        return meetingSdkMgr.getServiceContainer().getMeeting().getInfo();
    }

    /**
     * The debug text comes first, then the activity's toString, or "null" for a null activity. A
     * null debugText throws NullPointerException in the StringBuilder constructor, as in every
     * builder here that starts from a String.
     */
    static public String appendActivity(Activity activity, String debugText) {
        StringBuilder sb = new StringBuilder(debugText);
        sb.append(activity);
        return sb.toString();
    }

    /** A bundle holding value under key and value2 under key2 (value2 wins when the keys are equal). */
    static public Bundle createBundle(String key, String value, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        bundle.putString(key2, value2);
        return bundle;
    }

    /**
     * Unlike the other overload, key2 is the string value stored under key, and z is stored under
     * key3; for example ("a", "b", "c", true) gives a→"b" and c→true.
     */
    static public Bundle createBundle(String key, String key2, String key3, boolean z) {
        Bundle bundle = new Bundle();
        bundle.putString(key, key2);
        bundle.putBoolean(key3, z);
        return bundle;
    }

    /**
     * Checks run in parameter order, so the first null argument throws NullPointerException and
     * the later ones are never checked.
     */
    static public void requireNonNullDeps(Context context, CoroutineScope coroutineScope, MeetingEventHandlerApi meetingEventHandler, MeetingSdkApi meetingSdk) {
        Objects.requireNonNull(context);
        Objects.requireNonNull(coroutineScope);
        Objects.requireNonNull(meetingEventHandler);
        Objects.requireNonNull(meetingSdk);
    }

    static public PTUserSetting getUserSetting() {
        return ZmPTApp.getInstance().getUserApp().getUserSetting();
    }

    static public boolean isFrontLineEnabled() {
        return ZmPTApp.getInstance().getCommonApp().isFrontLineEnabled();
    }

    /**
     * Closes one group per flag, in argument order (a node's group where the flag is set, else a
     * replaceable group), then ends the restart group and returns its scope.
     */
    static public ScopeUpdateScope obtainRestartScope(Composer composer, boolean flag, boolean flag2, boolean flag3, boolean flag4) {
        endGroup(composer, flag);
        endGroup(composer, flag2);
        endGroup(composer, flag3);
        endGroup(composer, flag4);
        // Flags are consumed in argument order, so flag must describe the group closed first.
        return composer.endRestartGroup();
    }

    /**
     * true calls endNode; false calls endReplaceableGroup.
     */
    static private void endGroup(Composer composer, boolean isNode) {
        if (isNode) {
            composer.endNode();
        } else {
            composer.endReplaceableGroup();
        }
    }

    static public CmmUser getMyself() {
        return ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
    }

    /**
     * Appends confId, confInstance, contactName, connectionAlive, contactId, which is not the
     * parameter order. The builder is returned unfinished so the caller can keep appending.
     */
    static public StringBuilder buildMeetingBuilderWithFlag(ConfInstInfo confInstance, String confId, String contactName, String contactId, boolean connectionAlive) {
        StringBuilder sb = new StringBuilder(confId);
        sb.append(confInstance);
        sb.append(contactName);
        sb.append(connectionAlive);
        sb.append(contactId);
        return sb;
    }

    /**
     * Appends confId, connectionAlive, contactName, callState; for example ("c1", "Ann", true,
     * false) gives "c1trueAnnfalse".
     */
    static public String buildLogStringWithFlags(String confId, String contactName, boolean connectionAlive, boolean callState) {
        StringBuilder sb = new StringBuilder(confId);
        sb.append(connectionAlive);
        sb.append(contactName);
        sb.append(callState);
        return sb.toString();
    }

    /**
     * Reads the default instance's user setting, whereas getSceneUserList reads the scene
     * instance's.
     */
    static public boolean isMyselfHostCoHost() {
        return ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().isHostCoHost();
    }

    /** The account's policy puts calendar and mail on the tablet's tab bar. */
    static public boolean isTabletTabBarAllowed() {
        return ZmPTApp.getInstance().getCommonApp().isOpAllowCalendarAndMailOnTabletTabBar();
    }

    static public CmmUserList getSceneUserList() {
        return ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().getUserList();
    }

    /**
     * Builds the same message as perfEvent, a new one on each call.
     */
    static public PTAppProtos.PerfMetricsEvents newPerfMetricsEvent(int value) {
        return PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(value).build();
    }

    /**
     * The error is logged before the lookup. The cast throws ClassCastException if the service
     * found is not a BridgeTemplate, while a null result passes through.
     */
    static public BridgeTemplate getBridgeInstance(String tag, String message, Object[] args, Class serviceClass) {
        LogHelper.error(tag, message, args);
        return (BridgeTemplate) ServiceBridge.getInstance().getService(serviceClass);
    }

    /**
     * Appends confId, contactName, contactId, callState in parameter order.
     */
    static public String buildLogString(String confId, String contactName, String contactId, boolean callState) {
        StringBuilder sb = new StringBuilder(confId);
        sb.append(contactName);
        sb.append(contactId);
        sb.append(callState);
        return sb.toString();
    }

    /**
     * Appends confId, confInstance, contactName, count, contactId; confInstance moves ahead of
     * contactName compared with the parameter list.
     */
    static public StringBuilder buildMeetingBuilder(String confId, String contactName, int count, String contactId, ConfInstInfo confInstance) {
        StringBuilder sb = new StringBuilder(confId);
        sb.append(confInstance);
        sb.append(contactName);
        sb.append(count);
        sb.append(contactId);
        return sb;
    }

    /**
     * Like buildMeetingBuilder without contactId, returned as a finished string.
     */
    static public String buildMeetingLog(ConfInstInfo confInstance, String confId, String contactName, int count) {
        StringBuilder sb = new StringBuilder(confId);
        sb.append(confInstance);
        sb.append(contactName);
        sb.append(count);
        return sb.toString();
    }

    static public String appendFragmentActivity(String confId, FragmentActivity context) {
        StringBuilder sb = new StringBuilder(confId);
        sb.append(context);
        return sb.toString();
    }

    /**
     * Calls getCurConfInstInfo rather than getInfo, so it can differ from getMeetingComponent.
     */
    static public ConfInstInfo getMeetingSecondary(MeetingSdkMgr meetingSdkMgr) {
        return meetingSdkMgr.getServiceContainer().getMeeting().getCurConfInstInfo();
    }

    static public ConfInstInfo getDefaultConfInstInfo(MeetingSdkMgr meetingSdkMgr) {
        return meetingSdkMgr.getServiceContainer().getMeeting().getInfo();
    }

    /**
     * Calls createType1InstInfo instead of either getter.
     */
    static public ConfInstInfo getMainConfInstInfo(MeetingSdkMgr meetingSdkMgr) {
        return meetingSdkMgr.getServiceContainer().getMeeting().createType1InstInfo();
    }

    static public PTSettingHelper getSettingHelper() {
        return ZmPTApp.getInstance().getCommonApp().getSettingHelper();
    }

    /**
     * Returns the share render manager; getShareSession returns the source manager from the same
     * share service.
     */
    static public ShareAttributes getShareApi(MeetingSdkMgr meetingSdkMgr) {
        return meetingSdkMgr.getServiceContainer().getShare().getAsShareRenderMgr();
    }

    static public ShareDataProvider getShareSession(MeetingSdkMgr meetingSdkMgr) {
        return meetingSdkMgr.getServiceContainer().getShare().getAsShareSourceMgr();
    }

    static public AvatarApi getVideoEffectsApi(MeetingSdkMgr meetingSdkMgr) {
        return meetingSdkMgr.getServiceContainer().getVideoEffects().getCustomAvatarData();
    }

    static public VideoSessionMgr getVideoSessionMgr() {
        return ConfInstMgr.getInstance().getCurrentConfInst().getVideoObj();
    }

    /**
     * Looks the buddy up by its JID.
     */
    static public ZmBuddyMetaInfo getBuddyMetaInfo(String buddyId) {
        return MessengerModule.getInstance().getBuddyProvider().getBuddyByJid(buddyId);
    }

    /**
     * The className argument is used as the key and the class's fully qualified name as its value.
     * Then value is stored under key, mutating args in place.
     */
    static public void putClassNameExtra(String className, String key, String value, Bundle args, Class cls) {
        args.putString(className, cls.getName());
        args.putString(key, value);
    }

    /**
     * Only the localized string passes through StringUtils.safeString; the suffix is appended as
     * given.
     */
    static public void appendLocalized(String localizedString, String suffix, StringBuilder builder) {
        builder.append(StringUtils.safeString(localizedString));
        builder.append(suffix);
    }

    /**
     * The boolean is appended as "true" or "false" between the second and fourth strings.
     */
    static public void appendAll(StringBuilder builder, String first, String second, boolean third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    /**
     * The debug log is written before the messenger is fetched from MessengerModule.
     */
    static public ZoomMessenger logAndGetZoomMessenger(String tag, String message, Object[] args) {
        LogHelper.debug(tag, message, args);
        return MessengerModule.getInstance().getZoomMessenger();
    }

    /**
     * The text, the first flag, the label and the second flag, in that order ("true" or "false", no separators).
     */
    static public String withFlags(String text, String label, boolean first, boolean second) {
        // Java concatenation renders a null text or label as "null".
        return text + first + label + second;
    }
}
