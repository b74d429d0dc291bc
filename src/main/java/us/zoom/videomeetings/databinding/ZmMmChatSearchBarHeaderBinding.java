/*
 * Binds a search-bar header layout: a LinearLayout root with one ZMSearchBar child. bind looks up
 * that single child by ID and throws NullPointerException with its resource name if the child is
 * absent. Both inflate overloads end in bind, so any binding they return holds a search bar.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.ZMSearchBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmChatSearchBarHeaderBinding implements ViewBinding {
    @NonNull
    public final ZMSearchBar panelSearch;

    @NonNull
    private final LinearLayout rootView;

    @Nullable
    public static ZmMmChatSearchBarHeaderBinding bind(@NonNull View view) {
        // There is only one lookup, so id never changes and any failure names panelSearch.
        int id = R.id.panelSearch;
        ZMSearchBar panelSearch = (ZMSearchBar) ViewBindings.findChildViewById(view, id);
        if (panelSearch != null) {
            // The root is cast to LinearLayout; a root of another type throws ClassCastException
            // here.
            return new ZmMmChatSearchBarHeaderBinding((LinearLayout) view, panelSearch);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Nullable
    public static ZmMmChatSearchBarHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same object that was passed to bind.
        return this.rootView;
    }

    private ZmMmChatSearchBarHeaderBinding(@NonNull LinearLayout rootView, @NonNull ZMSearchBar panelSearch) {
        this.rootView = rootView;
        this.panelSearch = panelSearch;
    }

    @Nullable
    public static ZmMmChatSearchBarHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false. Attaching to viewGroup, which must then be non-null, happens
        // below, before bind.
        View inflate = layoutInflater.inflate(R.layout.zm_mm_chat_search_bar_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
