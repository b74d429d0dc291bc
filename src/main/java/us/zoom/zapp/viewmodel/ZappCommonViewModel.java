package us.zoom.zapp.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.libtools.lifecycle.LiveDataCompat;
import us.zoom.zapp.ZappOpenAppCallback;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.data.ZappVerifyUrlResult;
import us.zoom.zapp.protos.ZappProtos;
import us.zoom.zapp.repository.OpenedAppRepository;

/**
 * The state a Zoom Apps screen's pages share (kept by the activity): the app context the engine
 * answers with (launcher or app), the install info of an app still to be authorized, the request
 * headers of the context's pages, and the pages that reload apps when asked to.
 */
public class ZappCommonViewModel extends ViewModel implements ZappOpenAppCallback {

    /** A page that reloads its apps when the engine or the page's script asks for it. */
    public interface Callback {
        /** Reloads the page's current app from its home page. */
        default void onRefresh() {
        }

        void onRefreshApp(@NonNull String appId);

        /** 1 when the page runs in the meeting's instance, else 0. */
        default int getLaunchTypeFlag() {
            return 0;
        }
    }

    /** Makes the view model of an app instance (the activity's store keeps one). */
    public static class Factory implements ViewModelProvider.Factory {
        @NonNull
        private final ZappAppInst appInst;

        public Factory(@NonNull ZappAppInst appInst) {
            this.appInst = appInst;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new ZappCommonViewModel(appInst);
        }
    }

    @NonNull
    private final ZappAppInst appInst;
    private final LiveDataCompat<ZappProtos.ZappContext> zappContextEvent = new LiveDataCompat<>();
    private final LiveDataCompat<ZappProtos.ZappAuthInfo> authInfoEvent = new LiveDataCompat<>();
    private final LiveDataCompat<ZappVerifyUrlResult> verifyUrlResult = new LiveDataCompat<>();
    private final CopyOnWriteArrayList<Callback> callbacks = new CopyOnWriteArrayList<>();
    @Nullable
    private ZappProtos.ZappContext zappContext;
    @Nullable
    private HashMap<String, String> headers;

    public ZappCommonViewModel(@NonNull ZappAppInst appInst) {
        this.appInst = appInst;
    }

    @NonNull
    public ZappAppInst getAppInst() {
        return appInst;
    }

    /** The engine's answers may come on any thread. */
    @Override
    public void onOpenAppContext(@NonNull ZappProtos.ZappContext context) {
        zappContextEvent.postValue(context);
    }

    /** The engine asks the user to authorize an app first: its install page and how to open it. */
    public void onAuthInfo(@NonNull ZappProtos.ZappAuthInfo authInfo) {
        authInfoEvent.postValue(authInfo);
    }

    /** The engine's answer whether an app may load an address. */
    public void onVerifyUrlResult(@NonNull ZappVerifyUrlResult result) {
        verifyUrlResult.postValue(result);
    }

    @NonNull
    public LiveDataCompat<ZappVerifyUrlResult> getVerifyUrlResult() {
        return verifyUrlResult;
    }

    @NonNull
    public LiveDataCompat<ZappProtos.ZappContext> getZappContextEvent() {
        return zappContextEvent;
    }

    @NonNull
    public LiveDataCompat<ZappProtos.ZappAuthInfo> getAuthInfoEvent() {
        return authInfoEvent;
    }

    public void setZappContext(@Nullable ZappProtos.ZappContext zappContext) {
        this.zappContext = zappContext;
    }

    @Nullable
    public ZappProtos.ZappContext getZappContext() {
        return zappContext;
    }

    public void setHttpsHeaders(@Nullable Map<String, String> httpsHeaders) {
        headers = httpsHeaders == null ? null : new HashMap<>(httpsHeaders);
    }

    /** The request headers of the current context's pages; null before a context came. */
    @Nullable
    public HashMap<String, String> getHeaders() {
        return headers;
    }

    /** The apps opened in this instance. */
    @NonNull
    public OpenedAppRepository getAppRepository() {
        return ZappExtViewModel.getInstance(appInst).getAppRepository();
    }

    public void addCallback(@NonNull Callback callback) {
        callbacks.addIfAbsent(callback);
    }

    public void removeCallback(@NonNull Callback callback) {
        callbacks.remove(callback);
    }

    /** Has the pages reload the current app. */
    public void refresh() {
        for (Callback callback : callbacks) {
            callback.onRefresh();
        }
    }

    /** Has the pages reload the given app. */
    public void refreshApp(@NonNull String appId) {
        for (Callback callback : callbacks) {
            callback.onRefreshApp(appId);
        }
    }
}
