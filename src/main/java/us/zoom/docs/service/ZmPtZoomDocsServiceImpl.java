package us.zoom.docs.service;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.bridge.template.BridgeMessage;
import us.zoom.core.interfaces.ZmModule;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.docs.module.PtDocsModule;
import us.zoom.docs.ui.pt.ZoomDocsPtFragment;
import us.zoom.module.api.zoomdocs.IPtZoomDocsService;

/**
 * The main app's docs service: it creates the docs module (the main app's docs engine bridge) and
 * the docs page that the home screen's Docs tab shows.
 */
public final class ZmPtZoomDocsServiceImpl implements IPtZoomDocsService {

  private static final String MODULE_NAME = "PtZoomDocsModule";

  /** Where a docs page is opened from: 2 is the home screen's tab (ZoomDocsPtLogic.isPtLaunchBundle). */
  private static final int FROM_TAB = 2;

  @Nullable
  private PtDocsModule module;

  @NonNull
  @Override
  public String getModuleName() {
    return MODULE_NAME;
  }

  @Nullable
  @Override
  public ZmModule createModule(@NonNull ZmMainboardType type) {
    module = new PtDocsModule();
    return module;
  }

  @Override
  public <T> void onMessageReceived(@NonNull BridgeMessage<T> message) {
  }

  @Override
  public boolean isZoomDocsAvailable() {
    return module != null && module.isDocsAvailable();
  }

  @Nullable
  @Override
  public ZmModule getModule() {
    return module;
  }

  @Override
  public Fragment getZoomDocsFragment() {
    return createDocsFragment();
  }

  @Override
  public Fragment createDocsFragment() {
    Fragment fragment = new ZoomDocsPtFragment();
    fragment.setArguments(getUiRouteBundle(null, true));
    return fragment;
  }

  @Override
  public Bundle getUiRouteBundle(@Nullable String url, boolean isTab) {
    Bundle bundle = new Bundle();
    // No url opens the docs home page, as the docs engine gives it.
    String homeUrl = module != null ? module.getDocsHomeUrl() : null;
    bundle.putString(DocsServices.DocsIntentKeys.URL_KEY, url != null ? url : homeUrl != null ? homeUrl : "");
    bundle.putString(DocsServices.DocsIntentKeys.PROCESS_KEY, "PT");
    if (isTab) {
      bundle.putInt(DocsServices.DocsIntentKeys.FROM_KEY, FROM_TAB);
      bundle.putBoolean(DocsServices.DocsIntentKeys.ONLY_FRAGMENT_KEY, true);
    }
    return bundle;
  }
}
