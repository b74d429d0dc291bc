/*
 * Binds the zm_sip_inselect_top layout: inflate builds the tree, and bind resolves its single
 * btnDone Button under a LinearLayout root. When the button is absent, bind throws a
 * NullPointerException that names the id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSipInselectTopBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Non-null in every instance, since bind throws before construction otherwise.
     */
    public final Button btnDone;

    private ZmSipInselectTopBinding(LinearLayout rootView, Button btnDone) {
        this.rootView = rootView;
        this.btnDone = btnDone;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ZmSipInselectTopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ZmSipInselectTopBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_sip_inselect_top, parent, false);
        // With attachToParent true, parent must be non-null. The inflater never attaches on its
        // own here, because false is passed to it above.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZmSipInselectTopBinding bind(View rootView) {
        int id = R.id.btnDone;
        Button btnDone = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnDone != null) {
            // The root is cast only after btnDone is found, so a missing button is reported even
            // when the root type is also wrong.
            return new ZmSipInselectTopBinding((LinearLayout) rootView, btnDone);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
