package com.belrozo.videobox.fragment.tablet.settings;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.fragment.profile.ZmSettingsV2Fragment;
import com.belrozo.videobox.fragment.tablet.TabletBaseFragment;

/**
 * Tablet settings: the settings list on the left, and on the right the page that one of its rows
 * opens. The rows and the pages send their routes to the activity's fragment manager under
 * TABLET_SETTINGS_FRAGMENT_ROUTE: "fragment_route_open" with route_classname (a list row also sets
 * fragment_route_args_clear_all_stack, so its page replaces every page shown), and
 * "fragment_route_close" when a page closes itself.
 */
public class SettingsTabFragment extends TabletBaseFragment implements SimpleActivity.Listener {
    public static final String TABLET_SETTINGS_FRAGMENT_ROUTE = "tablet_settings_fragment_route";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Heard while this page is started; the listener goes with this page.
        requireActivity().getSupportFragmentManager().setFragmentResultListener(
                TABLET_SETTINGS_FRAGMENT_ROUTE, this, this::handleTabletFragmentResult);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a restart the child fragment manager brings the list and the pages back.
        if (savedInstanceState == null) {
            ZmSettingsV2Fragment settings = new ZmSettingsV2Fragment();
            settings.setArguments(getArguments());
            addTabletRootFragment(settings);
        }
        getChildFragmentManager().executePendingTransactions();
        updateUI();
    }

    @Override
    public void handleTabletFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        String route = result.getString("route_action");
        FragmentManager fm = getChildFragmentManager();
        if ("fragment_route_open".equals(route)) {
            if (result.getBoolean("fragment_route_args_clear_all_stack")) {
                fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            showFragment(result);
            fm.executePendingTransactions();
        } else if ("fragment_route_close".equals(route)) {
            backStack();
        }
        updateUI();
    }
}
