/*
 * Supplies the IM flavour of the chat view factory: it builds message views for file, text,
 * multi-file, template and unsupported-content messages, and finds or lazily inflates optional
 * views held in ViewStubs. Constructing the single instance registers it with the IM messenger
 * instance as its chat navigation context, so the first getInstance call has that side effect.
 * Each find method tries the target view id first and only falls back to inflating a stub with a
 * fixed IM layout. The text and multi-file creators try a cached inflation from ViewCacheManager
 * and otherwise let the view build its own layout; they pass this same singleton back as the
 * navigation context.
 */
package us.zoom.zimmsg.single;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import unnamed.BundleFactory;
import unnamed.FileHelper;

import us.zoom.asyncview.ViewCacheManager;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.view.message.IMFileCardMetaInfoView;
import us.zoom.zimmsg.view.message.IMMessageViewAdapter;
import us.zoom.zimmsg.view.message.IMMessageViewBinder;
import us.zoom.zimmsg.view.message.ZmIMMessageFileReceiveView;
import us.zoom.zimmsg.view.message.ZmIMMessageFileSendView;
import us.zoom.zimmsg.view.message.ZmIMMessagePMCUnSupportReceiveView;
import us.zoom.zimmsg.view.message.ZmIMMessagePMCUnSupportSendView;
import us.zoom.zimmsg.view.message.ZmIMMessageTemplateView;
import us.zoom.zmsg.chat.ChatNavContext;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zmsg.view.ImageAndFileImprovementsUtil;
import us.zoom.zmsg.view.PresenceStateView;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;
import us.zoom.zmsg.view.emoji.CommonIEmojiPanelView;
import us.zoom.zmsg.view.mm.MMCommentsRecyclerView;
import us.zoom.zmsg.view.mm.MMConnectAlertView;
import us.zoom.zmsg.view.mm.MMThreadsRecyclerView;
import us.zoom.zmsg.view.mm.VoiceRecordView2;
import us.zoom.zmsg.view.mm.VoiceTalkRecordView;
import us.zoom.zmsg.view.mm.VoiceTalkView;
import us.zoom.zmsg.view.mm.message.AbsMessageView;
import us.zoom.zmsg.view.mm.message.MessageFileReceiveView;
import us.zoom.zmsg.view.mm.message.MessageFileSendView;
import us.zoom.zmsg.view.mm.message.MessageMultipleReceiveView;
import us.zoom.zmsg.view.mm.message.MessageMultipleSendView;
import us.zoom.zmsg.view.mm.message.MessagePMCUnSupportReceiveView;
import us.zoom.zmsg.view.mm.message.MessagePMCUnSupportSendView;
import us.zoom.zmsg.view.mm.message.MessageTemplateView;
import us.zoom.zmsg.view.mm.message.MessageTextReceiveView;
import us.zoom.zmsg.view.mm.message.MessageTextSendView;
import us.zoom.zmsg.view.mm.message.MessageViewAdapter;
import us.zoom.zmsg.view.mm.message.MessageViewBinder;
import us.zoom.zmsg.view.mm.message.messageHeader.filecard.FileCardMetaInfoView;

public class MessageViewFactory extends ChatNavContext {

    private static MessageViewFactory instance;

    /**
     * Registration happens inside construction, so the messenger instance only learns about this
     * factory once getInstance has been called at least once.
     */
    private MessageViewFactory() {
        MessengerModule.getIMInst().setChatNavContext(this);
    }

    /**
     * Synchronized lazy creation; calls made from inside the instance methods below return this
     * same object because it already exists by then.
     */
    public synchronized static MessageViewFactory getInstance() {
        if (instance == null) {
            instance = new MessageViewFactory();
        }

        return instance;
    }


    @NonNull
    @Override
    public MessageFileReceiveView createFileReceiveView(@NonNull Context context) {
        // File messages get the IM-specific subclasses rather than the base receive and send
        // views.
        return new ZmIMMessageFileReceiveView(context);
    }

    @NonNull
    @Override
    public MessageFileSendView createFileSendView(@NonNull Context context) {
        return new ZmIMMessageFileSendView(context);
    }

    @Override
    public int getSnackbarViewId() {
        // Resource ids the shared chat code uses to place and inflate the IM snackbar.
        return R.id.zm_snackbar_view;
    }

    @Override
    public int getSnackbarLayoutId() {
        return R.layout.zm_im_snackbar_view;
    }

    @Override
    public int getEmojiPanelLayoutId() {
        // Same layout that findEmojiPanelView inflates into the stub, so both paths produce the
        // same panel.
        return R.layout.viewstub_im_emoji_panel_view;
    }

    @Override
    @Nullable
    public LinearLayout findFilesImprovementsView(@NonNull View container, int stubId, int vId) {
        // Looks up vId first so a view that is already present is reused instead of inflating
        // again; the found view must be a LinearLayout or the cast throws ClassCastException.
        LinearLayout filesImprovementsView = (LinearLayout) container.findViewById(vId);
        if (filesImprovementsView != null) {
            return filesImprovementsView;
        } else {
            // Fallback: find the stub by stubId and inflate the multiple-files improvements layout
            // through FileHelper.inflateViewStub, passing vId and the container.
            ViewStub stub = (ViewStub) container.findViewById(stubId);
            // Inflation is attempted only when UiUtils.hasParentView(stub) is true; an Android
            // ViewStub leaves its parent once inflated, so a stale stub is skipped rather than
            // inflated twice.
            if (UiUtils.hasParentView(stub)) {
                filesImprovementsView = (LinearLayout) FileHelper.inflateViewStub(stub,
                        R.layout.zm_message_multiple_files_improvements_view, container, vId);
            } else {
                // In this branch nothing is inflated and the method returns null, which its
                // @Nullable contract allows; callers must handle that.
                BundleFactory.logWarning("viewStub has no inflated id");
            }

            return filesImprovementsView;
        }

    }

    @Override
    @Nullable
    public CommonIEmojiPanelView findEmojiPanelView(@NotNull View container, int stubId, int vId) {
        // Same find-then-inflate pattern as the files view; the generic findViewById still checks
        // the type at runtime, so a mismatched view at vId throws ClassCastException.
        CommonIEmojiPanelView emojiPanelView = container.findViewById(vId);
        if (emojiPanelView != null) {
            return emojiPanelView;
        } else {
            ViewStub stub = container.findViewById(stubId);
            if (UiUtils.hasParentView(stub)) {
                // Inflates the IM emoji panel layout with the given vId.
                emojiPanelView = (CommonIEmojiPanelView) FileHelper.inflateViewStub(stub,
                        R.layout.viewstub_im_emoji_panel_view, container, vId);
            } else {
                BundleFactory.logWarning("viewStub has no inflated id");
            }
            // Null when the stub check failed, otherwise the found or newly inflated panel.
            return emojiPanelView;
        }
    }

    @Override
    @Nullable
    public ZMSimpleEmojiTextView findSimpleEmojiTextView(@NotNull View container, int stubId, int vId) {
        // Same find-then-inflate pattern; the variable name aside, this returns a
        // ZMSimpleEmojiTextView built from the simple emoji text stub layout.
        ZMSimpleEmojiTextView emojiPanelView = container.findViewById(vId);
        if (emojiPanelView != null) {
            return emojiPanelView;
        } else {
            ViewStub stub = container.findViewById(stubId);
            if (UiUtils.hasParentView(stub)) {
                emojiPanelView = (ZMSimpleEmojiTextView) FileHelper.inflateViewStub(stub,
                        R.layout.viewstub_im_simple_emoji_text_view, container, vId);
            } else {
                BundleFactory.logWarning("viewStub has no inflated id");
            }
            return emojiPanelView;
        }
    }

    @Override
    @NonNull
    public MessageViewAdapter createMessageView(@NonNull Context context, @NonNull ChatNavContext navContext) {
        // The adapter and binder below receive the navigation context passed by the caller, not
        // this singleton.
        return new IMMessageViewAdapter(context, navContext);
    }

    @Override
    @NonNull
    public MessageViewBinder createSentMessageView(@NonNull Context context, @NonNull ChatNavContext navContext) {
        return new IMMessageViewBinder(context, navContext);
    }

    @Override
    @NonNull
    public ZMSimpleEmojiTextView createSimpleEmojiTextView(@NotNull Context context) {
        // Built directly in code, with no stub or cache involved.
        return new ZMSimpleEmojiTextView(context);
    }

    @Override
    @NonNull
    public FileCardMetaInfoView createFileCardView(@NotNull Context context, @NotNull MessengerInstance messengerInst, @NotNull NavContext navContext, @NotNull AbsMessageView absMessageView) {
        // Passes all four arguments straight through to the IM file card view.
        return new IMFileCardMetaInfoView(context, messengerInst, navContext, absMessageView);
    }

    @Override
    @NonNull
    public MessageMultipleReceiveView createMultipleReceiveView(@NonNull Context context) {
        // Picks the improved multi-file receive layout when the image sharing improvement check on
        // the IM messenger instance is true, otherwise the plain receive layout; for example a
        // false result selects zm_message_multiple_receive.
        int layoutId = ImageAndFileImprovementsUtil.Helper.isImageSharingImproved(MessengerModule.getIMInst())
                ? R.layout.zm_message_multiple_files_images_improvements_receive
                : R.layout.zm_message_multiple_receive;
        // Asks the shared ViewCacheManager for a cached inflation of that layout with no parent;
        // the result may be null.
        View convertView = ViewCacheManager.Companion.getInstance().inflateCached(
                context,
                LayoutInflater.from(context),
                null,
                layoutId);
        // With no cached view, the constructor without a view is used; otherwise the cached view
        // is handed in. Both paths pass this singleton as the navigation context through
        // getInstance.
        return convertView == null ? new MessageMultipleReceiveView(context,
                MessengerModule.getIMInst(),
                getInstance()) : new MessageMultipleReceiveView(context,
                MessengerModule.getIMInst(),
                getInstance(), convertView);
    }

    @Override
    @NonNull
    public MessageMultipleSendView createMultipleSendView(@NonNull Context context) {
        // The send side chooses its layout from isImageFileSharingImprovementsFeatureEnabled on
        // the messenger instance rather than the helper used for the receive side, so the two
        // flags are checked separately.
        int layoutId = MessengerModule.getIMInst().isImageFileSharingImprovementsFeatureEnabled()
                ? R.layout.zm_message_multiple_files_images_improvements_send
                : R.layout.zm_message_multiple_send;
        View convertView = ViewCacheManager.Companion.getInstance().inflateCached(
                context,
                LayoutInflater.from(context),
                null,
                layoutId);
        // Same null-or-cached choice as the receive view, using the send layout chosen above.
        return convertView == null ? new MessageMultipleSendView(context,
                MessengerModule.getIMInst(),
                getInstance()) : new MessageMultipleSendView(context,
                MessengerModule.getIMInst(),
                getInstance(), convertView);
    }

    @Override
    @NonNull
    public MessageTextReceiveView createTextReceiveView(@NonNull Context context) {
        // Text receive views always use one layout; only the cache lookup decides whether a ready
        // view is passed in.
        View convertView = ViewCacheManager.Companion.getInstance().inflateCached(
                context,
                LayoutInflater.from(context),
                null,
                R.layout.zm_message_text_receive);
        // A null cache result falls back to the constructor that builds its own layout.
        return convertView == null ? new MessageTextReceiveView(context,
                MessengerModule.getIMInst(),
                getInstance()) : new MessageTextReceiveView(context,
                MessengerModule.getIMInst(),
                getInstance(), convertView);
    }

    @Override
    @NonNull
    public MessageTextSendView createTextSendView(@NonNull Context context) {
        // Mirror of the receive case using the text send layout.
        View convertView = ViewCacheManager.Companion.getInstance().inflateCached(
                context,
                LayoutInflater.from(context),
                null,
                R.layout.zm_message_text_send);
        return convertView == null ? new MessageTextSendView(context,
                MessengerModule.getIMInst(),
                getInstance()) : new MessageTextSendView(context,
                MessengerModule.getIMInst(),
                getInstance(), convertView);
    }

    @Override
    @NonNull
    public MessagePMCUnSupportSendView
    createPMCUnSupportSendView(@NonNull Context context) {
        // Unsupported-content and template messages get IM-specific subclasses built directly,
        // with no cache lookup.
        return new ZmIMMessagePMCUnSupportSendView(context);
    }

    @Override
    @NonNull
    public MessageTemplateView createTemplateView(@NonNull Context context) {
        return new ZmIMMessageTemplateView(context);
    }

    @Override
    @NonNull
    public MessagePMCUnSupportReceiveView createPMCUnSupportReceiveView(
            @NonNull Context context) {
        return new ZmIMMessagePMCUnSupportReceiveView(context);
    }

    @Override
    @Nullable
    public MMThreadsRecyclerView findThreadsRecyclerView(
            @NonNull View container,
            int stubId,
            int vId) {
        // Same find-then-inflate pattern: reuse the view at vId if present, otherwise inflate the
        // IM threads recycler layout from the stub.
        MMThreadsRecyclerView result = (MMThreadsRecyclerView) container.findViewById(vId);
        if (result != null) {
            return result;
        } else {
            ViewStub stub = (ViewStub) container.findViewById(stubId);
            if (UiUtils.hasParentView(stub)) {
                result = (MMThreadsRecyclerView) FileHelper.inflateViewStub(stub,
                        R.layout.viewstub_im_threads_recycler_view, container, vId);
            } else {
                // Returns null in this branch, so the threads list may be absent.
                BundleFactory.logWarning("viewStub has no inflated id");
            }
            return result;
        }
    }

    @Override
    @Nullable
    public MMCommentsRecyclerView findCommentsRecyclerView(
            @NonNull View container,
            int stubId,
            int vId) {
        // Same pattern for the comments list, inflating the IM comments recycler layout.
        MMCommentsRecyclerView result = (MMCommentsRecyclerView) container.findViewById(vId);
        if (result != null) {
            return result;
        } else {
            ViewStub stub = (ViewStub) container.findViewById(stubId);
            if (UiUtils.hasParentView(stub)) {
                result = (MMCommentsRecyclerView) FileHelper.inflateViewStub(stub,
                        R.layout.viewstub_im_comment_recycler_view, container, vId);
            } else {
                BundleFactory.logWarning("viewStub has no inflated id");
            }
            return result;
        }
    }

    @Override
    @Nullable
    public MMConnectAlertView findConnectAlertView(
            @NonNull View container,
            int stubId,
            int vId) {
        // Same pattern for the connection alert view, using the IM connect alert layout.
        MMConnectAlertView result = (MMConnectAlertView) container.findViewById(vId);
        if (result != null) {
            return result;
        } else {
            ViewStub stub = (ViewStub) container.findViewById(stubId);
            if (UiUtils.hasParentView(stub)) {
                result = (MMConnectAlertView) FileHelper.inflateViewStub(stub,
                        R.layout.viewstub_im_connect_alert_view, container, vId);
            } else {
                BundleFactory.logWarning("viewStub has no inflated id");
            }
            return result;
        }
    }

    @Override
    @Nullable
    public PresenceStateView findPresenceStateView(@NonNull View container, int stubId, int vId) {
        // Same pattern for the presence indicator, using the IM presence state layout.
        PresenceStateView result = (PresenceStateView) container.findViewById(vId);
        if (result != null) {
            return result;
        } else {
            ViewStub stub = (ViewStub) container.findViewById(stubId);
            if (UiUtils.hasParentView(stub)) {
                result = (PresenceStateView) FileHelper.inflateViewStub(stub,
                        R.layout.viewstub_im_presence_state_view, container, vId);
            } else {
                BundleFactory.logWarning("viewStub has no inflated id");
            }
            return result;
        }
    }

    @Override
    @Nullable
    public CommandEditText findCommandEditText(
            @NonNull View container,
            int stubId,
            int vId) {
        // Same pattern for the command input, using the IM command edit layout; a wrongly typed
        // view at vId throws ClassCastException.
        CommandEditText editText = (CommandEditText) container.findViewById(vId);
        if (editText != null) {
            return editText;
        } else {
            ViewStub stub = (ViewStub) container.findViewById(stubId);
            if (UiUtils.hasParentView(stub)) {
                editText = (CommandEditText) FileHelper.inflateViewStub(stub,
                        R.layout.viewstub_im_command_edit_view, container, vId);
            } else {
                BundleFactory.logWarning("viewStub has no inflated id");
            }
            return editText;
        }
    }

    @Override
    @Nullable
    public VoiceTalkView findVoiceTalkView(
            @NonNull View container,
            int stubId,
            int vId) {
        // Same pattern for the voice talk view, inflating the IM voice talk layout.
        VoiceTalkView result = (VoiceTalkView) container.findViewById(vId);
        if (result != null) {
            return result;
        } else {
            ViewStub stub = (ViewStub) container.findViewById(stubId);
            if (UiUtils.hasParentView(stub)) {
                result = (VoiceTalkView) FileHelper.inflateViewStub(stub,
                        R.layout.viewstub_im_voice_talk_view, container, vId);
            } else {
                BundleFactory.logWarning("viewStub has no inflated id");
            }
            return result;
        }
    }

    @Override
    @Nullable
    public VoiceTalkRecordView findVoiceTalkRecordView(
            @NonNull View container,
            int stubId,
            int vId) {
        // Same pattern for the voice talk record view, using its own IM record-talk layout.
        VoiceTalkRecordView result = (VoiceTalkRecordView) container.findViewById(vId);
        if (result != null) {
            return result;
        } else {
            ViewStub stub = (ViewStub) container.findViewById(stubId);
            if (UiUtils.hasParentView(stub)) {
                result = (VoiceTalkRecordView) FileHelper.inflateViewStub(stub,
                        R.layout.viewstub_im_voice_record_talk_view, container, vId);
            } else {
                BundleFactory.logWarning("viewStub has no inflated id");
            }
            return result;
        }
    }

    @Override
    @Nullable
    public VoiceRecordView2 findVoiceRecordView(
            @NonNull View container,
            int stubId,
            int vId) {
        // Same pattern for VoiceRecordView2, inflating the IM voice record layout.
        VoiceRecordView2 result = (VoiceRecordView2) container.findViewById(vId);
        if (result != null) {
            return result;
        } else {
            ViewStub stub = (ViewStub) container.findViewById(stubId);
            if (UiUtils.hasParentView(stub)) {
                result = (VoiceRecordView2) FileHelper.inflateViewStub(stub,
                        R.layout.viewstub_im_voice_record_view, container, vId);
            } else {
                BundleFactory.logWarning("viewStub has no inflated id");
            }
            return result;
        }
    }
}
