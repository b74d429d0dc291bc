package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Holds the views of zm_sip_select_all. Instances come only from bind, and only after all the
 * children were found.
 */
public final class ZmSipSelectAllBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button selectAll;

    @NonNull
    public final Button clearAll;

    @NonNull
    public final Button delete;

    @NonNull
    public final Button recover;

    private ZmSipSelectAllBinding(@NonNull LinearLayout rootView, @NonNull Button selectAll, @NonNull Button clearAll,
            @NonNull Button delete, @NonNull Button recover) {
        this.rootView = rootView;
        this.selectAll = selectAll;
        this.clearAll = clearAll;
        this.delete = delete;
        this.recover = recover;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSipSelectAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSipSelectAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_sip_select_all, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmSipSelectAllBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.selectAll;
            Button selectAll = ViewBindings.findChildViewById(rootView, id);
            if (selectAll == null) {
                break missingId;
            }

            id = R.id.clearAll;
            Button clearAll = ViewBindings.findChildViewById(rootView, id);
            if (clearAll == null) {
                break missingId;
            }

            id = R.id.delete;
            Button delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.recover;
            Button recover = ViewBindings.findChildViewById(rootView, id);
            if (recover == null) {
                break missingId;
            }

            return new ZmSipSelectAllBinding((LinearLayout) rootView, selectAll, clearAll, delete, recover);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
