package us.zoom.zphone.zpsi.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import us.zoom.android.navigation.PageNavigationItem;
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;

/**
 * The phone tab's page for a partner PBX (PSI) line, which the Avaya and Mitel pages extend: the
 * base page's history pager, with the pages a subclass lists (getPages), the chips a subclass adds,
 * the service listeners it registers while the view lives and a refresh whenever the page is shown.
 */
public class PSIPhoneCallFragment extends PSIPhoneCallBaseFragment {
    /** The pager of the pages, once the view is created. */
    @Nullable
    protected ViewPager2 viewPager;

    /** The pages, in pager order; the two history pages (all, missed) unless a subclass adds more. */
    public ArrayList<Fragment> getPages() {
        return super.createTabFragments();
    }

    @Override
    public ArrayList<Fragment> createTabFragments() {
        return getPages();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        viewPager = contentPager;
        return view;
    }

    @Override
    public void onPagerReady() {
        super.onPagerReady();
        registerListeners();
    }

    @Override
    public void onBeforeDestroyView() {
        unregisterListeners();
        super.onBeforeDestroyView();
    }

    /** Registers the page's service listeners; each is removed again in unregisterListeners. */
    public void registerListeners() {
    }

    public void unregisterListeners() {
    }

    /** Whether the account's calling goes through this page's partner PBX. */
    public boolean isPhoneCallEnabled() {
        return super.isSipCallAvailable();
    }

    /** Whether the partner PBX is an Avaya one; the Avaya page answers from the phone service. */
    public boolean isAvayaServiceEnabled() {
        return false;
    }

    @Override
    public boolean isSipCallAvailable() {
        return isPhoneCallEnabled();
    }

    @Override
    public void onSelect(ZMPrismChipTabLayout.TabChipItem chip, ZMPrismChipTabLayout parent) {
        onChipSelected(chip, parent);
    }

    /** A chip was selected: the base page switches between the history pages. */
    public void onChipSelected(ZMPrismChipTabLayout.TabChipItem item, ZMPrismChipTabLayout chipLayout) {
        super.onSelect(item, chipLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        onVisibleRefresh();
    }

    /** The page is shown: a subclass brings its banners up to date. */
    public void onVisibleRefresh() {
    }

    /** Hides the page in front while the pager moves to another one. */
    public void hideCurrentPage() {
        View page = getCurrentPageView();
        if (page != null) {
            page.setVisibility(View.INVISIBLE);
        }
    }

    /** Shows the page in front. */
    public void showContent() {
        View page = getCurrentPageView();
        if (page != null) {
            page.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    private View getCurrentPageView() {
        Fragment page = getCurrentFragment();
        return page == null ? null : page.getView();
    }

    @Nullable
    public PageNavigationItem getPageNavigationItem() {
        return getNavigationTab();
    }

    @Nullable
    public ZMPrismChipTabLayout getChipLayout() {
        return getTabLayout();
    }
}
