/*
 * Feeds a ViewPager2 from Fragment instances held by an AsyncListDiffer, so a replaced list is
 * diffed and dispatched to the adapter instead of forcing a full refresh. Each page's stable id is
 * its fragment's hashCode, the same identity rule FragmentDiffCallback uses, which ties getItemId,
 * containsItem and the differ together. createFragment hands back the already built fragment at
 * that position.
 */
package us.zoom.zphone.zpsi.ui;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.recyclerview.widget.AsyncListDiffer;

public final class PhoneFragmentStateAdapter extends FragmentStateAdapter {
    public static final int $stable = 8;
    private final AsyncListDiffer differ;

    public PhoneFragmentStateAdapter(PSIPhoneCallBaseFragment hostFragment, List<? extends Fragment> fragments) {
        super(hostFragment);
        this.differ = new AsyncListDiffer(this, new FragmentDiffCallback());
        // The caller's list is copied here, so later changes to it do not alter what the differ
        // holds.
        this.differ.submitList(new ArrayList<>(fragments), null);
    }

    public final Fragment getFragment(int position) {
        List<Fragment> currentList = this.differ.getCurrentList();
        // A position at or past the end yields null rather than an exception.
        if (position >= currentList.size()) {
            return null;
        }
        return currentList.get(position);
    }

    @Override
    public boolean containsItem(long itemId) {
        // Matches the id against each fragment's hashCode, the same value getItemId hands out.
        List<Fragment> currentList = this.differ.getCurrentList();
        int size = currentList.size();
        for (int i = 0; i < size; i++) {
            Fragment fragment = currentList.get(i);
            if (fragment != null && ((long) fragment.hashCode()) == itemId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance itself; no new fragment is built here.
        Fragment fragment = (Fragment) this.differ.getCurrentList().get(position);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    @Override
    public long getItemId(int position) {
        List<Fragment> currentList = this.differ.getCurrentList();
        if (position >= currentList.size()) {
            // A position past the end or a null entry yields id 0.
            return 0;
        }
        Fragment fragment = currentList.get(position);
        if (fragment != null) {
            return (long) fragment.hashCode();
        }
        return 0;
    }

    public final void setFragments(List<? extends Fragment> fragments) {
        // Unlike the constructor, the list is submitted without a copy, so the caller should not
        // mutate it afterwards.
        this.differ.submitList(fragments, null);
    }
}
