package us.zoom.revenueaccelerator;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.bridge.template.BridgeMessage;
import us.zoom.business.common.BusinessCommonModule;
import us.zoom.component.sdk.commonsdk.utils.DomainUtils;
import us.zoom.core.interfaces.ZmModule;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.module.api.zra.IZRAService;
import us.zoom.revenueaccelerator.ui.ZoomRevenueAcceleratorFragment;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * The revenue accelerator's service: the page of the home screen's revenue accelerator tab, and
 * the page opened on one of its links from a chat. The page itself (RevenueAcceleratorLogic) loads
 * the web pages under the web domain's "/iq/" path.
 */
public final class ZmZRAServiceImpl implements IZRAService {

    private static final String MODULE_NAME = "MODULES_ZRA";

    @NonNull
    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }

    @Nullable
    @Override
    public ZmModule createModule(@NonNull ZmMainboardType type) {
        return new BusinessCommonModule(MODULE_NAME, type);
    }

    @Override
    public <T> void onMessageReceived(@NonNull BridgeMessage<T> message) {
    }

    /**
     * The tab's page, with no arguments: the page takes itself for the home tab when the home
     * screen opened it (IMainService.queryIsLaunchFromTabsByKey).
     */
    @Override
    public Fragment getZRATabFragment() {
        return new ZoomRevenueAcceleratorFragment();
    }

    /** Whether the url is a revenue accelerator page: under "/iq/" on the web domain or a subdomain of it. */
    @Override
    public boolean isZRAUrlLink(@Nullable String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        Uri target = Uri.parse(url);
        String host = target.getHost();
        String domainHost = Uri.parse(DomainUtils.INSTANCE.getWebDomain(false)).getHost();
        String path = target.getPath();
        if (host == null || domainHost == null || path == null || !path.startsWith("/iq/")) {
            return false;
        }
        host = host.toLowerCase(java.util.Locale.ROOT);
        domainHost = domainHost.toLowerCase(java.util.Locale.ROOT);
        return host.equals(domainHost) || host.endsWith("." + domainHost);
    }

    /** Opens the revenue accelerator page on the url (from a chat) over the front screen. */
    @Override
    public void jumpToZRAFragmentWithUrl(@Nullable String url) {
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity == null || url == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt(ZRAKeys.KEY_SOURCE_TYPE, SourceType.Chat.ordinal());
        args.putString(ZRAKeys.KEY_SOURCE_URL, url);
        SimpleActivity.show(activity, ZoomRevenueAcceleratorFragment.class.getName(), args, 0);
    }
}
