/*
 * bindViewModel fetches a DocsViewModel from the host fragment's ViewModelStore under the default
 * key, subscribes to it, then hands it to the subclass hook. One result observer is held with
 * observeForever and stays until unbindViewModel removes it. Every other stream is observed with
 * the host fragment as owner and maps to a host call, a file save or an action sheet. Responses
 * built here pass through onDataChanged.
 */
package us.zoom.docs.ui;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import android.app.Activity;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import androidx.lifecycle.Observer;
import kotlin.Unit;

import us.zoom.docs.ui.pt.ZoomDocsPtLogic;
import us.zoom.docs.view.ZmDocActionSheet;
import us.zoom.docs.viewmodel.DocsViewModel;
import us.zoom.docs.viewmodel.ZoomDocsSaver;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.libtools.utils.WindowInsetsUtils;

/**
 * Connects a DocsViewModel to the hosting ZoomDocsUniteLogic. It sends page responses back through the
 * host and routes view model requests to host UI actions.
 */
public abstract class AbsDocsUIProxy {

  private static final String LOG_TAG = "AbsDocsUIProxy";

  @NonNull
  protected final ZoomDocsUniteLogic host;

  /**
   * Kept in a field so unbindViewModel can remove this exact instance; observeForever ignores
   * lifecycle, so without that removal it keeps forwarding results.
   */
  protected final Observer dataObserver =
      new Observer() {
        public void onValueChanged(JsResponse value) {
          onDataChanged(value);
        }

        @Override
        public void onChanged(Object value) {
          onValueChanged((JsResponse) value);
        }
      };

  public AbsDocsUIProxy(@NonNull ZoomDocsUniteLogic host) {
    this.host = host;
  }

  private <V extends DocsViewModel> void observeViewModel(V viewModel) {
    viewModel.getResultLiveData().observeForever(dataObserver);

    // Builds the viewport answer from the current window insets. The status-bar height is sent as
    // 0 when the fragment arguments mark a Pt launch bundle, otherwise as the largest top inset;
    // navigation-bar and IME heights are sent as measured. Nothing is sent if the fragment has no
    // activity or window.
    viewModel.getViewportDataLiveData().observeEvent(host.getFragment(),
        new Observer() {
          public void onValueChanged(String value) {
            Activity activity = host.getFragment().getActivity();
            if (activity == null) return;

            Window window = activity.getWindow();
            if (window == null) return;

            int statusBarHeight = WindowInsetsUtils.maxInsetHeight(window.getDecorView());

            onDataChanged(
                DocsViewModel.viewportResult(value,
                    ZoomDocsPtLogic.isPtLaunchBundle(host.getFragment().getArguments()) ? 0 : statusBarHeight,
                    WindowInsetsUtils.NavigationBarInsets.navigationBarHeight(window.getDecorView()),
                    WindowInsetsUtils.StatusBarStyle.imeHeight(window.getDecorView())));
          }

          @Override
          public void onChanged(Object value) {
            onValueChanged((String) value);
          }
        });

    viewModel.getCloseButtonVisibleLiveData().observeEvent(host.getFragment(),
        new Observer() {
          public void onValueChanged(Boolean value) {
            host.updateStatusBarStyle(value);
          }

          @Override
          public void onChanged(Object value) {
            onValueChanged((Boolean) value);
          }
        });

    // The message content is ignored; any value closes the host window.
    viewModel.getNativeMessageLiveData().observeEvent(host.getFragment(),
        new Observer() {
          public void onValueChanged(String value) {
            host.onWindowClosed();
          }

          @Override
          public void onChanged(Object value) {
            onValueChanged((String) value);
          }
        });

    // true focuses the web view and shows the soft keyboard, false hides it; with no web view the
    // request is dropped.
    viewModel.getKeyboardToggleLiveData().observeEvent(host.getFragment(),
        new Observer() {
          public void onValueChanged(Boolean value) {
            ZmSafeWebView safeWebView = host.getSafeWebView();
            if (safeWebView != null) {
              if (value) {
                SoftInputUtils.showSoftInputWithFocus(safeWebView);
              } else {
                SoftInputUtils.hideSoftInputFromView(safeWebView);
              }
            }
          }

          @Override
          public void onChanged(Object value) {
            onValueChanged((Boolean) value);
          }
        });

    viewModel.getSavedImageLiveData().observeEvent(host.getFragment(),
        data -> {
          applySave((DocsViewModel.ImageSaveRequest) data);
        });

    viewModel.getPathIdLiveData().observeEvent(host.getFragment(),
        filePathInfo -> {
          applyAction((DocsViewModel.PathIdRequest) filePathInfo);
        });
    viewModel.getSaveToFilesLiveData().observeEvent(host.getFragment(),
        saveToFilesInfo -> {
          applyDocsUpdate((DocsViewModel.SaveToFilesRequest) saveToFilesInfo);
        });
    viewModel.getNativeMenuItemsLiveData().observeEvent(host.getFragment(),
        list -> {
          showActionSheet((ArrayList) list);
        });
  }

  /**
   * Uses the same "DefaultKey:" plus canonical-name key that ViewModelProvider.get(Class) builds,
   * so it returns the instance that other default lookups in this fragment share, creating it if
   * absent. Local and anonymous classes have no canonical name and are rejected with
   * IllegalArgumentException. Observers are attached before onViewModelBound, so the subclass hook
   * sees an already wired model.
   */
  public final <V extends DocsViewModel> void bindViewModel(Class<V> clazz) {
    Fragment fragment = host.getFragment();
    ViewModelStore viewModelStore = fragment.getViewModelStore();
    ViewModelProvider.Factory factory = fragment.getDefaultViewModelProviderFactory();
    CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
    ViewModelProvider helper = new ViewModelProvider(viewModelStore, factory, extras);
    Class<V> modelClass = clazz;
    String qualifiedName = modelClass.getCanonicalName();
    if (qualifiedName == null) {
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
    DocsViewModel viewModel = (DocsViewModel) helper.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
    observeViewModel(viewModel);
    onViewModelBound(viewModel);
  }

  /**
   * Subclass hook called once per bindViewModel with the bound instance, after the base observers
   * are attached.
   */
  public abstract <V extends DocsViewModel> void onViewModelBound(V viewModel);

  /**
   * Responses whose data is null are dropped rather than sent to the host.
   */
  public void onDataChanged(JsResponse response) {
    String msg = response.getData();
    if (msg != null) {
      host.sendToViewModel(msg);
    }
  }

  /**
   * Hands the content and MIME type to ZoomDocsSaver and answers the page with the saver's yes/no
   * result under the request's jsCallId, so the page can match the reply to its call.
   */
  private void applySave(DocsViewModel.ImageSaveRequest data) {
    ZoomDocsSaver.INSTANCE.withContent(host.getFragment(), data.getData(), data.getMimeType())
        .execute(allow -> {
          onDataChanged(DocsViewModel.boolResult((Boolean) allow, data.getJsCallId()));
          return Unit.INSTANCE;
        });
  }

  /**
   * host.registerFilePath does the work; this proxy sends no response of its own here.
   */
  private void applyAction(DocsViewModel.PathIdRequest params) {
    host.registerFilePath(params.getFileName(), params.getJsCallId());
  }

  private void applyDocsUpdate(DocsViewModel.SaveToFilesRequest params) {
    host.saveToDocuments(params.getPathId(), params.getJsCallId());
  }

  /**
   * An empty list shows no sheet. If show returns null, no click callback is attached, so a
   * selection reaches the page only when a sheet instance came back.
   */
  private void showActionSheet(ArrayList data) {
    if (data.isEmpty()) return;

    ZmDocActionSheet sheet =
        ZmDocActionSheet.Companion.show(host.getFragment().getParentFragmentManager(), data);

    if (sheet != null) {
      sheet.setMClickActionCallback(new ActionSheetCallback(this));
    }
  }

  /**
   * Resolves the view model by the same key as bindViewModel and removes only the forever result
   * observer; the fragment-owned observers are not touched here. If no instance exists, the
   * provider creates one just to detach from it.
   */
  public final <V extends DocsViewModel> void unbindViewModel(Class<V> clazz) {
    Fragment fragment = host.getFragment();
    ViewModelStore viewModelStore = fragment.getViewModelStore();
    ViewModelProvider.Factory factory = fragment.getDefaultViewModelProviderFactory();
    CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
    ViewModelProvider helper = new ViewModelProvider(viewModelStore, factory, extras);
    Class<V> modelClass = clazz;
    String qualifiedName = modelClass.getCanonicalName();
    if (qualifiedName == null) {
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
    ((DocsViewModel) helper.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass))
        .getResultLiveData().removeObserver(dataObserver);
  }
}
