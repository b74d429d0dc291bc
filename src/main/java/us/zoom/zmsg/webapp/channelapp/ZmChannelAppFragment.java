/*
 * Hosts a channel app screen as a lazily loaded fragment, and can be used as a business tab. All
 * of its lifecycle work is handed to one ChannelAppLogic instance. It is created either from the
 * bare factory or from showAsActivity, which packs a ChannelAppParams into arguments under the KEY
 * constants.
 */
package us.zoom.zmsg.webapp.channelapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrozo.videobox.SimpleActivity;

import unnamed.BundleFactory;

import us.zoom.business.tab.BusinessTabItem;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMILazyLoadFragment;

public class ZmChannelAppFragment extends ZMILazyLoadFragment implements BusinessTabItem {
    public static final String KEY_SESSION_ID = "key_session_id";
    public static final String KEY_IS_GROUP = "key_is_group";
    public static final String KEY_APP_ID = "key_app_id";
    public static final String KEY_ACTION_ID = "key_action_id";
    public static final String KEY_ROUTING_URL = "key_routing_url";
    public static final String KEY_OPEN_SRC = "key_open_src";
    /**
     * Bound to this fragment when the fragment is built, so it exists before any lifecycle
     * callback forwards to it.
     */
    private final ChannelAppLogic uniteZmMediaStreamLogic = new ChannelAppLogic(this);

    /**
     * Arguments come only from BundleFactory and hold none of the six KEY values, unlike
     * showAsActivity.
     */
    public static ZmChannelAppFragment getInstance() {
        Bundle bundle = BundleFactory.createBundle(36, "module_type");
        ZmChannelAppFragment fragment = new ZmChannelAppFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Copies each ChannelAppParams value into its KEY entry, adds module_type 36, and has
     * SimpleActivity host this class by name.
     */
    public static void showAsActivity(ZMActivity activity, ChannelAppParams param) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_APP_ID, param.getAppId());
        bundle.putString(KEY_ROUTING_URL, param.getRoutingUrl());
        bundle.putString(KEY_SESSION_ID, param.getSessionId());
        bundle.putString(KEY_ACTION_ID, param.getActionId());
        bundle.putString(KEY_OPEN_SRC, param.getOpenSrc());
        bundle.putBoolean(KEY_IS_GROUP, param.isGroup());
        bundle.putInt("module_type", 36);
        SimpleActivity.show(
                activity,
                ZmChannelAppFragment.class.getName(),
                bundle,
                0,
                1,
                false,
                1
        );
    }

    @Override
    public void lazyLoadData() {
        // Navigation runs from the lazy-load hook, not from onCreate.
        uniteZmMediaStreamLogic.executeBusinessForNavigate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The superclass is set up before the logic sees the saved state.
        uniteZmMediaStreamLogic.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The logic builds the whole view.
        return uniteZmMediaStreamLogic.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The logic is torn down before the fragment itself.
        uniteZmMediaStreamLogic.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        uniteZmMediaStreamLogic.onDestroyView();
        super.onDestroyView();
    }
}
