package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Holds the views of zm_session_brief_info_title_slim (a merge layout, inflated into the given
 * parent). Instances come only from bind, and only after all the children were found.
 */
public final class ZmSessionBriefInfoTitleSlimBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivPrivateChannel;

    @NonNull
    public final ImageView ivMuted;

    @NonNull
    public final ImageView ivEncrypted;

    @NonNull
    public final ImageView ivArchived;

    @NonNull
    public final TextView txtSessionListClassification;

    @NonNull
    public final TextView txtSessionListExternal;

    private ZmSessionBriefInfoTitleSlimBinding(@NonNull View rootView, @NonNull ImageView ivPrivateChannel,
            @NonNull ImageView ivMuted, @NonNull ImageView ivEncrypted, @NonNull ImageView ivArchived,
            @NonNull TextView txtSessionListClassification, @NonNull TextView txtSessionListExternal) {
        this.rootView = rootView;
        this.ivPrivateChannel = ivPrivateChannel;
        this.ivMuted = ivMuted;
        this.ivEncrypted = ivEncrypted;
        this.ivArchived = ivArchived;
        this.txtSessionListClassification = txtSessionListClassification;
        this.txtSessionListExternal = txtSessionListExternal;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSessionBriefInfoTitleSlimBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.zm_session_brief_info_title_slim, parent);
        return bind(parent);
    }

    @NonNull
    public static ZmSessionBriefInfoTitleSlimBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.ivPrivateChannel;
            ImageView ivPrivateChannel = ViewBindings.findChildViewById(rootView, id);
            if (ivPrivateChannel == null) {
                break missingId;
            }

            id = R.id.ivMuted;
            ImageView ivMuted = ViewBindings.findChildViewById(rootView, id);
            if (ivMuted == null) {
                break missingId;
            }

            id = R.id.ivEncrypted;
            ImageView ivEncrypted = ViewBindings.findChildViewById(rootView, id);
            if (ivEncrypted == null) {
                break missingId;
            }

            id = R.id.ivArchived;
            ImageView ivArchived = ViewBindings.findChildViewById(rootView, id);
            if (ivArchived == null) {
                break missingId;
            }

            id = R.id.txtSessionListClassification;
            TextView txtSessionListClassification = ViewBindings.findChildViewById(rootView, id);
            if (txtSessionListClassification == null) {
                break missingId;
            }

            id = R.id.txtSessionListExternal;
            TextView txtSessionListExternal = ViewBindings.findChildViewById(rootView, id);
            if (txtSessionListExternal == null) {
                break missingId;
            }

            return new ZmSessionBriefInfoTitleSlimBinding(rootView, ivPrivateChannel, ivMuted, ivEncrypted, ivArchived,
                    txtSessionListClassification, txtSessionListExternal);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
