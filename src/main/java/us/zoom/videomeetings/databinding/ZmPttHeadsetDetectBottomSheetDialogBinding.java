package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

/**
 * Binds zm_ptt_headset_detect_bottom_sheet_dialog: the push-to-talk headset test sheet, its four
 * state groups (init, testing, failed, succeeded) and its buttons.
 */
public final class ZmPttHeadsetDetectBottomSheetDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button cancelOrRetestBtn;
  public final Group initGroup;
  public final Button restartOrDoneBtn;
  public final Button runTestBtn;
  public final Button skipBtn;
  public final Group testFailGroup;
  public final Group testSuccessGroup;
  public final TextView testSuccessContent;
  public final ImageView testSuccessImage;
  public final TextView testSuccessTitle;
  public final Group testingGroup;
  public final TextView testingTxt;

  private ZmPttHeadsetDetectBottomSheetDialogBinding(ConstraintLayout rootView, Button cancelOrRetestBtn,
      Group initGroup, Button restartOrDoneBtn, Button runTestBtn, Button skipBtn, Group testFailGroup,
      Group testSuccessGroup, TextView testSuccessContent, ImageView testSuccessImage, TextView testSuccessTitle,
      Group testingGroup, TextView testingTxt) {
    this.rootView = rootView;
    this.cancelOrRetestBtn = cancelOrRetestBtn;
    this.initGroup = initGroup;
    this.restartOrDoneBtn = restartOrDoneBtn;
    this.runTestBtn = runTestBtn;
    this.skipBtn = skipBtn;
    this.testFailGroup = testFailGroup;
    this.testSuccessGroup = testSuccessGroup;
    this.testSuccessContent = testSuccessContent;
    this.testSuccessImage = testSuccessImage;
    this.testSuccessTitle = testSuccessTitle;
    this.testingGroup = testingGroup;
    this.testingTxt = testingTxt;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ZmPttHeadsetDetectBottomSheetDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZmPttHeadsetDetectBottomSheetDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_ptt_headset_detect_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZmPttHeadsetDetectBottomSheetDialogBinding bind(View rootView) {
    return new ZmPttHeadsetDetectBottomSheetDialogBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.cancelOrRetestBtn), rootView.findViewById(R.id.initGroup),
        rootView.findViewById(R.id.restartOrDoneBtn), rootView.findViewById(R.id.runTestBtn),
        rootView.findViewById(R.id.skipBtn), rootView.findViewById(R.id.testFailGroup),
        rootView.findViewById(R.id.testSuccessGroup), rootView.findViewById(R.id.testSuccessContent),
        rootView.findViewById(R.id.testSuccessImage), rootView.findViewById(R.id.testSuccessTitle),
        rootView.findViewById(R.id.testingGroup), rootView.findViewById(R.id.testingTxt));
  }
}
