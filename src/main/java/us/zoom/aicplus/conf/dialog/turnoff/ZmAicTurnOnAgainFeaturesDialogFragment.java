/*
 * Shows a dialog offering to turn AI features back on: a feature is listed only if its bit is set
 * in the aicOption argument and it is not running yet, and a warning is added when assetOption is
 * positive. showDialog stores both longs as fragment arguments, and createDialog reads them back
 * to work out three show flags, the text and the buttons. The turn-on-again button passes the
 * flags to applyOptions, which checks each feature's running state again, starts it and then sends
 * an AIC request. The OK button passes aicOption to ConfHelper2.keepFeaturesOff instead.
 */
package us.zoom.aicplus.conf.dialog.turnoff;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;

import unnamed.FileHelper;
import unnamed.HashUtils;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.mgr.AicUniversalUiManager;
import us.zoom.aicplus.conf.utils.AicPlusFeatureUtils;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.scene.meeting.ConfInstInfoImpl;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public class ZmAicTurnOnAgainFeaturesDialogFragment extends ZmAicBaseDialogFragment {
  private static final String TAG = "ZmAicTurnOnAgainFeaturesDialogFragment";
  /**
   * Argument keys that showDialog writes and createDialog reads back.
   */
  private static final String AIC_OPTION_KEY = "aic_option";
  private static final String ASSET_OPTION_KEY = "asset_option";

  @Override
  public Dialog createDialog(Bundle savedInstanceState) {
    FragmentActivity activity = getActivity();
    Bundle bundle = getArguments();
    // Without a host activity or arguments no text can be built, so the base class's placeholder
    // dialog is returned.
    if (activity == null || bundle == null) {
      return createEmptyDialog();
    }
    // Bundle.getLong gives 0 for a missing key, which clears every flag below and leaves out the
    // warning.
    long aicOption = bundle.getLong(AIC_OPTION_KEY);
    long assetOption = bundle.getLong(ASSET_OPTION_KEY);

    // Only offer the requested features that are not already running
    boolean showTranscript = ((aicOption & 32) != 0) && !ConfHelper2.isSummaryStarted();
    // Each flag needs its bit set and the matching feature idle. For example, aicOption 96 has
    // bits 32 and 64: if the summary has already started, showTranscript is false, while this flag
    // is true as long as no query has started.
    boolean showRecordAssistant = ((aicOption & 64) != 0) && !ConfHelper2.isQueryStarted();
    boolean showAutoSummary = ((aicOption & 256) != 0) && !AicPlusFeatureUtils.isSmartRecordingStarted();

    String infoDescription = buildFeatureSummary(activity, showTranscript, showRecordAssistant,
        showAutoSummary);

    String warnDesc = null;
    // A zero or negative assetOption leaves warnDesc null, and createContentView then hides the
    // warning view.
    if (assetOption > 0) {
      warnDesc = buildDeleteWarning(activity, showTranscript, showRecordAssistant, showAutoSummary);
    }
    // Back-key cancel and outside touches are turned off, so the dialog closes only through one of
    // its two buttons.
    return new CommonAlertDialog.Builder(activity).setTheme(R.style.ZMDialog_Material_RoundRect)
        .setCancelable(false)
        .setCanceledOnTouchOutside(false)
        .setPositiveButton(R.string.zm_turn_on_again_647125, (dialogInterface, i) -> {
          onTurnOnConfirmed(aicOption, showTranscript, showRecordAssistant, showAutoSummary,
              dialogInterface, i);
        })
        .setNegativeButton(R.string.zm_btn_ok, (dialogInterface, i) -> {
          onOkClicked(aicOption, dialogInterface, i);
        })
        .setView(createContentView(activity, infoDescription, warnDesc))
        .create();
  }

  /**
   * The dialog interface and button index are ignored; only the flags captured in createDialog are
   * passed on.
   */
  private void onTurnOnConfirmed(long aicOption, boolean showTranscript,
      boolean showRecordAssistant, boolean showAutoSummary, DialogInterface dialogInterface,
      int i) {
    applyOptions(aicOption, showTranscript, showRecordAssistant, showAutoSummary);
  }

  @Override
  public AicDialogFragmentType getDialogType() {
    return AicDialogFragmentType.ZmAicTurnOnAgainFeaturesDialogFragment;
  }

  /**
   * Declining passes the whole aicOption to keepFeaturesOff, not only the bits behind the listed
   * features.
   */
  private static void onOkClicked(long aicOption,
      DialogInterface dialogInterface,
      int i) {
    ConfHelper2.keepFeaturesOff(aicOption);
  }

  private View createContentView(FragmentActivity activity,
      String infoDescription,
      String warnDesc) {
    // The view is inflated with no parent, and each text view is null-checked, so a layout that
    // lacks an id still gives back a view.
    View view = View.inflate(new ContextThemeWrapper(activity, R.style.ZMDialog_Material),
        R.layout.zm_aic_plus_turn_on_again_layout,
        null);
    ZMCommonTextView txtTitle = view.findViewById(R.id.aic_turn_on_again_title);
    ZMCommonTextView txtMsg = view.findViewById(R.id.aic_turn_on_again_message);
    ZMCommonTextView deleteWarningTxt = view.findViewById(R.id.aic_turn_on_again_del_warn_msg);
    if (txtTitle != null) {
      txtTitle.setText(activity.getString(R.string.zm_turn_on_again_msg_647125));
    }
    if (txtMsg != null) {
      txtMsg.setText(StringUtils.safeString(infoDescription));
    }

    if (deleteWarningTxt != null) {
      // A null or empty warning hides the warning row instead of showing an empty line.
      if (StringUtils.isEmptyOrNull(warnDesc)) {
        deleteWarningTxt.setVisibility(View.GONE);
      } else {
        deleteWarningTxt.setVisibility(View.VISIBLE);
        deleteWarningTxt.setText(StringUtils.safeString(warnDesc));
      }
    }
    return view;
  }

  /**
   * Adds one " · name\n" line for each shown feature, in fixed order: questions, then summary,
   * then smart recording, the last only when it is supported. Webinars get their own wording. For
   * example, with the record-assistant and transcript flags set in a meeting, the result is two
   * lines with a trailing newline; with no flags it is "".
   */
  private String buildFeatureSummary(FragmentActivity activity, boolean showTranscript,
      boolean showRecordAssistant, boolean showAutoSummary) {
    StringBuilder listStringBuilder = new StringBuilder();
    boolean isWebinar = ConfHelper2.isWebinar();
    if (showRecordAssistant) {
      listStringBuilder.append(" \u00b7 ");
      listStringBuilder.append(activity.getString(
          isWebinar ? R.string.zm_aic_plus_webinar_questions_793510
              : R.string.zm_meeting_question_647125));
      listStringBuilder.append("\n");
    }
    if (showTranscript) {
      listStringBuilder.append(" \u00b7 ");
      listStringBuilder.append(activity.getString(
          isWebinar ? R.string.zm_aic_plus_webinar_summary_793510
              : R.string.zm_meeting_summary_647125));
      listStringBuilder.append("\n");
    }
    if (showAutoSummary && ConfHelper2.isSmartRecordingSupported()) {
      listStringBuilder.append(" \u00b7 ");
      listStringBuilder.append(
          activity.getString(R.string.zm_meeting_smart_recording_647125));
      listStringBuilder.append("\n");
    }
    return listStringBuilder.toString();
  }

  /**
   * Joins up to three plural item names with ", " in the order transcripts, summaries, recordings.
   * These are chosen by this method's showAutoSummary, showTranscript and showRecordAssistant
   * parameters, in that order. The webinar or meeting warning sentence is then put in front.
   */
  private String buildDeleteWarning(FragmentActivity activity, boolean showTranscript,
      boolean showAutoSummary,
      boolean showRecordAssistant) {
    StringBuilder deleteListStringBuilder = new StringBuilder();
    if (showAutoSummary) {
      deleteListStringBuilder.append(
          activity.getString(R.string.zm_meeting_transcripts_647125));
    }
    if (showTranscript) {
      if (deleteListStringBuilder.length() != 0) {
        deleteListStringBuilder.append(", ");
      }
      deleteListStringBuilder.append(
          activity.getString(R.string.zm_meeting_summaries_647125));
    }
    if (showRecordAssistant) {
      if (deleteListStringBuilder.length() != 0) {
        deleteListStringBuilder.append(", ");
      }
      deleteListStringBuilder.append(
          activity.getString(R.string.zm_meeting_recordings_647125));
    }
    // The prefix is inserted only after the list is joined, so the comma checks above see only
    // item names. Because the prefix is always added, the result is never empty, even when no flag
    // is set.
    deleteListStringBuilder.insert(0, activity.getString(
        ConfHelper2.isWebinar() ? R.string.zm_turn_off_delete_warn_msg_647125
            : R.string.zm_turn_on_again_delete_warn_647125));

    return deleteListStringBuilder.toString();
  }

  private void applyOptions(long aicOption, boolean showTranscript, boolean showRecordAssistant, boolean showAutoSummary) {
    // Running state is checked again at click time, so a feature that started while the dialog was
    // open is not started a second time.
    if (showTranscript && !ConfHelper2.isSummaryStarted()) {
      MeetingSdkMgr sdkMgr = MeetingSdkMgr.INSTANCE;
      // The summary targets the meeting's current conference info from the SDK service container,
      // while the query below builds a new ConfInstInfoImpl from the current setting's instance
      // type.
      FileHelper.getAiSettings(sdkMgr)
          .startSummary(sdkMgr.getServiceContainer().getMeeting().getCurConfInstInfo(), 272);
      FileHelper.getAiSettings(sdkMgr).setFeatureState(1, true);
    }
    if (showRecordAssistant && !ConfHelper2.isQueryStarted()) {
      MeetingSdkMgr sdkMgr = MeetingSdkMgr.INSTANCE;
      FileHelper.getAiSettings(sdkMgr)
          .startQuery(new ConfInstInfoImpl(ZmConfMultiInstHelper.getInstance()
              .getCurrentSetting().getConfInstType(), 65535), 1);
      // The query state is recorded through ConfHelper2 as well as on the settings object.
      ConfHelper2.updateQueryState(1);
      FileHelper.getAiSettings(sdkMgr).setFeatureState(2, true);
    }

    // Relies on the flag alone; a smart recording that was already running had been excluded when
    // the flag was set.
    if (showAutoSummary) {
      ConfHelper2.startSmartRecording();
    }

    // The request carries the full aicOption, whichever features were actually started above.
    AicUniversalUiManager.getInstance().sendAicRequest(3, false, true, 0, aicOption, "");
  }

  /**
   * Entry point: stores both options as fragment arguments, which Android keeps when the fragment
   * is recreated, then shows the dialog with the class name as its tag.
   */
  public static void showDialog(FragmentManager fragmentManager, long aicOption,
      long assetOption) {
    ZmAicTurnOnAgainFeaturesDialogFragment dialogFragment =
        new ZmAicTurnOnAgainFeaturesDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putLong(AIC_OPTION_KEY, aicOption);
    bundle.putLong(ASSET_OPTION_KEY, assetOption);
    dialogFragment.setArguments(bundle);
    dialogFragment.show(fragmentManager, ZmAicTurnOnAgainFeaturesDialogFragment.class.getName());
  }
}
