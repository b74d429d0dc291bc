/*
 * Fills the title row of a chat-session list item: the layout's children are inflated into this
 * ConstraintLayout, and a title view is fetched and given constraints beside them. Two binders set
 * the row. bindBriefInfo reads a prepared SessionBriefInfo, and bindSession looks the session up
 * through the messenger. Both pass account state to setExternalStatusLabel, which picks at most
 * one status label by priority. bindBriefInfo also colors the classification label and, in dark
 * mode, retints the icons and the status label through mutated drawables. Every bind method reads
 * the binding created during construction.
 */
package us.zoom.zmsg.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrozo.videobox.ptapp.IMProtos;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmSessionBriefInfoTitleNewBinding;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.zmsg.chat.ChatNavContext;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.AccountStatusInfo;
import us.zoom.zmsg.view.mm.SessionBriefInfo;

/**
 * Title row for a chat session: a title view placed into this layout, plus status icons and labels
 * shown or hidden by bindBriefInfo and bindSession. Visibility uses View.VISIBLE for visible
 * and VISIBILITY_GONE (the platform's GONE value) for gone.
 */
public final class IMSessionBriefInfoTitleView extends ConstraintLayout {

    public static final int VISIBILITY_GONE = 8;
    /**
     * Assigned once, by initBinding during construction, and read by every bind and color method
     * afterwards.
     */
    private ZmSessionBriefInfoTitleNewBinding binding;

    public IMSessionBriefInfoTitleView(@NotNull Context context) {
        this(context, null);
    }

    public IMSessionBriefInfoTitleView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMSessionBriefInfoTitleView(@NotNull Context context, @Nullable AttributeSet attrs, int i) {
        this(context, attrs, i, 0);
    }

    /**
     * Every shorter constructor delegates here with zero style defaults, so initBinding runs once
     * whichever constructor is used.
     */
    public IMSessionBriefInfoTitleView(@NotNull Context context, @Nullable AttributeSet attrs, int i, int i2) {
        super(context, attrs, i, i2);
        initBinding();
    }

    private final void initBinding() {
        // The two-argument inflate attaches the inflated children directly to this layout, so the
        // icons and labels are children of this ConstraintLayout.
        ZmSessionBriefInfoTitleNewBinding inflatedBinding = ZmSessionBriefInfoTitleNewBinding.inflate(LayoutInflater.from(getContext()), this);
        this.binding = inflatedBinding;
    }

    @Nullable
    public final ZMSimpleEmojiTextView createTitleView(@NotNull NavContext guest) {
        // Reuses the ChatNavContext overload with the context's message view factory, so both
        // overloads apply the same layout parameters.
        return createTitleView(guest.getMessageViewFactory());
    }

    @Nullable
    public final ZMSimpleEmojiTextView createTitleView(@NotNull ChatNavContext guest) {
        // With constrainedWidth the title still honours its end constraint, so
        // a long title shrinks and ellipsizes instead of overlapping txtSubCmcName.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.constrainedWidth = true;
        // The title is pinned to the parent's top, bottom and start, and ends at the start of
        // txtSubCmcName.
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.endToStart = binding.txtSubCmcName.getId();
        layoutParams.horizontalBias = 0.0f;
        // A packed chain with a bias of 0 makes the title and its neighbour hug the start edge.
        layoutParams.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED;
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        // The lookup takes this view, a stub id and a title id. When it returns null, no params
        // are applied and null is passed back to the caller.
        ZMSimpleEmojiTextView titleView = guest.findSimpleEmojiTextView(this, R.id.stubTitle, R.id.txtSessionListTitle);
        if (titleView != null) {
            titleView.setTextAppearance(R.style.ZmTextView_Content_Primary);
            // A single line together with END ellipsize makes a long session name end in a
            // trailing ellipsis rather than wrap.
            titleView.setMaxLines(1);
            // The 8dp end padding keeps the ellipsis clear of the next view.
            titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            titleView.setPadding(0, 0, UiUtils.dpToPx(8.0f), 0);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            // Replaces any params the view already had, so the constraints built above take effect
            // on the next layout pass.
            titleView.setLayoutParams(layoutParams);
            return titleView;
        }
        return null;
    }

    /**
     * A null briefItem returns without touching any view, so the row keeps whatever was bound
     * last. The status label is changed only when the item carries account status info.
     */
    public final void bindBriefInfo(@Nullable SessionBriefInfo briefItem, boolean isDarkMode) {
        if (briefItem != null) {
            ImageView ivPrivateChannel = binding.ivPrivateChannel;
            ivPrivateChannel.setVisibility(briefItem.isPrivateChannel() ? View.VISIBLE : VISIBILITY_GONE);
            ImageView ivMuted = binding.ivMuted;
            ivMuted.setVisibility(briefItem.isMuted() ? View.VISIBLE : VISIBILITY_GONE);
            ImageView ivEncrypted = binding.ivEncrypted;
            ivEncrypted.setVisibility(briefItem.isEncrypted() ? View.VISIBLE : VISIBILITY_GONE);
            ZMPrismTextView txtSessionListClassification = binding.txtSessionListClassification;
            // This visibility can be overridden by setClassificationLabel below. For example,
            // showClassification true with an empty classification name still ends GONE.
            txtSessionListClassification.setVisibility(briefItem.showClassification() ? View.VISIBLE : VISIBILITY_GONE);
            ImageView ivArchived = binding.ivArchived;
            ivArchived.setVisibility(briefItem.isArchived() ? View.VISIBLE : VISIBILITY_GONE);
            AccountStatusInfo accountStatusInfo = briefItem.getAccountStatusInfo();
            if (accountStatusInfo != null) {
                // Boxing lets the helper that also serves bindSession take nullable arguments.
                // Here none of the four is null.
                setExternalStatusLabel(Integer.valueOf(accountStatusInfo.getAccountStatus()), Boolean.valueOf(accountStatusInfo.isExternalUserForUi()), Boolean.valueOf(accountStatusInfo.isRobot()), Boolean.valueOf(accountStatusInfo.isZoomRoom()));
            }
            IMProtos.ChatClassificationInfo classificationInfo = briefItem.getClassificationInfo();
            if (classificationInfo != null) {
                setClassificationLabel(classificationInfo, isDarkMode);
            }
            // Recoloring happens only in dark mode. In light mode the icon tints and status colors
            // are left as they already are.
            if (isDarkMode) {
                Context context = getContext();
                if (context != null) {
                    int backgroundColor = context.getColor(R.color.zm_v2_label_account_status_bg);
                    int textColor = context.getColor(R.color.zm_v2_label_account_status);
                    // All four status icons get one neutral tint. setStatusColors also sets the
                    // status label's text size to 8.
                    setIconsColor(context.getColor(R.color.text_text_stronger_neutral));
                    setStatusColors(backgroundColor, textColor);
                }
            }
        }
    }

    /**
     * A null sessionId or messengerInst returns early with every view unchanged. Group sessions
     * and one-to-one sessions take separate paths below.
     */
    public final void bindSession(@Nullable String sessionId, @Nullable MessengerInstance messengerInst, @NotNull NavContext guest) {
        ZoomBuddy sessionBuddy;
        if (sessionId == null) {
            return;
        }
        if (messengerInst == null) {
            return;
        }
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        // With no messenger, or no session for the id, sessionById is null and control falls to
        // the one-to-one path with a null buddy.
        ZoomChatSession sessionById = zoomMessenger != null ? zoomMessenger.getSessionById(sessionId) : null;
        if (sessionById != null && sessionById.isGroup()) {
            ZoomGroup sessionGroup = sessionById.getSessionGroup();
            NotificationSettingMgr notificationSettingMgr = guest.getNotificationSettingMgr();
            ImageView ivPrivateChannel = binding.ivPrivateChannel;
            // The private icon shows only for a non-null group that is a room and not public. A
            // group that is not a room, or a public room, gets GONE.
            ivPrivateChannel.setVisibility((sessionGroup == null || !sessionGroup.isRoom() || sessionGroup.isPublicRoom()) ? VISIBILITY_GONE : View.VISIBLE);
            ImageView ivMuted = binding.ivMuted;
            // Shows the muted icon only when a NotificationSettingMgr exists and reports this
            // session id as muted.
            ivMuted.setVisibility((notificationSettingMgr == null || !notificationSettingMgr.isMutedSession(sessionId)) ? VISIBILITY_GONE : View.VISIBLE);
            ZMPrismTextView txtSessionListExternal = binding.txtSessionListExternal;
            // Group sessions never show the status label. The encrypted, archived and
            // classification views are not touched on this path.
            txtSessionListExternal.setVisibility(VISIBILITY_GONE);
            return;
        }
        if (sessionById != null) {
            sessionBuddy = sessionById.getSessionBuddy();
        } else {
            sessionBuddy = null;
        }
        ZmBuddyMetaInfo buddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(sessionBuddy, messengerInst);
        ImageView ivPrivateChannel = binding.ivPrivateChannel;
        // For one-to-one sessions the private and muted icons are always hidden.
        ivPrivateChannel.setVisibility(VISIBILITY_GONE);
        ImageView ivMuted = binding.ivMuted;
        ivMuted.setVisibility(VISIBILITY_GONE);
        Integer accountStatus = null;
        Boolean isExternal = null;
        Boolean isRobot = null;
        if (buddyMetaInfo != null) {
            accountStatus = buddyMetaInfo.getAccountStatus();
            isExternal = buddyMetaInfo.isExternalUserForUi();
            isRobot = buddyMetaInfo.getIsRobot();
        }
        // With no buddy, isZoomRoom is passed as null, which the helper treats like false.
        setExternalStatusLabel(accountStatus, isExternal, isRobot, sessionBuddy != null ? Boolean.valueOf(sessionBuddy.isZoomRoom()) : null);
    }

    /**
     * Checks run in a fixed order, and the first match sets the label and returns: status 1,
     * status 2, robot, external, Zoom Room, then GONE. For example, accountStatus 2 with
     * isExternal true shows the deleted label. Null Booleans count as false through
     * Boolean.TRUE.equals.
     */
    private final void setExternalStatusLabel(Integer accountStatus, Boolean isExternal, Boolean isRobot, Boolean isZoomRoom) {
        Resources resources;
        if (accountStatus != null && accountStatus.intValue() == 1) {
            ZMPrismTextView externalLabel = binding.txtSessionListExternal;
            Context context = externalLabel.getContext();
            // Text and content description come from separate strings so screen readers get a
            // fuller phrase than the short label. A null context or Resources leaves the text
            // null.
            externalLabel.setText((context == null || (resources = context.getResources()) == null) ? null : resources.getString(R.string.zm_lbl_icon_deactivated_147326));
            Context descriptionContext = externalLabel.getContext();
            externalLabel.setContentDescription((descriptionContext == null || (resources = descriptionContext.getResources()) == null) ? null : resources.getString(R.string.zm_lbl_deactivated_acc_147326));
            externalLabel.setVisibility(View.VISIBLE);
            return;
        }
        if (accountStatus != null && accountStatus.intValue() == 2) {
            ZMPrismTextView externalLabel = binding.txtSessionListExternal;
            Context context = externalLabel.getContext();
            externalLabel.setText((context == null || (resources = context.getResources()) == null) ? null : resources.getString(R.string.zm_lbl_icon_deleted_147326));
            Context descriptionContext = externalLabel.getContext();
            externalLabel.setContentDescription((descriptionContext == null || (resources = descriptionContext.getResources()) == null) ? null : resources.getString(R.string.zm_lbl_deleted_acc_147326));
            externalLabel.setVisibility(View.VISIBLE);
            return;
        }
        if (Boolean.TRUE.equals(isRobot)) {
            ZMPrismTextView externalLabel = binding.txtSessionListExternal;
            Context context = externalLabel.getContext();
            // The robot case uses one accessibility string for both the text and the description.
            // The Zoom Room case below does the same with its own string.
            externalLabel.setText((context == null || (resources = context.getResources()) == null) ? null : resources.getString(R.string.zm_accessibility_robot_icon_395123));
            Context descriptionContext = externalLabel.getContext();
            externalLabel.setContentDescription((descriptionContext == null || (resources = descriptionContext.getResources()) == null) ? null : resources.getString(R.string.zm_accessibility_robot_icon_395123));
            externalLabel.setVisibility(View.VISIBLE);
            return;
        }
        if (Boolean.TRUE.equals(isExternal)) {
            ZMPrismTextView externalLabel = binding.txtSessionListExternal;
            Context context = externalLabel.getContext();
            externalLabel.setText((context == null || (resources = context.getResources()) == null) ? null : resources.getString(R.string.zm_lbl_external_128508));
            Context descriptionContext = externalLabel.getContext();
            externalLabel.setContentDescription((descriptionContext == null || (resources = descriptionContext.getResources()) == null) ? null : resources.getString(R.string.zm_lbl_external_acc_128508));
            externalLabel.setVisibility(View.VISIBLE);
            return;
        }
        if (Boolean.TRUE.equals(isZoomRoom)) {
            ZMPrismTextView externalLabel = binding.txtSessionListExternal;
            Context context = externalLabel.getContext();
            externalLabel.setText((context == null || (resources = context.getResources()) == null) ? null : resources.getString(R.string.zm_lbl_zoom_room_194181));
            Context descriptionContext = externalLabel.getContext();
            externalLabel.setContentDescription((descriptionContext == null || (resources = descriptionContext.getResources()) == null) ? null : resources.getString(R.string.zm_lbl_zoom_room_194181));
            externalLabel.setVisibility(View.VISIBLE);
            return;
        }
        ZMPrismTextView txtSessionListExternal = binding.txtSessionListExternal;
        txtSessionListExternal.setVisibility(VISIBILITY_GONE);
    }

    /**
     * Only called with a non-null info from bindBriefInfo. It overrides the visibility that
     * bindBriefInfo set from showClassification.
     */
    private final void setClassificationLabel(IMProtos.ChatClassificationInfo info, boolean isDarkMode) {
        String name;
        ZMPrismTextView classificationLabel = binding.txtSessionListClassification;
        Drawable background = classificationLabel.getBackground();
        if (background != null) {
            // mutate keeps the new color on this label's own drawable instead of the state other
            // views share from the same resource. The cast requires the background to be a
            // GradientDrawable.
            Drawable mutated = background.mutate();
            GradientDrawable gradientDrawable = (GradientDrawable) mutated;
            // A null info would pass -1 as the color value to the color lookup.
            gradientDrawable.setColor(getContext().getColor(BuddyAvatarHelper.getClassificationColorRes(info != null ? info.getColor() : -1, isDarkMode)));
            classificationLabel.setBackground(gradientDrawable);
        }
        // A null info or null name becomes empty text, which the visibility check below turns into
        // GONE.
        if (info == null || (name = info.getName()) == null) {
            name = "";
        }
        classificationLabel.setText(name);
        // setTextSize(float) takes scaled pixels, so the label is 8sp.
        classificationLabel.setTextSize(8.0f);
        classificationLabel.setVisibility(StringUtils.isEmptyOrNull(classificationLabel.getText()) ? VISIBILITY_GONE : View.VISIBLE);
    }

    /**
     * Recolors the status label's background and text. The background is mutated and cast the same
     * way as the classification label, so it must also be a GradientDrawable.
     */
    private final void setStatusColors(int backgroundColor, int textColor) {
        Drawable background = binding.txtSessionListExternal.getBackground();
        if (background != null) {
            Drawable mutated = background.mutate();
            GradientDrawable gradientDrawable = (GradientDrawable) mutated;
            gradientDrawable.setColor(backgroundColor);
            binding.txtSessionListExternal.setBackground(gradientDrawable);
        }
        ZMPrismTextView externalLabel = binding.txtSessionListExternal;
        externalLabel.setTextColor(textColor);
        externalLabel.setTextSize(8.0f);
    }

    /**
     * Each icon is tinted only when it already has a drawable. The mutated copy is set back so the
     * tint stays local to this row.
     */
    private final void setIconsColor(int color) {
        Drawable privateChannelDrawable = binding.ivPrivateChannel.getDrawable();
        Drawable mutedDrawable = binding.ivMuted.getDrawable();
        Drawable encryptedDrawable = binding.ivEncrypted.getDrawable();
        Drawable archivedDrawable = binding.ivArchived.getDrawable();
        if (privateChannelDrawable != null) {
            Drawable mutated = privateChannelDrawable.mutate();
            mutated.setTint(color);
            binding.ivPrivateChannel.setImageDrawable(mutated);
        }
        if (mutedDrawable != null) {
            Drawable mutated = mutedDrawable.mutate();
            mutated.setTint(color);
            binding.ivMuted.setImageDrawable(mutated);
        }
        if (encryptedDrawable != null) {
            Drawable mutated = encryptedDrawable.mutate();
            mutated.setTint(color);
            binding.ivEncrypted.setImageDrawable(mutated);
        }
        if (archivedDrawable != null) {
            Drawable mutated = archivedDrawable.mutate();
            mutated.setTint(color);
            binding.ivArchived.setImageDrawable(mutated);
        }
    }
}
