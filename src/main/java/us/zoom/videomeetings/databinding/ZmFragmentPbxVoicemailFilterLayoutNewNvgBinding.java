package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Holds the views of zm_fragment_pbx_voicemail_filter_layout_new_nvg. Instances come only from
 * bind, and only after all the children were found.
 */
public final class ZmFragmentPbxVoicemailFilterLayoutNewNvgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitleVoicemailNewNav;

    @NonNull
    public final ImageButton btnFilterVoicemailNewNav;

    @NonNull
    public final ImageView ivFilterNotifierVoicemailNewNav;

    @NonNull
    public final ImageButton btnMoreVoicemailNewNav;

    @NonNull
    public final Button btnExitModeVoicemailNewNav;

    private ZmFragmentPbxVoicemailFilterLayoutNewNvgBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvTitleVoicemailNewNav, @NonNull ImageButton btnFilterVoicemailNewNav,
            @NonNull ImageView ivFilterNotifierVoicemailNewNav, @NonNull ImageButton btnMoreVoicemailNewNav,
            @NonNull Button btnExitModeVoicemailNewNav) {
        this.rootView = rootView;
        this.tvTitleVoicemailNewNav = tvTitleVoicemailNewNav;
        this.btnFilterVoicemailNewNav = btnFilterVoicemailNewNav;
        this.ivFilterNotifierVoicemailNewNav = ivFilterNotifierVoicemailNewNav;
        this.btnMoreVoicemailNewNav = btnMoreVoicemailNewNav;
        this.btnExitModeVoicemailNewNav = btnExitModeVoicemailNewNav;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmFragmentPbxVoicemailFilterLayoutNewNvgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentPbxVoicemailFilterLayoutNewNvgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_fragment_pbx_voicemail_filter_layout_new_nvg, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmFragmentPbxVoicemailFilterLayoutNewNvgBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.tvTitleVoicemailNewNav;
            TextView tvTitleVoicemailNewNav = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleVoicemailNewNav == null) {
                break missingId;
            }

            id = R.id.btnFilterVoicemailNewNav;
            ImageButton btnFilterVoicemailNewNav = ViewBindings.findChildViewById(rootView, id);
            if (btnFilterVoicemailNewNav == null) {
                break missingId;
            }

            id = R.id.ivFilterNotifierVoicemailNewNav;
            ImageView ivFilterNotifierVoicemailNewNav = ViewBindings.findChildViewById(rootView, id);
            if (ivFilterNotifierVoicemailNewNav == null) {
                break missingId;
            }

            id = R.id.btnMoreVoicemailNewNav;
            ImageButton btnMoreVoicemailNewNav = ViewBindings.findChildViewById(rootView, id);
            if (btnMoreVoicemailNewNav == null) {
                break missingId;
            }

            id = R.id.btnExitModeVoicemailNewNav;
            Button btnExitModeVoicemailNewNav = ViewBindings.findChildViewById(rootView, id);
            if (btnExitModeVoicemailNewNav == null) {
                break missingId;
            }

            return new ZmFragmentPbxVoicemailFilterLayoutNewNvgBinding((LinearLayout) rootView, tvTitleVoicemailNewNav,
                    btnFilterVoicemailNewNav, ivFilterNotifierVoicemailNewNav, btnMoreVoicemailNewNav,
                            btnExitModeVoicemailNewNav);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
