/*
 * Hosts a web-based chat app inside a dialog fragment: it reads launch options from the fragment
 * arguments, adds a custom title bar, and registers itself with the page loader as web view
 * holder, file chooser, page listener and view callback. onCreateView must run before
 * onViewCreated, because the fields parsed from the arguments decide the title bar contents, the
 * launcher path and the context request. onStartUi then binds view models whose LiveData closes
 * the dialog, reloads the web view or applies a new app context. The applied context fills the
 * title bar and makes it visible. While the view exists, a global layout listener on the activity
 * decor view pads the web container by the estimated keyboard height; onDestroyView removes it.
 */
package us.zoom.zapp.chatapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Method;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import unnamed.FileHelper;
import androidx.lifecycle.Observer;
import unnamed.ZappViewModelProvider;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.common.CommonConfigManager;
import us.zoom.core.helper.AppContextProvider;
import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.HybridServices;
import us.zoom.hybrid.PermissionNavigatorHelper;
import us.zoom.hybrid.cookie.ZmCookieManager;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.funcs.FileChooserHandler;
import us.zoom.hybrid.safeweb.funcs.WebPageListener;
import us.zoom.hybrid.safeweb.funcs.WebViewHolder;
import us.zoom.hybrid.safeweb.jsbridge.JsBridgeFactory;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.module.api.chat.IIMChatService;
import us.zoom.module.data.model.ZmChatAppModel;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.videomeetings.R;
import us.zoom.zapp.view.ZappBaseUI;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.data.ZappDataEvent;
import us.zoom.zapp.ZappRegistry;
import us.zoom.zapp.internal.jni.chatapp.ZappChatAppNativeCall;
import us.zoom.zapp.module.ZappModule;
import us.zoom.zapp.protos.ZappProtos;
import us.zoom.zapp.view.ZappContainerManager.ZappViewCallback;
import us.zoom.zapp.viewmodel.ZappViewModel;
import us.zoom.zapp.web.ZappWebHolder;

public class ChatAppUI extends ZappBaseUI<ZMDialogFragment> implements View.OnClickListener, WebPageListener, ZappViewCallback, FileChooserHandler {

    private static final String TAG                 = "ZmChatAppUI";
    /**
     * Value returned by getRunningEnv. onCreateView sets it to 12 for a group chat and 11
     * otherwise, then overrides it with 36 on tablets, whatever the group flag was.
     */
    private              int    chatType;
    private              TextView actionView;
    private              TextView appNameView;
    private              View   rightView;
    /**
     * Last height difference computed by the global layout listener. It can be negative; only its
     * value clamped at zero is used as container padding.
     */
    private              int    bottomInset;
    private              Button cancelButton;
    /**
     * Defaults to false here, but onCreateView reads "app" with a default of true. So whenever an
     * arguments bundle exists, the app name is blanked unless the bundle sets "app" to false.
     */
    private              boolean isApp           = false;
    private              boolean isLauncher      = false;
    /**
     * Read from "UI_type". The value 2 switches on launcher mode. The value 3 skips the title bar
     * and the layout listener, notifies the chat service on dismissal, and triggers the extra
     * callbacks after a context is applied and after a page finishes loading.
     */
    private              int    uiType           = 1;
    /**
     * Fixed title from the arguments. When it is set, titles reported by the page never replace
     * it.
     */
    private              String title;
    private              String inputText;
    private              String selectedInputText;
    private              boolean isThread;
    /**
     * When non-empty, replaces the home URL of each context the view model delivers.
     */
    private              String targetUrl;

    /**
     * Serialized model taken from the arguments. While it is null, no chat app context is built,
     * the context menu does not open and per-app cookies are not removed.
     */
    protected ZmChatAppModel.Data data;

    public ChatAppUI(ZMDialogFragment dialog, ZappAppInst appInstance) {
        super(dialog, appInstance);
    }

    @Override
    public void onDismissed() {
        super.onDismissed();
        dismissChatApp();
    }

    /**
     * Dismisses with state loss allowed, so the call does not fail after the activity has saved
     * its state. It is reached from onDismissed, the cancel button, a "closeModal" result and
     * onWindowClosed.
     */
    private void dismissChatApp() {
        fragment.dismissAllowingStateLoss();

        if (uiType == 3) {
            IIMChatService imChatService = ServiceBridge.getInstance().getService(IIMChatService.class);
            if (imChatService != null) {
                imChatService.onChatAppClosed();
            }
        }
    }

    @Override
    public int getRunningEnv() {
        return chatType;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // In launcher mode the cancel button calls onbackpressed rather than closing the dialog.
        if (id == R.id.cancelBtn) {
            if (isLauncher) {
                onbackpressed();
            } else {
                dismissChatApp();
            }
        } else if (id == R.id.viewRight) {
            IIMChatService imChatService = ServiceBridge.getInstance().getService(IIMChatService.class);
            if (imChatService != null) {
                // The menu needs data. The reload, forward and copy-link flags passed here are the
                // same ones that decide in setupTitleBar whether this button is shown at all.
                if (data != null) {
                    imChatService.showChatAppContextMenu(fragment,
                            data.sessionId,
                            data.messageId,
                            data.templateIndex,
                            data.isNeedReload,
                            data.isNeedForwardMsg,
                            data.isNeedCopyLink);
                }
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Arguments are parsed before super.onCreateView and setupTitleBar, because the title bar
        // setup reads title, data and uiType. Example: isGroup true on a phone gives chatType 12,
        // while any tablet gives 36.
        Bundle args = fragment.getArguments();
        if (null != args) {
            inputText = args.getString("inputText", "");
            selectedInputText = args.getString("selectedInputText", "");
            isThread = args.getBoolean("isThread", false);
            targetUrl = args.getString("targetUrl", null);
            title = args.getString("title", null);
            isApp = args.getBoolean("app", true);
            chatType = args.getBoolean("isGroup", false) ? 12 : 11;

            if (ZmDeviceUtils.isTabletNew()) {
                chatType = 36;
            }

            uiType = args.getInt("UI_type", 1);
            isLauncher = uiType == 2;

            // Null when the bundle has no "data" entry; the cast fails if the entry is another
            // type.
            data = (ZmChatAppModel.Data) args.getSerializable("data");
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // With uiType 3 no title bar is inflated, so actionView, appNameView and cancelButton stay
        // null and the methods that use them skip their text updates.
        if (uiType != 3) {
            setupTitleBar(inflater, container);
        }

        return view;
    }

    /**
     * Inflates the title layout into titleBar and keeps references to its views. The bar stays
     * hidden until applyContext makes it visible.
     */
    public void setupTitleBar(LayoutInflater inflater, ViewGroup container) {
        if (titleBar != null) {
            titleBar.addView(inflater.inflate(R.layout.zm_chatapp_titlebar, container, false));
            actionView = titleBar.findViewById(R.id.txtAction);
            appNameView = titleBar.findViewById(R.id.txtAppName);
            rightView = titleBar.findViewById(R.id.viewRight);

            cancelButton = titleBar.findViewById(R.id.cancelBtn);
            if (cancelButton != null) {
                cancelButton.setOnClickListener(this);
            }

            if (actionView != null && title != null) {
                actionView.setText(title);
            }
            titleBar.setVisibility(View.GONE);

            View titleLayoutView = titleBar.findViewById(R.id.title);

            if (data != null) {
                // The right-side menu is shown only when openSrc is 3 and at least one action flag
                // is set. For example, openSrc 3 with all three flags false hides it, just as any
                // other openSrc does.
                if (data.openSrc == 3
                        && (data.isNeedReload || data.isNeedForwardMsg || data.isNeedCopyLink)) {
                    if (rightView != null) {
                        rightView.setVisibility(View.VISIBLE);
                        rightView.setOnClickListener(this);
                    }
                } else {
                    if (rightView != null) {
                        rightView.setVisibility(View.GONE);
                    }
                }

                if (data.openSrc == 3) {
                    cancelButton.setText(R.string.zm_btn_close);
                    cancelButton.setTextColor(AppContextProvider.getAppContext().getColor(R.color.zm_v2_btn_black_text_color));
                }
            }

            if (titleLayoutView != null) {
                // The delegate joins the current action text and app name text with no separator,
                // reading them each time the node is built, so text set later by applyContext or
                // onReceivedTitle is included.
                ViewCompat.setAccessibilityDelegate(titleLayoutView, new AccessibilityDelegateCompat() {
                    @Override
                    public void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfoCompat info) {
                        StringBuilder description = new StringBuilder();
                        TextView textView = actionView;
                        if (textView != null && textView.getText() != null) {
                            description.append(actionView.getText());
                        }
                        textView = appNameView;
                        if (textView != null && textView.getText() != null) {
                            description.append(appNameView.getText());
                        }
                        info.setContentDescription(description);
                        info.setText(description);
                        super.onInitializeAccessibilityNodeInfo(host, info);
                    }
                });
            }
        }
    }

    @Override
    public void onViewModelBind(@NonNull ZappViewModelProvider provider) {
        super.onViewModelBind(provider);
        // Gives the native chat app bridge the provider. onViewModelUnbind releases it again
        // before the base unbinds.
        ZappChatAppNativeCall.getInstance().bindViewModelProvider(provider);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Without an arguments bundle nothing below runs: no page loader wiring, no layout
        // listener and no context request.
        if (fragment.getArguments() == null) {
            // Without an arguments bundle, none of the steps below run: no page loader wiring, no
            // layout listener and no context request.
            LogHelper.e(TAG, "initZappContext=> bundle is null");
            return;
        }

        if (pageLoader != null) {
            pageLoader.setWebViewHolder((WebViewHolder) this);
            pageLoader.setFileChooserHandler(this);
            pageLoader.setHasNavigation(true);
            pageLoader.setWebPageListener(this);
            pageLoader.setViewCallback(this);
        }
        // The listener is added only when a title bar layout is used; onDestroyView removes it.
        if (uiType != 3) {
            Activity activity = fragment.getActivity();
            if (activity != null && activity.getWindow() != null) {
                activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
            }
        }

        // Launcher mode asks the module for a launcher context, passing 1 on tablets and 0
        // otherwise, with the view model that receives it. Other modes build a chat app context
        // from data and register the view model under the returned callback id so the reply
        // reaches this UI.
        if (isLauncher) {
            ZappModule module = ZappRegistry.getInstance().getModule();
            if (module != null && viewModelProvider != null) {
                ZappViewModel viewModel = viewModelProvider.get(ZappViewModel.class);
                boolean isBigScreenDevice = ZmDeviceUtils.isTabletNew();
                module.getLauncher().getZappLauncherContext(isBigScreenDevice ? 1 : 0, viewModel);
            }
        } else {
            if (data != null) {
                String callbackId = ChatAppUtils.buildChatAppContext(zappAppInst, data);
                if (callbackId != null && viewModelProvider != null) {
                    ZappViewModel viewModel = viewModelProvider.get(ZappViewModel.class);
                    ZappRegistry.forInst(zappAppInst).addPendingCallbackUI(callbackId, viewModel);
                }
            }
        }
    }

    /**
     * Rebuilds the chat app context from data and registers the view model under the id that
     * buildChatAppContext returns.
     */
    @Override
    public void addPendingCallback(String callbackId) {
        if (data != null) {
            String contextID = ChatAppUtils.buildChatAppContext(zappAppInst, data);
            if (contextID != null && viewModelProvider != null) {
                ZappViewModel viewModel = viewModelProvider.get(ZappViewModel.class);
                ZappRegistry.forInst(zappAppInst).addPendingCallbackUI(contextID, viewModel);
            }
        }
    }

    /**
     * A non-empty action overwrites data.action before the context is rebuilt, so the new context
     * carries it; an empty or null action keeps the previous one.
     */
    public void setActionAndCallback(String callbackId, String action) {
        if (data != null) {
            if (!StringUtils.isEmptyOrNull(action)) {
                data.action = action;
            }
            String contextID = ChatAppUtils.buildChatAppContext(zappAppInst, data);
            if (contextID != null && viewModelProvider != null) {
                ZappViewModel viewModel = viewModelProvider.get(ZappViewModel.class);
                ZappRegistry.forInst(zappAppInst).addPendingCallbackUI(contextID, viewModel);
            }
        }
    }

    /**
     * Runs from onStartUi. It needs the provider, page loader and container manager, and otherwise
     * reports the problem and binds nothing. Observers use the view lifecycle owner, so they stop
     * when the view is destroyed.
     */
    private void bindViewModels() {
        if (viewModelProvider == null || pageLoader == null || containerManager == null) {
            ErrorReporter.reportThrowable(new IllegalArgumentException(
                    "mProvider, mZappImpl or mContainerManager is null"));
            return;
        }

        ChatAppViewModel viewModel = viewModelProvider.get(ChatAppViewModel.class);
        viewModel.setMessage(StringUtils.safeString(inputText));
        viewModel.setAction(StringUtils.safeString(selectedInputText));
        viewModel.setVisible(isThread);
        viewModel.getResult().observe(fragment.getViewLifecycleOwner(), new Observer<ChatAppResult<String>>() {
            @Override
            public void onChanged(ChatAppResult<String> result) {
                // Only the "closeModal" result acts; any other value is ignored.
                if ("closeModal".equals(result.getValue())) {
                    dismissChatApp();
                }
            }
        });
        ZappViewModel zappViewModel = viewModelProvider.get(ZappViewModel.class);

        zappViewModel.getDataEvent().observe(fragment.getViewLifecycleOwner(), new Observer<ZappDataEvent>() {
            @Override
            public void onChanged(ZappDataEvent event) {
                // Events of type 0 are ignored. For any other type, the web holder for the event's
                // app id is reloaded: it loads the original URL when there is one and falls back
                // to webView.reload when that URL is empty.
                if (event.getType() == 0) {
                    return;
                }

                if (containerManager != null) {
                    ZappWebHolder webHolder = containerManager.getWebHolder(event.getAppId());
                    if (webHolder != null) {
                        ZmSafeWebView webView = webHolder.getWebView();
                        if (webView != null) {
                            String url = webView.getOriginalUrl();
                            if (!StringUtils.isEmptyOrNull(url)) {
                                webHolder.loadUrl(url);
                            } else {
                                webView.reload();
                            }
                        }
                    }
                }
            }
        });


        zappViewModel.getZappContext().observe(fragment.getViewLifecycleOwner(), new Observer<ZappProtos.ZappContext>() {
            @Override
            public void onChanged(ZappProtos.ZappContext context) {
                // The context proto is rebuilt through its builder so that targetUrl replaces its
                // home URL before it is applied.
                if (!StringUtils.isEmptyOrNull(targetUrl)) {
                    ZappProtos.ZappContext.Builder builder = context.toBuilder();
                    context = builder.setHomeUrl(targetUrl).build();
                }

                applyContext(context);
            }
        });
    }

    @Override
    public void applyContext(ZappProtos.ZappContext context) {
        if (context == null) {
            return;
        }
        if (appNameView != null) {
            String displayName = StringUtils.safeString(context.getDisplayName());
            if (data != null && data.openSrc == 3) {
                String timeStr = TimeFormatUtils.formatShortTime(data.serverSideTime);
                appNameView.setText(!StringUtils.isEmptyOrNull(data.displayName)
                        ? data.displayName + " ," + timeStr : timeStr);
            } else {
                displayName = isApp ? "" : displayName;
                appNameView.setText(StringUtils.safeString(displayName));
            }
            appNameView.setVisibility(appNameView.getText().length() > 0 ? View.VISIBLE : View.GONE);
        }
        if (titleBar != null) {
            // The title bar hidden in setupTitleBar becomes visible only here, once a context has
            // arrived.
            titleBar.setVisibility(View.VISIBLE);
        }
        
        super.applyContext(context);
        
        if (uiType == 3) {
            // With uiType 3 this extra notification comes after the base class has applied the
            // context.
            onZappContextApplied();
        }
    }

    @Override
    public void onWindowClosed() {
        dismissChatApp();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = fragment.getActivity();
        // A successful result with a live activity is handed to the file chooser service. Any
        // other result answers the pending chooser with null, so the web page's file request is
        // still completed.
        if (activity != null && resultCode == Activity.RESULT_OK) {
            HybridServices.getFileChooserService().onActivityResult(activity, requestCode, resultCode, data);
        } else {
            fileChooserCallback(null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HybridServices.getFileChooserService().onRequestPermissionsResult(fragment, requestCode, permissions, grantResults);
    }

    @Override
    public void handleFileChooser(ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        // Opens the chooser through the shared service, which also receives permission results
        // through onRequestPermissionsResult.
        HybridServices.getFileChooserService().openFileChooser(fragment, PermissionNavigatorHelper.getInstance(), filePathCallback, fileChooserParams);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // With uiType 3 the page-finished signal follows the base handling.
        if (uiType == 3) {
            onPageLoadFinished();
        }
    }


    @Override
    public void onStartUi() {
        super.onStartUi();
        // View models are bound at UI start, after onViewCreated has wired the page loader.
        bindViewModels();
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A page title is used only while no fixed title was passed in, and never when it is
        // empty.
        if (actionView != null && StringUtils.isEmptyOrNull(this.title) && !StringUtils.isEmptyOrNull(title)) {
            actionView.setText(title);
        }
    }

    @Override
    public void fileChooserCallback(@Nullable Uri[] uris) {
        HybridServices.getFileChooserService().fileChooserCallback(uris);
    }

    @Override
    public void cleanUpCookies() {
        // Cookies for the current URL of this app's web holder are removed before the base cleanup
        // runs; nothing is removed when data is null or the URL is empty.
        if (containerManager != null) {
            if (data != null) {
                ZappWebHolder webHolder = containerManager.getWebHolder(data.appId);
                if (webHolder != null && !StringUtils.isEmptyOrNull(webHolder.getUrl())) {
                    ZmCookieManager.Companion.getInstance().removeCookies(webHolder.getUrl());
                }
            }
        }
        super.cleanUpCookies();
    }

    /**
     * Starts from the platform resource config_showNavigationBar, then lets the system property
     * qemu.hw.mainkeys override it: "1" means no bar and "0" means a bar. If the reflective lookup
     * throws, the result is 0 whatever the resource said. The height comes from the
     * navigation_bar_height dimension, or 0 when it is missing.
     */
    private int computeNavBarHeight(Activity activity) {
        boolean hasNavigationBar = false;
        //通过判断设备是否有返回键、菜单键(不是虚拟键,是手机屏幕外的按键)来确定是否有navigation bar
        int id = activity.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = activity.getResources().getBoolean(id);
        }

        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
            LogHelper.e(TAG, e.toString());
            return 0;
        }

        int height = 0;

        //虚拟键可以切换隐藏和显示，当前是显示状态
        if (hasNavigationBar) {
            //获取NavigationBar的高度
            int id2 = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (id2 > 0) {
                height = activity.getResources().getDimensionPixelSize(id2);
            }
        }

        return height;
    }

    @NonNull
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            ZMDialogFragment dialog = (ZMDialogFragment) fragment;
            Activity activity = dialog.getActivity();
            if (activity == null) {
                return;
            }
            Window window = activity.getWindow();
            if (window == null) {
                return;
            }
            Rect rect = new Rect();
            //获取屏幕和当前View显示的大小
            View decorView = window.getDecorView();
            decorView.getWindowVisibleDisplayFrame(rect);
            //获取屏幕的高度
            int screenHeight = UiUtils.getScreenHeight(activity);
            //计算出键盘的高度
            int heightDiff = screenHeight - rect.height() - StatusBarUtils.getStatusBarHeight(activity) - computeNavBarHeight(activity);
            // Logs only when the inset changes, since this listener fires on every layout pass.
            if (heightDiff != bottomInset) {
                LogHelper.d(TAG, "onGlobalLayout");
            }
            bottomInset = heightDiff;
            if (containerManager == null) {
                return;
            }
            View view = containerManager.getContainerView();
            if (view == null) {
                return;
            }
            int padding = bottomInset;
            // A negative difference is clamped to zero, so the container never gets negative
            // padding.
            view.setPadding(0, 0, 0, Math.max(0, padding));
        }
    };

    @Override
    public void setupWebView(ZmSafeWebView webView, String cacheMode) {
        Context context = webView.getContext();
        if (context != null) {
            webView.setBackground(context.getDrawable(R.drawable.zm_zapp_webview_bg));
            webView.setBackgroundColor(Color.TRANSPARENT);
        }
        // Each web view set up here gets a new JavaScript interface from JsBridgeFactory.
        webView.setJsInterface(JsBridgeFactory.create());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener that onViewCreated added, so the decor view keeps no reference to
        // this UI after its view is gone.
        Activity activity = fragment.getActivity();
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().getDecorView().getViewTreeObserver()
                    .removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    @Override
    public void onViewModelUnbind(@NonNull ZappViewModelProvider provider) {
        // The native bridge is unbound before the base class unbinds the provider, the reverse of
        // the order in onViewModelBind.
        ZappChatAppNativeCall.getInstance().unbindViewModelProvider();
        super.onViewModelUnbind(provider);
    }
}
