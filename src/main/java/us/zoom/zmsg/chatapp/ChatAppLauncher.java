/*
 * Opens a chat app by copying the fields of one ChatAppInfo into a Bundle and a ZmChatAppModel,
 * then sending them through ServiceBridge as a ModuleMessage to the zapp internal module, with the
 * ordinal of the chosen ZmZappMsgType as the message code. The instance entry points first reject
 * an empty app id. They then look up the conf or pt zapp service, depending on whether this is a
 * conference process; that service only supplies the fragment class name, and if it is missing
 * nothing is sent. After sending, they pass the session, message and thread ids as chat context to
 * the meeting or IM chat service, picked the same way. The static openChatAppUrl skips the id
 * check, the service lookup and the chat context.
 */
package us.zoom.zmsg.chatapp;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import unnamed.BundleUtils;

import us.zoom.bridge.ServiceBridge;
import us.zoom.bridge.template.ModuleMessage;
import us.zoom.business.common.CommonConfigManager;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.ZmModules;
import us.zoom.module.api.chat.ICommonChatService;
import us.zoom.module.api.chat.IIMChatService;
import us.zoom.module.api.chat.IMeetingChatService;
import us.zoom.module.api.zapp.internal.IZmZappInternalConfService;
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService;
import us.zoom.module.api.zapp.internal.IZmZappInternalService;
import us.zoom.module.data.model.ZmChatAppModel;
import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.chatapp.model.ChatAppInfo;
import us.zoom.zmsg.tempbean.AppLinkBean;

public class ChatAppLauncher {
    public static final String TAG = "us.zoom.zmsg.chatapp.b";

    /**
     * Every value the launcher sends is read from here at launch time, not copied at construction.
     */
    private final ChatAppInfo appInfo;

    public ChatAppLauncher(ChatAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    /**
     * The message type fixes both the fragment class asked of the zapp service and the message
     * code sent: OPEN_CHATAPP_SMART_SUMMARY when isNotCloseOnClickModal() is true, otherwise
     * OPEN_CHATAPP_CONTEXT.
     */
    private ZmZappMsgType getMsgType() {
        ZmZappMsgType msgType = ZmZappMsgType.OPEN_CHATAPP_CONTEXT;

        if (appInfo.isNotCloseOnClickModal()) {
            msgType = ZmZappMsgType.OPEN_CHATAPP_SMART_SUMMARY;
        }
        return msgType;
    }

    /**
     * Value that showChatApp writes under the UI_type key: 3 for a fixed app, otherwise 1;
     * showVideoChatApp writes 1 regardless.
     */
    private int getUiType() {
        if (appInfo.isFixedApp()) {
            return 3;
        }
        return 1;
    }

    /**
     * Launches with message type OPEN_CHAT_VIDEO_APP and adds the three video strings to the
     * bundle. It needs a ZMActivity to get a fragment manager; for any other Activity, or a
     * missing zapp service, it returns without a log entry. Unlike showChatApp, the bundle has no
     * title, selected text or icon type, and the model gets fewer fields than buildModel sets, for
     * example no group flag, open source or trigger id.
     */
    public void showVideoChatApp(Activity act, String videoTitle, String videoSubTitle, String videoUrl) {
        if (!hasAppId()) {
            LogHelper.error(TAG, "showChatApp >> appid is empty");
            return;
        }

        // The process kind decides which zapp service interface is requested; the cast only widens
        // the chosen class to the shared interface type.
        boolean isConfVersion = CommonConfigManager.getInstance().isConfProcess();
        IZmZappInternalService zappService = ServiceBridge.getInstance()
                .getService((Class<? extends IZmZappInternalService>) (isConfVersion ? IZmZappInternalConfService.class : IZmZappInternalPtService.class));

        if (zappService != null && act instanceof ZMActivity) {
            LogHelper.info(TAG, "onStartChatApp", new Object[0]);
            Bundle bundle = new Bundle();
            ZmZappMsgType msgType = ZmZappMsgType.OPEN_CHAT_VIDEO_APP;
            bundle.putString("fragment_class_name", zappService.getMainZappFragmentClass(msgType));
            bundle.putBoolean("app", appInfo.isHideApp());
            bundle.putString("inputText", StringUtils.safeString(appInfo.getInputText()));
            bundle.putBoolean("isThread", appInfo.isThread());
            bundle.putBoolean("isGroup", appInfo.isGroup());
            bundle.putInt("UI_type", 1);
            bundle.putSerializable("data", buildData());
            bundle.putString("videoTitle", videoTitle);
            bundle.putString("videoSubTitle", videoSubTitle);
            bundle.putString("videoUrl", videoUrl);

            ZmChatAppModel zmChatAppModel = new ZmChatAppModel();
            zmChatAppModel.setFragmentManager(((ZMActivity) act).getSupportFragmentManager());
            zmChatAppModel.setBundle(bundle);
            zmChatAppModel.setAppId(appInfo.getAppId());
            zmChatAppModel.setTargetUrl(appInfo.getTargetUrl());
            zmChatAppModel.setSessionId(appInfo.getSessionId());
            zmChatAppModel.setMessageId(appInfo.getMessageId());
            zmChatAppModel.setThreadId(appInfo.getThreadId());
            zmChatAppModel.setActionId(appInfo.getActionId());
            zmChatAppModel.setAction(appInfo.getAction());
            zmChatAppModel.setAppFeature(appInfo.getAppFeature());
            ServiceBridge.getInstance().sendMessage(new ModuleMessage(ZmModules.MODULE_ZAPP_INTERNAL.ordinal(), msgType.ordinal(), zmChatAppModel));

            // The process kind is read again to pick the meeting chat service in a conference
            // process and the IM chat service otherwise; if neither is registered, the context is
            // not set even though the launch message has already gone out.
            isConfVersion = CommonConfigManager.getInstance().isConfProcess();
            ICommonChatService baseChatService = ServiceBridge.getInstance()
                    .getService((Class<? extends ICommonChatService>) (isConfVersion ? IMeetingChatService.class : IIMChatService.class));

            if (baseChatService != null) {
                baseChatService.setChatContext(StringUtils.safeString(appInfo.getSessionId()), appInfo.getMessageId(), appInfo.getThreadId());
            }
        }
    }

    /**
     * True when the app id is neither null nor empty; TextUtils.isEmpty treats both the same, so
     * an id made only of spaces still passes.
     */
    public boolean hasAppId() {
        return !TextUtils.isEmpty(appInfo.getAppId());
    }

    /**
     * Main launch path: picks the message type, fills the bundle from appInfo, builds the full
     * model around the caller's fragment manager, sends it, then sets the chat context. A missing
     * zapp service ends the call after the start log, with nothing sent.
     */
    public void showChatApp(FragmentManager fm) {
        if (!hasAppId()) {
            LogHelper.error(TAG, "showChatApp >> appid is empty");
            return;
        }

        LogHelper.info(TAG, "onStartChatApp", new Object[0]);
        boolean isConfVersion = CommonConfigManager.getInstance().isConfProcess();
        IZmZappInternalService zappService = ServiceBridge.getInstance()
                .getService((Class<? extends IZmZappInternalService>) (isConfVersion ? IZmZappInternalConfService.class : IZmZappInternalPtService.class));

        if (zappService != null) {
            ZmZappMsgType msgType = getMsgType();
            Bundle bundle = new Bundle();
            bundle.putString("fragment_class_name", zappService.getMainZappFragmentClass(msgType));
            // A hidden title is stored as an empty string rather than left out, so the title key
            // is always present.
            bundle.putString("title", appInfo.isHideTitle() ? "" : appInfo.getTitleAlias());
            bundle.putBoolean("app", appInfo.isHideApp());
            bundle.putString("inputText", StringUtils.safeString(appInfo.getInputText()));
            bundle.putString("selectedInputText", StringUtils.safeString(appInfo.getSelectedInputText()));
            bundle.putBoolean("isThread", appInfo.isThread());
            bundle.putInt("webViewTitleIconType", appInfo.getWebViewTitleIconType());
            bundle.putBoolean("isGroup", appInfo.isGroup());
            bundle.putSerializable("data", buildData());
            bundle.putInt("UI_type", getUiType());

            ZmChatAppModel zmChatAppModel = buildModel(fm, bundle);
            ServiceBridge.getInstance().sendMessage(new ModuleMessage(ZmModules.MODULE_ZAPP_INTERNAL.ordinal(), msgType.ordinal(), zmChatAppModel));

            isConfVersion = CommonConfigManager.getInstance().isConfProcess();
            ICommonChatService baseChatService = ServiceBridge.getInstance()
                    .getService((Class<? extends ICommonChatService>) (isConfVersion ? IMeetingChatService.class : IIMChatService.class));

            if (baseChatService != null) {
                baseChatService.setChatContext(StringUtils.safeString(appInfo.getSessionId()), appInfo.getMessageId(), appInfo.getThreadId());
            }
        }

    }

    /**
     * Copies each launch field of appInfo into a new model around the given fragment manager and
     * bundle; only showChatApp calls it, and the video path builds its own shorter model.
     */
    private ZmChatAppModel buildModel(FragmentManager fm, Bundle bundle) {
        ZmChatAppModel zmChatAppModel = new ZmChatAppModel();
        zmChatAppModel.setFragmentManager(fm);
        zmChatAppModel.setBundle(bundle);
        zmChatAppModel.setAppId(appInfo.getAppId());
        zmChatAppModel.setTargetUrl(appInfo.getTargetUrl());
        zmChatAppModel.setIsGroup(appInfo.isGroup());
        zmChatAppModel.setSessionId(appInfo.getSessionId());
        zmChatAppModel.setMessageId(appInfo.getMessageId());
        zmChatAppModel.setThreadId(appInfo.getThreadId());
        zmChatAppModel.setOpenSrc(appInfo.getOpenSrc());
        zmChatAppModel.setOpenSrcStr(appInfo.getRealOpenSrcString());
        zmChatAppModel.setActionId(appInfo.getActionId());
        zmChatAppModel.setAction(appInfo.getAction());
        zmChatAppModel.setTriggerId(appInfo.getTriggerId());
        zmChatAppModel.setMessageHash(appInfo.getMessageHash());
        zmChatAppModel.setBotMessageId(appInfo.getBotMessageId());
        zmChatAppModel.setAllowedDomains(appInfo.getAllowedDomains());
        zmChatAppModel.setIsInternalAppWithZapLaunch(appInfo.getIsInternalAppWithZapLaunch());
        zmChatAppModel.setAppFeature(appInfo.getAppFeature());
        zmChatAppModel.setDialogFeature(appInfo.getDialogFeature());
        zmChatAppModel.setServerSideTime(appInfo.getServerSideTime());
        zmChatAppModel.setUnfurlingExt(appInfo.getUnfurlingExt());
        zmChatAppModel.setTemplateIndex(appInfo.getTemplateIndex());
        zmChatAppModel.setContainerViewId(appInfo.getContainerViewId());
        return zmChatAppModel;
    }

    /**
     * Builds the payload stored in the bundle under the data key. It repeats many of the model's
     * fields and adds values the model lacks, such as icon paths, display name and the three
     * dialog-feature flags.
     */
    private ZmChatAppModel.Data buildData() {
        ZmChatAppModel.Data data = new ZmChatAppModel.Data();
        data.sessionId = appInfo.getSessionId();
        data.appId = appInfo.getAppId();
        data.actionId = appInfo.getActionId();
        // The action is stored as its string form here, while the model keeps the raw value from
        // getAction().
        data.action = String.valueOf(appInfo.getAction());
        data.url = appInfo.getTargetUrl();
        data.iconPath = appInfo.getIconPath();
        // Dark mode is checked when the payload is built, so a theme change after launch does not
        // switch the dialog icon.
        data.dialogIconPath = UiUtils.isDarkMode() ? appInfo.getDialogIconDarkPath() : appInfo.getDialogIconPath();
        data.messageId = appInfo.getMessageId();
        data.threadId = appInfo.getThreadId();
        data.triggerId = appInfo.getTriggerId();
        data.openSrc = appInfo.getOpenSrc();
        data.openSrcStr = appInfo.getRealOpenSrcString();
        data.messageHash = appInfo.getMessageHash();
        data.botMessageId = appInfo.getBotMessageId();
        data.allowedDomains = appInfo.getAllowedDomains();
        data.isInternalAppWithZapLaunch = appInfo.getIsInternalAppWithZapLaunch();
        data.isGroup = appInfo.isGroup();
        data.appFeature = appInfo.getAppFeature();
        // The model keeps the dialog feature raw; here AppLinkBean splits it into copy-link,
        // forward and reload flags.
        data.isNeedCopyLink = AppLinkBean.isNeedCopyLink(appInfo.getDialogFeature());
        data.isNeedForwardMsg = AppLinkBean.isNeedForwardMsg(appInfo.getDialogFeature());
        data.isNeedReload = AppLinkBean.isNeedReload(appInfo.getDialogFeature());
        data.serverSideTime = appInfo.getServerSideTime();
        data.unfurlingExt = appInfo.getUnfurlingExt();
        data.templateIndex = appInfo.getTemplateIndex();
        data.displayName = appInfo.getDisplayName();
        return data;
    }

    /**
     * Static launcher for a bare URL: sends OPEN_CHATAPP_CONTEXT with just the app id, URL, the
     * activity's fragment manager and a bundle from BundleUtils.createBundle. It checks neither
     * appId nor the zapp service, looks up no fragment class name and sets no chat context.
     */
    public static void openChatAppUrl(final FragmentActivity activity, String appId, String url) {
        Bundle bundle = BundleUtils.createBundle(2, "targetUrl", url, "UI_type");
        ZmChatAppModel zmChatAppModel = new ZmChatAppModel();
        zmChatAppModel.setFragmentManager(activity.getSupportFragmentManager());
        zmChatAppModel.setBundle(bundle);
        zmChatAppModel.setAppId(appId);
        zmChatAppModel.setTargetUrl(url);
        ServiceBridge.getInstance().sendMessage(new ModuleMessage(ZmModules.MODULE_ZAPP_INTERNAL.ordinal(), ZmZappMsgType.OPEN_CHATAPP_CONTEXT.ordinal(), zmChatAppModel));
    }

    /**
     * Only a ZMActivity can supply the fragment manager; any other activity is ignored without a
     * log entry.
     */
    public void showChatAppFromActivity(Activity activity) {
        if (activity instanceof ZMActivity) {
            showChatApp(((ZMActivity)activity).getSupportFragmentManager());
        }
    }
}
