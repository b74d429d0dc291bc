/*
 * Abstract FragmentUniteLogic that connects a Fragment hosting a safe web view to AppViewModel
 * events. Navigation creates the web view layout. Once that layout is inserted, bindViewModel
 * observes the fragment-scoped AppViewModel's three LiveData streams, sink events, open-app
 * results and integers, and routes them through static handlers into overridable hooks. An
 * AppSinkManager is built lazily from the inherited web view wrapper's id and dropped in
 * onDestroyView, where an optional ZappCommonWrapper builder is also unregistered before the
 * parent tears the view down.
 */
package us.zoom.apps.framework.internal;

import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModelStore;

import us.zoom.apps.framework.internal.sink.AppSink;
import us.zoom.apps.framework.internal.sink.AppSinkManager;
import us.zoom.apps.framework.internal.sink.AppViewModel;
import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.unite.logic.FragmentUniteLogic;
import us.zoom.unite.logic.UniteUi;
import us.zoom.zapp.protos.ZappProtos;

public abstract class BaseAppFragment<K extends Fragment> extends FragmentUniteLogic<K> {
    /**
     * Built on first use in getInternalAppSink and set back to null in onDestroyView, so a
     * recreated view gets a new manager.
     */
    private AppSinkManager sink;

    /**
     * Left for subclasses to assign. When non-null, onDestroyView calls unregister on it before
     * the parent's teardown.
     */
    protected ZappCommonWrapper.Builder builder;

    /**
     * Passes every condition check and supplies a newly allocated empty map of extra params on
     * each call.
     */
    public static class DefaultAppSink implements AppSink {
        protected final BaseAppFragment<?> host;

        @Override
        public boolean checkCondition(String str, String str2) {
            return true;
        }

        @Override
        public Map<String, String> getExtraParams() throws JSONException {
            return new HashMap<>();
        }

        public DefaultAppSink(BaseAppFragment<?> baseAppFragment) {
            this.host = baseAppFragment;
        }
    }

    /**
     * Static entry points used by the observer lambdas; each forwards to the instance's private
     * processing method.
     */
    public static void handleInteger(BaseAppFragment baseAppFragment, Integer num) {
        baseAppFragment.applyIntValue(num);
    }

    private void applyIntValue(Integer num) {
        // A null emitted on the integer stream throws NullPointerException here at intValue().
        onIntResult(num.intValue());
    }

    public static void handleSinkEvent(BaseAppFragment baseAppFragment, AppViewModel.AppSinkEvent appSinkEvent) {
        baseAppFragment.processSinkEvent(appSinkEvent);
    }

    public static void handleOpenAppResult(BaseAppFragment baseAppFragment, ZappProtos.OpenAppResult openAppResult) {
        baseAppFragment.processOpenAppResult(openAppResult);
    }

    private void processOpenAppResult(ZappProtos.OpenAppResult openAppResult) {
        logOpenAppResult(openAppResult);
    }

    public void logOpenAppResult(ZappProtos.OpenAppResult openAppResult) {
        // Logged at error level whether or not the open succeeded; getTag supplies the subclass's
        // tag.
        LogHelper.e(getTag(), "onOpenApp=> appid:" + openAppResult.getAppId() + "\nappName:" + openAppResult.getAppName() + " success:" + openAppResult.getBSuccess() + " errorCode:" + openAppResult.getErrorCode());
    }



    /**
     * Override to register a different sink. It is called only once per AppSinkManager, when the
     * manager is first built.
     */
    public AppSink createSink() {
        return new DefaultAppSink(this);
    }


    private void processSinkEvent(AppViewModel.AppSinkEvent appSinkEvent) {
        onSinkEvent(appSinkEvent);
    }

    /**
     * Empty by default, like onIntResult; subclasses override these hooks to act on events.
     */
    public void onSinkEvent(AppViewModel.AppSinkEvent event) {
    }


    /**
     * The web view id is checked on every call. When it is null or empty, the problem goes to
     * ErrorReporter and null is returned, so callers must handle null. When it is set, the manager
     * is built and its sink registered once, then reused. A manager built earlier keeps the id it
     * was created with.
     */
    public AppSinkManager getInternalAppSink() {
        String guid = safeWebViewWrapper.getWebViewId();
        if (!StringUtils.isEmptyOrNull(guid)) {
            if (sink == null) {
                sink = new AppSinkManager(mAttachedFragment, guid);
                sink.register(createSink());
            }
            return sink;
        }
        ErrorReporter.reportThrowable(new Throwable("guid is null, must call getInternalAppSink after safeWebViewWrapper init!"));
        return null;
    }


    public void onIntResult(int i) {

    }

    /**
     * The provider uses the fragment's own store, factory and creation extras, so the AppViewModel
     * is scoped to this fragment.
     */
    public void bindViewModel() {
        K mAttachedFragment = this.mAttachedFragment;
        ViewModelStore viewModelStore = mAttachedFragment.getViewModelStore();
        ViewModelProvider.Factory factory = mAttachedFragment.getDefaultViewModelProviderFactory();
        CreationExtras extras = mAttachedFragment.getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);

        Class<AppViewModel> modelClass = AppViewModel.class;
        String qualifiedName = modelClass.getCanonicalName();
        if (qualifiedName != null) {
            // The key follows ViewModelProvider's default key format, so this yields the same
            // instance that provider.get(AppViewModel.class) would.
            AppViewModel viewModel = (AppViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, modelClass);
            // All three streams use the attached fragment as lifecycle owner; each goes to the
            // handler for its own value type.
            viewModel.getSinkEvents().observe(this.mAttachedFragment, value -> handleSinkEvent(this, (AppViewModel.AppSinkEvent) value));
            viewModel.getOpenAppResults().observe(this.mAttachedFragment, value -> handleOpenAppResult(this, (ZappProtos.OpenAppResult) value));
            viewModel.getIntResults().observe(this.mAttachedFragment, value -> handleInteger(this, (Integer) value));
            return;
        }
        // Reached only when getCanonicalName returns null, which happens for local or anonymous
        // classes, not for a named class like AppViewModel.
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }


    @Override
    public void executeBusinessForNavigate() {
        // Navigation only builds the web view layout; view-model binding waits for
        // insertWebViewLayout.
        createAndInitWebViewLayout();
    }


    @Override
    public void insertWebViewLayout(ZmSafeWebView zmSafeWebView) {
        // The parent inserts the layout first; observers are attached only after that.
        super.insertWebViewLayout(zmSafeWebView);
        bindViewModel();
    }


    @Override
    public void onDestroyView() {
        // Read into a local so the null check and the call use the same reference.
        ZappCommonWrapper.Builder builder = this.builder;
        if (builder != null) {
            builder.unregister();
        }
        super.onDestroyView();
        // Cleared after the parent's teardown so the next view builds a fresh sink manager.
        sink = null;
    }

    public abstract String getTag();

    /**
     * Each constructor passes the fragment and any UI arguments straight to FragmentUniteLogic.
     */
    public BaseAppFragment(K k) {
        super(k);
    }

    public BaseAppFragment(K k, UniteUi uniteUi) {
        super(k, uniteUi);
    }

    public BaseAppFragment(K k, UniteUi uniteUi, boolean z) {
        super(k, uniteUi, z);
    }
}
