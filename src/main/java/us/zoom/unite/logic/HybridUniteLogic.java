/*
 * Hybrid web page logic that also acts as its own NavigationHost. Each navigation bar,
 * sub-navigation, detail bar, floating button and search callback from the page is forwarded to
 * one HybridNavigationHandler, which is built with this object as its host. Permissions come from
 * the process-wide PermissionNavigatorHelper and PermissionHelper instances. The navigation
 * fragment, UI and web view are the ones held by UniteBaseLogic. No capture helper is created, and
 * the only toast shown is for a web view creation error.
 */
package us.zoom.unite.logic;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import us.zoom.hybrid.PermissionDelegate;
import us.zoom.hybrid.PermissionHelper;
import us.zoom.hybrid.PermissionNavigator;
import us.zoom.hybrid.PermissionNavigatorHelper;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.unite.navigation.HybridNavigationHandler;
import us.zoom.unite.navigation.NavigationHost;
import us.zoom.unite.wrapper.UniteSafeWebViewWrapper;
import us.zoom.videomeetings.R;

public abstract class HybridUniteLogic<F extends Fragment> extends UniteBaseLogic<F>
        implements NavigationHost {

    // hybridNavigationHandler用于处理与导航相关的逻辑
    @NonNull
    protected HybridNavigationHandler hybridNavigationHandler;

    // 定义构造函数，接受当前页面和自定义ui作为参数
    public HybridUniteLogic(F f, UniteUi ui) {
        super(f, ui);
        // Every constructor builds the handler after the base constructor has run, so the @NonNull
        // field is set whichever constructor created the object.
        this.hybridNavigationHandler = new HybridNavigationHandler(this);
    }

    public HybridUniteLogic(F f, UniteUi ui, boolean withProgress) {
        super(f, ui, withProgress);
        this.hybridNavigationHandler = new HybridNavigationHandler(this);
    }

    public HybridUniteLogic(F f, UniteUi ui, UniteSafeWebViewWrapper safeWebViewWrapper) {
        super(f, ui, safeWebViewWrapper);
        this.hybridNavigationHandler = new HybridNavigationHandler(this);
    }

    @Nullable
    @Override
    public CaptureHelper createCapture() {
        // Returning null means this class offers no capture helper; subclasses that need one
        // override this.
        return null;
    }

    // 获取导航页面
    @Nullable
    @Override
    public Fragment getNavigationFragment() {
        return getFragment();
    }

    // 获取导航页面的处理方法
    public HybridNavigationHandler getNavigationUniteHandler() {
        return hybridNavigationHandler;
    }

    // 获取权限信息
    @Override
    public PermissionNavigator getPermission() {
        // Both permission objects are singletons, so every instance of this logic shares the same
        // permission state.
        return PermissionNavigatorHelper.getInstance();
    }

    // 获取权限信息
    @Override
    public PermissionDelegate getUnifyHybridPermission() {
        return PermissionHelper.getInstance();
    }

    // 获取ui信息
    @Override
    public UniteUi getUniteUi() {
        return mUi;
    }

    // 获取webView页面
    @Override
    public ZmSafeWebView getWebView() {
        return getSafeWebView();
    }

    // 处理导航栏配置信息
    @Override
    public void onSetNavigationBarConfig(JSONObject data) {
        // Each config arrives as the raw JSONObject from the page and is passed through without
        // any parsing here; the handler interprets it.
        hybridNavigationHandler.setNavigationBarConfig(data);
    }

    // 处理子导航栏配置信息
    @Override
    public void onSetSubNavigationConfig(JSONObject data) {
        hybridNavigationHandler.setSubNavigationConfig(data);
    }

    // 详细页面导航栏配置
    @Override
    public void onSetDetailNavigationBarConfig(JSONObject data) {
        hybridNavigationHandler.setDetailNavigationBarConfig(data);
    }

    // 处理悬浮按钮配置信息
    @Override
    public void onSetFloatingActionButtonConfig(JSONObject data) {
        hybridNavigationHandler.setFloatingActionButtonConfig(data);
    }

    // 切换页面选择
    @Override
    public void onSelectSubNavigationItem(JSONObject data) {
        hybridNavigationHandler.onSetSelectedSubNavigationItem(data);
    }

    // 更新子导航栏项
    @Override
    public void onUpdateSubNavigationItem(JSONObject data) {
        hybridNavigationHandler.updateSubNavigationItem(data);
    }

    // 开始切换搜索状态
    @Override
    public void onActiveSearch(JSONObject data) {
        hybridNavigationHandler.onActiveSearch(data);
    }

    // 取消切换搜索状态
    @Override
    public void onCancelSearch() {
        hybridNavigationHandler.onCancelSearch();
    }


    @Override
    public void showToast(IUniteLogic.ToastType type) {
        // Any toast type other than CREATE_WEBVIEW_ERROR is ignored; that type shows the generic
        // unknown-error string for Toast.LENGTH_LONG.
        if (type == IUniteLogic.ToastType.CREATE_WEBVIEW_ERROR) {
            ToastUtils.show(R.string.zm_alert_unknown_error, Toast.LENGTH_LONG);
        }
    }
}
