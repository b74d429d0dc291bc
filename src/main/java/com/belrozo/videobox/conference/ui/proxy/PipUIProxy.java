/*
 * Root proxy for picture-in-picture mode, holding three child proxies. Each setActivity releases
 * and recreates the children before passing them the activity, so no child carries state over from
 * an earlier activity. release releases the children and clears the list. A missing conference
 * view model is only reported and changes nothing else.
 */
package com.belrozo.videobox.conference.ui.proxy;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import com.belrozo.videobox.conference.ui.proxy.pip.ConfStatePipUIProxy;
import com.belrozo.videobox.conference.ui.proxy.pip.ConfStatusPipUIProxy;
import com.belrozo.videobox.conference.ui.proxy.pip.ZmConfPipUIProxy;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;

import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * 管理画中画相关的子proxy。
 */
public class PipUIProxy extends BaseUIProxy {
    private List<BaseUIProxy> proxies = new ArrayList<>();

    @NonNull
    @Override
    public String getProxyName() {
        return "ZmConfMainUIProxy";
    }

    /**
     * Old children are released before the list is cleared, so they drop their observers and
     * activity references before being replaced by fresh instances.
     */
    private void rebuildProxies() {
        for (BaseUIProxy proxyInfo : proxies) {
            proxyInfo.release();
        }
        proxies.clear();
        proxies.add(new ConfStatusPipUIProxy());
        proxies.add(new ZmConfPipUIProxy());
        proxies.add(new ConfStatePipUIProxy());
    }

    @Override
    public void setActivity(@NonNull ZMActivity activity) {
        super.setActivity(activity);
        rebuildProxies();
        for (BaseUIProxy proxy : proxies) {
            proxy.setActivity(activity);
        }
        ZmBaseConfViewModel confViewModel = ConfViewModelProvider.getInstance().getConfViewModel(activity);
        if (confViewModel == null) {
            ErrorReporter.reportNullPointer("attach");
        }
    }

    @Override
    public void release() {
        for (BaseUIProxy proxyInfo : proxies) {
            proxyInfo.release();
        }
        proxies.clear();
        super.release();
    }
}
