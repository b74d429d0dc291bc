package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

/**
 * Holds the views of zm_fax_cover_item_layout: the preview frame with its image, the cover's title
 * and its more button.
 */
public final class ZmFaxCoverItemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMPrismButton btnMore;

    @NonNull
    public final ZMPrismFrameLayout frameLayout;

    @NonNull
    public final ZMPrismImageView ivSmallPreview;

    @NonNull
    public final ZMPrismTextView tvTitle;

    private ZmFaxCoverItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ZMPrismButton btnMore,
            @NonNull ZMPrismFrameLayout frameLayout, @NonNull ZMPrismImageView ivSmallPreview,
            @NonNull ZMPrismTextView tvTitle) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.frameLayout = frameLayout;
        this.ivSmallPreview = ivSmallPreview;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmFaxCoverItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFaxCoverItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_fax_cover_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmFaxCoverItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnMore;
            ZMPrismButton btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.frameLayout;
            ZMPrismFrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.ivSmallPreview;
            ZMPrismImageView ivSmallPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivSmallPreview == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ZmFaxCoverItemLayoutBinding((LinearLayout) rootView, btnMore, frameLayout,
                    ivSmallPreview, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
