/*
 * Binds the search top bar, whose views are inflated directly into a caller-supplied parent,
 * exposing back and clear buttons, an edit text and a Space. inflate attaches the layout to parent
 * and then binds parent itself, so the stored root is the caller's container. bind requires all
 * four children, checks them as btnBack, btnClear, editText, space, and throws naming the first
 * one not found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.videomeetings.R;

public final class ZmPrismSearchTopBarLayoutBinding implements ViewBinding {
    /**
     * A plain View, because the root is the parent passed to inflate rather than a container
     * declared by the layout.
     */
    private final View rootView;
    public final ZMPrismButton btnBack;
    public final ZMPrismButton btnClear;
    public final ZMPrismEditText editText;
    /**
     * Although a Space draws nothing, bind still requires it, and its absence throws like any
     * other missing view.
     */
    public final Space space;

    private ZmPrismSearchTopBarLayoutBinding(View rootView, ZMPrismButton btnBack,
            ZMPrismButton btnClear, ZMPrismEditText editText, Space space) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnClear = btnClear;
        this.editText = editText;
        this.space = space;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates into parent with attachment and binds parent itself. A null parent throws a
     * NullPointerException instead.
     */
    public static ZmPrismSearchTopBarLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches to parent as it inflates, so no addView step follows.
        inflater.inflate(R.layout.zm_prism_search_top_bar_layout, parent);
        // bind searches every child of parent, not only the views just inflated, and returns the
        // first match for each id.
        return bind(parent);
    }

    public static ZmPrismSearchTopBarLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            // id is reassigned before each search, so a break leaves it at the failed lookup. If
            // btnBack and btnClear exist but editText does not, the message names editText.
            id = R.id.btnBack;
            ZMPrismButton btnBack = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnClear;
            ZMPrismButton btnClear = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
            if (btnClear == null) {
                break missingId;
            }

            id = R.id.editText;
            ZMPrismEditText editText = (ZMPrismEditText) ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.space;
            // Checked last, so a missing space is reported only when the three earlier views were
            // all found.
            Space space = (Space) ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            // No cast is applied to rootView, so the root may be any view type.
            return new ZmPrismSearchTopBarLayoutBinding(rootView, btnBack, btnClear, editText,
                    space);
        }
        // Builds the message from the resource name of the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
