/*
 * Asks the user to confirm turning off an AI feature, with a checkbox that stops this warning from
 * appearing again. createDialog builds a bare CommonAlertDialog that cannot be cancelled and has
 * no title, no buttons and no top or bottom content padding. onCreateView inflates the content,
 * and onViewCreated wires its controls and installs it as the dialog's custom view. The checkbox
 * only updates notShowAgain. Both buttons end in dismissAndRemember, which saves that flag before
 * dismissing; the turn-off button first asks the AI settings to turn off a list holding 4 for the
 * current conference instance.
 */
package us.zoom.aicplus.conf.dialog.turnoff;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.ArrayList;

import unnamed.FileHelper;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.scene.meeting.ConfInstInfoImpl;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.videomeetings.R;

public class ZmCheckStopAICDialogFragment extends ZmAicBaseDialogFragment {

  /**
   * Mirrors the checkbox; it starts false, so closing without ticking saves false.
   */
  private boolean notShowAgain = false;

  public static void showDialog(FragmentManager fm) {
    ZmCheckStopAICDialogFragment fragment =
        new ZmCheckStopAICDialogFragment();
    fragment.show(fm, ZmCheckStopAICDialogFragment.class.getName());
  }

  private void onCancelClick(View view) {
    dismissAndRemember();
  }

  /**
   * Pairs the current conference instance type with 65535 to build the target passed to
   * turnOffFeatures.
   */
  private ConfInstInfo getCurrentMeeting() {
    int viewMode = ConfInstMgr.getInstance().getCurrentConfInstType();
    return new ConfInstInfoImpl(viewMode, 65535);
  }

  private void turnOffAic() {
    ArrayList<Integer> closedOptions = new ArrayList<>();
    closedOptions.add(4);
    FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE)
        .turnOffFeatures(getCurrentMeeting(), closedOptions);
    dismissAndRemember();
  }

  /**
   * Runs for both cancel and turn-off, so the saved preference always follows the checkbox,
   * whichever button closed the dialog.
   */
  private void dismissAndRemember() {
    ConfHelper2.setNotShowTurnOffAicWarning(notShowAgain);
    dismiss();
  }

  @Override
  public Dialog createDialog(Bundle savedInstanceState) {
		CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(requireContext(),
				0);
		builder.hideTitle();
		// contentPadding is the builder's own Rect, so zeroing its fields changes the padding the
		// built dialog uses.
		Rect rect = builder.contentPadding;
		rect.top = 0;
		builder.hideButtons();
		rect.bottom = 0;
		Dialog dialog = builder.create();
		Window dialogWindow = dialog.getWindow();
		if (dialogWindow != null) {
			// The window is centered, sized to its content, dims what lies behind it, and gets a
			// rounded background drawable.
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			lp.gravity = Gravity.CENTER;
			lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialogWindow.setBackgroundDrawableResource(R.drawable.zm_corner_bg_gray_12_222325);
			dialogWindow.setAttributes(lp);
		}
		// The back key and outside touches are ignored, so only the two buttons can close the
		// dialog.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;

  }

  @Override
  public AicDialogFragmentType getDialogType() {
    return AicDialogFragmentType.ZmCheckStopAICDialogFragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.zm_turn_off_aic_warn_layout, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    AppCompatCheckBox cbxNotShowAgain = view.findViewById(R.id.txt_not_show_again);
    if (cbxNotShowAgain != null) {
      cbxNotShowAgain.setOnCheckedChangeListener(
          (buttonView, isChecked) -> setNotShowAgain(buttonView, isChecked));
    }
    AppCompatButton btnCancel = view.findViewById(R.id.btn_aic_turn_off_cancel);
    AppCompatButton btnTurnOff = view.findViewById(R.id.btn_aic_turn_off);
    if (btnCancel != null) {
      btnCancel.setOnClickListener(v -> onCancelClick(v));
    }
    if (btnTurnOff != null) {
      btnTurnOff.setOnClickListener(v -> onTurnOffClick(v));
    }

    // The view becomes the dialog's content only when it is shown as a CommonAlertDialog. Its 12
    // px padding on every side makes up for the zeroed builder padding.
    Dialog dialog = getDialog();
    if (dialog instanceof CommonAlertDialog && getShowsDialog()) {
      view.setPadding(12, 12, 12, 12);
      ((CommonAlertDialog) dialog).setCustomView(view);
    }
  }

  private void setNotShowAgain(CompoundButton ignored, boolean isChecked) {
    notShowAgain = isChecked;
  }

  private void onTurnOffClick(View view) {
    turnOffAic();
  }
}
