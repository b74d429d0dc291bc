package com.belrozo.videobox.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.fragment.settings.SettingMenu;
import com.belrozo.videobox.fragment.settings.menus.settingabout.ClearLogMenu;
import com.belrozo.videobox.fragment.settings.menus.settingabout.CommunityStandardsMenu;
import com.belrozo.videobox.fragment.settings.menus.settingabout.DiagnosticNetworkTestMenu;
import com.belrozo.videobox.fragment.settings.menus.settingabout.GrievanceOfficerMenu;
import com.belrozo.videobox.fragment.settings.menus.settingabout.OpenSourceMenu;
import com.belrozo.videobox.fragment.settings.menus.settingabout.PrivacyPolicyMenu;
import com.belrozo.videobox.fragment.settings.menus.settingabout.RateAppMenu;
import com.belrozo.videobox.fragment.settings.menus.settingabout.RecommendMenu;
import com.belrozo.videobox.fragment.settings.menus.settingabout.SendLogMenu;
import com.belrozo.videobox.fragment.settings.menus.settingabout.ServicesMenu;
import com.belrozo.videobox.fragment.settings.menus.settingabout.VersionMenu;

import us.zoom.libtools.utils.AppVersionUtil;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;

/**
 * The About page: the app's version and the about rows (privacy policy, terms, open source, the network
 * test, send and clear logs, ...), each shown when it says so and run on a tap.
 */
public class SettingAboutFragment extends ZMFragment {

    private final SettingMenu[] menus = {
            new VersionMenu(), new PrivacyPolicyMenu(), new ServicesMenu(), new OpenSourceMenu(),
            new CommunityStandardsMenu(), new GrievanceOfficerMenu(), new RateAppMenu(), new RecommendMenu(),
            new DiagnosticNetworkTestMenu(), new SendLogMenu(), new ClearLogMenu()
    };

    public static void show(@NonNull ZMActivity activity) {
        SimpleActivity.show(activity, SettingAboutFragment.class.getName(), new Bundle(), 0, 3, false, 1);
    }

    /** The About page has something to show: the app's version is known. */
    public static boolean hasNotice(@NonNull Context context) {
        return !AppVersionUtil.getVersionName().isEmpty();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.zm_setting_about, container, false);
        ZMPrismDefaultTopBar topBar = root.findViewById(R.id.topBar);
        topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
            @Override
            public void onBack() {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        LinearLayout list = root.findViewById(R.id.aboutMenus);
        for (SettingMenu menu : menus) {
            if (!menu.isVisible(this)) {
                continue;
            }
            TextView row = (TextView) inflater.inflate(R.layout.zm_setting_about_item, list, false);
            row.setText(menu.getTitleRes());
            if (menu instanceof VersionMenu) {
                row.setText(getString(menu.getTitleRes()) + " " + AppVersionUtil.getVersionName());
            }
            row.setTag(menu);
            row.setOnClickListener(v -> onAboutSettingClick(this, v));
            list.addView(row);
        }
        return root;
    }

    /** A tap on an about row: its menu runs. */
    public static void onAboutSettingClick(SettingAboutFragment fragment, View view) {
        if (view.getTag() instanceof SettingMenu) {
            ((SettingMenu) view.getTag()).onClick(fragment);
        }
    }
}
