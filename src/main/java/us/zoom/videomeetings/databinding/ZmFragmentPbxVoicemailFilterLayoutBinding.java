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
 * Holds the views of zm_fragment_pbx_voicemail_filter_layout. Instances come only from bind, and
 * only after all the children were found.
 */
public final class ZmFragmentPbxVoicemailFilterLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitleVoicemail;

    @NonNull
    public final ImageButton ivKeyboardVoicemail;

    @NonNull
    public final ImageButton btnFilterVoicemail;

    @NonNull
    public final ImageView ivFilterNotifierVoicemail;

    @NonNull
    public final ImageButton btnMoreVoicemail;

    @NonNull
    public final Button btnExitModeVoicemail;

    private ZmFragmentPbxVoicemailFilterLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvTitleVoicemail, @NonNull ImageButton ivKeyboardVoicemail,
            @NonNull ImageButton btnFilterVoicemail, @NonNull ImageView ivFilterNotifierVoicemail,
            @NonNull ImageButton btnMoreVoicemail, @NonNull Button btnExitModeVoicemail) {
        this.rootView = rootView;
        this.tvTitleVoicemail = tvTitleVoicemail;
        this.ivKeyboardVoicemail = ivKeyboardVoicemail;
        this.btnFilterVoicemail = btnFilterVoicemail;
        this.ivFilterNotifierVoicemail = ivFilterNotifierVoicemail;
        this.btnMoreVoicemail = btnMoreVoicemail;
        this.btnExitModeVoicemail = btnExitModeVoicemail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmFragmentPbxVoicemailFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentPbxVoicemailFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_fragment_pbx_voicemail_filter_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmFragmentPbxVoicemailFilterLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.tvTitleVoicemail;
            TextView tvTitleVoicemail = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleVoicemail == null) {
                break missingId;
            }

            id = R.id.ivKeyboardVoicemail;
            ImageButton ivKeyboardVoicemail = ViewBindings.findChildViewById(rootView, id);
            if (ivKeyboardVoicemail == null) {
                break missingId;
            }

            id = R.id.btnFilterVoicemail;
            ImageButton btnFilterVoicemail = ViewBindings.findChildViewById(rootView, id);
            if (btnFilterVoicemail == null) {
                break missingId;
            }

            id = R.id.ivFilterNotifierVoicemail;
            ImageView ivFilterNotifierVoicemail = ViewBindings.findChildViewById(rootView, id);
            if (ivFilterNotifierVoicemail == null) {
                break missingId;
            }

            id = R.id.btnMoreVoicemail;
            ImageButton btnMoreVoicemail = ViewBindings.findChildViewById(rootView, id);
            if (btnMoreVoicemail == null) {
                break missingId;
            }

            id = R.id.btnExitModeVoicemail;
            Button btnExitModeVoicemail = ViewBindings.findChildViewById(rootView, id);
            if (btnExitModeVoicemail == null) {
                break missingId;
            }

            return new ZmFragmentPbxVoicemailFilterLayoutBinding((LinearLayout) rootView, tvTitleVoicemail,
                    ivKeyboardVoicemail, btnFilterVoicemail, ivFilterNotifierVoicemail, btnMoreVoicemail,
                            btnExitModeVoicemail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
