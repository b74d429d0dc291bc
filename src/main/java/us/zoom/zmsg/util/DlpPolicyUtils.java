package us.zoom.zmsg.util;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.business.buddy.BuddyDisplayNames;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class DlpPolicyUtils {

    /***
     * build a DLP event sending context
     * @param context the context
     * @param policyId policy id
     * @param content the content to be sent
     * @param keyword the keyword in the content
     * @param msgTo the sending target id
     * @param isMuc is a MUC
     * @param instance the messenger instance
     * @return DLP event
     */
    @Deprecated
    @Nullable
    public static IMProtos.DlpPolicyEvent.Builder buildDlpEvent(
            @NonNull Context context,
            @Nullable String policyId,
            @Nullable String content,
            @Nullable String keyword,
            @Nullable String msgTo,
            boolean isMuc,
            @NonNull MessengerInstance instance

    ) {
        // Returns null, like the other early exits, so callers need only one null check.
        if (context == null) {
            return null;
        }
        String displayName = "";
        // Without a target id no event is built, so callers get null rather than an event with an
        // empty recipient.
        if (StringUtils.isEmptyOrNull(msgTo)) {
            return null;
        }
        ZoomMessenger zoomMessenger = instance.getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        IMProtos.DlpPolicyEvent.Builder builder = IMProtos.DlpPolicyEvent.newBuilder();
        builder.setPolicyID(policyId);
        builder.setContent(content);
        builder.setKeyword(keyword);
        builder.setViolateTime(System.currentTimeMillis());
        builder.setMsgTo(msgTo);
        // The server time is left at 0 here, while the violate time is taken from the local clock
        // in milliseconds.
        builder.setServerTime(0L);
        if (isMuc) {
            ZoomGroup group = zoomMessenger.getGroupById(msgTo);
            if (group != null) {
                // For a group chat the recipient is the group display name. It stays "" when the
                // group id is not found.
                displayName = group.getGroupDisplayName(context);
            }
        } else {
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(msgTo);
            if (buddy != null) {
                displayName = buddy.getEmail();
            }
            // For a one-to-one chat the recipient is the display name, followed by the email in
            // parentheses when one is known. For example, a display name "Lee" and email
            // "lee@host" give "Lee(lee@host)". With no email, only the display name is used.
            String member = BuddyDisplayNames.getDisplayName(buddy);
            if (StringUtils.isEmptyOrNull(displayName)) {
                displayName = member;
            } else {
                displayName = member + "(" + displayName + ")";
            }
        }
        builder.setRecipient(displayName);
        // "groupchat" marks a group target and "zmsg" marks a one-to-one target. This follows the
        // same isMuc flag that chose the lookup above.
        builder.setMsgGroupType(isMuc ? "groupchat" : "zmsg");
        return builder;
    }

    /***
     * Get DLP policy action type
     * @param content content to be checked
     * @param instance zoom messenger instance
     * @return 0: no trigger action type
     *         2: prompt
     *         3: block
     */
    public static int getDlpActionType(@Nullable String content,
                                       @NonNull MessengerInstance instance
    ) {
        IMProtos.DlpPolicyCheckResult checkResult = checkDlpPolicy(content, instance);
        // The action type of the matched policy is returned unchanged. The result is 0 when there
        // is no messenger, no match, or no policy attached to the match.
        if (checkResult != null && checkResult.getResult()) {
            IMProtos.DlpPolicy policy = checkResult.getPolicy();
            if (policy == null) {
                return 0;
            }
            return policy.getActionType();
        }
        return 0;
    }

    /***
     * Handle DLP policy check.
     * @param activity fragment activity
     * @param content the content to be sent
     * @param instance the messenger instance
     * @return true: blocked or prompt shown; false: nothing to handle
     */
    public static boolean handleDlpPolicy(@NonNull ZMActivity activity,
                                          @Nullable String content,
                                          @NonNull MessengerInstance instance,
                                          @Nullable DialogInterface.OnClickListener onClickListener
    ) {
        // This is send mode: there is no cancel listener and the forward flag is false.
        return handleDlpPolicyWithCancel(activity, content, instance, onClickListener, null);
    }

    public static boolean handleDlpPolicyWithForward(@NonNull ZMActivity activity,
                                          @Nullable String content,
                                          @NonNull MessengerInstance instance,
                                          @Nullable DialogInterface.OnClickListener onClickListener,
                                          boolean forward
    ) {
        // Forward mode changes only the dialog texts. There is no cancel listener.
        return handleDlpPolicyFull(activity, content, instance, onClickListener, null, forward);
    }

    /***
     * Handle DLP policy check
     * @param activity fragment activity
     * @param content the content to be sent
     * @param instance the messenger instance
     * @param onConfirmListener the listener to be invoked when confirm "Send" button is clicked.
     * @param onCancelListener the listener to be invoked when Cancel button is clicked.
     * @return true: blocked or prompt shown; false: nothing to handle
     */
    public static boolean handleDlpPolicyWithCancel(@NonNull ZMActivity activity,
                                                    @Nullable String content,
                                                    @NonNull MessengerInstance instance,
                                                    @Nullable DialogInterface.OnClickListener onConfirmListener,
                                                    @Nullable DialogInterface.OnClickListener onCancelListener
    ) {
        // Same checks as handleDlpPolicyFull with forward set to false.
        return handleDlpPolicyFull(activity, content, instance, onConfirmListener, onCancelListener, false);
    }

    public static boolean handleDlpPolicyFull(@NonNull ZMActivity activity,
                                                    @Nullable String content,
                                                    @NonNull MessengerInstance instance,
                                                    @Nullable DialogInterface.OnClickListener onConfirmListener,
                                                    @Nullable DialogInterface.OnClickListener onCancelListener,
                                                    boolean forward
    ) {
        IMProtos.DlpPolicyCheckResult checkResult = checkDlpPolicy(content, instance);
        if (checkResult == null || !checkResult.getResult()) {
            return false;
        }
        IMProtos.DlpPolicy policy = checkResult.getPolicy();
        if (policy == null) {
            return false;
        }

        int type = policy.getActionType();
        // Only action types 3 (block) and 2 (prompt) return true. Any other type returns false,
        // and the caller goes on as if no policy matched.
        if (3 == type) { // block
            // The block dialog has only an OK button and never calls onConfirmListener or
            // onCancelListener. Since true is returned, the caller must stop the send itself.
            SimpleMessageDialog simpleMessageDialog = SimpleMessageDialog.newInstance(
                    activity.getString(
                            forward ? R.string.zm_mm_lbl_dlp_user_action_forward_block_dialog_message_716238
                                : R.string.zm_mm_lbl_dlp_user_action_block_dialog_message_341192),
                    activity.getString(
                            forward ? R.string.zm_mm_lbl_dlp_user_action_forward_block_dialog_title_716238
                                    : R.string.zm_mm_lbl_dlp_user_action_block_dialog_title_216991));
            simpleMessageDialog.setButtonText(R.string.zm_btn_ok);
            // This tag is shared with showDlpBlockDialog, so both block dialogs register under the
            // same fragment tag.
            simpleMessageDialog.show(activity.getSupportFragmentManager(),
                    "dlp_user_action_block");
            return true;
        } else if (2 == type) { // prompt
            showDlpPromptDialogWithFlag(activity, policy.getPolicyName(), onConfirmListener, onCancelListener, forward);
            return true;
        }
        return false;
    }

    /***
     * Call messenger DLP policy check method
     * @param content the content to be send.
     * @return the result.
     */
    @Nullable
    public static IMProtos.DlpPolicyCheckResult checkDlpPolicy(@Nullable String content,
                                                         @NonNull MessengerInstance instance
    ) {
        ZoomMessenger zoomMessenger = instance.getZoomMessenger();
        // Returns null when no messenger is available. Callers treat this the same as "no policy
        // matched".
        if (zoomMessenger == null) {
            return null;
        }
        // The account rule id is read on every call, so each check uses the messenger's current
        // rule.
        String ruleId = zoomMessenger.getDlpAccountPolicyRuleId();
        return zoomMessenger.checkDlpPolicy(content, ruleId);
    }

    /***
     * Show DLP block for sharing action.
     * @param activity the activity
     * @param builder the event builder for committing
     * @param messageId message id
     * @param instance the messenger instance
     */
    @Deprecated
    public static void showDlpShareBlock(@NonNull ZMActivity activity,
                                            @Nullable IMProtos.DlpPolicyEvent.Builder builder,
                                            @Nullable String messageId,
                                            @NonNull MessengerInstance instance
    ) {
        // This shares the block dialog with the forward flag turned off.
        showDlpShareBlockWithFlag(activity, builder, messageId, false, instance);
    }

    /***
     * Show DLP block for sharing action.
     * @param activity the activity
     * @param builder the event builder for committing
     * @param messageId message id
     * @param instance the messenger instance
     */
    @Deprecated
    public static void showDlpShareBlockWithFlag(@NonNull ZMActivity activity,
                                         @Nullable IMProtos.DlpPolicyEvent.Builder builder,
                                         @Nullable String messageId,
                                         boolean forward,
                                         @NonNull MessengerInstance instance
    ) {
        // showDlpBlockDialog receives the share block title as shareTip and the plain block title
        // as forwardTip.
        showDlpBlockDialog(R.string.zm_mm_lbl_dlp_user_action_share_block_dialog_title_341192,
                R.string.zm_mm_lbl_dlp_user_action_block_dialog_title_216991,
                activity, builder, messageId, forward, instance);
    }

    /***
     * Show the DLP block dialog and commit the event with user action type 4 if a builder is given.
     */
    public static void showDlpBlockDialog(int shareTip, int forwardTip,
                                          @NonNull ZMActivity activity,
                                          @Nullable IMProtos.DlpPolicyEvent.Builder builder,
                                          @Nullable String messageId,
                                          boolean forward,
                                          @NonNull MessengerInstance instance
    ) {
        // Without a messenger neither the dialog nor the event appears.
        ZoomMessenger zoomMessenger = instance.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        // The dialog message follows the forward flag. The title is chosen from shareTip or
        // forwardTip.
        SimpleMessageDialog simpleMessageDialog = SimpleMessageDialog.newInstance(
                activity.getString(forward ? R.string.zm_mm_lbl_dlp_user_action_forward_block_dialog_message_716238
                        : R.string.zm_mm_lbl_dlp_user_action_block_dialog_message_341192),
                activity.getString(forward ? forwardTip : shareTip));
        simpleMessageDialog.setButtonText(R.string.zm_btn_ok);
        simpleMessageDialog.show(activity.getSupportFragmentManager(), "dlp_user_action_block");

        if (builder != null) {
            // The type 4 is stamped just before building, so it replaces any user action type the
            // caller set earlier on this builder. The event is committed only after the dialog is
            // shown, and only when a builder is given; with a null builder the dialog still
            // appears.
            builder.setUserActionType(4);
            zoomMessenger.dlpPolicyReport(builder.build());
        }
    }

    /***
     * Commit DLP block event.
     * @param builder the event builder
     * @param instance the messenger instance
     */
    @Deprecated
    public static void commitDlpBlockEvent(@NonNull IMProtos.DlpPolicyEvent.Builder builder,
                                           @NonNull MessengerInstance instance
    ) {
        ZoomMessenger zoomMessenger = instance.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        // Type 3 is written over any earlier user action type on the builder before it is built.
        builder.setUserActionType(3);
        zoomMessenger.dlpPolicyReport(builder.build());
    }

    public static void commitDlpEvent(@NonNull IMProtos.DlpPolicyEvent.Builder builder,
                                           @NonNull MessengerInstance instance,
                                           int autionType
    ) {
        ZoomMessenger zoomMessenger = instance.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        // The given type is written as passed, with no range check, and replaces any type already
        // set on the builder.
        builder.setUserActionType(autionType);
        zoomMessenger.dlpPolicyReport(builder.build());
    }


    /***
     * Commit DLP event with message id.
     */
    @Deprecated
    public static void commitDlpMessageEvent(IMProtos.DlpPolicyEvent.Builder builder,
                                             @Nullable String messageId,
                                             @NonNull MessengerInstance instance
    ) {
        // This check runs before the messenger lookup, so an empty id returns early even when a
        // messenger exists.
        if (StringUtils.isEmptyOrNull(messageId)) {
            return;
        }
        ZoomMessenger zoomMessenger = instance.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        // No user action type is set here, so the event keeps whatever type the builder already
        // carries. With an empty message id nothing is committed.
        builder.setMessageID(messageId);
        zoomMessenger.dlpPolicyReport(builder.build());
    }

    /***
     * Show the prompt dialog when a DLP policy is active.
     * @param activity fragment activity
     * @param policyName the policy name
     * @param positiveButtonListener the listener for OK button clicked
     * @param negativeButtonListener the listener for Cancel button clicked.
     */
    public static void showDlpPromptDialog(@NonNull ZMActivity activity,
                                           @Nullable String policyName,
                                           @Nullable DialogInterface.OnClickListener positiveButtonListener,
                                           @Nullable DialogInterface.OnClickListener negativeButtonListener
    ) {
        showDlpPromptDialogWithFlag(activity, policyName, positiveButtonListener, negativeButtonListener, false);
    }

    public static void showDlpPromptDialogWithFlag(@NonNull ZMActivity activity,
                                           @Nullable String policyName,
                                           @Nullable DialogInterface.OnClickListener positiveButtonListener,
                                           @Nullable DialogInterface.OnClickListener negativeButtonListener,
                                           boolean forward
    ) {
        // The forward flag chooses between the forward title and "Forward" button and the plain
        // prompt title and "Send" button.
        showDlpPromptDialogCore(R.string.zm_mm_lbl_dlp_user_action_forward_prompt_dialog_title_716238,
                R.string.zm_mm_lbl_dlp_user_action_prompt_dialog_title_216991,
                R.string.zm_btn_forward_716238, R.string.zm_btn_send,
                activity, policyName, positiveButtonListener, negativeButtonListener, forward);
    }

    /***
     * Show the DLP prompt dialog; title and button text are picked by the forward flag.
     */
    public static void showDlpPromptDialogCore(
            int forwardTitle,
            int shareTitle,
            int forwardBtnTitle,
            int shareBtnTitle,
            @NonNull  ZMActivity activity,
            @Nullable String policyName,
            @Nullable DialogInterface.OnClickListener positiveButtonListener,
            @Nullable DialogInterface.OnClickListener negativeButtonListener,
            boolean forward
    ) {
        // Forward mode uses the share prompt message, and send mode uses the plain prompt message.
        String message = activity.getString(forward ? R.string.zm_mm_lbl_dlp_user_action_share_prompt_dialog_message_341192 : R.string.zm_mm_lbl_dlp_user_action_prompt_dialog_message_341192);
        // The title and positive button text follow the forward flag: forwardTitle and
        // forwardBtnTitle when forwarding, shareTitle and shareBtnTitle otherwise. A Cancel button
        // is always present.
        DialogUtils.showAlertDialog(activity,
                activity.getString(forward ? forwardTitle : shareTitle),
                message,
                forward ? forwardBtnTitle : shareBtnTitle, R.string.zm_btn_cancel, true, positiveButtonListener, negativeButtonListener);
    }

}
