package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Binds R.layout.zm_new_setting_topbar_view: the back button and the title of a settings page's bar.
 */
public final class ZmNewSettingTopbarViewBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageButton btnBack;

    public final TextView txtTitle;

    private ZmNewSettingTopbarViewBinding(LinearLayout rootView, ImageButton btnBack, TextView txtTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.txtTitle = txtTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmNewSettingTopbarViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmNewSettingTopbarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_new_setting_topbar_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmNewSettingTopbarViewBinding bind(@NonNull View rootView) {
        int id = R.id.btnBack;
        ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle != null) {
                return new ZmNewSettingTopbarViewBinding((LinearLayout) rootView, btnBack, txtTitle);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
