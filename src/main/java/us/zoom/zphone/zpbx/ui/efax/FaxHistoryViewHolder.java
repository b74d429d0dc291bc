/*
 * Holds the views of one fax history row so an adapter can bind data without repeated view
 * lookups. The binding constructor pulls every view out of the inflated layout binding and passes
 * them to the view constructor, which stores them in final fields. Each field has a matching
 * getter, and none can be replaced after construction. The swipe layout is the root view and
 * becomes the holder's itemView, so the whole swipeable row is what the RecyclerView attaches and
 * recycles.
 */
package us.zoom.zphone.zpbx.ui.efax;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.view.AvatarView;

import java.util.Objects;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismSwipeLayout;
import us.zoom.videomeetings.databinding.ZmPbxFaxHistoryListItemBinding;
import us.zoom.zimmsg.view.IMPresenceStateView;

public final class FaxHistoryViewHolder extends RecyclerView.ViewHolder {
    private final ZMPrismSwipeLayout swipeLayout;
    private final ZMPrismConstraintLayout itemLayout;
    private final ImageButton checkbox;
    private final AvatarView avatarView;
    private final IMPresenceStateView presenceView;
    private final TextView nameView;
    private final TextView numberView;
    private final TextView extraView;
    private final TextView dateView;
    private final ImageView statusIcon;
    private final ZMPrismButton moreButton;
    private final ZMPrismButton deleteButton;

    /**
     * Each view goes through Objects.requireNonNull, so a null binding field fails here with a
     * NullPointerException instead of later, when a row is bound.
     */
    public FaxHistoryViewHolder(
            @NonNull ZmPbxFaxHistoryListItemBinding binding
    ) {
        this(
                Objects.requireNonNull(binding.getRoot()),
                Objects.requireNonNull(binding.layoutItem),
                Objects.requireNonNull(binding.btCheckbox),
                Objects.requireNonNull(binding.avatarView),
                Objects.requireNonNull(binding.imgPresence),
                Objects.requireNonNull(binding.tvName),
                Objects.requireNonNull(binding.tvNumber),
                Objects.requireNonNull(binding.tvExtra),
                Objects.requireNonNull(binding.tvDate),
                Objects.requireNonNull(binding.imgStatus),
                Objects.requireNonNull(binding.btnMore),
                Objects.requireNonNull(binding.btnDelete)
        );
    }

    /**
     * Takes the twelve views directly, so a holder can be built without a layout binding; the
     * argument order matches the order used by the binding constructor.
     */
    public FaxHistoryViewHolder(
            @NonNull final ZMPrismSwipeLayout swipeLayout,
            @NonNull final ZMPrismConstraintLayout itemLayout,
            @NonNull final ImageButton checkbox,
            @NonNull final AvatarView avatarView,
            @NonNull final IMPresenceStateView presenceView,
            @NonNull final TextView nameView,
            @NonNull final TextView numberView,
            @NonNull final TextView extraView,
            @NonNull final TextView dateView,
            @NonNull final ImageView statusIcon,
            @NonNull final ZMPrismButton moreButton,
            @NonNull final ZMPrismButton deleteButton
    ) {
        // The swipe layout is passed to super as the itemView, so RecyclerView measures, attaches
        // and recycles that view as the row.
        super(swipeLayout);
        this.swipeLayout = swipeLayout;
        this.itemLayout = itemLayout;
        this.checkbox = checkbox;
        this.avatarView = avatarView;
        this.presenceView = presenceView;
        this.nameView = nameView;
        this.numberView = numberView;
        this.extraView = extraView;
        this.dateView = dateView;
        this.statusIcon = statusIcon;
        this.moreButton = moreButton;
        this.deleteButton = deleteButton;
    }

    @NonNull
    public AvatarView getAvatarView() {
        return avatarView;
    }

    @NonNull
    public ImageButton getCheckbox() {
        return checkbox;
    }

    @NonNull
    public ZMPrismButton getDeleteButton() {
        return deleteButton;
    }

    @NonNull
    public ZMPrismButton getMoreButton() {
        return moreButton;
    }

    @NonNull
    public IMPresenceStateView getPresenceView() {
        return presenceView;
    }

    @NonNull
    public ImageView getStatusIcon() {
        return statusIcon;
    }

    @NonNull
    public ZMPrismConstraintLayout getItemLayout() {
        return itemLayout;
    }

    @NonNull
    public ZMPrismSwipeLayout getSwipeLayout() {
        return swipeLayout;
    }

    @NonNull
    public TextView getDateView() {
        return dateView;
    }

    @NonNull
    public TextView getExtraView() {
        return extraView;
    }

    @NonNull
    public TextView getNameView() {
        return nameView;
    }

    @NonNull
    public TextView getNumberView() {
        return numberView;
    }
}
