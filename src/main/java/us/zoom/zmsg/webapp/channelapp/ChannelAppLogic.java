package us.zoom.zmsg.webapp.channelapp;

import android.os.Bundle;

import androidx.annotation.NonNull;

import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.unite.logic.FragmentUniteLogic;

/**
 * The web page of a chat app opened in a channel: it shows the app's address (the routing url of
 * the page's arguments) in the page's web view.
 */
public class ChannelAppLogic extends FragmentUniteLogic<ZmChannelAppFragment> {

    private static final String TAG = "ChannelAppLogic";

    public ChannelAppLogic(@NonNull ZmChannelAppFragment fragment) {
        super(fragment);
    }

    @Override
    public String getUniteName() {
        return "ChannelApp";
    }

    /** The module type that both of the page's entries put in its arguments. */
    @Override
    public int getModuleType() {
        return 36;
    }

    @NonNull
    @Override
    public ZmJsClient createJsClient() {
        return new ZmJsClient.Builder().setWebViewWrapper(safeWebViewWrapper).setFragment(mAttachedFragment).build();
    }

    /** Lays out the web view, then opens the app's address; nothing opens without one. */
    @Override
    public void executeBusinessForNavigate() {
        createAndInitWebViewLayout();
        Bundle args = mAttachedFragment.getArguments();
        String url = args == null ? null : args.getString(ZmChannelAppFragment.KEY_ROUTING_URL);
        if (StringUtils.isEmptyOrNull(url)) {
            LogHelper.error(TAG, "no app address to open");
            return;
        }
        getUniteViewModel().navigate(ZmHybridProtos.NavigateParam.newBuilder().setUrl(url).build());
    }
}
