/*
 * Hosts a VideoAppPresenter in a non-cancelable dialog fragment and forwards lifecycle,
 * activity-result and permission callbacks to it. show adds a new instance under a tag taken from
 * the OPEN_CHATAPP_CONTEXT message type, and the presenter builds the whole view. Teardown is
 * split in two: cookies are cleaned when the view is destroyed, and the presenter's onDestroyView
 * runs only when the fragment itself is destroyed.
 */
package us.zoom.zapp.chatapp.videoapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.business.common.CommonConfigManager;
import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.internal.ZappInternalUtils;

public final class ZmChatVideoAppFragment extends ZMDialogFragment {

  /**
   * The app instance is chosen once, when the fragment is constructed: CONF_INST in the conference
   * process, PT_INST otherwise.
   */
  private final VideoAppPresenter presenter =
      new VideoAppPresenter(this, CommonConfigManager.getInstance().isConfProcess()
          ? ZappAppInst.CONF_INST : ZappAppInst.PT_INST);


  public static void show(FragmentManager manager, Bundle args) {
    ZmChatVideoAppFragment fragment = new ZmChatVideoAppFragment();
    String fragmentClassName = ZappInternalUtils
        .getFragmentClassName(ZmZappMsgType.OPEN_CHATAPP_CONTEXT);
    // Every instance uses the same tag, and shouldShow gates the add. When it returns false, the
    // args are never set and the new fragment is simply discarded.
    if (ZMDialogFragment.shouldShow(manager, fragmentClassName, null)) {
      fragment.setArguments(args);
      // Not cancelable, so back presses and outside taps do not dismiss it, and closing is left to
      // the presenter.
      fragment.setCancelable(false);
      // showNow commits synchronously, so the fragment is added by the time show returns.
      fragment.showNow(manager, fragmentClassName);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    presenter.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NORMAL,
        R.style.ZMDialog_NoTitle);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return presenter.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroy() {
    // The presenter's view teardown runs here, before super.onDestroy, rather than in
    // onDestroyView.
    presenter.onDestroyView();
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    presenter.cleanUpCookies();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);

  }


}
