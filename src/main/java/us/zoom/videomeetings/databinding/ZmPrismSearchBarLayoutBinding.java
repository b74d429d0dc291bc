/*
 * Binds the search bar, whose views are inflated straight into a caller-supplied parent, exposing
 * a back button, a trailing button and the edit text. inflate attaches the layout to parent and
 * then binds parent, so getRoot returns the caller's view. bind checks btnBack, btnTrailing and
 * editText in that order and throws on the first missing one.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.videomeetings.R;

public final class ZmPrismSearchBarLayoutBinding implements ViewBinding {
    /**
     * Typed as View because the root is whatever container the layout was inflated into, not a
     * view the layout declares.
     */
    private final View rootView;
    public final ZMPrismButton btnBack;
    public final ZMPrismButton btnTrailing;
    public final ZMPrismEditText editText;

    private ZmPrismSearchBarLayoutBinding(View rootView, ZMPrismButton btnBack,
            ZMPrismButton btnTrailing, ZMPrismEditText editText) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnTrailing = btnTrailing;
        this.editText = editText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated into parent and attached at once, then parent itself is bound as the
     * root. parent may not be null: a null parent throws a NullPointerException.
     */
    public static ZmPrismSearchBarLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches while inflating; the returned view is ignored because parent is what gets
        // bound.
        inflater.inflate(R.layout.zm_prism_search_bar_layout, parent);
        // Because parent is searched, its other children are searched too, so a view with a
        // matching id that was already in parent may be the one returned.
        return bind(parent);
    }

    public static ZmPrismSearchBarLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            // A break leaves id at the first failed lookup; for example, with btnBack present and
            // btnTrailing absent, the message names btnTrailing.
            id = R.id.btnBack;
            ZMPrismButton btnBack = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnTrailing;
            ZMPrismButton btnTrailing = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
            if (btnTrailing == null) {
                break missingId;
            }

            id = R.id.editText;
            ZMPrismEditText editText = (ZMPrismEditText) ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            // rootView is stored without a cast, so any View is accepted as the root.
            return new ZmPrismSearchBarLayoutBinding(rootView, btnBack, btnTrailing, editText);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
