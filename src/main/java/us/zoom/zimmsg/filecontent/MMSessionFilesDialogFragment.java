/*
 * Shows the MMSessionFilesFragment screen inside a dialog. show builds the arguments and displays
 * the fragment at once, but only when ZMDialogFragment.shouldShow allows it under the tag.
 * onCreateDialog gets the dialog from DialogUtils. onViewCreated puts the inherited view into that
 * dialog as a CommonAlertDialog custom view and calls adjustDialogSize again after every layout
 * change. dismiss is routed to finishFragment(true).
 */
package us.zoom.zimmsg.filecontent;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import unnamed.BundleUtils;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmFolder;

public class MMSessionFilesDialogFragment extends MMSessionFilesFragment {
  private static final String TAG = MMSessionFilesFragment.class.getName();
  
  public static void show(@NonNull FragmentManager paramFragmentManager, @Nullable String paramString, int paramInt1, ZmFolder paramZmFolder, int paramInt2) {
    // The tag is the parent class's name and is passed to both shouldShow and showNow, so both
    // refer to the same entry.
    String str = TAG;
    if (ZMDialogFragment.shouldShow(paramFragmentManager, str, null)) {
      MMSessionFilesDialogFragment mMSessionFilesDialogFragment = new MMSessionFilesDialogFragment();
      // The arguments come from BundleUtils with the int, the session string and the key names
      // sessionId and fileMode.
      Bundle bundle = BundleUtils.createBundle(paramInt1, "sessionId", paramString, "fileMode");
      // The folder is stored only when it is non-null. The request code is always stored.
      if (paramZmFolder != null)
        bundle.putSerializable("fileStorageInfo", paramZmFolder); 
      bundle.putInt("fragment_result_request_code", paramInt2);
      mMSessionFilesDialogFragment.setArguments(bundle);
      // showNow commits at once, so the fragment has been added by the time show returns.
      mMSessionFilesDialogFragment.showNow(paramFragmentManager, str);
    } 
  }
  
  @Override
  public void dismiss() {
    finishFragment(true);
  }
  
  @Nullable
  @Override
  public Dialog onCreateDialog(@Nullable Bundle paramBundle) {
    return DialogUtils.createDialog(requireContext(), 0.7F);
  }
  
  @Override
  public void onViewCreated(@NonNull View paramView, @Nullable Bundle paramBundle) {
    super.onViewCreated(paramView, paramBundle);
    paramView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
    final Dialog dialog = getDialog();
    // With another Dialog type, or when the fragment is not shown as a dialog, the view gets only
    // the padding and no size listener.
    if (dialog instanceof CommonAlertDialog && getShowsDialog()) {
      ((CommonAlertDialog)dialog).setCustomView(paramView); 
      // The listener is never removed, so adjustDialogSize runs on every layout pass of the view.
      paramView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View param1View, int param1Int1, int param1Int2, int param1Int3, int param1Int4, int param1Int5, int param1Int6, int param1Int7, int param1Int8) {
              MMSessionFilesDialogFragment.this.adjustDialogSize(dialog);
            }
          });
    } 
  }
}
