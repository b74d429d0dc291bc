/*
 * Hosts the clinical notes tab as a lazily loaded fragment that hands almost all work to one
 * ZmClinicalNotesPTLogic instance. Creation, view inflation, activity results, page resume and
 * teardown are forwarded to it. The data load runs when the lazy-load base calls lazyLoadData. The
 * same logic object supplies the hybrid navigation handler, and a nested service maps the exported
 * clinical notes page value to a fixed in-app route.
 */
package us.zoom.clinical.notes.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.ApiStatus.Experimental;

import us.zoom.bridge.core.interfaces.PathReplaceInterceptor;
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService;
import us.zoom.core.helper.LogHelper;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.business.tab.BusinessTabItem;
import us.zoom.uicommon.fragment.ZMILazyLoadFragment;
import us.zoom.uicommon.interfaces.BackPressListener;
import us.zoom.uicommon.track.TrackablePage;
import us.zoom.unite.logic.BaseUniteUi;
import us.zoom.unite.navigation.HybridNavigationListener;
import us.zoom.unite.navigation.HybridNavigationAware;
import us.zoom.videomeetings.R;

public final class ZmClinicalNotesFragment
  extends ZMILazyLoadFragment
  implements BusinessTabItem, BackPressListener, HybridNavigationAware, TrackablePage
{
  public static final int $stable = 8;
  private final String TAG = "ZmClinicalNotesFragment";
  /**
   * Built once per fragment instance. The UI gets the clinical notes title string, while both the
   * title bar and the close button are hidden.
   */
  private final ZmClinicalNotesPTLogic<Fragment> ptLogic = new ZmClinicalNotesPTLogic<>(this, new ClinicalNotesPtUi(this, new BaseUniteUi.UiBuilder(this).setViewContent(new BaseUniteUi.UiBuilder.ViewContent().setTitleId(R.string.zm_clinical_notes_tab_title_771655)).setViewVisible(new BaseUniteUi.UiBuilder.ViewVisible().setTitleShow(false).setCloseShow(false))));
  
  @Override
  public HybridNavigationListener getHybridNavigationHandler() {
    return ptLogic.getNavigationUniteHandler();
  }
  
  @Override
  public void lazyLoadData() {
    LogHelper.e(TAG, "lazyLoadData");
    // Loading waits for this callback from the lazy-load base rather than running in onCreate.
    ptLogic.executeBusinessForNavigate();
  }
  
  @Override
  @Experimental
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    ptLogic.onActivityResult(requestCode, resultCode, data);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    ptLogic.onCreate(savedInstanceState);
    // The navigation handler is configured only after ptLogic.onCreate has run, using the
    // CLINICAL_NOTES default callback.
    ptLogic.getNavigationUniteHandler().useDefaultCallback("CLINICAL_NOTES");
    ptLogic.getNavigationUniteHandler().setShowAic(false);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return ptLogic.onCreateView(inflater, container, savedInstanceState);
  }
  
  @Override
  public void onDestroy()
  {
    // The logic is torn down before the superclass call, while the fragment has not yet finished
    // its own destroy.
    ptLogic.onDestroy();
    super.onDestroy();
  }
  
  @Override
  public void onDestroyView()
  {
    ptLogic.onDestroyView();
    super.onDestroyView();
  }
  
  @Override
  public Fragment getFragment()
  {
    return this;
  }
  
  @Override
  public void onPageResume()
  {
    TrackablePage.super.onPageResume();
    ptLogic.onPageResume();
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
  }
  
  @Override
  public boolean onbackpressed()
  {
    // Reports the back press as not handled here.
    return false;
  }
  
  public static final class ZmClinicalNotesService
    implements PathReplaceInterceptorRegisterService
  {
    public static final int $stable = 0;
    
    @Override
    public void registerPathReplaceInterceptor(Map<String, PathReplaceInterceptor> interceptors)
    {
      // Registered under the page's UI value. watch accepts only a path exactly equal to that
      // value, and replace ignores the incoming path and returns the fixed clinical notes route.
      interceptors.put(ExportablePageEnum.CLINICAL_NOTES.getUiVal(), new PathReplaceInterceptor()
      {
        @Override
        public boolean watch(String navPath)
        {
          return Objects.equals(ExportablePageEnum.CLINICAL_NOTES.getUiVal(), navPath);
        }
        
        @Override
        public String replace(String navPath)
        {
          return "/clinicalnotes/fragment/clinicalNotesMain";
        }
      });
    }
  }
}
