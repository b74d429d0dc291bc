package us.zoom.apps.framework.internal.sink;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.Collections;
import java.util.Map;

import org.json.JSONException;

import us.zoom.core.helper.LogHelper;
import us.zoom.zapp.common.jni.ZappCommonCallback;
import us.zoom.zapp.protos.ZappProtos;

/**
 * The engine callback of one app page (one web view guid): header and navigation questions go to
 * the registered AppSink, results go to the fragment's AppViewModel. Destroyed with the fragment.
 */
public class AppSinkManager extends ZappCommonCallback {

    private static final String TAG = "AppSinkManager";

    private final String guid;

    private final AppViewModel viewModel;

    private AppSink appSink;

    public AppSinkManager(@NonNull Fragment fragment, @NonNull String guid) {
        super(fragment);
        this.guid = guid;
        this.viewModel = new ViewModelProvider(fragment).get(AppViewModel.class);
    }

    public void register(AppSink sink) {
        this.appSink = sink;
    }

    @NonNull
    @Override
    public Map<String, String> getHeaders(@NonNull String webviewGuid) throws JSONException {
        AppSink sink = appSink;
        if (sink == null || !guid.equals(webviewGuid)) {
            return Collections.emptyMap();
        }
        Map<String, String> params = sink.getExtraParams();
        return params != null ? params : Collections.emptyMap();
    }

    @Override
    public boolean onCommand(@NonNull String webviewGuid, @NonNull String url) {
        AppSink sink = appSink;
        return sink != null && sink.checkCondition(webviewGuid, url);
    }

    @Override
    public void onCode(int code) {
        viewModel.getIntResults().postValue(code);
    }

    @Override
    public void onValue(@NonNull String webviewGuid, int status) {
        viewModel.getSinkEvents().postValue(new AppViewModel.AppSinkEvent(webviewGuid, status));
    }

    @Override
    public void onData(@NonNull String webviewGuid, @NonNull byte[] data) {
        try {
            viewModel.getOpenAppResults().postValue(ZappProtos.OpenAppResult.parseFrom(data));
        } catch (Exception e) {
            LogHelper.e(TAG, "onData: bad open app result for " + webviewGuid);
        }
    }
}
