/*
 * Supplies the shared layout and behaviour of AI Companion turn-off dialogs: a custom view holding
 * a feature list, a warning line, a delete-assets toggle and Cancel and Stop buttons. Callers pass
 * request details through the showDialog variants into the arguments, which onViewCreated reads
 * before it calls refreshContent. refreshContent works out which features are on and calls
 * showFeatureDetails, which builds the text and the aicOption bit mask that a turn-off later uses.
 * A subclass can override refreshContent and performTurnOff, as the all-features dialog does, and
 * still call this class's performTurnOff for logging, dismissal and deactivation.
 */
package us.zoom.aicplus.conf.dialog.turnoff;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ActionTracker;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;


import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.mgr.AicUniversalUiManager;
import us.zoom.aicplus.conf.utils.AicPlusFeatureUtils;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Base class for turn off dialogs with "delete assets" check box.
 */
public abstract class ZmAicTurnOffWithDeleteAssetsDialogFragment extends ZmAicBaseDialogFragment
        implements View.OnClickListener {

    /**
     * Restored from the arguments in onViewCreated; userId selects the requester whose screen name
     * goes into the title.
     */
    protected String requestId;
    protected long userId;
    /**
     * Bit mask of the features to turn off; showFeatureDetails replaces the passed-in value with
     * the mask of the features it lists.
     */
    protected long aicOption = 0;
    protected int switchAction = 1;
    /**
     * Set when the dialog is opened from a menu; the all-features subclass uses it to leave
     * recording out.
     */
    protected boolean fromMenu = false;

    private static final String KEY_REQ_ID = "req_id";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_AIC_OPTION = "aic_option";
    private static final String KEY_SWITCH_ACTION = "switch_action";
    private static final String KEY_FROM_MENU = "from_menu";

    /**
     * May stay null if the layout lacks this view; every reader checks for null, and a missing box
     * counts as unchecked.
     */
    protected ZMCheckedTextView deleteAssetsCheckBox;

    private TextView titleView;
    private View recordingContainer;
    private View deleteAssetsContainer;
    private ZMCommonTextView settingTitleView;
    private ZMCommonTextView warningView;
    private ZMCommonTextView featureDetailsView;

    private AppCompatButton cancelButton;
    private AppCompatButton stopButton;

    /**
     * Both builders are reused across refreshes and cleared at the start of each
     * showFeatureDetails call, so text never accumulates.
     */
    private final StringBuilder detailsBuilder = new StringBuilder();
    private final StringBuilder transcriptBuilder = new StringBuilder();

    /**
     * Same as showDialogWithMenu with fromMenu set to false.
     */
    public static void showDialog(
            @NonNull FragmentManager fm,
            @NonNull ZmAicTurnOffWithDeleteAssetsDialogFragment f,
            String requestId,
            long userId,
            long aicOption,
            int switchAction) {

        showDialogWithMenu(fm, f, requestId, userId, aicOption, switchAction, false);
    }

    public static void showDialogWithMenu(
            @NonNull FragmentManager fm,
            @NonNull ZmAicTurnOffWithDeleteAssetsDialogFragment f,
            String requestId,
            long userId,
            long aicOption,
            int switchAction,
            boolean fromMenu) {

        // Everything is stored in the arguments so it is restored after recreation; the tag is the
        // runtime class name, so each subclass gets its own tag.
        Bundle args = new Bundle();
        args.putString(KEY_REQ_ID, requestId);
        args.putLong(KEY_USER_ID, userId);
        args.putLong(KEY_AIC_OPTION, aicOption);
        args.putInt(KEY_SWITCH_ACTION, switchAction);
        args.putBoolean(KEY_FROM_MENU, fromMenu);
        f.setArguments(args);

        f.show(fm, f.getClass().getName());
    }

    public static void showDefaultDialog(
            @NonNull FragmentManager fm,
            @NonNull ZmAicTurnOffWithDeleteAssetsDialogFragment f) {

        // Defaults: empty request id, user id 0, option 0, switch action 1, and not opened from
        // the menu.
        showDialogWithMenu(fm, f, "", 0, 0, 1, false);
    }

    /**
     * Logs event 418 only when assets are deleted and 419 every time, then closes the dialog; AI
     * Companion is marked inactive only if needsAicPlusPopup returns true.
     */
    public void performTurnOff(boolean deleteAssets) {
        if (deleteAssets) {
            reportEvent(418);
        }
        reportEvent(419);

        this.dismiss();

        if (AicPlusFeatureUtils.needsAicPlusPopup()) {
            AicUniversalUiManager.getInstance().setAicActive(false);
        }
    }

    public void reportEvent(int id) {
        // Every event shares the same outer codes, 86 and 204; only the event id varies.
        ActionTracker.logEvent(86, id, 204);
    }

    public void closeDialog() {
        this.dismiss();
    }

    /**
     * The whole delete-assets row is clickable and flips the check box, so a tap anywhere on the
     * row toggles it.
     */
    public void toggleDeleteAssets() {
        if (deleteAssetsCheckBox == null) {
            return;
        }
        deleteAssetsCheckBox.setChecked(!deleteAssetsCheckBox.isChecked());
    }

    public void showFeatureDetails(Activity activity, boolean isSummaryOn, boolean isQuestionsOn, boolean isRecordingOn) {
        boolean isRecordingSupported = ConfHelper2.isRecordingSupported();
        // nothing to turn off
        if (!isSummaryOn && !isQuestionsOn && (!isRecordingOn || !isRecordingSupported)) {
            dismiss();
            return;
        }
        // From here on, recording counts only if it is supported, so neither the list nor the
        // 0x100 bit can include unsupported recording.
        isRecordingOn = isRecordingOn & isRecordingSupported;

        boolean isWebinar = ConfHelper2.isWebinar();

        if (this.recordingContainer != null) {
            // The recording row follows support, not whether recording is currently on.
            this.recordingContainer.setVisibility(isRecordingSupported ? View.VISIBLE : View.GONE);
        }

        detailsBuilder.setLength(0);
        transcriptBuilder.setLength(0);

        // Bits: 64 (0x40) for questions, 0x20 for summary and 0x100 for recording; with questions
        // and summary on, the mask is 0x60.
        long filledOption = 0;

        if (isQuestionsOn) {
            filledOption |= 64;
            // Each feature adds a new line starting with a bullet; webinars use their own wording
            // for questions and summary.
            detailsBuilder.append("\n").append("· ")
                    .append(activity.getString(isWebinar ? R.string.zm_aic_plus_webinar_questions_793510 : R.string.zm_meeting_question_647125));
            // transcriptBuilder collects the asset names for the warning, joined with commas in
            // the order questions, summary, recording.
            transcriptBuilder.append(activity.getString(R.string.zm_meeting_transcripts_647125));
        }

        if (isSummaryOn) {
            filledOption |= 0x20;
            detailsBuilder.append("\n").append("· ")
                    .append(activity.getString(isWebinar ? R.string.zm_aic_plus_webinar_summary_793510 : R.string.zm_meeting_summary_647125));

            if (transcriptBuilder.length() != 0) {
                transcriptBuilder.append(", ");
            }
            transcriptBuilder.append(activity.getString(R.string.zm_meeting_summaries_647125));
        }

        if (isRecordingOn) {
            filledOption |= 0x100;
            detailsBuilder.append("\n").append("· ")
                    .append(activity.getString(R.string.zm_meeting_smart_recording_647125));

            if (transcriptBuilder.length() != 0) {
                transcriptBuilder.append(", ");
            }
            transcriptBuilder.append(activity.getString(R.string.zm_meeting_recordings_647125));
        }

        if (filledOption != 0) {
            this.aicOption = filledOption;
        }

        // The description is inserted at the front after all bullets are added, so it heads the
        // list, and a trailing newline closes it.
        detailsBuilder.insert(0, getString(R.string.zm_aic_plus_stop_desc_806694)).append("\n");

        if (this.featureDetailsView != null) {
            this.featureDetailsView.setText(detailsBuilder.toString());
        }

        // The warning is filled with the joined asset names, for example transcripts and
        // summaries, and then made visible.
        if (this.warningView != null && transcriptBuilder.length() != 0) {
            this.warningView.setText(getString(R.string.zm_turn_off_delete_warn_msg_647125, transcriptBuilder));
            this.warningView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicTurnOffWithDeleteAssetsDialogFragment;
    }

    @Override
    public Dialog createDialog(@Nullable Bundle savedInstanceState) {
        // Builds a bare dialog shell, with the title and buttons hidden and the top and bottom
        // padding zeroed, so the custom view attached in onViewCreated fills it.
        final CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(requireContext(), 0);
        builder.hideTitle();
        final Rect padding = builder.contentPadding;
        padding.top = 0;
        builder.hideButtons();
        padding.bottom = 0;

        final Dialog dialog = builder.create();
        final Window window = dialog.getWindow();
        // The window wraps its content, is centred, dims what lies behind it and uses a rounded
        // gray background.
        if (window != null) {
            final WindowManager.LayoutParams p = window.getAttributes();
            p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            p.gravity = Gravity.CENTER;
            p.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setBackgroundDrawableResource(R.drawable.zm_corner_bg_gray_12_222325);
            window.setAttributes(p);
        }
        // The back key and outside taps cannot close the dialog, so the user closes it through
        // Cancel or Stop.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    public void refreshContent() {
        final FragmentActivity activity = this.getActivity();
        if (activity == null) {
            this.dismiss();
            return;
        }

        // The enabled states themselves are passed on as the on flags for summary and questions.
        boolean isSummarySupported = ConfHelper2.isSummaryEnabled();
        boolean isQuestionsSupported = ConfHelper2.isQuestionsEnabled();
        boolean isCloudRecordingSupported = ConfHelper2.isCloudRecordingEnabled();

        RecordMgr recordingMgr = ConfInstMgr.getInstance().getConfInst(1).getRecordMgr();
        // Cloud recording is listed only if smart recording is on, a record manager exists, the
        // meeting is recording to the cloud and cloud recording is enabled.
        boolean isRecordingOnCloud = ConfHelper2.isSmartRecordingEnabled() && recordingMgr != null
                && recordingMgr.recordingMeetingOnCloud() && isCloudRecordingSupported;

        // When the requester is found, the title names them; otherwise the title set in
        // onViewCreated stays.
        CmmUser user = ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserById(userId);
        if (user != null) {
            String requesterName = user.getScreenName();
            final Resources res = activity.getResources();
            String title = res.getString(ConfHelper2.isWebinar()
                    ? R.string.zm_aic_plus_webinar_request_to_stop_793510
                    : R.string.zm_aic_plus_request_turn_off_all_806694, requesterName);
            if (titleView != null) {
                titleView.setText(title);
            }
        }

        showFeatureDetails(activity, isSummarySupported, isQuestionsSupported, isRecordingOnCloud);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_aic_plus_turn_off_cancel) {
            closeDialog();
        } else if (view.getId() == R.id.btn_aic_plus_turn_off_stop) {
            // A missing check box counts as not deleting assets.
            boolean deleteAssets = deleteAssetsCheckBox != null && deleteAssetsCheckBox.isChecked();
            performTurnOff(deleteAssets);
        } else if (view.getId() == R.id.ll_aic_plus_turn_off_delete_assets) {
            toggleDeleteAssets();
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The view is inflated here and later placed into the alert dialog by onViewCreated.
        return inflater.inflate(R.layout.zm_aic_plus_turn_off_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.titleView = view.findViewById(R.id.tv_aic_plus_turn_off_title);
        this.settingTitleView = view.findViewById(R.id.tv_aic_plus_setting_item_title);
        this.featureDetailsView = view.findViewById(R.id.menu_aic_plus_turn_off_features_list);
        this.recordingContainer = view.findViewById(R.id.ll_aic_plus_turn_off_recording);
        this.cancelButton = view.findViewById(R.id.btn_aic_plus_turn_off_cancel);
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(this);
        }
        this.stopButton = view.findViewById(R.id.btn_aic_plus_turn_off_stop);
        if (this.stopButton != null) {
            this.stopButton.setOnClickListener(this);
        }
        this.deleteAssetsContainer = view.findViewById(R.id.ll_aic_plus_turn_off_delete_assets);
        if (this.deleteAssetsContainer != null) {
            this.deleteAssetsContainer.setOnClickListener(this);
        }
        this.deleteAssetsCheckBox = view.findViewById(R.id.check_aic_plus_turn_off_delete_assets);
        this.warningView = view.findViewById(R.id.tv_aic_plus_turn_off_warning_msg);

        // Arguments must be read before refreshContent, which uses userId and may replace
        // aicOption.
        final Bundle args = this.getArguments();
        if (args != null) {
            this.requestId = args.getString(KEY_REQ_ID);
            this.userId = args.getLong(KEY_USER_ID);
            this.aicOption = args.getLong(KEY_AIC_OPTION, 0L);
            this.switchAction = args.getInt(KEY_SWITCH_ACTION, 1);
            this.fromMenu = args.getBoolean(KEY_FROM_MENU, false);
        }

        // The webinar title is set first so that refreshContent can still replace it with the
        // requester's name.
        if (ConfHelper2.isWebinar()) {
            if (this.titleView != null) {
                this.titleView.setText(R.string.zm_aic_plus_webinar_stop_panel_title_793510);
            }
            if (this.settingTitleView != null) {
                this.settingTitleView.setText(R.string.zm_aic_plus_webinar_delete_assets_title_793510);
            }
        }

        refreshContent();

        final Dialog dialog = this.getDialog();
        // The view becomes the dialog's custom content, with its padding removed, only when the
        // fragment is shown as a CommonAlertDialog.
        if (dialog instanceof CommonAlertDialog && this.getShowsDialog()) {
            view.setPadding(0, 0, 0, 0);
            ((CommonAlertDialog) dialog).setCustomView(view);
        }
    }
}
