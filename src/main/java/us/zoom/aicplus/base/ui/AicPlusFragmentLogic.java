/*
 * Drives a web app hosted in a fragment. On creation it pauses a reused web view wrapper. Each
 * time the view is created it paints the view white, starts navigation and subscribes a reload
 * observer to a ReuseViewModel signal; the subscription is removed again in onDestroyView. It
 * sends JSON events to the page through Native2Js and the unite view model: foreground and
 * background on resume and pause, and keyboard changes from window insets. Error panel and web
 * view sizing are handed to AicPlusErrorViewLogic when mUi is of that type. There, retry runs
 * navigation again and close goes to the subclass's onCloseRequested.
 */
package us.zoom.aicplus.base.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BundleFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.Observer;

import us.zoom.apps.framework.internal.BaseAppFragment;
import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.jsbridge.Native2Js;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.libtools.utils.WindowInsetsUtils.InsetsListener;
import us.zoom.libtools.utils.WindowInsetsUtils.NavigationBarInsets;
import us.zoom.libtools.utils.WindowInsetsUtils.StatusBarStyle;
import us.zoom.unite.logic.HybridUniteLogic;
import us.zoom.unite.logic.UniteUi;
import us.zoom.unite.logic.UniteBaseLogic.LogicWebViewClient;
import us.zoom.unite.logic.UniteBaseLogic.OfflineLocalPage;
import us.zoom.unite.reuse.ReuseUniteSafeWebViewManager;
import us.zoom.unite.reuse.ReuseUniteSafeWebViewWrapper;
import us.zoom.unite.reuse.ReuseViewModel;
import us.zoom.unite.wrapper.UniteWebClient;
import us.zoom.videomeetings.R;
import us.zoom.zapp.protos.ZappProtos;

public abstract class AicPlusFragmentLogic<A extends Fragment> extends BaseAppFragment<A> implements InsetsListener.InsetsCallback {

    public static final int DEFAULT_INSET = 8;

    private final String logTag = "AicPlusLogic";

    /**
     * Set only through setKeyboardListener and only detached in onDestroyView; nothing here
     * attaches it.
     */
    private InsetsListener keyboardListener;
    /**
     * One fixed instance, because removeObserver must get the same reference that observeForever
     * registered.
     */
    private final Observer<Object> reloadObserver = new AicPlusReloadObserver(this);

    public AicPlusFragmentLogic(A fragment, UniteUi uiLogic) {
        super(Objects.requireNonNull(fragment), Objects.requireNonNull(uiLogic));
    }

    public AicPlusFragmentLogic(A fragment, UniteUi uiLogic, boolean closeOnKillApp) {
        super(Objects.requireNonNull(fragment), Objects.requireNonNull(uiLogic), closeOnKillApp);
    }


    public AicPlusFragmentLogic(A fragment) {
        super(Objects.requireNonNull(fragment));
    }

    @Override
    public void logOpenAppResult(@NonNull ZappProtos.OpenAppResult openResp) {
        super.logOpenAppResult(openResp);
        // When mUi is not an AicPlusErrorViewLogic, a failed open shows no panel; only the base
        // logging runs.
        AicPlusErrorViewLogic errorViewLogic = this.mUi instanceof AicPlusErrorViewLogic ? (AicPlusErrorViewLogic)this.mUi : null;
        if (errorViewLogic != null) {
            errorViewLogic.handleOpenAppResult(openResp, new AicPlusErrorViewLogic.ErrorCallback() {
                @Override
                public void onRetry() {
                    AicPlusFragmentLogic.this.executeBusinessForNavigate();
                }

                @Override
                public void close() {
                    AicPlusFragmentLogic.this.onCloseRequested();
                }
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The pause applies only when the wrapper is the reuse type; other wrappers are left as
        // they are.
        ReuseUniteSafeWebViewWrapper webViewWrapper = this.safeWebViewWrapper instanceof ReuseUniteSafeWebViewWrapper ? (ReuseUniteSafeWebViewWrapper)this.safeWebViewWrapper : null;
        if (webViewWrapper != null) {
            webViewWrapper.setPaused(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view from super must not be null, or setBackgroundResource throws.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setBackgroundResource(R.color.zm_white);
        // Navigation starts each time the view is created, not once per fragment.
        executeBusinessForNavigate();
        A mAttachedFragment = this.mAttachedFragment;
        ViewModelStore viewModelStore = mAttachedFragment.getViewModelStore();
        ViewModelProvider.Factory factory = mAttachedFragment.getDefaultViewModelProviderFactory();
        CreationExtras defaultCreationExtras = mAttachedFragment.getDefaultViewModelCreationExtras();
        // The provider is scoped to the attached fragment's ViewModelStore.
        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, defaultCreationExtras);
        // This key matches the default key that ViewModelProvider.get(Class) builds. So this
        // lookup and any plain get(ReuseViewModel.class) on the same fragment return the same
        // instance.
        StringBuilder data3 = new StringBuilder("androidx.lifecycle.ViewModelProvider.DefaultKey:");
        Class<ReuseViewModel> modelClass = ReuseViewModel.class;
        String data2 = modelClass.getCanonicalName();
        if (data2 != null) {
            data3.append(data2);
            ((ReuseViewModel)provider.get(data3.toString(), modelClass)).getSignal().observeForever(this.reloadObserver);
            return view;
        } else {
            // getCanonicalName returns null only for local and anonymous classes, so for the named
            // ReuseViewModel this branch is not reached.
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
    }

    @Override
    public void onDestroyView() {
        SoftInputUtils.hideSoftInput(this.mAttachedFragment.getActivity());
        InsetsListener keyboardListener = this.keyboardListener;
        if (keyboardListener != null) {
            keyboardListener.detach();
        }

        A mAttachedFragment = this.mAttachedFragment;
        ViewModelStore viewModelStore = mAttachedFragment.getViewModelStore();
        ViewModelProvider.Factory factory = mAttachedFragment.getDefaultViewModelProviderFactory();
        CreationExtras defaultCreationExtras = mAttachedFragment.getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, defaultCreationExtras);
        StringBuilder data3 = new StringBuilder("androidx.lifecycle.ViewModelProvider.DefaultKey:");
        Class<ReuseViewModel> modelClass = ReuseViewModel.class;
        String data2 = modelClass.getCanonicalName();
        if (data2 != null) {
            data3.append(data2);
            ((ReuseViewModel)provider.get(data3.toString(), modelClass)).getSignal().removeObserver(this.reloadObserver);
            super.onDestroyView();
        } else {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
    }

    /**
     * Builds data.data = message, where message.data holds eventData, eventName and sevice.
     * eventData is eventinfo serialized to a string, not a nested object. If a JSONException
     * occurs, the builder gets no data, and sending happens only when the built response has data.
     */
    public final void sendPageVisibilityEvent(boolean isVisible) {
        JsResponse.JsResponseBuilder jsCallBackResponseBuilder = new JsResponse.JsResponseBuilder();
        JSONObject data = new JSONObject();
        JSONObject message = new JSONObject();
        JSONObject eventinfo = new JSONObject();
        JSONObject result = new JSONObject();
        // false maps to the background event, true to the foreground event.
        String eventName = !isVisible ? "ZoomUINotif_OnPageEnterBackground" : "ZoomUINotif_OnPageEnterForeground";

        try {
            message.put("name", "AicPlusUINotify");
            message.put("type", "event");
            eventinfo.put("jsCallId", "");
            eventinfo.put("returnCode", 0);
            JSONObject innerData = new JSONObject();
            innerData.put("notification", eventName);
            eventinfo.put("result", innerData);
            result.put("eventData", eventinfo.toString());
            result.put("eventName", eventName);
            result.put("sevice", "chat");
            message.put("data", result);
            data.put("data", message);
            String jsonStr = data.toString();
            jsCallBackResponseBuilder.setData(Native2Js.INSTANCE.wrapNativeCall(jsonStr));
        } catch (JSONException e) {
            ErrorReporter.reportThrowable(e);
        }

        JsResponse response = jsCallBackResponseBuilder.build();
        String message1 = response.getData();
        if (message1 != null) {
            this.getUniteViewModel().sendJs(message1);
        }
    }

    @Override
    public void executeBusinessForOfflineLocalNavigate(@NonNull OfflineLocalPage offlinePage) {
        LogHelper.info(this.logTag, "offline url = " + offlinePage.getOfflinePage().getPath());
        // The cache and history are cleared only when the manager holds a reused web view under
        // this unite name. This happens before the base class loads the offline page.
        if (ReuseUniteSafeWebViewManager.getInstance().getWebView(this.getUniteName()) != null) {
            WebView safeWebView = this.getSafeWebView();
            if (safeWebView != null) {
                safeWebView.clearCache(true);
                safeWebView.clearHistory();
            }
        }
        super.executeBusinessForOfflineLocalNavigate(offlinePage);
    }

    @Override
    public int getModuleType() {
        return 39;
    }

    @Override
    public UniteWebClient getNewWebClient() {
        // Fails fast with NullPointerException if no UI logic was set.
        return new AicPlusWebClient(this, Objects.requireNonNull(this.mUi));
    }

    @Override
    public ZmJsClient createJsClient() {
        return new ZmJsClient.Builder().setWebViewWrapper(this.safeWebViewWrapper).setFragment(this.mAttachedFragment).build();
    }

    @Override
    public void onPause() {
        super.onPause();
        // super runs first. The background event follows, then the foreground event in onResume,
        // so the page sees the two states alternate with the lifecycle.
        sendPageVisibilityEvent(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        sendPageVisibilityEvent(true);
    }

    /**
     * 0 means no offset is subtracted in sendKeyboardChangeEvent; subclasses may return a positive
     * offset.
     */
    public int getKeyboardOffset() {
        return 0;
    }

    private void sendKeyboardChangeEvent(int heightValue, int bottomInset, int rightInset, int leftInset, int topInset) {
        // Nothing is sent once the fragment is detached.
        if (this.getFragment().isAdded()) {
            JsResponse.JsResponseBuilder jsCallBackResponseBuilder = new JsResponse.JsResponseBuilder();
            JSONObject data = new JSONObject();
            JSONObject message = new JSONObject();
            JSONObject eventinfo = new JSONObject();
            JSONObject result = new JSONObject();

            try {
                message.put("name", "AicPlusUINotify");
                message.put("type", "event");
                eventinfo.put("jsCallId", "");
                eventinfo.put("returnCode", 0);
                JSONObject innerData = new JSONObject();
                innerData.put("notification", "AicPlusUINotify_OnKeyboardChange");

                JSONObject position = new JSONObject();
                // Reduce the reported height by the keyboard offset and the bottom inset
                int adjustedHeight = heightValue;
                int keyboardOffset = this.getKeyboardOffset();
                // The offset is subtracted only when it is non-zero and smaller than the height,
                // and bottomInset only when smaller than what remains. Example: height 900, offset
                // 100, inset 48 gives 900 - 100 = 800, then 800 - 48 = 752. With height 80 and
                // offset 100, no offset is subtracted and 80 - 48 = 32. Height 0 stays 0.
                if (heightValue > keyboardOffset && keyboardOffset != 0) {
                    adjustedHeight = heightValue - keyboardOffset;
                }

                if (adjustedHeight > bottomInset) {
                    adjustedHeight -= bottomInset;
                }

                position.put("height", adjustedHeight);
                position.put("left", leftInset);
                position.put("top", topInset);
                // The width field carries the rightInset value.
                position.put("width", rightInset);
                // A height of exactly 0 reports hide; any other value reports show.
                innerData.put("type", adjustedHeight == 0 ? "hide" : "show");
                innerData.put("position", position);
                eventinfo.put("result", innerData);
                result.put("eventData", eventinfo.toString());
                result.put("eventName", "AicPlusUINotify_OnKeyboardChange");
                result.put("sevice", "chat");
                message.put("data", result);
                data.put("data", message);
                String jsonStr = data.toString();
                jsCallBackResponseBuilder.setData(Native2Js.INSTANCE.wrapNativeCall(jsonStr));
            } catch (JSONException e) {
                ErrorReporter.reportThrowable(e);
            }

            JsResponse response = jsCallBackResponseBuilder.build();
            String message1 = response.getData();
            if (message1 != null) {
                this.getUniteViewModel().sendJs(message1);
            }
        }
    }

    @Override
    public void onInsetsChanged(@NonNull WindowInsetsCompat windowInsets) {
        // The IME height is the keyboard height and the navigation bar height is passed as
        // bottomInset. The right, left and top values come from the IME insets.
        int keyboardHeight = StatusBarStyle.imeHeight(windowInsets);
        int navBarHeight = NavigationBarInsets.navigationBarHeight(windowInsets);
        int left = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).left;
        int top = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).top;
        sendKeyboardChangeEvent(keyboardHeight, navBarHeight, windowInsets.getInsets(WindowInsetsCompat.Type.ime()).right, left, top);
    }

    public final void adjustForConfiguration(@NonNull Configuration newConfig, @Nullable Integer webViewWidth, @Nullable Integer webViewHeight) {
        // Does nothing when mUi is not an AicPlusErrorViewLogic.
        AicPlusErrorViewLogic errorViewLogic = mUi instanceof AicPlusErrorViewLogic ? (AicPlusErrorViewLogic) mUi : null;
        if (errorViewLogic != null) {
            errorViewLogic.adjustWebViewHeight(getSafeWebView(), newConfig, webViewWidth, webViewHeight);
        }
    }

    public final void showErrorPage() {
        AicPlusErrorViewLogic errorViewLogic = this.mUi instanceof AicPlusErrorViewLogic ? (AicPlusErrorViewLogic)this.mUi : null;
        if (errorViewLogic != null) {
            // Uses the same callbacks as logOpenAppResult. It calls showErrorView directly,
            // without the removal that handleOpenAppResult does first.
            errorViewLogic.showErrorView(new AicPlusErrorViewLogic.ErrorCallback() {
                @Override
                public void onRetry() {
                    AicPlusFragmentLogic.this.executeBusinessForNavigate();
                }

                @Override
                public void close() {
                    AicPlusFragmentLogic.this.onCloseRequested();
                }
            });
        }
    }

    /**
     * Called when the close icon on the error panel is tapped.
     */
    public abstract void onCloseRequested();

    @Nullable
    public final InsetsListener getKeyboardListener() {
        return this.keyboardListener;
    }

    public final void setKeyboardListener(@Nullable InsetsListener listener) {
        this.keyboardListener = listener;
    }

    public final void onKeyboardHeightChanged(int keyboardHeight) {
        // Zero insets leave only the keyboard offset to subtract. For example, 300 with offset 0
        // is reported as 300 and show.
        sendKeyboardChangeEvent(keyboardHeight, 0, 0, 0, 0);
    }

    public static class AicPlusWebClient extends LogicWebViewClient {

        private final String logTag = "AicPlusNewWebClient";

        public AicPlusWebClient(HybridUniteLogic<?> logic, UniteUi ui) {
            super(Objects.requireNonNull(logic), Objects.requireNonNull(ui), true);
        }

        @Override
        public void onReceivedError(@Nullable WebView view, @Nullable WebResourceRequest request, @Nullable WebResourceError error) {
            // super handles every error first. Only error code -5 gets an extra error log line.
            super.onReceivedError(view, request, error);
            if (error != null && error.getErrorCode() == -5) {
                LogHelper.error(this.logTag, BundleFactory.concat(error.getErrorCode(), "ERR_PROXY_CONNECTION_FAILED and code: "));
            }
        }

    }

}
