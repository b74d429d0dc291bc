package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

/**
 * Holds the views of zm_pbx_fax_filter_bottom_sheet_dialog: the filter list, the title and the
 * close button.
 */
public final class ZmPbxFaxFilterBottomSheetDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView listView;

    @NonNull
    public final ZMCommonTextView tvClose;

    @NonNull
    public final ZMCommonTextView tvTitle;

    private ZmPbxFaxFilterBottomSheetDialogBinding(@NonNull LinearLayout rootView, @NonNull ListView listView,
            @NonNull ZMCommonTextView tvClose, @NonNull ZMCommonTextView tvTitle) {
        this.rootView = rootView;
        this.listView = listView;
        this.tvClose = tvClose;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxFaxFilterBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxFaxFilterBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_pbx_fax_filter_bottom_sheet_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmPbxFaxFilterBottomSheetDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.listView;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.tvClose;
            ZMCommonTextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            ZMCommonTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ZmPbxFaxFilterBottomSheetDialogBinding((LinearLayout) rootView, listView, tvClose, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
