/*
 * Bottom-sheet dialog fragment showing a web view run by ZrcLogic, driven mostly through static
 * methods keyed on a numeric page stored in workflowId. showOrSwitch reuses a live, non-destroying
 * sheet via switchUI and updateUrlIfAdded; otherwise showInternal creates one. Requests arriving
 * while a launch is in progress are queued and replayed in onResume. Height and lifecycle state
 * live in the activity-scoped ZRCViewModel, and observers registered in onViewCreated resize the
 * sheet and dismiss it once the state becomes PENDING_DESTROY. Static fields are shared by every
 * instance, and cancelling or unpairing calls cancelWorkflow for the current page.
 */
package us.zoom.zspaces.view;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;

import unnamed.MessageFormatter;
import unnamed.BundleFactory;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.Observer;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialog;
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment;
import us.zoom.prism.drawable.ZMPrismRoundedDrawable;
import us.zoom.videomeetings.R;
import us.zoom.zspaces.ZrcLogic;
import us.zoom.zspaces.interfaces.ZRCFragmentCallback;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;
import us.zoom.zspaces.model.ZRCViewModel;

public class ZRCFragment extends ZMPrismBottomSheetDialogFragment {

    private static final String TAG = "ZRCFragment";
    private static final String ARG_URL_KEY = "ARG_URL";

    /**
     * The reference is weak so this static does not keep a destroyed fragment alive. onDestroy
     * clears it unless it already points to a newer sheet.
     */
    private static WeakReference<ZRCFragment> instanceRef;
    /**
     * Holds requests made during a launch. Duplicates are rejected through
     * ZRCFragmentParams.equals, and onResume drains the queue.
     */
    private static ConcurrentLinkedQueue<ZRCFragmentParams> pendingTasks = new ConcurrentLinkedQueue();
    private ZRCViewModel viewModel;
    private final ZrcLogic contentHelper = new ZrcLogic(this);
    /**
     * Page of the flow currently shown. It changes only when showInternal receives a non-empty url
     * or updateUrlIfAdded reaches an added sheet.
     */
    public static int workflowId = 0;
    /**
     * Set by showInternal and cleared at the end of onResume. Until that onResume runs, every
     * showInternal call is queued instead of creating another sheet.
     */
    private static boolean isLaunching = false;
    private String url = "";

    /**
     * Both observers are kept as fields so the same instance is registered with observe each time.
     */
    private final Observer dialogHeightObserver = value -> onDialogHeightChanged(this, (Integer) value);

    private final Observer dialogStateObserver = value -> onDialogStateChanged((ZRCViewModel.DialogState) value);

    /**
     * Immutable url and page pair used as a queued request. Equality compares page and then url
     * with Objects.equals, so null urls match each other.
     */
    public static class ZRCFragmentParams {
        private final String url;
        private final int page;

        public ZRCFragmentParams(String url, int page) {
            this.url = url;
            this.page = page;
        }

        public static String urlOf(ZRCFragmentParams params) {
            return params.url;
        }

        public static int pageOf(ZRCFragmentParams params) {
            return params.page;
        }

        public int getPage() {
            return page;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ZRCFragmentParams)) return false;
            ZRCFragmentParams task = (ZRCFragmentParams) o;
            if (page != task.page) {
                return false;
            }
            return Objects.equals(url, task.url);
        }

        @Override
        public String toString() {
            // The page is printed inside single quotes, for example ZRCFragmentParams{url=null,
            // page='0'}.
            StringBuilder sb = new StringBuilder().append("ZRCFragmentParams{url=").append(this.url).append(", page='");
            return BundleFactory.appendAndBuild(this.page, "'}", sb);
        }
    }

    /**
     * With isDismiss true, the workflow for the given page is cancelled and destroyUI is called,
     * without touching the sheet. Otherwise only PENDING_DESTROY is posted, and the state observer
     * later turns that into dismissFragment.
     */
    public static void destroy(boolean isDismiss, int page) {
        if (isDismiss) {
            cancelWorkflow(page);
            ZMSpacesZRMgr.getInstance().destroyUI(page, "");
            return;
        }
        if (isFragmentAdded() && instanceRef != null) {
            ZRCFragment instance = instanceRef.get();
            if (instance != null && instance.viewModel != null) {
                instance.viewModel.setDialogState(ZRCViewModel.DialogState.PENDING_DESTROY);
            }
        }
    }

    public static void onDialogHeightChanged(ZRCFragment receiver, Integer height) {
        receiver.updateDialogHeight(height);
    }

    /**
     * Reaching the same page does nothing, and page 5 to page 6 keeps the flow. Any other change
     * cancels the old flow: with workflowId 4 and page 10, cancelAICRecord runs. workflowId itself
     * is not updated here.
     */
    public static void switchUI(int page) {
        if (page != workflowId) {
            if (isWorkflowSwitch(workflowId, page)) {
                LogHelper.e(TAG, "onSwitchUI same workflow");
            } else {
                cancelCurrent();
            }
        }
    }

    public static void onDialogStateChanged(ZRCViewModel.DialogState state) {
        dismissIfPendingDestroy(state);
    }

    /**
     * Pages without a case, such as 0, cancel nothing.
     */
    public static void cancelWorkflow(int page) {
        switch (page) {
            case 3:
                ZMSpacesZRMgr.getInstance().declineAICRecord();
                break;
            case 4:
                ZMSpacesZRMgr.getInstance().cancelAICRecord();
                break;
            case 5:
            case 6:
                ZMSpacesZRMgr.getInstance().cancelJoinMeeting();
                break;
            case 10:
                ZMSpacesZRMgr.getInstance().declineClaimAssets();
                break;
        }
    }

    /**
     * The height is in dp and converted to px. It is applied to both the sheet and the web view so
     * they stay the same size. Nothing happens before the dialog exists.
     */
    private void applyHeight(int height) {
        ZMPrismBottomSheetDialog dlg = (ZMPrismBottomSheetDialog) getDialog();
        if (dlg != null) {
            dlg.setSheetHeight(UiUtils.dpToPx(height));
            View webView = contentHelper.getSafeWebView();
            if (webView != null) {
                ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = UiUtils.dpToPx(height);
                    webView.setLayoutParams(layoutParams);
                }
            }
        }
    }

    public static ZRCFragment newInstance() {
        return new ZRCFragment();
    }

    public static void cancelCurrent() {
        cancelWorkflow(workflowId);
    }

    /**
     * The page is recorded only when the sheet is added, so a request for a sheet that is not
     * attached changes neither workflowId nor the url.
     */
    public static void updateUrlIfAdded(String url, int pageOf) {
        if (instanceRef != null) {
            ZRCFragment instance = instanceRef.get();
            if (instance != null && instance.isAdded()) {
                workflowId = pageOf;
                instance.setUrl(url);
            }
        }
    }

    /**
     * Unlike updateUrlIfAdded, this runs on any referenced instance, added or not.
     */
    public static void updateFragment(String url, int height) {
        if (instanceRef != null) {
            ZRCFragment instance = instanceRef.get();
            if (instance != null) {
                instance.updateHeightForUrl(url, height);
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (viewModel != null) {
            viewModel.setDialogState(ZRCViewModel.DialogState.DESTROYING);
        }
        cancelCurrent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentHelper.onCreate(savedInstanceState);
        FragmentActivity requireActivity = requireActivity();

        // The view model is scoped to the hosting activity.
        requireActivity.getClass();
        // Building the provider by hand with the key "DefaultKey:" plus the canonical name matches
        // what ViewModelProvider.get(Class) uses. As a result, this sheet shares one ZRCViewModel
        // with other users in the same activity.
        ViewModelStore viewModelBase = requireActivity.getViewModelStore();
        ViewModelProvider.Factory factoryPromise2 = requireActivity.getDefaultViewModelProviderFactory();

        CreationExtras defaultCreationExtras = requireActivity.getDefaultViewModelCreationExtras();
        ViewModelProvider pagerInternals = new ViewModelProvider(
                viewModelBase,
                factoryPromise2,
                defaultCreationExtras
        );
        Class<ZRCViewModel> kClass = ZRCViewModel.class;
        String canonicalName = kClass.getCanonicalName();
        if (canonicalName != null) {
            this.viewModel = (ZRCViewModel) pagerInternals.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), kClass);
            // Each new sheet overwrites the shared state with SHOWING, replacing any DESTROYED
            // left by an earlier sheet.
            this.viewModel.setDialogState(ZRCViewModel.DialogState.SHOWING);
            Bundle bundle = getArguments();
            // showInternal always stores ARG_URL, using an empty string when no url is given.
            // getString returns null only when the key is absent.
            url = bundle != null ? bundle.getString("ARG_URL") : "";
            return;
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public ZMPrismBottomSheetDialog onCreateDialog(Bundle savedInstanceState) {
        // The sheet starts expanded at height 0 with collapsing skipped. Its real height arrives
        // later through updateHeightForUrl or the height observer.
        ZMPrismBottomSheetDialog dlg = new ZMPrismBottomSheetDialog(requireContext(),
                R.style.ZMPrismBottomSheetDialog_Modal_NOFLOATING);
        dlg.setDragHandleVisibility(View.GONE);
        dlg.getBehavior().setSkipCollapsed(true);
        dlg.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        dlg.setSheetHeight(0);
        dlg.setTintColor(Color.TRANSPARENT);
        return dlg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = contentHelper.onCreateView(inflater, container, savedInstanceState);
        // A transparent fill with 28 dp corners, combined with clipToOutline, clips the web
        // content to rounded corners.
        ZMPrismRoundedDrawable shadowBackground = new ZMPrismRoundedDrawable();
        shadowBackground.setFillColorValue(Color.TRANSPARENT);
        shadowBackground.setCornerRadius((float) UiUtils.dpToPxWithContext(getContext(), 28.0f));
        rootView.setBackground(shadowBackground);
        rootView.setClipToOutline(true);
        return rootView;
    }

    @Override
    public void onDestroy() {
        contentHelper.onDestroy();
        super.onDestroy();
        LogHelper.e(TAG, "onDestroy");
        ZRCFragment current = instanceRef != null ? instanceRef.get() : null;
        // The sheet counts as current when the weak reference is empty, cleared, or points to this
        // sheet. Only then is DESTROYED posted, so an older sheet dying late cannot overwrite a
        // newer sheet's SHOWING state.
        boolean isCurrent = current == null || current == this;
        if (isCurrent) {
            viewModel.setDialogState(ZRCViewModel.DialogState.DESTROYED);
        }
        FragmentActivity activity = getActivity();
        // The host is notified on every destroy, whether or not this sheet is current.
        if (activity instanceof ZRCFragmentCallback) {
            ((ZRCFragmentCallback) activity).onZRCFragmentFinished();
        }
        // Clearing the reference makes the static helpers treat the sheet as gone. A newer sheet's
        // reference is kept.
        if (isCurrent) {
            instanceRef = null;
        }
    }

    @Override
    public void onDestroyView() {
        contentHelper.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogHelper.e(TAG, "onResume, dialogState=" + (viewModel != null ? viewModel.getDialogState().toString() : ""));
        contentHelper.onResume();
        // A stored url is loaded directly. With an empty url the helper decides what to show
        // through executeBusinessForNavigate.
        if (!StringUtils.isEmptyOrNull(url)) {
            contentHelper.loadUrl(url);
        } else {
            contentHelper.executeBusinessForNavigate();
        }

        // Replay the requests that arrived while the fragment was launching.
        while (!pendingTasks.isEmpty()) {
            LogHelper.e(TAG, "new task polled");
            ZRCFragmentParams task = pendingTasks.poll();
            if (task != null) {
                // Each task takes the same path showOrSwitch uses for a live sheet. Because this
                // sheet is added and instanceRef was set right after show, updateUrlIfAdded
                // applies the url here.
                switchUI(ZRCFragmentParams.pageOf(task));
                updateUrlIfAdded(ZRCFragmentParams.urlOf(task), ZRCFragmentParams.pageOf(task));
            }
        }
        isLaunching = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewModel != null) {
            // Both observers are bound to the fragment's lifecycle, so they stop receiving updates
            // once it is destroyed.
            viewModel.getDialogHeightLiveData().observe(this, dialogHeightObserver);
            viewModel.getDialogStateLiveData().observe(this, dialogStateObserver);
        }
    }

    public void updateHeightForUrl(String url, int height) {
        // The requested height is used only when url matches contentHelper.getWebViewId(). Any
        // other url gets a fixed 236 dp, applied directly without going through the view model.
        if (StringUtils.isSameString(url, contentHelper.getWebViewId())) {
            viewModel.setDialogHeight(height);
        } else {
            applyHeight(236);
        }
    }

    /**
     * Looks the sheet up by tag in the given manager, independently of instanceRef.
     */
    public static ZRCFragment findInstance(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment instanceof ZRCFragment) {
            return (ZRCFragment) fragment;
        }
        return null;
    }

    public static boolean isFragmentAdded() {
        if (instanceRef != null) {
            ZRCFragment fragment = instanceRef.get();
            if (fragment != null && fragment.isAdded()) {
                return true;
            }
        }
        return false;
    }

    public static void dismissFragment() {
        if (instanceRef != null) {
            ZRCFragment fragment = instanceRef.get();
            if (fragment != null) {
                // Logs whether the sheet is added and whether it is in a destroying state before
                // deciding to dismiss.
                LogHelper.log(TAG, "dismiss ZRCFragment, isAdded=" + fragment.isAdded() + ", isDestroying=" + isDestroying(), new Object[0]);
                if (fragment.isAdded()) {
                    // Marking DESTROYING first makes isDestroying true, so a show request arriving
                    // during the dismissal creates a new sheet instead of reusing this one.
                    // Allowing state loss lets the dismissal go through after the activity has
                    // saved its state.
                    fragment.viewModel.setDialogState(ZRCViewModel.DialogState.DESTROYING);
                    fragment.dismissAllowingStateLoss();
                }
            }
        }
    }

    /**
     * The sheet is dismissed first, then the flow in workflowId is cancelled. Neither step clears
     * workflowId.
     */
    public static void dismissOnUnpair() {
        LogHelper.e(TAG, "dismissOnUnpair");
        dismissFragment();
        cancelCurrent();
    }

    /**
     * DESTROYED is not counted, because a destroyed sheet is no longer added and isFragmentAdded
     * already rules it out.
     */
    public static boolean isDestroying() {
        if (instanceRef != null) {
            ZRCFragment fragment = instanceRef.get();
            if (fragment != null && fragment.viewModel != null) {
                return fragment.viewModel.getDialogState() == ZRCViewModel.DialogState.DESTROYING || fragment.viewModel.getDialogState() == ZRCViewModel.DialogState.PENDING_DESTROY;
            }
        }
        return false;
    }

    /**
     * Does nothing while a live, non-destroying sheet exists. Otherwise it opens one with no url
     * and page 0, which leaves workflowId unchanged.
     */
    public static void show(FragmentActivity activity) {
        if (isFragmentAdded() && !isDestroying()) {
            return;
        }
        showOrSwitch(activity, null, 0);
    }

    public static void showOrSwitch(FragmentActivity activity, String url, int page) {
        // A sheet that is added but marked DESTROYING or PENDING_DESTROY is not reused. In that
        // case a new one is shown, and a null activity means nothing happens.
        if (isFragmentAdded() && !isDestroying()) {
            switchUI(page);
            updateUrlIfAdded(url, page);
        } else if (activity != null) {
            showInternal(activity.getSupportFragmentManager(), url, page);
        }
    }

    // Page 5 followed by page 6 belongs to the same workflow.
    public static boolean isWorkflowSwitch(int oldPage, int newPage) {
        return oldPage == 5 && newPage == 6;
    }

    private static void showInternal(FragmentManager fragmentManager, String url, int page) {
        // The new fragment is created even when the request ends up queued, in which case it is
        // discarded.
        ZRCFragment bottomSheetFragment = ZRCFragment.newInstance();
        Bundle bundle = new Bundle();
        // While a launch is in progress, requests are queued until onResume.
        if (isLaunching) {
            ZRCFragmentParams task = new ZRCFragmentParams(url, page);
            // An equal url and page pair already waiting is dropped, so repeated requests replay
            // only once.
            if (pendingTasks.contains(task)) {
                return;
            }
            LogHelper.e(TAG, "new task in queue");
            pendingTasks.offer(new ZRCFragmentParams(url, page));
            return;
        }
        isLaunching = true;
        if (!StringUtils.isEmptyOrNull(url)) {
            bundle.putString(ARG_URL_KEY, url);
            // workflowId is set only together with a non-empty url.
            workflowId = page;
        } else {
            bundle.putString(ARG_URL_KEY, "");
        }
        bottomSheetFragment.setArguments(bundle);
        bottomSheetFragment.show(fragmentManager, TAG);
        // show commits asynchronously, so this reference is already in place when the new sheet's
        // lifecycle callbacks and the static helpers run.
        instanceRef = new WeakReference(bottomSheetFragment);
    }

    private void updateDialogHeight(Integer height) {
        ZMPrismBottomSheetDialog dlg = (ZMPrismBottomSheetDialog) getDialog();
        if (dlg != null) {
            int height2 = dlg.getSheetHeight();
            // The comparison is made in px. For example, if 300 dp converts to 600 px and the
            // sheet is already 600 px, nothing is applied. Non-positive heights are always
            // ignored.
            int newHeight = UiUtils.dpToPx(height.intValue());
            LogHelper.log(TAG, MessageFormatter.format(height2, newHeight, "mDialogHeightObserver height=", ", newHeight="), new Object[0]);
            if (height.intValue() > 0 && height2 != newHeight) {
                applyHeight(height.intValue());
            }
        }
    }

    private static void dismissIfPendingDestroy(ZRCViewModel.DialogState state) {
        // Only PENDING_DESTROY, as posted by destroy(false, page), triggers a dismissal. Other
        // states pass through unchanged.
        if (state == ZRCViewModel.DialogState.PENDING_DESTROY) {
            LogHelper.log(TAG, "mDialogStateObserver dismiss", new Object[0]);
            dismissFragment();
        }
    }

    public void setUrl(String uri) {
        // Setting the same url again is a no-op. A different url shows the UI and reloads, while
        // onCreate sets the field directly and onResume does the loading.
        if (StringUtils.isSameString(this.url, uri)) {
            return;
        }
        this.url = uri;
        contentHelper.showUi();
        contentHelper.loadUrl(uri);
    }
}
