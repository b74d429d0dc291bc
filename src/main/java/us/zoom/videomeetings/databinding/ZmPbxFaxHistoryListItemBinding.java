package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismSwipeLayout;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;

/**
 * Holds the views of zm_pbx_fax_history_list_item. Instances come only from bind, and only after
 * all the children were found.
 */
public final class ZmPbxFaxHistoryListItemBinding implements ViewBinding {
    @NonNull
    private final ZMPrismSwipeLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final ImageButton btCheckbox;

    @NonNull
    public final ZMPrismButton btnDelete;

    @NonNull
    public final ZMPrismButton btnMore;

    @NonNull
    public final IMPresenceStateView imgPresence;

    @NonNull
    public final ImageView imgStatus;

    @NonNull
    public final ZMPrismConstraintLayout layoutItem;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvExtra;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNumber;

    private ZmPbxFaxHistoryListItemBinding(@NonNull ZMPrismSwipeLayout rootView, @NonNull AvatarView avatarView,
            @NonNull ImageButton btCheckbox, @NonNull ZMPrismButton btnDelete, @NonNull ZMPrismButton btnMore,
            @NonNull IMPresenceStateView imgPresence, @NonNull ImageView imgStatus,
            @NonNull ZMPrismConstraintLayout layoutItem, @NonNull TextView tvDate, @NonNull TextView tvExtra,
            @NonNull TextView tvName, @NonNull TextView tvNumber) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.btCheckbox = btCheckbox;
        this.btnDelete = btnDelete;
        this.btnMore = btnMore;
        this.imgPresence = imgPresence;
        this.imgStatus = imgStatus;
        this.layoutItem = layoutItem;
        this.tvDate = tvDate;
        this.tvExtra = tvExtra;
        this.tvName = tvName;
        this.tvNumber = tvNumber;
    }

    @Override
    @NonNull
    public ZMPrismSwipeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxFaxHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxFaxHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_pbx_fax_history_list_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmPbxFaxHistoryListItemBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.avatarView;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.btCheckbox;
            ImageButton btCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (btCheckbox == null) {
                break missingId;
            }

            id = R.id.btnDelete;
            ZMPrismButton btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btnMore;
            ZMPrismButton btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.imgPresence;
            IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
            if (imgPresence == null) {
                break missingId;
            }

            id = R.id.imgStatus;
            ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
            if (imgStatus == null) {
                break missingId;
            }

            id = R.id.layoutItem;
            ZMPrismConstraintLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
            if (layoutItem == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvExtra;
            TextView tvExtra = ViewBindings.findChildViewById(rootView, id);
            if (tvExtra == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvNumber;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            return new ZmPbxFaxHistoryListItemBinding((ZMPrismSwipeLayout) rootView, avatarView, btCheckbox,
                    btnDelete, btnMore, imgPresence, imgStatus, layoutItem, tvDate, tvExtra, tvName, tvNumber);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
