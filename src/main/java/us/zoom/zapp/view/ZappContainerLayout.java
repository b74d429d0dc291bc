package us.zoom.zapp.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.videomeetings.R;

/**
 * One app's view in a Zoom Apps page's container: its web page, or the error shown when the app
 * has no page to load. The container manager shows one at a time.
 */
public class ZappContainerLayout extends FrameLayout {

    @NonNull
    private final String appId;

    public ZappContainerLayout(@NonNull Context context, @NonNull String appId) {
        super(context);
        this.appId = appId;
    }

    /** The error view of an app whose page can't be shown. */
    @NonNull
    public static ZappContainerLayout createErrorLayout(@NonNull Context context, @NonNull String appId) {
        ZappContainerLayout layout = new ZappContainerLayout(context, appId);
        TextView message = new TextView(context);
        message.setText(R.string.zm_alert_unknown_error);
        message.setGravity(Gravity.CENTER);
        layout.addView(message, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layout;
    }

    @NonNull
    public String getAppId() {
        return appId;
    }

    /** The app's web view; null for a view without a page. */
    @Nullable
    public ZmSafeWebView getSafeWebView() {
        return null;
    }

    /** The id of the app's web view; null for a view without a page. */
    @Nullable
    public String getWebViewId() {
        ZmSafeWebView webView = getSafeWebView();
        return webView == null ? null : webView.getWebViewId();
    }
}
