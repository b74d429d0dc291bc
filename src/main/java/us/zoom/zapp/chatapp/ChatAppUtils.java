/*
 * Static helpers that find the chat-app component of the conference or PT module and ask it for an
 * open-chat-app context string, built from a model's app and action ids. openChatApp keeps the
 * last model it was given in shared static state. refreshChatApp replays that model when a refresh
 * arrives for the same app id. Each path logs and returns early (null for buildChatAppContext)
 * when the component, app id or action id is missing.
 */
package us.zoom.zapp.chatapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import us.zoom.core.helper.LogHelper;
import us.zoom.module.data.model.ZmChatAppModel;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.internal.ZappInternalUtils;
import us.zoom.zapp.internal.app.base.ZappApp;
import us.zoom.zapp.internal.app.conf.ZappConfApp;
import us.zoom.zapp.internal.app.pt.ZappPtApp;
import us.zoom.zapp.internal.jni.ZmChatApp;
import us.zoom.zapp.module.ZappModule;

public class ChatAppUtils {

    public static final String TAG = "us.zoom.zapp.chatapp.b";

    // Last model opened; reopened when its app is refreshed.
    private static ZmChatAppModel currentModel;

    public static class ChatAppActions {
        public static final String CLOSE_MODAL_ACTION = "closeModal";
    }

    /**
     * Picks the chat-app component by instance: CONF_INST looks in the conference module and
     * PT_INST in the PT module, while any other value leaves it null. Returns null without calling
     * the component when it is absent or when data lacks an appId or actionId; otherwise returns
     * whatever getOpenChatAppContext gives.
     */
    public static String buildChatAppContext(@NonNull ZappAppInst appInst, @NonNull ZmChatAppModel.Data data) {
        String context = null;

        ZmChatApp chatApp = null;
        if (appInst == ZappAppInst.CONF_INST) {
            ZappModule confModule = ZappInternalUtils.getConfModule();
            ZappApp app = confModule != null ? confModule.getZappApp() : null;
            // The instanceof check also yields null when the module holds an app of the other kind
            // or no app at all.
            chatApp = app instanceof ZappConfApp ? ((ZappConfApp) app).getChatApp() : null;
        } else if (appInst == ZappAppInst.PT_INST) {
            ZappModule confModule = ZappInternalUtils.getPtModule();
            ZappApp app = confModule != null ? confModule.getZappApp() : null;
            chatApp = app instanceof ZappPtApp ? ((ZappPtApp) app).getChatApp() : null;
        }

        if (chatApp == null) {
            LogHelper.error(TAG, "openChatAppContext => commonZapp is not PTZapp");
            return null;
        }

        if (data.appId == null) {
            LogHelper.error(TAG, "openChatAppContext => appId is null");
            return null;
        }

        if (data.actionId == null) {
            LogHelper.error(TAG, "openChatAppContext => actionId is null");
            return null;
        }

        context = chatApp.getOpenChatAppContext(data);

        return context;
    }


    public static void openChatApp(@Nullable ZmChatApp chatApp, @NonNull ZmChatAppModel model) {
        // Stored before the checks, so a model rejected below is still the one refreshChatApp will
        // replay.
        currentModel = model;
        if (chatApp == null) {
            LogHelper.error(TAG, "openChatAppContext => commonZapp is not PTZapp");
            return;
        }

        if (model.getAppId() == null) {
            LogHelper.error(TAG, "openChatAppContext => appId is null");
            return;
        }

        if (model.getActionId() == null) {
            LogHelper.error(TAG, "openChatAppContext => actionId is null");
            return;
        }

        // The context is only logged; the caller gets nothing back.
        String openChatAppContext = chatApp.getOpenChatAppContext(model);
        LogHelper.info(TAG, "openChatAppContext => openChatAppContext:" + openChatAppContext);
    }

    public static void refreshChatApp(@NonNull ZappAppInst appInst, @NonNull String appId) {
        // Only a refresh for the stored model's app id reopens it. Nothing happens before any
        // openChatApp call or for another id: with a stored app id A, a refresh for B is ignored.
        if (currentModel != null && appId.equals(currentModel.getAppId())) {
            ZmChatApp chatApp = null;

            if (appInst == ZappAppInst.CONF_INST) {
                ZappModule confModule = ZappInternalUtils.getConfModule();
                ZappApp app = confModule != null ? confModule.getZappApp() : null;
                chatApp = app instanceof ZappConfApp ? ((ZappConfApp) app).getChatApp() : null;
            } else if (appInst == ZappAppInst.PT_INST) {
                ZappModule confModule = ZappInternalUtils.getPtModule();
                ZappApp app = confModule != null ? confModule.getZappApp() : null;
                chatApp = app instanceof ZappPtApp ? ((ZappPtApp) app).getChatApp() : null;
            }

            // If no component is found, openChatApp logs and returns, and the stored model is
            // reassigned to itself.
            openChatApp(chatApp, currentModel);
        }

    }

}
