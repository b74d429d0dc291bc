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
 * Holds the views of zm_phone_tab_list_empty_view. Instances come only from bind, and only after
 * all three children were found.
 */
public final class ZmPhoneTabListEmptyViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final TextView tvTitle;

    private ZmPhoneTabListEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmpty, @NonNull TextView tvMsg, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivEmpty = ivEmpty;
        this.tvMsg = tvMsg;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPhoneTabListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPhoneTabListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_phone_tab_list_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmPhoneTabListEmptyViewBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.ivEmpty;
            ImageView ivEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.tvMsg;
            TextView tvMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ZmPhoneTabListEmptyViewBinding((LinearLayout) rootView, ivEmpty, tvMsg, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
