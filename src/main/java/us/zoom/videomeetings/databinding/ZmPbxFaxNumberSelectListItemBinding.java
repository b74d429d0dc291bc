package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Holds the views of zm_pbx_fax_number_select_list_item. Instances come only from bind, and only
 * after all the children were found.
 */
public final class ZmPbxFaxNumberSelectListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtLabel;

    @NonNull
    public final TextView txtSubLabel;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final View divider;

    private ZmPbxFaxNumberSelectListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView txtLabel,
            @NonNull TextView txtSubLabel, @NonNull ImageView ivSelect, @NonNull View divider) {
        this.rootView = rootView;
        this.txtLabel = txtLabel;
        this.txtSubLabel = txtSubLabel;
        this.ivSelect = ivSelect;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxFaxNumberSelectListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxFaxNumberSelectListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_pbx_fax_number_select_list_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmPbxFaxNumberSelectListItemBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.txtLabel;
            TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtLabel == null) {
                break missingId;
            }

            id = R.id.txtSubLabel;
            TextView txtSubLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtSubLabel == null) {
                break missingId;
            }

            id = R.id.ivSelect;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new ZmPbxFaxNumberSelectListItemBinding((LinearLayout) rootView, txtLabel, txtSubLabel, ivSelect,
                    divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
