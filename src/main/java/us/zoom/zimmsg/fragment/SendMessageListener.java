/*
 * Follows each stage of sending a message from the chat input fragment. The stage hooks (onStart,
 * onFinish, onProcessorsStart, onProcessorsDone) only log. onBegin opens a perf telemetry span for
 * platform event 17 under a fresh request id stored on the fragment. onSendFailed closes that span
 * when the error code is nonzero, and the success path of onIntercept closes it too. onIntercept
 * checks the response state: 9 means sent, and any other value is routed into onSendFailed with
 * progress 8. onError and onToggle handle the other failures. All state is shared through the
 * fragment's static accessors and the provider's once-only flag.
 */
package us.zoom.zimmsg.fragment;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZoomPerfTelemetry;

import java.util.UUID;

import us.zoom.libtools.utils.ErrorReporter;
import unnamed.ExceptionText;
import unnamed.StringConcat;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.message.send.Call;
import us.zoom.zmsg.message.send.listeners.SendListener;
import us.zoom.zmsg.message.send.model.FileItem;
import us.zoom.zmsg.message.send.model.MsgResponse;
import us.zoom.zmsg.message.send.model.SendMessageModel;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;
import us.zoom.zmsg.ptapp.mgr.DraftMessageMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ChatEventTrackingUtils;
import us.zoom.zmsg.util.MessageUtils;
import us.zoom.zmsg.util.telemetry.ChatInteractReporter;
import us.zoom.zmsg.view.SeparateSendNotice;

/**
 * Send message listener impl
 */
class SendMessageListener extends SendListener {

    /**
     * Gives access to the input fragment and to the once-per-provider notice flag.
     */
    final SendListenerProvider provider;

    /**
     * constructor
     *
     * @param chainWrapper listener provider
     */
    public SendMessageListener(SendListenerProvider chainWrapper) {
        this.provider = chainWrapper;
    }

    @Override
    public void onStart(Call call) {                                                              // interceptEnd
        LogHelper.info("MMChatInputFragment", "[interceptEnd] send message in interceptor end node.");
    }

    @Override
    public void onStateChanged(Call call, int state) {

        // Overridden only to delegate, so the base class behaviour is kept unchanged.
        super.onStateChanged(call, state);
    }

    @Override
    public void onSendFailed(Call call, int progress, int errorCode) {
        // The span ends here only for a nonzero code, recorded under attribute key 2. For example,
        // onIntercept passing an xmpp state code of 0 leaves the span open.
        if (errorCode != 0) {
            ZoomPerfTelemetry.addPerfTelemetryEndWStack(PTAppProtos.PerfMetricsEvents.newBuilder().addPerfAttribMapInt(PTAppProtos.PerfMetricsMapInt.newBuilder().setKey(2).setValue(errorCode).build()).setPlatformEvent(17).build(), ZmIMChatInputFragment.getMentionRequestId(provider.inputFragment));
        }

        // Progress 10 shows the sticker failure toast and returns before
        // updateSendStateOnProgress, so the send state is not updated on this path.
        if (progress == 10) {
            ToastUtils.show(R.string.zm_hint_sticker_send_failed, 1);
            return;
        }

        // Progress 9 skips the toast and tracking but still reaches the send-state update. Error
        // code 60 shows the error dialog with value 16 and returns early, which also skips that
        // update.
        if (progress != 9) {
            if (errorCode == 60) {
                provider.inputFragment.getNavContext().getCommonNavigator().showErrorDialog(provider.inputFragment.getActivity(), 16L);
                return;
            }
            ToastUtils.show(R.string.zm_hint_msg_send_failed, 1);

            // The pending tracking info is reported once, with code "1003" and zero duration, then
            // cleared so a later failure cannot report it again.
            if (ZmIMChatInputFragment.getTrackingInfoForProgress(provider.inputFragment) != null) {
                ZmIMChatInputFragment.getTrackingInfoForProgressCode(provider.inputFragment).setErrorCode("1003");
                ZmIMChatInputFragment.getTrackingInfoForProgressDuration(provider.inputFragment).setDuration(0L);
                ZoomLogEventTracking.eventTrackIMPerformance(ZmIMChatInputFragment.getTrackingInfoForProgressReport(provider.inputFragment));
                ZmIMChatInputFragment.setTrackingInfoOnProgress(provider.inputFragment, null);
            }
        }

        // Reached for every progress except 10. For any progress other than 9, it is reached only
        // when the error code is not 60.
        ZmIMChatInputFragment.updateSendStateOnProgress(provider.inputFragment, true);
    }

    /**
     * navigate to send start
     */
    private void navigateOnSendStart() {
        // Posted 100 ms after the success path has already opened the chat. It reopens the chat
        // with the draft and session ids, then clears the input and forwards the draft clear.
        provider.inputFragment.getNavContext().getChatNavigator().openChat(ZmIMChatInputFragment.getDraftIdForMenu(provider.inputFragment), ZmIMChatInputFragment.getSessionIdForPanel(provider.inputFragment));
        provider.inputFragment.clearInput();
        ZmIMChatInputFragment.forwardClearDraft(provider.inputFragment);
    }

    /**
     * navigate to send end
     */
    private void navigateOnSendEnd() {
        // Same steps as navigateOnSendStart with the other id accessors. It is posted without
        // delay from the retry-count-3 success branch of onIntercept.
        provider.inputFragment.getNavContext().getChatNavigator().openChat(ZmIMChatInputFragment.getDraftId(provider.inputFragment), ZmIMChatInputFragment.getSessionIdForMenu(provider.inputFragment));
        provider.inputFragment.clearInput();
        ZmIMChatInputFragment.forwardClearDraft(provider.inputFragment);
    }

    @Override
    public void onError(Call call, int state, int errorCode, Exception e, MsgResponse scene) {

        // For state 4, error codes 4 and 3 each tell the fragment's callback that the send failed,
        // passing session and thread ids, if a callback is set. Any other code skips the callback.
        // All of these cases fall through to the send-state update.
        if (state == 4) {
            if (errorCode == 4) {
                if (ZmIMChatInputFragment.getListenerCallback(provider.inputFragment) != null) {
                    ZmIMChatInputFragment.getCallbackForSend(provider.inputFragment).onSendFailed(ZmIMChatInputFragment.getSessionIdForRequest(provider.inputFragment), ZmIMChatInputFragment.getThreadId(provider.inputFragment));
                }

            } else if (errorCode == 3) {
                if (ZmIMChatInputFragment.getCallbackForCancel(provider.inputFragment) != null) {
                    ZmIMChatInputFragment.getCallbackForDraft(provider.inputFragment).onSendFailed(ZmIMChatInputFragment.getSessionIdForDraft(provider.inputFragment), ZmIMChatInputFragment.getThreadIdForDraft(provider.inputFragment));
                }
            }
        } else if (state == 15) {

            // The scene is read only in state 15. With xmpp code 60, it shows the error dialog
            // using the scene's timestamp and returns before the send state is updated or the
            // exception is logged.
            if (scene.getXmppStateCode() == 60) {
                provider.inputFragment.getNavContext().getCommonNavigator().showErrorDialog(provider.inputFragment.getActivity(), scene.getTimestamp());
                return;
            }
        }

        // Reached by every path except the state-15, code-60 dialog.
        ZmIMChatInputFragment.updateSendStateOnError(provider.inputFragment, true);

        // The exception is optional. When present, it is logged together with the state so
        // failures can be matched to their stage.
        if (e != null) {
            // log error message
            LogHelper.warn("MMChatInputFragment", ExceptionText.appendMessage(e, StringConcat.wrapNumber(state, "send failed, state[", "], error message: ")));
        }
    }


    @Override
    public void onToggle(Call call, boolean interactive) {

        // show send failed prompt
        if (interactive) {
            // Only an interactive toggle counts as a failure. Its tracking info is reported once
            // with code "1001" and zero duration, then cleared.
            if (ZmIMChatInputFragment.getTrackingInfoForToggle(provider.inputFragment) != null) {
                ZmIMChatInputFragment.getTrackingInfoForToggleCode(provider.inputFragment).setErrorCode("1001");
                ZmIMChatInputFragment.getTrackingInfoForToggleDuration(provider.inputFragment).setDuration(0L);
                ZoomLogEventTracking.eventTrackIMPerformance(ZmIMChatInputFragment.getTrackingInfoForToggleReport(provider.inputFragment));
                ZmIMChatInputFragment.setTrackingInfoOnToggle(provider.inputFragment, null);
            }

            Context context = provider.inputFragment.getContext();
            // A detached fragment has no context, so the toast is skipped; the send state below is
            // still updated.
            if (context != null) {
                ToastUtils.show(context.getString(R.string.zm_hint_msg_send_failed), 1);
            }

            ZmIMChatInputFragment.updateSendStateOnToggle(provider.inputFragment, true);
        }
    }

    @Override
    public void onBegin(Call call) {                                                                   // EventListener_buzzStart
        LogHelper.info("MMChatInputFragment", "[EventListener_buzzStart] send message in buzz start node.");
        // A fresh id per send. It must be set before onSendFailed or onIntercept end the span under
        // the same id.
        ZmIMChatInputFragment.setMentionRequestId(provider.inputFragment, UUID.randomUUID().toString());
        ZoomPerfTelemetry.addPerfTelemetryStartWStack(PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(17).build(), ZmIMChatInputFragment.getMentionRequestId(provider.inputFragment));
    }

    @Override
    public void onFinish(Call call) {

        LogHelper.info("MMChatInputFragment", "[interceptStart] send message in interceptor start node.");
    }

    @Override
    public void onProcessorsDone(Call call) {

        LogHelper.info("MMChatInputFragment", "[processEnd] send message in process end node.");
    }

    @Override
    public void onProcessorsStart(Call call) {

        LogHelper.info("MMChatInputFragment", "[processStart] send message in process start node.");
    }

    @Override
    public void onIntercept(Call call, MsgResponse msgResponse, SendMessageModel sendMessageModel) {

        int phase = msgResponse.getState();

        String messageId = msgResponse.getMsgId();
        // Totals the file sizes of all attachments and mentions. For example, attachments of 100
        // and 200 plus a mention of 50 give 350, which is recorded under key 3 when the span
        // closes on success.
        long mentionSize = 0;

        for (FileItem file : sendMessageModel.getAttachments()) {
            mentionSize += file.getFileSize();
        }
        for (FileItem file : sendMessageModel.getMentions()) {
            mentionSize += file.getFileSize();
        }

        // A retry count of exactly 3 takes this branch, which builds the chat tracking entities
        // and reports the interaction first. State 9 then opens the chat and posts
        // navigateOnSendEnd with no delay. The span is not closed here, and the send state is not
        // updated here.
        if (msgResponse.getRetryCount() == 3) {
            ChatEventTrackingUtils.buildChatEntityInfo(provider.inputFragment.getMessengerInst(), ZmIMChatInputFragment.isGroupChat(provider.inputFragment), ZmIMChatInputFragment.getSessionIdForSpan(provider.inputFragment));
            ChatEventTrackingUtils.buildChatMessageEntityInfo(provider.inputFragment.getMessengerInst(), ZmIMChatInputFragment.getSessionIdForDialog(provider.inputFragment), messageId);
            ChatInteractReporter.reportEventToggle199(provider.inputFragment.getMessengerInst(), ZmIMChatInputFragment.getThreadReplyFlag(provider.inputFragment));

            if (msgResponse.getState() == 9) {
                provider.inputFragment.getNavContext().getChatNavigator().openChat(ZmIMChatInputFragment.getDraftIdForSend(provider.inputFragment), ZmIMChatInputFragment.getSessionIdForDlp(provider.inputFragment));

                ZmIMChatInputFragment.getHandler(provider.inputFragment).post(this::navigateOnSendEnd);
            } else {

                // Progress 8 is neither 10 nor 9, so onSendFailed shows the error dialog for xmpp
                // code 60. For any other code it shows the failure toast and reports tracking.
                onSendFailed(call, 8, msgResponse.getXmppStateCode());
            }
        } else {

            if (phase == 9) {

                ZoomMessenger zoomMessenger = provider.inputFragment.getMessengerInst().getZoomMessenger();
                // Without a messenger the method returns at once: no navigation, no send-state
                // update and no span end.
                if (zoomMessenger == null) {
                    return;
                }
                if (msgResponse.getState() == 9) {
                    provider.inputFragment.getNavContext().getChatNavigator().openChat(ZmIMChatInputFragment.getDraftIdForSpan(provider.inputFragment), ZmIMChatInputFragment.getSessionIdForJoin(provider.inputFragment));

                    // The chat is opened at once. The delayed navigateOnSendStart later reopens it
                    // and clears the input and draft.
                    ZmIMChatInputFragment.getHandlerForPost(provider.inputFragment).postDelayed(this::navigateOnSendStart, 100L);

                    // Selected targets are saved under the session id and message id only when the
                    // list is non-empty and both ids are non-empty. They are then cleared so the
                    // next send starts with none.
                    if (!CollectionUtils.isListEmpty(ZmIMChatInputFragment.getSelectedTargets(provider.inputFragment)) && !StringUtils.isEmptyOrNull(ZmIMChatInputFragment.getSessionIdForUi(provider.inputFragment)) && !StringUtils.isEmptyOrNull(msgResponse.getMsgId())) {
                        MessageUtils.getInstance().saveSelectedTargets(ZmIMChatInputFragment.getSessionIdAlt(provider.inputFragment), msgResponse.getMsgId(), ZmIMChatInputFragment.getSelectedTargets(provider.inputFragment));
                        ZmIMChatInputFragment.getSelectedTargets(provider.inputFragment).clear();
                    }

                    if (ZmIMChatInputFragment.getCallbackForMore(provider.inputFragment) != null) {
                        ZmIMChatInputFragment.getCallback(provider.inputFragment).onMessageSent(ZmIMChatInputFragment.getSessionId(provider.inputFragment), messageId);
                    }

                    // The scheduled draft is deleted, and its id reset to "", only when the draft
                    // manager exists. Otherwise the id is kept.
                    if (!StringUtils.isEmptyOrNull(ZmIMChatInputFragment.getScheduledDraftId(provider.inputFragment))) {
                        // Delete scheduled draft msg
                        DraftMessageMgr draftMessageMgr = zoomMessenger.getDraftMessageMgr();
                        if (draftMessageMgr != null) {
                            draftMessageMgr.deleteScheduledMessage(ZmIMChatInputFragment.getScheduledDraft(provider.inputFragment));
                            ZmIMChatInputFragment.setScheduledDraftId(provider.inputFragment, "");
                        }
                    }

                    // Shown at most once per provider. If the activity is null, the flag stays
                    // false, so a later successful send can still show the notice.
                    if (!SendListenerProvider.isSendFinished(provider)) {
                        FragmentActivity activity = provider.inputFragment.getActivity();
                        if (activity != null) {
                            new SeparateSendNotice().checkAndShowSeparateSendNotice(activity, sendMessageModel, call, true);
                            SendListenerProvider.markSendFinished(provider);
                        } else {
                            LogHelper.warn("MMChatInputFragment", "[sendEnd] activity is null.");
                        }
                    }

                    ZmIMChatInputFragment.updateSendStateOnSent(provider.inputFragment, true);

                    // Closes the span opened in onBegin under the same request id, attaching the
                    // total size under key 3.
                    ZoomPerfTelemetry.addPerfTelemetryEndWStack(PTAppProtos.PerfMetricsEvents.newBuilder().addPerfAttribMapInt(PTAppProtos.PerfMetricsMapInt.newBuilder().setKey(3).setValue(mentionSize).build()).setPlatformEvent(17).build(), ZmIMChatInputFragment.getMentionRequestId(provider.inputFragment));

                } else {

                    // The targets are cleared without being saved, then the failure is reported as
                    // progress 8.
                    if (!CollectionUtils.isListEmpty(ZmIMChatInputFragment.getSelectedTargets(provider.inputFragment))) {
                        ZmIMChatInputFragment.getSelectedTargets(provider.inputFragment).clear();
                    }

                    onSendFailed(call, 8, msgResponse.getXmppStateCode());
                }

            } else {
                // Any phase other than 9 outside the retry branch is only reported as an error;
                // the send state is left unchanged.
                ErrorReporter.report("error logic: state[~9] appeared here.");
            }
        }
    }
}
