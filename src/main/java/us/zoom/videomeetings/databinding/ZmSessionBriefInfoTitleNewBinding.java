package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

/**
 * Holds the views of zm_session_brief_info_title_new (a merge layout, inflated into the given
 * parent). Instances come only from bind, and only after all the children were found.
 */
public final class ZmSessionBriefInfoTitleNewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView txtSubCmcName;

    @NonNull
    public final ImageView ivPrivateChannel;

    @NonNull
    public final ImageView ivMuted;

    @NonNull
    public final ImageView ivEncrypted;

    @NonNull
    public final ImageView ivArchived;

    @NonNull
    public final ZMPrismTextView txtSessionListClassification;

    @NonNull
    public final ZMPrismTextView txtSessionListExternal;

    private ZmSessionBriefInfoTitleNewBinding(@NonNull View rootView, @NonNull TextView txtSubCmcName,
            @NonNull ImageView ivPrivateChannel, @NonNull ImageView ivMuted, @NonNull ImageView ivEncrypted,
            @NonNull ImageView ivArchived, @NonNull ZMPrismTextView txtSessionListClassification,
            @NonNull ZMPrismTextView txtSessionListExternal) {
        this.rootView = rootView;
        this.txtSubCmcName = txtSubCmcName;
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
    public static ZmSessionBriefInfoTitleNewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.zm_session_brief_info_title_new, parent);
        return bind(parent);
    }

    @NonNull
    public static ZmSessionBriefInfoTitleNewBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.txtSubCmcName;
            TextView txtSubCmcName = ViewBindings.findChildViewById(rootView, id);
            if (txtSubCmcName == null) {
                break missingId;
            }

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
            ZMPrismTextView txtSessionListClassification = ViewBindings.findChildViewById(rootView, id);
            if (txtSessionListClassification == null) {
                break missingId;
            }

            id = R.id.txtSessionListExternal;
            ZMPrismTextView txtSessionListExternal = ViewBindings.findChildViewById(rootView, id);
            if (txtSessionListExternal == null) {
                break missingId;
            }

            return new ZmSessionBriefInfoTitleNewBinding(rootView, txtSubCmcName, ivPrivateChannel, ivMuted,
                    ivEncrypted, ivArchived, txtSessionListClassification, txtSessionListExternal);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
