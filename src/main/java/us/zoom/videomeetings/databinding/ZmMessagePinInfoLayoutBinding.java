/*
 * Gives typed access to the two text views of a pin-info layout whose root is a LinearLayout. Both
 * inflate overloads build the view unattached, optionally add it to a parent, and pass it to bind,
 * which checks each required child in a fixed order before creating the holder.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMessagePinInfoLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * This is the same LinearLayout as the root, because bind passes the one view for both
     * arguments.
     */
    public final LinearLayout extInfoPanel;

    public final TextView txtPinDes;

    public final TextView txtStarDes;

    private ZmMessagePinInfoLayoutBinding(LinearLayout rootView, LinearLayout extInfoPanel, TextView txtPinDes, TextView txtStarDes) {
        this.rootView = rootView;
        this.extInfoPanel = extInfoPanel;
        this.txtPinDes = txtPinDes;
        this.txtStarDes = txtStarDes;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ZmMessagePinInfoLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ZmMessagePinInfoLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent only supplies layout params here since attach is false; when z is true the
        // parent must be non-null or addView throws.
        View inflate = layoutInflater.inflate(R.layout.zm_message_pin_info_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ZmMessagePinInfoLayoutBinding bind(View view) {
        LinearLayout linearLayout = (LinearLayout) view;
        // i is reassigned before each lookup, so the exception names the first missing child; if
        // txtPinDes is absent, txtStarDes is never checked.
        int i = R.id.txtPinDes;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.txtStarDes;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                return new ZmMessagePinInfoLayoutBinding(linearLayout, linearLayout, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
