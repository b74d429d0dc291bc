/*
 * Meeting-side proxy that adds meeting behavior once a ZoomDocsConfViewModel is bound. It watches
 * that view model for in-meeting navigation and chat-share requests. These become an internal
 * navigate message on the default conference instance or a contact-picker request on the meeting
 * service. For one web-view instance tag it also watches an activity-scoped share view model and
 * reloads the web view when the shared start URL equals the current docs URL.
 */
package us.zoom.docs.ui;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import androidx.lifecycle.Observer;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.common.CommonConfigManager;
import us.zoom.core.helper.LogHelper;
import us.zoom.docs.viewmodel.ZoomDocsConfViewModel;
import us.zoom.docs.viewmodel.DocsViewModel;
import us.zoom.docs.viewmodel.share.ZoomDocsShareViewModel;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.module.api.meeting.IZmMeetingService;

public class ConfDocsUIProxy extends AbsDocsUIProxy {

  private static final String LOG_TAG2 = "ConfZoomDocsUIProxy";

  public ConfDocsUIProxy(@NonNull ZoomDocsUniteLogic host) {
    super(host);
  }

  @Override
  public <V extends DocsViewModel> void onViewModelBound(V viewModel) {
    // Other view model types get no meeting observers at all.
    if (!(viewModel instanceof ZoomDocsConfViewModel)) return;

    // Share observers are added only for instance tag 3; common observers are added for every
    // ZoomDocsConfViewModel.
    if (host.webViewInstanceTag == 3) {
      initShareDataObservers();
    }

    initCommonObservers();
  }

  private void initCommonObservers() {
    LogHelper.info(LOG_TAG2, "initCommonObservers", new Object[0]);

    // Looks up ZoomDocsConfViewModel under the default key in the fragment store, which is the
    // instance bindViewModel bound when it was given ZoomDocsConfViewModel.class; a subclass bound
    // under its own name would be a different instance.
    Fragment fragment = host.getFragment();
    ViewModelStore viewModelStore = fragment.getViewModelStore();
    ViewModelProvider.Factory factory = fragment.getDefaultViewModelProviderFactory();
    CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
    ViewModelProvider helper = new ViewModelProvider(viewModelStore, factory, extras);
    Class<ZoomDocsConfViewModel> modelClass = ZoomDocsConfViewModel.class;
    String qualifiedName = modelClass.getCanonicalName();
    if (qualifiedName == null) {
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
    ZoomDocsConfViewModel confViewModel = (ZoomDocsConfViewModel) helper.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
    // Uses plain observe with the fragment as owner, while the chat-share stream below goes
    // through observeEvent.
    confViewModel.getNavigationLiveData().observe(fragment, new Observer() {
      public void onValueChanged(ZoomDocsConfViewModel.NavigateParams value) {
        LogHelper.info(LOG_TAG2, "initCommonObservers:openLinkInMeetingDoc url=" + value.getUrl(),
            new Object[0]);
        openInternalUrl(value.getUrl());
      }

      @Override
      public void onChanged(Object value) {
        onValueChanged((ZoomDocsConfViewModel.NavigateParams) value);
      }
    });

    confViewModel.getChatShareUrlLiveData().observeEvent(host.getFragment(), new Observer() {
      public void onValueChanged(String value) {
        LogHelper.info(LOG_TAG2,
            "initCommonObservers:shareDocSelectContact s=" + value, new Object[0]);
        shareContact(value);
      }

      @Override
      public void onChanged(Object value) {
        onValueChanged((String) value);
      }
    });
  }

  private void initShareDataObservers() {
    LogHelper.info(LOG_TAG2, "initShareDataObservers", new Object[0]);
    FragmentActivity activity = host.getFragment().getActivity();
    if (activity == null) return;

    // The activity store scopes this view model to the activity, so fragments in that activity
    // reaching it by this key share one instance; without an activity no share observer is added.
    ViewModelStore viewModelStore = activity.getViewModelStore();
    ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
    CreationExtras extras = activity.getDefaultViewModelCreationExtras();
    ViewModelProvider helper = new ViewModelProvider(viewModelStore, factory, extras);
    Class<ZoomDocsShareViewModel> modelClass = ZoomDocsShareViewModel.class;
    String qualifiedName = modelClass.getCanonicalName();
    if (qualifiedName == null) {
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
    ZoomDocsShareViewModel shareViewModel = (ZoomDocsShareViewModel) helper.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
    shareViewModel.getAltStartUrlLiveData().observe(host.getFragment(),
        new Observer() {
          public void onValueChanged(String url) {
            LogHelper.info(LOG_TAG2,
                "initShareDataObservers:onChanged url =" + url,
                new Object[0]);

            // ensure that the shared URL is the same as docsUrl before loading it.
            if (url.equals(host.getUrl())) {
              ZmSafeWebView webView = host.getSafeWebView();
              if (webView != null) {
                // Clearing the cache, including disk files, and the back/forward history before
                // the reload makes the web view fetch the shared page afresh.
                webView.clearCache(true);
                webView.clearHistory();

                LogHelper.info(LOG_TAG2,
                    "initShareDataObservers:loadUrlWithDocsUrl url =".concat(url),
                    new Object[0]);

                // update docsUrl with the shared URL
                host.setUrl(url);
                // Loads through the host so its request headers are applied, using the activity
                // captured when the observer was set up.
                host.loadUrlWithHeaders(activity, webView, url);
              }
            } else {
              LogHelper.info(LOG_TAG2,
                  "initShareDataObservers:loadUrlWithDocsUrl url != equal",
                  new Object[0]);
            }
          }

          @Override
          public void onChanged(Object value) {
            onValueChanged((String) value);
          }
        });
  }

  /**
   * Static entry points so code holding a proxy can reach the private handlers.
   */
  public static void forwardOpenUrl(ConfDocsUIProxy proxy, String url) {
    proxy.openInternalUrl(url);
  }

  public static void forwardShareContact(ConfDocsUIProxy proxy, String url) {
    proxy.shareContact(url);
  }

  /**
   * Does nothing when no meeting service is registered.
   */
  private void shareContact(String s) {
    IZmMeetingService meetingService =
        ServiceBridge.getInstance().getService(IZmMeetingService.class);
    if (meetingService != null) {
      meetingService.docShareSelectContact(s);
    }
  }

  /**
   * checkInternalNavigateUrlAction classifies the URL. A result of 0 means no internal action and
   * nothing is sent; any other type is passed with the URL to the default conference instance.
   */
  private void openInternalUrl(String url) {
    int urlType = CommonConfigManager.getInstance().getService().checkInternalNavigateUrlAction(url);
    if (urlType != 0) {
      ConfInstMgr.getInstance().getDefaultConfInst().sendZoomInternalNavigateURLMsg(urlType, url);
    }
  }
}
