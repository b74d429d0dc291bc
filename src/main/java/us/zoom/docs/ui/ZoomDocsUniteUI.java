/*
 * Dialog-style UI for the docs web page. It inflates a phone or tablet layout, shows a progress
 * bar while the page loads, and swaps the web container for an error view on failure. It also
 * controls the title bar, close button and status bar, restoring the status-bar color it captured
 * when the view was created.
 */
package us.zoom.docs.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import us.zoom.docs.ui.view.ZmDocsWebErrorView;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.screenshot.ZmShotLayout;
import us.zoom.libtools.utils.WindowInsetsUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.unite.logic.BaseUniteUi;
import us.zoom.unite.logic.DialogUniteLogic;
import us.zoom.videomeetings.R;

public class ZoomDocsUniteUI extends DialogUniteLogic<Fragment>
    implements View.OnClickListener {
  protected static final String LOG_TAG = "ZoomDocsUniteUI";

  protected ZmDocsWebErrorView errorView;
  private ProgressBar progressBar;
  private AppCompatButton closeButton;
  protected ViewGroup titleBar;
  protected TextView titleView;

  /**
   * Status-bar color captured in createView; 0 means nothing usable was captured, and
   * applyStatusBarStyle then fills it from a theme color.
   */
  private int statusBarColor = 0;

  public ZoomDocsUniteUI(@NonNull Fragment fragment) {
    super(fragment);
  }

  public ZoomDocsUniteUI(@NonNull Fragment fragment,
      @NonNull BaseUniteUi.UiBuilder<Fragment> uiBuilder) {
    super(fragment, uiBuilder);
  }

  @Nullable
  @Override
  public View createView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View root;
    // Views looked up below may be missing from the chosen layout, so every later use of them in
    // this class checks for null.
    if (ZmDeviceUtils.isTabletNew()) {
      root = inflater.inflate(R.layout.zm_fragment_zoomdocs_main_pad, container, false);
    } else {
      root = inflater.inflate(R.layout.zm_fragment_zoomdocs_main, container, false);
    }
    webContainer = root.findViewById(R.id.zoomdocs_container_webview);
    progressBar = root.findViewById(R.id.zoomdocs_progress);
    closeButton = root.findViewById(R.id.zm_docs_btn_close);
    titleBar = root.findViewById(R.id.zm_docs_title_bar);
    errorView = root.findViewById(R.id.zoomdocs_web_error);
    if (closeButton != null) {
      closeButton.setOnClickListener(this);
    }
    if (progressBar != null) {
      progressBar.setVisibility(View.VISIBLE);
    }
    // setProgress floors the value at 10, so the bar starts partly filled rather than empty.
    setProgress(0);

    android.app.Activity activity = fragment.getActivity();
    if (activity != null) {
      Window window = activity.getWindow();
      if (window != null) {
        statusBarColor = window.getStatusBarColor();
      }
    }

    return root;
  }

  @Override
  public void setCloseVisible(boolean visible) {
    if (closeButton == null) return;
    if (visible) {
      closeButton.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE keeps the button's space in the layout, unlike the title bar, which is set GONE.
      closeButton.setVisibility(View.INVISIBLE);
    }
  }

  public void applyTitleAndStatusBar(boolean visible) {
    setTitleBarVisible(visible);
    applyStatusBarStyle(visible);
  }

  /**
   * When showing, the zm_v2_head color is stored in the field if no color was captured, and later
   * calls reuse it; then immersive mode is enabled and the color applied. Hiding only exits
   * fullscreen and leaves the status-bar color as it was.
   */
  public void applyStatusBarStyle(final boolean visible) {
    Activity activity = fragment.getActivity();
    if (activity == null) return;

    Window window = activity.getWindow();
    if (window == null) return;

    View decorView = window.getDecorView();
    WindowInsetsController insetsController = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
      insetsController = window.getInsetsController();
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      insetsController = window.getInsetsController();
    }
    if (visible) {
      if (statusBarColor == 0) {
        statusBarColor = fragment.getResources().getColor(R.color.zm_v2_head);
      }

      WindowInsetsUtils.ImmersiveMode.enableImmersive(window);
      window.setStatusBarColor(statusBarColor);
    } else {
      WindowInsetsUtils.ImmersiveMode.exitFullscreen(window);
    }
  }

  public void setTitleBarVisible(boolean visible) {
    if (titleBar == null) return;
    titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Nullable
  public ZmShotLayout getShotLayout() {
    // Returns null when the container is null or not a ZmShotLayout.
    View shotContainer = webContainer;
    if (shotContainer instanceof ZmShotLayout) {
      return (ZmShotLayout) shotContainer;
    }
    return null;
  }

  @Override
  public void insertWebViewLayout(ZmSafeWebView view) {
    super.insertWebViewLayout(view);
    // Set after super inserts the view; a null view skips it.
    if (view != null) {
      view.setBackgroundResource(R.color.zm_white);
    }
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.zm_docs_btn_close) {
      dismiss();
    }
  }

  @Override
  public void onPageFinished(WebView webView, String url) {
    // The bar is only hidden here; nothing in this class makes it visible again after the first
    // page finishes.
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }
  }

  @Override
  public void onPageStart(WebView webView, String url, Bitmap favicon) {
    super.onPageStart(webView, url, favicon);
    // Re-shows the container when it is not shown, which also undoes the GONE state left by
    // showErrorPage once a new page starts.
    if (webContainer != null && !webContainer.isShown()) {
      webContainer.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    setProgress(newProgress);
  }

  /**
   * ONLY_BACK has no case, so it leaves the title bar as it is.
   */
  public void applyTitleMode(@NonNull DocsDefaultTitleUI type) {
    switch (type) {
      case TITLE_WITH_BACK:
        if (titleBar != null) {
          titleBar.setVisibility(View.VISIBLE);
        }
        break;
      case NONE:
        if (titleBar != null) {
          titleBar.setVisibility(View.GONE);
        }
        break;
    }
  }

  private void setProgress(int progress) {
    if (progressBar == null) return;
    // Example: 0 shows as 10, while 45 stays 45.
    progressBar.setProgress(Math.max(progress, 10));
  }

  @Override
  public void showErrorPage(ZmHybridProtos.ShowErrorPageParam param, Runnable runnable) {
    // The runnable goes to the error view, and the web container is hidden.
    if (errorView != null) {
      errorView.setVisibility(View.VISIBLE);
      errorView.showErrorPage(param, runnable);
    }
    if (webContainer != null) {
      webContainer.setVisibility(View.GONE);
    }
  }

  public enum DocsDefaultTitleUI {
    TITLE_WITH_BACK,
    ONLY_BACK,
    NONE
  }

}
