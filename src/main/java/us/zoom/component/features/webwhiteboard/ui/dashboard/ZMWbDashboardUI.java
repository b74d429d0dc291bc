/*
 * Adds the dashboard's view behavior on top of BaseWebWbView. After the base inserts the web view,
 * phones get a white loading indicator. bindControls wires the close button to dismiss and the
 * refresh button to a listener the caller supplies.
 */
package us.zoom.component.features.webwhiteboard.ui.dashboard;

import android.view.View;

import us.zoom.component.features.webwhiteboard.ui.BaseWebWbView;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.videomeetings.R;

public class ZMWbDashboardUI extends BaseWebWbView<ZMWbDashboardFragment> {

  private static final String TAG = "ZMWbDashboardUI";

  public ZMWbDashboardUI(ZMWbDashboardFragment owner) {
    super(owner);
  }

  @Override
  public String getLogTag() {
    return TAG;
  }

  @Override
  public void insertWebViewLayout(ZmSafeWebView webView) {
    super.insertWebViewLayout(webView);
    // Tablets keep the progress bar's existing drawable, and a missing progress bar is skipped.
    if (progressBar != null && !ZmDeviceUtils.isTabletNew()) {
      progressBar.setIndeterminateDrawable(
          progressBar.getContext().getDrawable(R.drawable.zm_ui_loading_white)
      );
    }
  }

  public void bindControls(View view, View.OnClickListener retryClickListener) {
    // If the root is null or a button is absent from the layout, that control is simply left
    // unbound.
    if (view != null) {
      View btnClose = view.findViewById(R.id.btnClose);
      if (btnClose != null) {
        btnClose.setOnClickListener(v -> {
          dismiss();
        });
      }

      View btnRefresh = view.findViewById(R.id.ibRefresh);
      if (btnRefresh != null) {
        btnRefresh.setOnClickListener(v -> {
          retryClickListener.onClick(v);
        });
      }
    }
  }
}
