/*
 * Holds the view state for one chat list row as sixteen sub-beans, each created with its own bit
 * from FLAG_1 to FLAG_16. bindItem reads the accumulated change flags from the base bean and binds
 * only the sub-beans whose bit is set, each to its matching view in the MMChatListItemView holder.
 * It then calls notifyChanged. For example, change flags of 17 (binary 10001) rebind only the
 * title (bit 1) and the time (bit 16).
 */
package us.zoom.zimmsg.chatlist;

import us.zoom.zmsg.dataflow.BaseItemBean;
import us.zoom.zmsg.dataflow.viewbean.AvatarViewBean;
import us.zoom.zmsg.dataflow.viewbean.BuddyAvatarViewBean;
import us.zoom.zmsg.dataflow.viewbean.FlagViewBean;
import us.zoom.zmsg.dataflow.viewbean.MMTextBean;
import us.zoom.zmsg.dataflow.viewbean.StatusViewBean;
import us.zoom.zmsg.dataflow.viewbean.SubtitleViewBean;
import us.zoom.zmsg.dataflow.viewbean.SwipeViewBean;
import us.zoom.zmsg.dataflow.viewbean.TitleViewBean;
import us.zoom.zmsg.view.mm.ChatListItem;

public class ChatListItemBean extends BaseItemBean<String, ChatListItem> {
    // change flags, one bit per bound view
    public final static long FLAG_1 = 1 << 0;
    /**
     * Each value is an int shift widened to long, so the sixteen bits (1 through 32768) are
     * positive and distinct and can be OR-ed into one mask.
     */
    public final static long FLAG_2 = 1 << 1;
    public final static long FLAG_3 = 1 << 2;
    public final static long FLAG_4 = 1 << 3;
    public final static long FLAG_5 = 1 << 4;
    public final static long FLAG_6 = 1 << 5;
    public final static long FLAG_7 = 1 << 6;
    public final static long FLAG_8 = 1 << 7;
    public final static long FLAG_9 = 1 << 8;
    public final static long FLAG_10 = 1 << 9;
    public final static long FLAG_11 = 1 << 10;
    public final static long FLAG_12 = 1 << 11;
    public final static long FLAG_13 = 1 << 12;
    public final static long FLAG_14 = 1 << 13;
    public final static long FLAG_15 = 1 << 14;
    public final static long FLAG_16 = 1 << 15;

    /**
     * Every sub-bean is final and created once in the constructor, so a row bean keeps the same
     * sub-bean objects and the same bit per view for its whole life.
     */
    public final TitleViewBean titleBean;
    public final SubtitleViewBean subtitleBean;
    public final AvatarViewBean avatarBean;
    public final MMTextBean nameBean;
    public final MMTextBean timeBean;

    public final BuddyAvatarViewBean badgeBean;
    public final FlagViewBean muteBean;
    public final FlagViewBean pinBean;
    public final FlagViewBean draftBean;
    public final FlagViewBean mentionBean;
    public final FlagViewBean unreadBean;
    public final MMTextBean previewBean;
    public final StatusViewBean statusBean;
    public final FlagViewBean typingBean;

    public final SwipeViewBean leftIconBean;
    public final SwipeViewBean rightIconBean;
    /**
     * Bits follow declaration order, and bindItem tests the same bit for each bean. Changing a
     * flag here without changing the matching check in bindItem breaks that pairing.
     */
    public ChatListItemBean(ChatListItem item) {
        super(item);
        titleBean = new TitleViewBean(FLAG_1);
        subtitleBean = new SubtitleViewBean(FLAG_2);
        avatarBean = new AvatarViewBean(FLAG_3);
        nameBean = new MMTextBean(FLAG_4);
        // Only the time and preview beans get EmptyPolicy.GONE; nameBean, the other text bean,
        // uses the single-argument constructor.
        timeBean = new MMTextBean(FLAG_5, MMTextBean.EmptyPolicy.GONE);
        badgeBean = new BuddyAvatarViewBean(FLAG_6);
        muteBean = new FlagViewBean(FLAG_7);
        pinBean = new FlagViewBean(FLAG_8);
        draftBean = new FlagViewBean(FLAG_9);
        mentionBean = new FlagViewBean(FLAG_10);
        unreadBean = new FlagViewBean(FLAG_11);
        previewBean = new MMTextBean(FLAG_12, MMTextBean.EmptyPolicy.GONE);
        statusBean = new StatusViewBean(FLAG_13);
        typingBean = new FlagViewBean(FLAG_14);
        leftIconBean = new SwipeViewBean(FLAG_15);
        rightIconBean = new SwipeViewBean(FLAG_16);
    }
    public void bindItem(MMChatListItemView holder) {
        // The mask is read once up front, so every check below sees the same flags even though
        // notifyChanged runs afterwards.
        long changeFlags = getChangeFlags();
        if((changeFlags & FLAG_1) != 0) {
            bindBean(titleBean, holder.title);
        }
        if((changeFlags & FLAG_2) != 0) {
            bindBean(subtitleBean, holder.subtitle);
        }
        if((changeFlags & FLAG_3) != 0) {
            bindBean(avatarBean, holder.avatar);
        }
        if((changeFlags & FLAG_4) != 0) {
            bindBean(nameBean, holder.name);
        }
        if((changeFlags & FLAG_5) != 0) {
            bindBean(timeBean, holder.time);
        }
        if((changeFlags & FLAG_6) != 0) {
            bindBean(badgeBean, holder.badge);
        }
        if((changeFlags & FLAG_7) != 0) {
            bindBean(muteBean, holder.mute);
        }
        if((changeFlags & FLAG_8) != 0) {
            bindBean(pinBean, holder.pin);
        }
        if((changeFlags & FLAG_9) != 0) {
            bindBean(draftBean, holder.draft);
        }
        if((changeFlags & FLAG_10) != 0) {
            bindBean(mentionBean, holder.mention);
        }
        if((changeFlags & FLAG_11) != 0) {
            bindBean(unreadBean, holder.unread);
        }
        if((changeFlags & FLAG_12) != 0) {
            bindBean(previewBean, holder.preview);
        }
        if((changeFlags & FLAG_13) != 0) {
            bindBean(statusBean, holder.status);
        }
        if((changeFlags & FLAG_14) != 0) {
            bindBean(typingBean, holder.typing);
        }
        if((changeFlags & FLAG_15) != 0) {
            bindBean(leftIconBean, holder.leftIcon);
        }
        if((changeFlags & FLAG_16) != 0) {
            bindBean(rightIconBean, holder.rightIcon);
        }
        // Runs after the selected views are bound, including when no bit was set and nothing was
        // bound.
        notifyChanged();
    }
}
