package us.zoom.uicommon.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * The in-app web page: the page at the "url" argument under the "title" argument, for when no
 * browser app can open it. Links on the page open in the same view.
 */
public class WebViewFragment extends ZMDialogFragment {

    public static final String ARG_URL = "url";
    public static final String ARG_TITLE = "title";

    @Nullable
    private WebView webView;

    public static void showFromFragment(@NonNull Fragment fragment, @Nullable Bundle args) {
        SimpleActivity.show(fragment, WebViewFragment.class.getName(), args, 0);
    }

    public static void showFromActivity(@NonNull ZMActivity activity, @Nullable Bundle args) {
        SimpleActivity.show(activity, WebViewFragment.class.getName(), args, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView titleView = new TextView(inflater.getContext());
        titleView.setText(args == null ? null : args.getString(ARG_TITLE));
        root.addView(titleView);
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        String url = args == null ? null : args.getString(ARG_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
