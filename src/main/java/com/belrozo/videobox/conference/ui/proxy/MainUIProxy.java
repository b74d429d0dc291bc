/*
 * Root proxy for the main conference screen. Its constructor creates seven child proxies,
 * setActivity hands the activity to each child and then subscribes two accessibility observers,
 * and release releases every child before its own state. Waiting-room entries and received chat
 * messages are announced only while an accessibility service is enabled. onSwitchScene forwards
 * scene changes only to the ZmConfDialogUIProxy child held in sceneProxy.
 */
package com.belrozo.videobox.conference.ui.proxy;

import android.view.Window;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.model.data.ChatMessageData;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.ChatMessageListData;
import com.belrozo.videobox.conference.viewmodel.model.ui.WaitingRoomEntryData;
import com.belrozo.videobox.view.ChatMessageFormatter;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.Observer;

import androidx.lifecycle.MutableLiveData;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * 管理会议主界面的子proxy，并处理等候室和聊天消息的无障碍播报。
 */
public class MainUIProxy extends BaseUIProxy {

    /**
     * Children in creation order; setActivity and release visit them in this order.
     */
    private List<BaseUIProxy> proxies = new ArrayList<>();
    /**
     * The same instance as the second list entry, kept separately so onSwitchScene can reach it.
     * It is null after release, which makes onSwitchScene do nothing.
     */
    private ZmConfDialogUIProxy sceneProxy = null;

    public MainUIProxy() {
        proxies.add(new JoinConfirmProxy());
        proxies.add(sceneProxy = new ZmConfDialogUIProxy());
        proxies.add(new ConfStatusUIProxy());
        proxies.add(new DialogUIProxy());
        proxies.add(new ConfStateUIProxy());
        proxies.add(new ConfUserUIProxy());
        proxies.add(new AccessibilityUIProxy());
    }

    //region 辅助功能
    private Observer userEventsObserver = new Observer() {
        public void handleUserEvent(WaitingRoomEntryData data) {
            if (data == null) {
                ErrorReporter.reportNullPointer("mUserEventsObserver");
                return;
            }
            onUserEvent(MainUIProxy.this, data);
        }

        @Override
        public void onChanged(Object o) {
            handleUserEvent((WaitingRoomEntryData) o);
        }
    };
    /**
     * Announces every message in the list, formatting each with ChatMessageFormatter and then
     * ConfActivityHelper. The accessibility check is repeated for each message. A missing activity
     * is reported the same way as a null payload.
     */
    private Observer chatMessageObserver = new Observer() {
        public void handleChatMessages(ChatMessageListData data) {
            ZMActivity activity = getActivity();
            if (data == null || activity == null) {
                ErrorReporter.reportNullPointer("mChatmessageReceivedObserver");
                return;
            }
            for (ChatMessageData messageData : data.getMessages()) {
                if (AccessibilityUtils.isAccessibilityServiceEnabled(activity)) {
                    String msg = ConfActivityHelper.buildChatMessageText(activity, ChatMessageFormatter.format(messageData.getMessage(), false));
                    AccessibilityUtils.announceForAccessibility(activity, msg, true);
                }
            }
        }

        @Override
        public void onChanged(Object data) {
            handleChatMessages((ChatMessageListData) data);
        }
    };

    /**
     * Children receive the activity before any observer here is added. With no conference view
     * model, the children are still attached but this proxy subscribes to nothing.
     */
    @Override
    public void setActivity(@NonNull ZMActivity activity) {
        super.setActivity(activity);
        for (BaseUIProxy proxy : proxies) {
            proxy.setActivity(activity);
        }
        ZmBaseConfViewModel confViewModel = ConfViewModelProvider.getInstance().getConfViewModel(activity);
        if (confViewModel == null) {
            ErrorReporter.reportNullPointer("attach");
            return;
        }
        MutableLiveData liveData = confViewModel.getConfLiveDataHolder().getMutableLiveData(ZmConfLiveDataType.ON_USER_EVENTS_AX);
        if (liveData != null) {
            liveDataGroup.add(liveData, userEventsObserver);
        } else {
            ErrorReporter.reportNullPointer("attach");
        }
        MutableLiveData ldChatMessagesReceivedFilter = confViewModel.getConfLiveDataHolder().getMutableLiveData(ZmConfLiveDataType.CHAT_MESSAGES_RECEIVED_AX);
        if (ldChatMessagesReceivedFilter != null) {
            liveDataGroup.add(ldChatMessagesReceivedFilter, chatMessageObserver);
        } else {
            ErrorReporter.reportNullPointer("attach");
        }
    }

    public static void onUserEvent(MainUIProxy proxy, WaitingRoomEntryData data) {
        proxy.showWaitingRoomMessage(data);
    }

    /**
     * A named user gives the single-entry message. Without a name, a count above 1 gives the
     * multiple-entry message, while a count of 0 or 1 leaves the string empty and nothing is
     * announced. For example, a null name with a count of 3 announces the multiple-entry message
     * with 3.
     */
    private void showWaitingRoomMessage(WaitingRoomEntryData data) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!AccessibilityUtils.isAccessibilityServiceEnabled(activity)) {
            return;
        }
        String userName = data.getUserName();
        String msg = "";
        if (userName != null) {
            msg = activity.getString(R.string.zm_waiting_room_one_entered_msg_153844, userName);
        } else if (data.getCount() > 1) {//多人进入提示
            msg = activity.getString(R.string.zm_waiting_room_multiple_entered_msg_153844, data.getCount());
        }
        if (StringUtils.isEmptyOrNull(msg)) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        AccessibilityUtils.announceForAccessibilityInterrupt(window.getDecorView(), msg);
    }

    @NonNull
    @Override
    public String getProxyName() {
        return "ZmConfMainUIProxy";
    }
    //endregion

    public void onSwitchScene(PrincipleScene principleScene, InsideScene insideScene) {
        if (sceneProxy != null) {
            sceneProxy.onSceneChanged(principleScene, insideScene);
        }
    }

    /**
     * Children are released first, then the list is cleared so a later release skips them, and
     * finally the base removes this proxy's observers and activity.
     */
    @Override
    public void release() {
        for (BaseUIProxy proxy : proxies) {
            proxy.release();
        }
        sceneProxy = null;
        proxies.clear();
        super.release();
    }
}
