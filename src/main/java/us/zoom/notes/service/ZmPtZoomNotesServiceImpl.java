package us.zoom.notes.service;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.utils.BusinessUtils;

import us.zoom.bridge.template.BridgeMessage;
import us.zoom.core.interfaces.ZmModule;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.module.api.zoomnotes.IPtZoomNotesService;
import us.zoom.notes.ui.ZoomNotesPtFragment;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * The main app's notes service: it answers whether the signed-in account has notes, and makes the
 * notes page that the home screen's Notes tab and the settings page's Notes row open.
 */
public final class ZmPtZoomNotesServiceImpl implements IPtZoomNotesService {

  private static final String MODULE_NAME = "PtZoomNotesModule";

  @NonNull
  @Override
  public String getModuleName() {
    return MODULE_NAME;
  }

  /** Notes have no engine module of their own: the page runs in the main app's module. */
  @Nullable
  @Override
  public ZmModule createModule(@NonNull ZmMainboardType type) {
    return null;
  }

  @Override
  public <T> void onMessageReceived(@NonNull BridgeMessage<T> message) {
  }

  /** Notes are one of the signed-in account's profile features (as docs and events are). */
  @Override
  public boolean isZoomNotesAvailable() {
    return BusinessUtils.isUserProfileEnabled();
  }

  /** Opens the notes page on its own over the front page; with no front page there is nothing to open it on. */
  @Override
  public void directShowZoomNotesPage() {
    Activity activity = ZMActivity.getFrontActivity();
    if (activity == null) {
      return;
    }
    SimpleActivity.show(activity, ZoomNotesPtFragment.class.getName(), null, 0);
  }

  @Override
  public Fragment getNavigationFragment() {
    return new ZoomNotesPtFragment();
  }
}
