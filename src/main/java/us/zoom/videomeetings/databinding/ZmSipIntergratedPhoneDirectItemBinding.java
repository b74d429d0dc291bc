/*
 * Binds the zm_sip_intergrated_phone_direct_item layout, whose whole tree is a single TextView, so
 * no child lookup is needed. bind checks the root for null and wraps it, and txtDirectNumber and
 * getRoot return that same TextView.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmSipIntergratedPhoneDirectItemBinding implements ViewBinding {
    private final TextView rootView;

    /**
     * Same instance as rootView, so changing its text or visibility changes the root itself.
     */
    public final TextView txtDirectNumber;

    private ZmSipIntergratedPhoneDirectItemBinding(TextView rootView,
            TextView txtDirectNumber) {
        this.rootView = rootView;
        this.txtDirectNumber = txtDirectNumber;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ZmSipIntergratedPhoneDirectItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ZmSipIntergratedPhoneDirectItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_sip_intergrated_phone_direct_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZmSipIntergratedPhoneDirectItemBinding bind(View rootView) {
        // Null is the only failure checked here; a root that is not a TextView instead fails the
        // cast with ClassCastException.
        if (rootView != null) {
            TextView textView = (TextView) rootView;
            return new ZmSipIntergratedPhoneDirectItemBinding(textView, textView);
        }
        // The message is the parameter name rather than a resource name, because there is no id to
        // report.
        throw new NullPointerException("rootView");
    }
}
