/*
 * Wraps a layout whose root is a ConfChatBuddyListView. Both inflate overloads lead into bind,
 * which casts the root and keeps it as the only reference this binding holds.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrozo.videobox.view.ConfChatBuddyListView;

import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ViewstubChatBuddyChooseListViewBinding implements ViewBinding {
    private final ConfChatBuddyListView rootView;

    private ViewstubChatBuddyChooseListViewBinding(ConfChatBuddyListView rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConfChatBuddyListView getRoot() {
        return this.rootView;
    }

    public static ViewstubChatBuddyChooseListViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is inflated with attachToRoot false, so viewGroup only supplies layout params. When
     * z is true it is then added by hand, so z true needs a non-null viewGroup.
     */
    public static ViewstubChatBuddyChooseListViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.viewstub_chat_buddy_choose_list_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Null input raises NullPointerException("rootView"), and a root of another type raises
     * ClassCastException.
     */
    public static ViewstubChatBuddyChooseListViewBinding bind(View view) {
        if (view != null) {
            return new ViewstubChatBuddyChooseListViewBinding((ConfChatBuddyListView) view);
        }
        throw new NullPointerException("rootView");
    }
}
