/*
 * Drives the online file viewer screen on top of DefaultUniteUi, which hosts a ZmSafeWebView for a
 * ZmOnlineFileViewerFragment. onLoaded inflates a custom top bar into titleBarLayout, wires Back
 * to dismiss and the more-option button to onClick, styles the progress bar, then calls onStart.
 * Tapping more builds a context menu from the fragment's items, and a pick flows through
 * onMenuItemClick and handleMenuAction to the fragment's delete, share or refresh. Page callbacks
 * log and feed ZmOnlineFileViewerLoadTimeTracker, which reports and resets once progress reaches
 * 100.
 */
package us.zoom.zmsg.view.mm.onlinefileviewer;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.unite.logic.BaseUniteUi;
import us.zoom.unite.logic.DefaultUniteUi;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ZmMenuTextUtils;
import us.zoom.zmsg.view.BaseContextMenuDialog;
import us.zoom.zmsg.view.SimpleContextMenuDialog;

public class OnlineFileViewerPresenter extends DefaultUniteUi<ZmOnlineFileViewerFragment> implements View.OnClickListener {
    /**
     * Held weakly so this presenter does not keep a shown dialog alive; dismissContextMenu clears
     * it.
     */
    private WeakReference<SimpleContextMenuDialog> contextMenuDialogRef;
    private ZMPrismDefaultTopBar topBar2;
    private ZMPrismButton moreOptionButton;

    /**
     * Does nothing until onLoaded has found the button, so calls made earlier are lost.
     */
    public void setMoreButtonVisible(boolean visible) {
        if (moreOptionButton == null) return;
        moreOptionButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title){
        // topBar2 is set only in onLoaded, so titles set before then are dropped.
        if (topBar2 == null) return;
        topBar2.setTitle(StringUtils.safeString(title));
    }

    public OnlineFileViewerPresenter(ZmOnlineFileViewerFragment fragment) {
        super(fragment);
    }

    public OnlineFileViewerPresenter(ZmOnlineFileViewerFragment fragment, BaseUniteUi.UiBuilder<ZmOnlineFileViewerFragment> builder) {
        super(fragment, builder);
    }


    @Override
    public void dismiss() {
        // Clears the click listener before the base dismiss so the button stops routing taps to
        // this presenter.
        if (this.moreOptionButton != null) {
            this.moreOptionButton.setOnClickListener(null);

        }
        super.dismiss();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View createView = super.createView(inflater, container, savedInstanceState);
        createView.setBackgroundResource(R.color.zm_white);
        return createView;
    }

    @Override
    public void onLoaded() {
        // Needs both the title bar container and a live activity; if either is missing, no top bar
        // or listeners are set up and onStart is not called from here.
        if (this.titleBarLayout == null) return;
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) return;
        // 创建标题栏
        View titleBarView = LayoutInflater.from(activity).inflate(R.layout.zm_online_file_viewer_titlebar, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        this.titleBarLayout.addView(titleBarView, layoutParams);
        this.titleBarLayout.setVisibility(View.VISIBLE);
        // The cast requires the inflated layout's root to be a ZMPrismDefaultTopBar, otherwise a
        // ClassCastException is thrown.
        topBar2 = (ZMPrismDefaultTopBar) titleBarView;
        if(topBar2 != null) {
            topBar2.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {

                @Override
                public void onBack() {
                    OnlineFileViewerPresenter.this.dismiss();
                }
            });
            ((ZMPrismTextView) (topBar2.findViewById(R.id.title))).setGravity(Gravity.CENTER_HORIZONTAL);
        }

        // 查找标题栏中的按钮并设置点击监听器
        this.moreOptionButton = this.titleBarLayout.findViewById(R.id.btnMoreOption);
        // Searched inside titleBarLayout, which now holds the inflated bar.
        if (this.moreOptionButton != null) {
            this.moreOptionButton.setOnClickListener(this);
        }

        if (this.progressBar != null) {
            this.progressBar.setProgressDrawable(fragment.getResources().getDrawable(R.drawable.zm_progress_bar_drawable_zoom_blue_on_gray, null));
        }
        // Runs last, after the title bar and progress bar are prepared.
        onStart();
    }

    @Override
    public void insertWebViewLayout(ZmSafeWebView zmSafeWebView) {
        super.insertWebViewLayout(zmSafeWebView);
        // Both the container and the web view get a white background to match the view set up in
        // createView.
        if (this.webContainer != null) {
            this.webContainer.setBackgroundResource(R.color.zm_white);
        }
        if (zmSafeWebView != null) {
            zmSafeWebView.setBackgroundResource(R.color.zm_white);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the more-option button is handled; clicks from other views are ignored.
        int id = view.getId();
        if (id == R.id.btnMoreOption) {
            showMoreMenu();
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        LogHelper.e("ZmOnlineFileViewer", "onProgressChanged newProgress: %d", new Object[]{i});
    }

    @Override
    public void onPageStart(WebView webView, String str, Bitmap bitmap) {
        super.onPageStart(webView, str, bitmap);
        ZmOnlineFileViewerLoadTimeTracker.markStep("web_start");
        LogHelper.e("ZmOnlineFileViewer", "onPageStart url: %s", new Object[]{str});
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // onPageFinished can arrive before loading is complete, so the finish mark, report and
        // reset happen only at progress 100, closing one measured load and starting fresh.
        if (webView.getProgress() == 100) {
            ZmOnlineFileViewerLoadTimeTracker.markStep("web_finish");
            ZmOnlineFileViewerLoadTimeTracker.report();
            ZmOnlineFileViewerLoadTimeTracker.reset();
        }
        LogHelper.e("ZmOnlineFileViewer", "onPageFinished url: %s", new Object[]{str});
    }

    private void showMoreMenu() {
        FragmentActivity activity = this.fragment.getActivity();
        if (activity == null) return;
        List<OnlineFileViewerMenuItem> menuItems = fragment.getMoreContextMenuItems();
        // A null or empty item list shows no menu; any open menu is dismissed first so only one
        // dialog is tracked.
        if (menuItems != null && !menuItems.isEmpty()) {
            dismissContextMenu();
            ListAdapter2<OnlineFileViewerMenuItem> adapter = new ListAdapter2<OnlineFileViewerMenuItem>(activity) {
                @Override
                public String getItemText(Object item) {
                    // Item text comes from ZmMenuTextUtils using the fragment's messenger
                    // instance.
                    return ZmMenuTextUtils.getMenuText(fragment.getMessengerInst(), item);
                }
            };
            adapter.addAll(menuItems);

            // The click lambda captures this adapter so a clicked position maps back to its menu
            // item.
            SimpleContextMenuDialog dialog = SimpleContextMenuDialog.builder(Objects.requireNonNull(this.fragment.getActivity())).setAdapter(adapter, (view, position) -> onMenuItemClick(adapter, view, position)).build();
            dialog.show(this.fragment.getParentFragmentManager());
            this.contextMenuDialogRef = new WeakReference<>(dialog);
        }
    }

    /**
     * A context menu entry whose action code selects the fragment operation in handleMenuAction.
     */
    public static class OnlineFileViewerMenuItem extends BaseListItem {
        public static final int ACTION_DELETE = 1;
        public static final int ACTION_SHARE = 2;
        public static final int ACTION_REFRESH = 3;

        public OnlineFileViewerMenuItem(String label, int action) {
            // Delegates to the int-state constructor with a state of 0.
            this(label, action, 0);
        }

        /**
         * Share (2) gets BaseListItem.HIGHLIGHT_STYLE; delete (1), refresh (3) or any other code
         * gets -1.
         */
        private static int resolveMode(int action) {
            return action != 2 ? -1 : BaseListItem.HIGHLIGHT_STYLE;
        }

        public OnlineFileViewerMenuItem(String label, int action, boolean enabled) {
            super(action, label, enabled, resolveMode(action));
        }

        /**
         *
         * @param label 标题
         * @param action 类型
         */
        public OnlineFileViewerMenuItem(String label, int action, int state) {
            super(action, label, state, resolveMode(action));
        }

    }

    private void handleMenuAction(OnlineFileViewerMenuItem item) {
        // Actions other than delete, share and refresh fall to default and do nothing.
        switch (item.getAction()) {
            case OnlineFileViewerMenuItem.ACTION_DELETE:
                fragment.deleteFile();
                break;
            case OnlineFileViewerMenuItem.ACTION_SHARE:
                fragment.shareFile();
                break;
            case OnlineFileViewerMenuItem.ACTION_REFRESH:
                fragment.refresh();
                break;
            default:
                break;
        }
    }

    private void dismissContextMenu() {
        // Dismisses only while the dialog is still referenced, then drops the reference.
        if (this.contextMenuDialogRef != null
                && this.contextMenuDialogRef.get() != null) {
            ((BaseContextMenuDialog) this.contextMenuDialogRef.get()).dismiss();
            this.contextMenuDialogRef = null;
        }
    }

    private void onMenuItemClick(ListAdapter2<OnlineFileViewerMenuItem> adapter, View view, int position) {
        OnlineFileViewerMenuItem item = adapter.getItem(position);
        // A null item at the clicked position triggers no action.
        if (item != null) {
            handleMenuAction(item);
        }
    }

}
