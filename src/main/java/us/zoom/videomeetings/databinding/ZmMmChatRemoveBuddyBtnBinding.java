/*
 * Binds a layout whose root is a RelativeLayout to its image button and screen-name text view.
 * inflate inflates the layout detached, optionally adds it to a parent, and then calls bind. bind
 * finds both children by ID and either builds the binding through the private constructor or
 * throws NullPointerException naming the missing view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmChatRemoveBuddyBtnBinding implements ViewBinding {

    @NonNull
    public final ImageButton imageButton;

    /**
     * Private; exposed through getRoot, which is typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView txtScreenName;

    /**
     * Called only from bind once both lookups succeed, so neither child field is ever null.
     */
    private ZmMmChatRemoveBuddyBtnBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton imageButton, @NonNull TextView txtScreenName) {
        this.rootView = rootView;
        this.imageButton = imageButton;
        this.txtScreenName = txtScreenName;
    }

    /**
     * imageButton is looked up before txtScreenName. id is set before each lookup, so when both
     * are missing only imageButton is named.
     */
    @Nullable
    public static ZmMmChatRemoveBuddyBtnBinding bind(@NonNull View view) {
        int id = R.id.imageButton;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (imageButton != null) {
            id = R.id.txtScreenName;
            TextView txtScreenName = (TextView) ViewBindings.findChildViewById(view, id);
            if (txtScreenName != null) {
                // If view is not a RelativeLayout, this cast throws ClassCastException even when
                // both children exist.
                return new ZmMmChatRemoveBuddyBtnBinding((RelativeLayout) view, imageButton, txtScreenName);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Nullable
    public static ZmMmChatRemoveBuddyBtnBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and does not attach; the caller adds the root to a hierarchy
        // later.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @Nullable
    public static ZmMmChatRemoveBuddyBtnBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed with attachToRoot false, so it only shapes the root's layout
        // params; adding to the parent is left to the branch below.
        View inflate = layoutInflater.inflate(R.layout.zm_mm_chat_remove_buddy_btn, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null when attachToParent is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
