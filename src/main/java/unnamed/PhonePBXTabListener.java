/*
 * One object lets a PhonePBXTabFragment act as four kinds of callback: adapter row clicks,
 * action-sheet item clicks, menu item binding and a fragment action. Each override passes the
 * stored fragment first and then its own arguments unchanged to a static method of the fragment.
 */
package unnamed;

import android.view.View;

import us.zoom.prism.bottomsheet.ZMPrismActionSheet;
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment;

public final class PhonePBXTabListener implements us.zoom.uicommon.interfaces.AdapterListener, ZMPrismActionSheet.ItemClickListener, us.zoom.prism.menu.MenuAdapter.OnBindListener,
        us.zoom.libtools.fragmentmanager.FragmentActionDispatcher.FragmentAction {
    public final PhonePBXTabFragment fragment;

    public PhonePBXTabListener(PhonePBXTabFragment phonePBXTabFragment) {
        this.fragment = phonePBXTabFragment;
    }

    /**
     * The two onItemClick overloads differ only by parameters: (View, int) comes from the adapter
     * and (ActionSheetItem) comes from the action sheet.
     */
    @Override
    public final void onItemClick(View view, int position) {
        PhonePBXTabFragment.onPageRowClick(this.fragment, view, position);
    }

    @Override
    public final void execute(us.zoom.libtools.fragmentmanager.FragmentOps ops) {
        PhonePBXTabFragment.showHistoryPage(this.fragment, ops);
    }

    @Override
    public final void onItemClick(us.zoom.prism.bottomsheet.ActionSheetItem sheetItem) {
        PhonePBXTabFragment.onPageSheetItemClick(this.fragment, sheetItem);
    }

    @Override
    public final void onBind(us.zoom.prism.menu.MenuAdapter.ItemViewHolder holder, us.zoom.prism.menu.MenuItem2 menuItem, int position) {
        PhonePBXTabFragment.bindPageMenuItem(this.fragment, holder, menuItem, position);
    }
}
