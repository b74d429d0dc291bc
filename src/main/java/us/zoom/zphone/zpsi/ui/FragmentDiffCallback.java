/*
 * Tells a DiffUtil list differ whether two entries are the same Fragment by comparing hash codes
 * only. Content equality uses the same test, so a matched item is never reported as changed.
 */
package us.zoom.zphone.zpsi.ui;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.DiffUtil;

public final class FragmentDiffCallback extends DiffUtil.ItemCallback {
    public boolean areContentsTheSame(Fragment oldItem, Fragment newItem) {
        return areItemsTheSame(oldItem, newItem);
    }

    public boolean areItemsTheSame(Fragment oldItem, Fragment newItem) {
        return oldItem.hashCode() == newItem.hashCode();
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        // The Object overrides cast to Fragment, so a non-Fragment item throws ClassCastException.
        return areContentsTheSame((Fragment) oldItem, (Fragment) newItem);
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return areItemsTheSame((Fragment) oldItem, (Fragment) newItem);
    }
}
