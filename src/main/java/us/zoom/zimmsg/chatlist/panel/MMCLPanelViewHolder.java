/*
 * Binds one chat-list panel option row: icon, name, unread badge and a spoken description. The
 * constructor looks up the four child views once and keeps them. bind then sets their content and
 * visibility from a PanelOptItem, its position and the list size. The badge is a numeric bubble,
 * an image marker for the single tag matching ICON_TAG_ORDINAL, or hidden when nothing is unread.
 */
package us.zoom.zimmsg.chatlist.panel;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.FileHelper;
import unnamed.ListUtils;
import kotlin.NoWhenBranchMatchedException;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chatlist.panel.data.MMCLPanelOptTag;
import us.zoom.zimmsg.chatlist.panel.data.PanelOptItem;
import us.zoom.zimmsg.chatlist.panel.data.UnreadType;

public final class MMCLPanelViewHolder extends RecyclerView.ViewHolder {
    /**
     * Ordinal of the MMCLPanelOptTag whose unread state shows the image marker instead of a count;
     * it depends on the enum's declaration order, so reordering that enum changes which tag gets
     * it.
     */
    public static final int ICON_TAG_ORDINAL = 8;
    private final ImageView iconView;
    private final TextView noteBubbleText;
    private final ImageView noteBubbleImage;
    private final TextView nameView;

    public MMCLPanelViewHolder(View view) {
        super(view);
        view.getClass();
        // Every lookup is null-checked, so a layout missing any of these ids fails here with a
        // NullPointerException rather than later in bind.
        View child = view.findViewById(R.id.imgOptIcon);
        child.getClass();
        this.iconView = (ImageView) child;
        child = view.findViewById(R.id.txtOptNoteBubble);
        child.getClass();
        this.noteBubbleText = (TextView) child;
        child = view.findViewById(R.id.imgOptNoteBubble);
        child.getClass();
        this.noteBubbleImage = (ImageView) child;
        child = view.findViewById(R.id.txtOptName);
        child.getClass();
        this.nameView = (TextView) child;
    }

    public final void bind(PanelOptItem itemData, int position, int total) {
        View itemView = this.itemView;

        // A null item hides the row instead of leaving stale content visible.
        if (itemData == null) {
            itemView.setVisibility(View.GONE);
            return;
        }

        Resources resources = itemView.getResources();
        String title = resources.getString(itemData.getTitleRes());
        title.getClass();
        itemView.setVisibility(View.VISIBLE);

        // Builds "title, N of total" with a one-based position; e.g. position 2 in a list of 6
        // passes 3 and 6, and the result is then wrapped in the button phrasing.
        String description = ListUtils.concat(title, ", ",
                resources.getString(R.string.zm_pbx_voicemail_accessibility_of_330349, position + 1, total));
        description = resources.getString(R.string.zm_accessibility_button_99142, new Object[]{description});
        // Only the five listed tags add a spoken unread count, using a plural string so one and
        // many read correctly; other tags with unread items get no count in the description.
        if (itemData.getUnreadCount() > 0) {
            MMCLPanelOptTag tag = itemData.getTag();
            switch (tag) {
                case MENTIONS:
                case DRAFTS:
                case DRAFTS_AND_SENT:
                case REMINDERS:
                case EXTERNAL_REQUESTS:
                    description = ListUtils.concat(description, ", ", resources.getQuantityString(R.plurals.zm_im_chatlist_panel_desc_unread_count_819328, itemData.getUnreadCount(), itemData.getUnreadCount()));
                    break;
                default:
                    break;
            }
        }
        description.getClass();
        itemView.setContentDescription(description);

        this.iconView.setImageDrawable(resources.getDrawable(itemData.getIconRes(), (Resources.Theme) null));
        // Both badge views get an explicit visibility in every branch, so a recycled holder never
        // keeps the previous item's badge.
        if (itemData.getUnreadCount() > 0) {
            int tagOrdinal = itemData.getTag().ordinal();
            if (tagOrdinal == ICON_TAG_ORDINAL) {
                this.noteBubbleText.setVisibility(View.GONE);
                this.noteBubbleImage.setVisibility(View.VISIBLE);
            } else {
                this.noteBubbleText.setVisibility(View.VISIBLE);
                this.noteBubbleImage.setVisibility(View.GONE);
                // Counts above 99 show the shortened 99-plus string; e.g. 42 shows "42", while 150
                // shows the 99-plus text.
                this.noteBubbleText.setText((CharSequence) (itemData.getUnreadCount() > 99 ? this.itemView.getResources().getString(R.string.zm_mm_notification_99plus_285622) : String.valueOf(itemData.getUnreadCount())));
                UnreadType unreadType = itemData.getUnreadType();
                int backgroundRes;
                // NORMAL unread items get the gray bubble and IMPORTANT ones the red bubble.
                switch (unreadType) {
                    case NORMAL:
                        backgroundRes = R.drawable.zm_bg_badge_gray_bubble;
                        break;
                    case IMPORTANT:
                        backgroundRes = R.drawable.zm_bg_badge_red_bubble;
                        break;
                    default:
                        // Any other unread type has no branch of its own, so it throws.
                        throw new NoWhenBranchMatchedException();
                }
                this.noteBubbleText.setBackground(resources.getDrawable(backgroundRes, null));
            }
        } else {
            this.noteBubbleText.setVisibility(View.GONE);
            this.noteBubbleImage.setVisibility(View.GONE);
        }

        this.nameView.setText((CharSequence) title);
    }

    public final ImageView getNoteBubbleImage() {
        return this.noteBubbleImage;
    }

    public final TextView getNameView() {
        return this.nameView;
    }

    public final TextView getNoteBubbleView() {
        return this.noteBubbleText;
    }

    public final ImageView getIconView() {
        return this.iconView;
    }
}
