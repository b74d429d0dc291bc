/*
 * Shows a bottom sheet that warns about a link before opening it. The sheet displays the message
 * text and the real link, each truncated to 40 characters. Visit tries to open the real link and
 * closes the sheet only if opening succeeds; Cancel always closes it. A checkbox reads and writes
 * a boolean preference whose key is built per messenger instance from the same fixed name.
 * Arguments must come from newArguments, because onViewCreated reads the same keys.
 */
package us.zoom.zmsg.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import androidx.core.os.BundleKt;

import kotlin.Pair;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.BroadcastUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.FakeSessionHost;
import us.zoom.zmsg.msgapp.AtAllUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * A dialog fragment for suspicious links
 */
public abstract class ZMSuspiciousLinkAlertDialog extends ZMBaseBottomSheetFragment
    implements FakeSessionHost {

  private static final String TAG = "ZMSuspiciousLinkAlertDialog";
  private static final String ARG_TEXT_KEY = "arg_text";
  private static final String ARG_REAL_LINK_KEY = "arg_real_link";

  /**
   * Finds the sheet by the class name of this abstract type, so it matches only a sheet that was
   * shown under that tag.
   */
  public static boolean dismiss(@Nullable FragmentManager fragmentManager) {
    return dismiss(fragmentManager, ZMSuspiciousLinkAlertDialog.class.getName());
  }

  @Override
  public View onGetContentView(final LayoutInflater inflater, final ViewGroup container) {
    return inflater.inflate(R.layout.zm_suspicious_link_alert_bottom_sheet, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    final Bundle args = getArguments();
    // Without arguments, the sheet keeps its layout defaults and no click listeners are attached.
    if (args == null) {
      return;
    }

    final MessengerInstance messengerInst = getMessengerInst();
    final String realLink = args.getString(ARG_REAL_LINK_KEY);
    final TextView txtText = view.findViewById(R.id.textDesc);
    // Each value goes through StringUtils.truncate with a limit of 40, so a long link cannot make
    // the description grow without bound.
    txtText.setText(getString(R.string.zm_suspicious_link_desc_268214,
        StringUtils.truncate(args.getString(ARG_TEXT_KEY), 40),
        StringUtils.truncate(realLink, 40)));

    view.findViewById(R.id.btnVisit).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The sheet stays open when openUrl reports failure, so the user can still cancel.
        if (BroadcastUtils.openUrl(getContext(), realLink)) {
          dismiss(getFragmentManager());
        }
      }
    });

    view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss(getFragmentManager());
      }
    });

    final ZMCheckedTextView notRemindCheckBox = view.findViewById(R.id.chkNotRemind);
    // The checkbox shows false when nothing has been stored for this messenger instance.
    notRemindCheckBox.setChecked(
        PreferenceUtil.readBooleanValue(
            AtAllUtils.buildPreferenceKey("FTE_SUSPICIOUS_LINK_REMIND", messengerInst),
            false));
    notRemindCheckBox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // isChecked still holds the old state at this point, so the negated value is saved and
        // then shown. For example, an unchecked box saves true and then becomes checked, keeping
        // the stored value and the checkbox in step.
        setRemindPreference(!notRemindCheckBox.isChecked());
        notRemindCheckBox.setChecked(!notRemindCheckBox.isChecked());
      }
    });

  }

  private void setRemindPreference(boolean notRemind) {
    MessengerInstance messengerInst = getMessengerInst();
    // Skips saving when the fragment has no context.
    if (getContext() == null) {
      return;
    }

    PreferenceUtil.saveBooleanValue(AtAllUtils
        .buildPreferenceKey("FTE_SUSPICIOUS_LINK_REMIND", messengerInst), notRemind);
  }

  /**
   * The keys match the ones read in onViewCreated; callers set the returned bundle as the
   * fragment's arguments.
   */
  public static Bundle newArguments(String msgText, String realLink) {
    return BundleKt.bundleOf(new Pair<>(ARG_TEXT_KEY, msgText), new Pair<>(ARG_REAL_LINK_KEY, realLink));
  }
}
