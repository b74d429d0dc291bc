/*
 * Record action sheet that keeps itself current by listening to conference session messages
 * through two weakly referenced handlers. onViewCreated creates or retargets both handlers and
 * registers them with MeetingSessionHelper under the Dialog session type, for a fixed set of UI
 * command types and inner message types. onDestroyView removes them with the same sets before the
 * view goes away. Incoming messages are sorted by type and numeric code into refresh requests
 * posted to the event task manager, such as registerUpdateSink or the private update methods
 * below.
 */
package com.belrozo.videobox.conference.ui.record;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.data.AudioEventData;
import com.belrozo.videobox.conference.model.data.ChatMessageData;
import com.belrozo.videobox.conference.model.handler.WeakInnerMsgHandler;
import com.belrozo.videobox.conference.model.handler.WeakTargetHandler;
import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.message.InnerMsg;
import com.belrozo.videobox.utils.meeting.MeetingSessionHelper;

import java.util.HashSet;
import java.util.List;

import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ErrorReporter;

public class ZmScrollOldRecordActionSheet extends ZmBaseNewRecordActionSheet {
    private static final String TAG = "ZmScrollOldRecordActionSheet";

    /**
     * Registration and removal both use this set, so both cover the same command types.
     */
    private static final HashSet<ZmConfUICmdType> uiCmdTypes = new HashSet<>();

    static {
        uiCmdTypes.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
        uiCmdTypes.add(ZmConfUICmdType.USER_STATUS_CHANGED);
        uiCmdTypes.add(ZmConfUICmdType.CHAT_MESSAGE_DELETED);
        uiCmdTypes.add(ZmConfUICmdType.CHAT_MESSAGES_RECEIVED);
    }

    /**
     * This set lists only ANNOTATE_STATUS_CHANGED, the one type handleInnerMsg acts on.
     */
    private static final HashSet<ZmConfInnerMsgType> innerMsgTypes = new HashSet<>();

    static {
        innerMsgTypes.add(ZmConfInnerMsgType.ANNOTATE_STATUS_CHANGED);
    }

    /**
     * Both handler fields stay null until the first onViewCreated. They are then kept across view
     * recreation and retargeted rather than rebuilt.
     */
    @Nullable
    private MyWeakConfInnerHandler innerHandler;

    @Nullable
    private WeakUIExternalHandler uiHandler;

    /**
     * The sheet is found by the fixed tag it is shown with, so isShowing and show have to use the
     * same string.
     */
    public static boolean isShowing(@NonNull FragmentManager fragmentManager) {
        return isSheetShown(fragmentManager, "ZmScrollOldRecordActionSheet");
    }

    /**
     * shouldShow decides whether a new instance is created, and showNow adds it synchronously
     * under the tag.
     */
    public static void show(@NonNull FragmentManager fragmentManager) {
        if (shouldShow(fragmentManager, "ZmScrollOldRecordActionSheet", null)) {
            new ZmScrollOldRecordActionSheet().showNow(fragmentManager, "ZmScrollOldRecordActionSheet");
        }
    }

    /**
     * These static entry points forward to the matching private update method of the given sheet.
     * The weak handlers call them.
     */
    public static void refreshLobbyState(@NonNull ZmScrollOldRecordActionSheet actionSheet, boolean enabled) {
        actionSheet.updateLobbyState(enabled);
    }

    public static void refreshFeedback(@NonNull ZmScrollOldRecordActionSheet actionSheet) {
        actionSheet.updateFeedback();
    }

    public static void refreshRaiseHandButton(@NonNull ZmScrollOldRecordActionSheet actionSheet) {
        actionSheet.updateRaiseHandButton();
    }

    public static void refreshMoreRecord(@NonNull ZmScrollOldRecordActionSheet actionSheet) {
        actionSheet.updateMoreRecord();
    }

    /**
     * This posts under the key sinkUpdateFeedback. It is reached from status code 120 and from
     * user status codes 43, 44 and 48.
     */
    private void updateFeedback() {
        getEventTaskManager().post("sinkUpdateFeedback", new EventTask("sinkUpdateFeedback") {
            @Override
            public void run(@NonNull EventData eventData) {

            }
        });
    }

    /**
     * The flag comes from the lobby status value, where only 1 gives true.
     */
    private void updateLobbyState(boolean enabled) {
        getEventTaskManager().post("sinkLobbyChanged", new EventTask("sinkLobbyChanged") {
            @Override
            public void run(@NonNull EventData eventData) {

            }
        });
    }

    private void updateRaiseHandButton() {
        getEventTaskManager().post("sinkUpdateRaiseHandBtn", new EventTask("sinkUpdateRaiseHandBtn") {
            @Override
            public void run(@NonNull EventData eventData) {

            }
        });
    }


    /**
     * The posted task refreshes the record items of the sheet passed as event data. Anything else,
     * null included, is reported under a MoreActionSheet label. It is reached from status code 95.
     */
    private void updateMoreRecord() {
        getEventTaskManager().post("sinkUpdateMoreRecord", new EventTask("sinkUpdateMoreRecord") {
            @Override
            public void run(@NonNull EventData eventData) {
                if (eventData instanceof ZmScrollOldRecordActionSheet) {
                    ((ZmScrollOldRecordActionSheet) eventData).refreshRecordItems();
                } else {
                    ErrorReporter.reportNullPointer("MoreActionSheet: sinkUpdateRecord");
                }
            }
        });
    }

    /**
     * Handlers are unregistered with the same session type and type sets used in onViewCreated.
     * Each is removed only if it was created, and both go before the superclass tears the view
     * down.
     */
    @Override
    public void onDestroyView() {
        if (this.innerHandler != null) {
            MeetingSessionHelper.removeInnerMsgHandler(this, ZmUISessionType.Dialog, this.innerHandler, innerMsgTypes);
        }
        if (this.uiHandler != null) {
            MeetingSessionHelper.removeConfUICommands(this, ZmUISessionType.Dialog, this.uiHandler, uiCmdTypes);
        }
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        getEventTaskManager().post("sinkMoreBottomSheetPermissionResult", new EventTask("sinkMoreBottomSheetPermissionResult") {
            @Override
            public void run(@NonNull EventData eventData) {

            }
        });
    }

    /**
     * Handlers are reused across view recreations: an existing one is pointed back at this sheet
     * instead of being replaced. Both are then registered again under the Dialog session type.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (this.innerHandler == null) {
            this.innerHandler = new MyWeakConfInnerHandler(this);
        } else {
            this.innerHandler.setTarget(this);
        }
        if (this.uiHandler == null) {
            this.uiHandler = new WeakUIExternalHandler(this);
        } else {
            this.uiHandler.setTarget(this);
        }
        MeetingSessionHelper.addInnerMsgHandler(this, ZmUISessionType.Dialog, this.innerHandler, innerMsgTypes);
        MeetingSessionHelper.addConfUICommands(this, ZmUISessionType.Dialog, this.uiHandler, uiCmdTypes);
    }

    /**
     * This weak handler for inner messages acts only while the sheet is still reachable and the
     * message is ANNOTATE_STATUS_CHANGED. That message triggers the update sink.
     */
    private static class MyWeakConfInnerHandler extends WeakInnerMsgHandler<ZmScrollOldRecordActionSheet> {
        private static final String TAG = "MyWeakConfInnerHandler in MoreActionSheet";

        public MyWeakConfInnerHandler(@NonNull ZmScrollOldRecordActionSheet moreActionSheet) {
            super(moreActionSheet);
        }

        @Override
        public <T> boolean handleInnerMsg(InnerMsg<T> innerMsg) {
            LogHelper.log(TAG, "handleInnerMsg msg=%s mRef=" + this.mRef, new Object[]{innerMsg.toString()});
            // A missing reference or a collected sheet makes the handler return false without
            // touching the UI.
            if (this.mRef == null) {
                return false;
            }
            ZmScrollOldRecordActionSheet moreActionSheet = (ZmScrollOldRecordActionSheet) this.mRef.get();
            if (moreActionSheet == null) {
                return false;
            }
            // Any other inner message type is declined with false, even though the sheet still
            // exists.
            if (innerMsg.getType() != ZmConfInnerMsgType.ANNOTATE_STATUS_CHANGED) {
                return false;
            }
            moreActionSheet.registerUpdateSink();
            return true;
        }
    }

    /**
     * This weak handler takes UI commands, chat arrivals and user status changes. Each callback
     * first resolves the sheet from mRef and returns false if it is gone.
     */
    private static class WeakUIExternalHandler extends WeakTargetHandler<ZmScrollOldRecordActionSheet> {
        private static final String TAG = "MyWeakConfUIExternalHandler in MoreActionSheet";

        public WeakUIExternalHandler(@NonNull ZmScrollOldRecordActionSheet moreActionSheet) {
            super(moreActionSheet);
        }

        @Override
        public <T> boolean handleUICommand(@NonNull ConfUiCommand<T> confUiCommand) {
            LogHelper.log(TAG, "handleUICommand cmd=%s", new Object[]{confUiCommand.toString()});
            if (this.mRef == null) {
                return false;
            }
            ZmScrollOldRecordActionSheet moreActionSheet = (ZmScrollOldRecordActionSheet) this.mRef.get();
            if (moreActionSheet == null) {
                return false;
            }
            // Only CONF_CMD_STATUS_CHANGED and CHAT_MESSAGE_DELETED are handled here; every other
            // command type returns false.
            ZmConfUICmdType type = confUiCommand.getArgs().getType();
            T data = confUiCommand.getData();
            // Every CONF_CMD_STATUS_CHANGED command returns true, including unknown codes and
            // payloads that are not AudioEventData. Code 177 with a value other than 1 also falls
            // through to the final return.
            if (type == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
                if (data instanceof AudioEventData) {
                    AudioEventData audioEventData = (AudioEventData) data;
                    if (audioEventData.getCmd() == 120) {
                        ZmScrollOldRecordActionSheet.refreshFeedback(moreActionSheet);
                    } else if (audioEventData.getCmd() == 177) {
                        // Code 177 rebuilds the sheet only when the value is 1. For example, a
                        // value of 0 skips the update but still returns true below.
                        if (audioEventData.getValue() == 1) {
                            moreActionSheet.registerUpdateSink();
                            return true;
                        }
                    } else if (audioEventData.getCmd() == 95) {
                        ZmScrollOldRecordActionSheet.refreshMoreRecord(moreActionSheet);
                        return true;
                    } else if (audioEventData.getCmd() == 59) {
                        // The lobby flag is true only for value 1. A value of 0 or 2 passes false
                        // to refreshLobbyState.
                        boolean enabled = true;
                        if (audioEventData.getValue() != 1) {
                            enabled = false;
                        }
                        ZmScrollOldRecordActionSheet.refreshLobbyState(moreActionSheet, enabled);
                    } else if (audioEventData.getCmd() == 34) {
                        // Code 34 refreshes the raise hand button. Codes 120 and 59, like this
                        // one, reach the shared return below.
                        ZmScrollOldRecordActionSheet.refreshRaiseHandButton(moreActionSheet);
                    }
                }
                return true;
            } else if (type == ZmConfUICmdType.CHAT_MESSAGE_DELETED) {
                // When chat messages are deleted, the sheet is rebuilt through the update sink.
                moreActionSheet.registerUpdateSink();
                return true;
            } else {
                return false;
            }
        }

        @Override
        public boolean onChatMessagesReceived(int instType, boolean isLargeGroup, List<ChatMessageData> messages) {
            // Any batch of received messages, whatever its size or group flag, triggers one update
            // sink. The message list itself is not read.
            LogHelper.log(TAG, "onChatMessagesReceived isLargeGroup=%B", new Object[]{Boolean.valueOf(isLargeGroup)});
            if (this.mRef == null) {
                return false;
            }
            ZmScrollOldRecordActionSheet moreActionSheet = (ZmScrollOldRecordActionSheet) this.mRef.get();
            if (moreActionSheet == null) {
                return false;
            }
            moreActionSheet.registerUpdateSink();
            return true;
        }

        @Override
        public boolean onUserStatusChanged(int instType, int cmd, long userId, int extra) {
            if (this.mRef == null) {
                return false;
            }
            ZmScrollOldRecordActionSheet moreActionSheet = (ZmScrollOldRecordActionSheet) this.mRef.get();
            if (moreActionSheet == null) {
                return false;
            }
            // Codes 43, 44 and 48 refresh feedback, codes 29 and 1 run the update sink, and any
            // other code returns false. For example, cmd 29 skips the first test, fails the
            // exclusion test and reaches registerUpdateSink, returning true.
            if (cmd == 43 || cmd == 44 || cmd == 48) {
                ZmScrollOldRecordActionSheet.refreshFeedback(moreActionSheet);
            } else if (cmd != 29 && cmd != 1) {
                return false;
            } else {
                moreActionSheet.registerUpdateSink();
            }
            return true;
        }
    }
}
