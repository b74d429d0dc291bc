/*
 * Events tab fragment that forwards its lifecycle, permission and activity-result callbacks to an
 * EventsEntryUILogic, which builds the view through an EventsListUniteUi. A pull-to-refresh
 * reaches lazyLoadData through the RefreshHolder listener, so refreshing and lazy loading both
 * call scheduleNavigate. For the navigation menu it offers one QR-scan icon item and an empty item
 * list. Clicking the scan item opens the QR scanner through IMainService.
 */
package us.zoom.zapp.onzoom.eventslist;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;


import us.zoom.android.navigation.BackPressable;
import us.zoom.android.navigation.NavigationMenuProvider;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.tab.BusinessTabItem;
import us.zoom.module.api.IMainService;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.common.IconTextItem;
import us.zoom.prism.menu.MenuElement2;
import us.zoom.prism.menu.MenuItem2;
import us.zoom.prism.menu.MenuPopup;
import us.zoom.uicommon.fragment.ZMILazyLoadFragment;
import us.zoom.uicommon.interfaces.BackPressListener;
import us.zoom.videomeetings.R;

public final class ZMEventsEntryFragment extends ZMILazyLoadFragment implements BackPressListener, BusinessTabItem, NavigationMenuProvider<MenuElement2>, BackPressable {

    /**
     * Position tag set on the scan item in onCreateIconMenu and checked in onMenuItemClick, so
     * both must use this same value.
     */
    private static final int NAVIGATION_MENU_ID_SCAN = 1;
    /**
     * Built when the fragment instance is created, before onCreate. The lambda calls this
     * fragment's lazyLoadData, so each swipe refresh repeats the lazy load.
     */
    private final EventsEntryUILogic mLogic = new EventsEntryUILogic(this,
            new EventsListUniteUi(this, new EventsListUniteUi.RefreshHolder(this, () -> lazyLoadData())));

    public static ZMEventsEntryFragment newInstance(Bundle bundle) {
        ZMEventsEntryFragment zMEventsEntryFragment = new ZMEventsEntryFragment();
        // The bundle becomes the fragment's arguments, which the Fragment framework restores when
        // the fragment is recreated.
        zMEventsEntryFragment.setArguments(bundle);
        return zMEventsEntryFragment;
    }

    @Override
    public boolean shouldShowMoreMenu() {
        return true;
    }

    @Override
    public void lazyLoadData() {
        mLogic.scheduleNavigate();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        mLogic.onActivityResult(i, i2, intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mLogic.onCreate(bundle);
    }

    @Override
    public MenuItem2 onCreateIconMenu(ZMPrismButton button) {
        // The same string serves as the item label and as the button's accessibility description.
        MenuItem2 menuItem = new MenuItem2(getString(R.string.zm_qr_scan_code_289199));
        menuItem.setPosition(NAVIGATION_MENU_ID_SCAN);
        menuItem.setTrailingIcon(new IconTextItem(R.drawable.zm_settings_scan_qr_small_icon));
        button.setContentDescription(getString(R.string.zm_qr_scan_code_289199));

        return menuItem;
    }

    @Override
    public List<List<MenuItem2>> onCreateMenuItems(Fragment manager, MenuPopup popup) {
        // No popup items; only the icon item from onCreateIconMenu is offered.
        return new ArrayList<>();
    }



    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return mLogic.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLogic.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The logic tears down before the base class's onDestroyView, the reverse of the other
        // callbacks, which call super first.
        mLogic.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        mLogic.onHiddenChanged(z);
    }

    @Override
    public void onMenuItemClick(Fragment manager, MenuItem2 item) {
        if (item.getPosition() == NAVIGATION_MENU_ID_SCAN) {
            // If no IMainService is registered, the click does nothing; the numeric arguments are
            // passed through as given.
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null) {
                mainService.sinkShowQRCode(manager, 1000, true, 2006);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mLogic.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mLogic.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        mLogic.onResume();
    }

    @Override
    public boolean onbackpressed() {
        return mLogic.onbackpressed();
    }
}
