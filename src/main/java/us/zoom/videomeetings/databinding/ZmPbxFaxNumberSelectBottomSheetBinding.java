package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Holds the views of zm_pbx_fax_number_select_bottom_sheet. Instances come only from bind, and only
 * after all the children were found.
 */
public final class ZmPbxFaxNumberSelectBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final RecyclerView listView;

    private ZmPbxFaxNumberSelectBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView tvClose,
            @NonNull RecyclerView listView) {
        this.rootView = rootView;
        this.tvClose = tvClose;
        this.listView = listView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxFaxNumberSelectBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxFaxNumberSelectBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_pbx_fax_number_select_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmPbxFaxNumberSelectBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.tvClose;
            TextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.listView;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            return new ZmPbxFaxNumberSelectBottomSheetBinding((LinearLayout) rootView, tvClose, listView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
