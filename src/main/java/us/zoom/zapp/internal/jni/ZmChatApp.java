/*
 * Chat-app feature backed by native code. It turns on when the mask has feature bit 4 set, which
 * initializes the native chat-app call layer and registers the chat-app SDK. Once initialized, it
 * builds an OpenChatAppContext protobuf that a native method turns into a context string. Both
 * getOpenChatAppContext overloads refuse to run before initialization and substitute the meeting
 * chat channel when running in the conference process. They return null when a required field is
 * missing.
 */
package us.zoom.zapp.internal.jni;

import android.text.TextUtils;

import unnamed.BuilderFlagHelper;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.common.CommonConfigManager;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.chat.IMeetingChatService;
import us.zoom.module.data.model.ZmChatAppModel;
import us.zoom.zapp.internal.app.base.ZappBaseApp;
import us.zoom.zapp.internal.jni.chatapp.ZappChatAppNativeCall;
import us.zoom.zapp.protos.ZappProtos;

public class ZmChatApp extends ZappBaseApp {

    public static final String TAG = "ZMChatApp";

    @Override
    public int featureFlag() {
        // ZappBaseApp.isEnabled tests this value against the feature mask, so any mask with the 4
        // bit set enables this app.
        return 4;
    }

    @Override
    public String getTag() {
        return "ZMChatApp";
    }

    @Override
    public void initialize() {
        // Guards against a second initialization, which would re-run the native setup and
        // registration.
        if (isInitialized()) {
            return;
        }
        // The native call layer is set up before registration, and super.initialize runs only
        // after both native steps. A failed registration is only logged.
        ZappChatAppNativeCall.getInstance().initialize();

        boolean registerChatAppSdkImpl = registerChatAppSdkImpl();

        LogHelper.debug("ZMChatApp", BuilderFlagHelper.concat("register res = ", registerChatAppSdkImpl), new Object[0]);
        super.initialize();
    }

    @Override
    public void unInitialize() {
        if (!isInitialized()) {
            return;
        }

        // Here the base state is cleared before unregistering, the reverse of the order used in
        // initialize.
        super.unInitialize();
        unregisterChatAppSdkImpl();
    }

    public String getOpenChatAppContext(ZmChatAppModel model) {
        if (!isInitialized()) {
            LogHelper.warn("ZMChatApp", "invoke doGetOpenChatAppContext before bindZappUIToZapp");
            return null;
        }

        String appId = model.getAppId();
        String actionId = model.getActionId();
        String url = model.getUrl();
        // Group chats get environment 12 and others get 11. The conference branch below replaces
        // either value with 36.
        int appEnv = model.isGroup() ? 12 : 11;
        String sessionId = model.getSessionId();

        // Inside a meeting chat the PMC channel is used as the session
        if (CommonConfigManager.getInstance().isConfProcess()) {
            // The channel ID stays empty when the meeting chat service is not registered.
            String pmcChannelId = "";
            IMeetingChatService chatService = ServiceBridge.getInstance().getService(IMeetingChatService.class);
            if (chatService != null) {
                pmcChannelId = chatService.getZoomMeetPMCChannelID();
            }
            sessionId = StringUtils.safeString(pmcChannelId);
            LogHelper.debug("ZMChatApp", "doGetOpenChatAppContext: sessionId = " + sessionId, new Object[0]);
            appEnv = 36;
        }

        String messageId = model.getMessageId();
        String threadId = model.getThreadId();
        String triggerId = model.getTriggerId();
        int openSrc = model.getOpenSrc();
        String openSrcStr = model.getOpenSrcStr();
        // The message hash, bot message ID, allowed domains and launch flag pass through
        // safeString before they reach the builder.
        String messageHash = StringUtils.safeString(model.getMessageHash());
        String botMessageId = StringUtils.safeString(model.getBotMessageId());
        String allowedDomains = StringUtils.safeString(model.getAllowedDomains());
        String internalAppWithZapLaunch = StringUtils.safeString(model.getIsInternalAppWithZapLaunch());
        long feature = model.getAppFeature();

        // Any missing required value returns null before the build, because generated protobuf
        // setters reject null.
        if (appId == null || url == null || sessionId == null || messageId == null || threadId == null || actionId == null) {
            return null;
        }

        // openSrcStr is optional, so null becomes an empty string instead of causing an abort.
        if (openSrcStr == null) {
            openSrcStr = "";
        }

        ZappProtos.OpenChatAppContext.Builder builder = ZappProtos.OpenChatAppContext.newBuilder().setZoomappId(appId).setTargetUrl(url).setAppEnv(appEnv).setSessionId(sessionId).setMessageId(messageId).setThreadId(threadId).setOpenSrc(openSrc).setActionId(actionId).setOpenSrcStrVal(openSrcStr).setMessageHash(messageHash).setBotMessageId(botMessageId).setAllowedDomains(allowedDomains).setIsInternalAppWithZapLaunch(internalAppWithZapLaunch).setAppFeatures(feature);
        // The trigger ID is set only when present, and the field is left unset otherwise.
        if (triggerId != null) {
            builder.setTriggerId(triggerId);
        }

        // Serializes the context to bytes for the native side, which returns the resulting context
        // string.
        return ZmChatApp.this.doGetOpenChatAppContextImpl(builder.build().toByteArray());
    }

    /**
     * Follows the same flow as the model overload but reads Data's public fields. It also sets the
     * action and, when it is not empty, the unfurling extension.
     */
    public String getOpenChatAppContext(ZmChatAppModel.Data data) {
        if (!isInitialized()) {
            LogHelper.warn("ZMChatApp", "invoke doGetOpenChatAppContext before bindZappUIToZapp");
            return null;
        }

        String appId = data.appId;
        String actionId = data.actionId;
        // action is optional and goes through safeString, so it is not part of the required-field
        // check below.
        String action = StringUtils.safeString(data.action);
        String url = data.url;

        int appEnv = data.isGroup ? 12 : 11;

        String sessionId = data.sessionId;

        // Inside a meeting chat the PMC channel is used as the session
        if (CommonConfigManager.getInstance().isConfProcess()) {
            String pmcChannelId = "";
            IMeetingChatService chatService = ServiceBridge.getInstance().getService(IMeetingChatService.class);
            if (chatService != null) {
                pmcChannelId = chatService.getZoomMeetPMCChannelID();
            }
            sessionId = StringUtils.safeString(pmcChannelId);
            LogHelper.debug("ZMChatApp", "doGetOpenChatAppContext: sessionId = " + sessionId, new Object[0]);
            appEnv = 36;
        }

        String messageId = data.messageId;
        String threadId = data.threadId;
        String triggerId = data.triggerId;
        String unfurlingExt = data.unfurlingExt;
        int openSrc = data.openSrc;
        String openSrcStr = data.openSrcStr;
        String messageHash = StringUtils.safeString(data.messageHash);
        String botMessageId = StringUtils.safeString(data.botMessageId);
        String allowedDomains = StringUtils.safeString(data.allowedDomains);
        String launchFromInternalApp = StringUtils.safeString(data.isInternalAppWithZapLaunch);
        long appFeature = data.appFeature;

        if (appId == null || url == null || sessionId == null || messageId == null || threadId == null || actionId == null) {
            return null;
        }

        if (openSrcStr == null) {
            openSrcStr = "";
        }

        ZappProtos.OpenChatAppContext.Builder builder = ZappProtos.OpenChatAppContext.newBuilder().setZoomappId(appId).setTargetUrl(url).setAppEnv(appEnv).setSessionId(sessionId).setMessageId(messageId).setThreadId(threadId).setOpenSrc(openSrc).setActionId(actionId).setAction(action).setOpenSrcStrVal(openSrcStr).setMessageHash(messageHash).setBotMessageId(botMessageId).setAllowedDomains(allowedDomains).setIsInternalAppWithZapLaunch(launchFromInternalApp).setAppFeatures(appFeature);
        if (triggerId != null) {
            builder.setTriggerId(triggerId);
        }

        // TextUtils.isEmpty treats null and an empty string alike, so neither is sent as an
        // unfurling extension.
        if (!TextUtils.isEmpty(unfurlingExt)) {
            builder.setUnfurlingExt(unfurlingExt);
        }

        return doGetOpenChatAppContextImpl(builder.build().toByteArray());
    }

    /**
     * Native entry point that takes the serialized OpenChatAppContext bytes.
     */
    private native String doGetOpenChatAppContextImpl(byte[] contextBytes);

    /**
     * Called from initialize, where its result is only logged.
     */
    private native boolean registerChatAppSdkImpl();

    /**
     * Called from unInitialize after the base state is cleared; its result is ignored.
     */
    private native boolean unregisterChatAppSdkImpl();
}
