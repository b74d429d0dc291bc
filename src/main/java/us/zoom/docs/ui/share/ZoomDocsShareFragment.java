/*
 * Shows a doc that is being shared in the meeting, as one scene inside the meeting screen. Every
 * lifecycle, activity-result and permission callback is forwarded to a ZoomDocsShareLogic delegate
 * that owns the web view and its current URL. Once the view exists, the fragment watches the
 * share-source state. When a doc share resolves to a URL different from the one the delegate
 * holds, it records the share source id, clears the web view, and loads the new URL through the
 * delegate. In a ZMActivity host it also turns off finish-by-gesture and consumes back presses
 * while the view lives.
 */
package us.zoom.docs.ui.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.Observer;

import us.zoom.core.helper.LogHelper;
import us.zoom.docs.bridge.tocpp.IConfZoomDocs;
import us.zoom.docs.service.DocsServices;
import us.zoom.meeting.sharesource.ShareSourceManager;
import us.zoom.meeting.sharesource.data.ShareSourceInfo;
import us.zoom.switchscene.fragment.BaseInsideSceneFragment;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class ZoomDocsShareFragment extends BaseInsideSceneFragment<MainInsideScene> {

    private static final String LOG_TAG = "ZoomDocsShareFragment";

    @NonNull
    public static ZoomDocsShareFragment newInstance(Bundle bundle) {
        ZoomDocsShareFragment fragment = new ZoomDocsShareFragment();
        fragment.setArguments(bundle);
        LogHelper.debug(LOG_TAG, bundle.toString());
        return fragment;
    }

    @NonNull
    @Override
    public String getTAG() {
        return LOG_TAG;
    }

    @NonNull
    @Override
    public String getFragmentTAG() {
        return "zoom_docs_fragment";
    }

    /**
     * Built together with the fragment and kept for the fragment's whole life, so view-level and
     * fragment-level callbacks below all reach the same delegate and its current URL.
     */
    @NonNull
    private final ZoomDocsShareLogic delegate = new ZoomDocsShareLogic(this);

    @NonNull
    public static ZoomDocsShareLogic getDelegate(ZoomDocsShareFragment fragment) {
        return fragment.delegate;
    }

    @Override
    public void registerUIs() {
    }

    @Override
    public void unRegisterUIs() {
    }

    @Override
    public void initLiveData() {

    }

    /**
     * Uses getViewLifecycleOwner(), so it must run after the view is created; that is why
     * onViewCreated calls it. Observation stops by itself when the view is destroyed.
     */
    private void registerObservers() {
        LogHelper.debug(LOG_TAG, "DocsShareFragment registerObservers");
        ShareSourceManager.INSTANCE.getStates().getStateData().observe(getViewLifecycleOwner(), new Observer() {
            public void onShareSourceChanged(ShareSourceInfo.DocsShare docInfo) {
                // A null state means there is no doc share to show, so the current page is left as
                // it is.
                if (docInfo == null) {
                    return;
                }
                LogHelper.info(LOG_TAG, "[DisplayDocInfoLiveData] instanceType:" + docInfo.getInstanceType()
                                + ", shareSourceId:" + docInfo.getShareSourceId()
                                + ", presenterId:" + docInfo.getPresenterId());
                IConfZoomDocs confDocsService = DocsServices.getConfDocs();
                // Without the conf docs service no URL can be resolved, so the update is dropped.
                if (confDocsService != null) {
                    String url = confDocsService.getShareDocUrl(docInfo.getShareSourceId());
                    // Reloading the same URL is skipped. For example, a repeated state for a share
                    // that is already loaded returns here and leaves the page and its history
                    // intact.
                    if (url.equals(getDelegate(ZoomDocsShareFragment.this).getUrl())) {
                        LogHelper.debug(LOG_TAG, "registerObservers:loadUrlWithDocsUrl url == CurURL");
                        return;
                    }
                    // The id is recorded before the web view is checked. If the web view is gone,
                    // the id still changes but the delegate's URL does not, so a later update with
                    // the same URL will try again.
                    confDocsService.setShareSourceId(docInfo.getShareSourceId());
                    final WebView webView = getDelegate(ZoomDocsShareFragment.this).getSafeWebView();
                    if (webView != null) {
                        // Clearing the cache and history keeps the earlier doc's content and back
                        // stack out of the new one.
                        webView.clearCache(true);
                        webView.clearHistory();
                        LogHelper.debug(LOG_TAG, "registerObservers:loadUrlWithDocsUrl url =" + url);
                        // The URL is stored before loading, so the dedupe check above sees the new
                        // URL on the next state change.
                        getDelegate(ZoomDocsShareFragment.this).setUrl(url);
                        getDelegate(ZoomDocsShareFragment.this).parseDataAndLoadUrl(url);
                    }
                }
            }

            @Override
            public void onChanged(Object value) {
                // Bridges the untyped Observer callback to the typed handler by casting the value
                // to a doc share.
                onShareSourceChanged((ShareSourceInfo.DocsShare) value);
            }
        });
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // The delegate builds the view. The fragment only paints it white.
        View v = delegate.onCreateView(inflater, container, savedInstanceState);
        v.setBackgroundColor(getResources().getColor(R.color.zm_white));
        return v;
    }

    @Override
    public void onViewCreated(
            @NonNull View view,
            @Nullable Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);
        registerObservers();
        FragmentActivity activity = getActivity();
        // Gesture and back handling are set up only when the host is a ZMActivity; other hosts
        // skip them.
        if (activity instanceof ZMActivity) {
            ZMActivity zmActivity = (ZMActivity) activity;
            zmActivity.disableFinishActivityByGesture(true);
            // Consumes back presses while the shared doc is shown; only logs them.
            final OnBackPressedCallback onBackPressedCallback =
                    new OnBackPressedCallback(true) {
                        @Override
                        public void handleOnBackPressed() {
                            LogHelper.debug(LOG_TAG, "handleOnBackPressed");
                        }
                    };
            // Tied to the view lifecycle, so the callback is removed when the view is destroyed
            // and back presses work normally again.
            zmActivity.getOnBackPressedDispatcher().addCallback(
                    getViewLifecycleOwner(), onBackPressedCallback
            );
        }
        // Runs after the observer and the back handling are in place.
        delegate.executeBusinessForNavigate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        // The delegate tears down its part before super destroys the view, while the view still
        // exists.
        delegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        delegate.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public MainInsideScene getCurrentInsideScene() {
        // Identifies this fragment as the ZoomDocsShareScene inside-scene.
        return MainInsideScene.ZoomDocsShareScene;
    }
}
