/*
 * Renders a one-row chat-session title strip. The row holds a title text, four status icons
 * (private channel, muted, encrypted, archived) and two small text labels with GradientDrawable
 * backgrounds, one for account status and one for classification. Callers fill the row in one of
 * two ways: bindBriefInfo reads a prepared SessionBriefInfo, and bindSession reads live messenger
 * data. Both set visibility on the same binding-backed children, and a highlighted bindBriefInfo
 * also recolors the icons and the account label. createTitleView turns the title into a one-line,
 * end-ellipsized TextView. onMeasure then caps that single ellipsizing child so the other visible
 * children still fit when the row width is exact.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrozo.videobox.ptapp.IMProtos;

import kotlin.jvm.internal.Intrinsics;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmSessionBriefInfoTitleSlimBinding;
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

public final class ZmSessionBriefInfoTitleSlimView extends LinearLayout {
    /**
     * Holds the same value as View.GONE (8).
     */
    public static final int VISIBILITY_GONE = 8;
    /**
     * Set by inflateBinding during construction. Every method reads child views through it, and
     * each access throws an uninitialized-property exception if it is still null.
     */
    private ZmSessionBriefInfoTitleSlimBinding binding;

    public ZmSessionBriefInfoTitleSlimView(Context context) {
        this(context, null);
    }

    public ZmSessionBriefInfoTitleSlimView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ZmSessionBriefInfoTitleSlimView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, 0);
    }

    /**
     * All shorter constructors funnel into this one, so inflation, orientation and gravity are set
     * up once, whichever constructor is used.
     */
    public ZmSessionBriefInfoTitleSlimView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        inflateBinding();
    }

    private final void inflateBinding() {
        // Inflates the layout's children with this view as their parent, so they become the row of
        // children that onMeasure walks.
        ZmSessionBriefInfoTitleSlimBinding inflated = ZmSessionBriefInfoTitleSlimBinding.inflate(LayoutInflater.from(getContext()), this);
        this.binding = inflated;
        // onMeasure depends on the horizontal orientation.
        setOrientation(LinearLayout.HORIZONTAL);
        // Vertical centering keeps icons and labels of different heights aligned with the title
        // text.
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * With an exact width, limits the single ellipsizing TextView so that all visible children fit the row.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean skipShrink = false;
        // 1073741824 is MeasureSpec.EXACTLY and orientation 0 is HORIZONTAL. With any other mode
        // or orientation no cap is applied, and the row is measured by LinearLayout alone.
        if (getOrientation() == 0 && View.MeasureSpec.getMode(widthMeasureSpec) == 1073741824) {
            int childCount = getChildCount();
            boolean hasConflict = false;
            int totalWidth = 0;
            TextView ellipsizedView = null;
            // Measures every visible child against the full width to learn how wide the row wants
            // to be, and picks the first TextView that has an ellipsize mode. A second ellipsizing
            // TextView, or any weighted child, marks a conflict because no single cap would then
            // settle the overflow. The loop stops at the next iteration after a conflict is found.
            for (int index = 0; index < childCount; index++) {
                if (hasConflict) {
                    break;
                }
                View childAt = getChildAt(index);
                // GONE children take no space, so they add nothing to totalWidth and cannot
                // become the ellipsizing view.
                if (childAt != null && childAt.getVisibility() != View.GONE) {
                    if (childAt instanceof TextView) {
                        TextView textView = (TextView) childAt;
                        if (textView.getEllipsize() != null) {
                            if (ellipsizedView == null) {
                                ellipsizedView = textView;
                                // Clears the cap left by the previous pass before measuring.
                                // Otherwise the view would report its old shrunken width, and the
                                // row could not widen again once space returns.
                                ellipsizedView.setMaxWidth(Integer.MAX_VALUE);
                            } else {
                                hasConflict = true;
                            }
                        }
                    }
                    ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                    // Assumes each child carries LinearLayout.LayoutParams, which children of a
                    // LinearLayout normally receive; any other type makes this cast throw.
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layoutParams;
                    hasConflict |= linearParams.weight > 0.0f;
                    // widthUsed is 0, so each child is measured as if it had the whole row. The
                    // running sum therefore holds natural widths plus left and right margins.
                    measureChildWithMargins(childAt, widthMeasureSpec, 0, heightMeasureSpec, 0);
                    totalWidth += childAt.getMeasuredWidth() + linearParams.leftMargin + linearParams.rightMargin;
                }
            }
            // With no ellipsizing child, nothing measured, or a conflict, there is no single view
            // whose cap could resolve an overflow, so measurement falls through unchanged.
            if (ellipsizedView == null || totalWidth == 0 || hasConflict) {
                skipShrink = true;
            }
            // The space for children is the exact width minus start and end padding.
            int availableWidth = (View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingStart()) - getPaddingEnd();
            if (!skipShrink && totalWidth > availableWidth) {
                // overflow is negative here. Example: availableWidth 300 and totalWidth 360 with
                // the ellipsized view measured at 200 give overflow -60 and a cap of 140, so the
                // row sums to 300. If that view were only 40 wide the cap would be -20, clamped to
                // 0, and the row would still overflow by 20.
                int overflow = availableWidth - totalWidth;
                int measuredWidth = ellipsizedView.getMeasuredWidth() + overflow;
                if (measuredWidth < 0) {
                    measuredWidth = 0;
                }
                ellipsizedView.setMaxWidth(measuredWidth);
            }
        }
        // The final measurement runs with the cap in place, so the ellipsizing view truncates its
        // text instead of pushing later children past the edge.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Applies a prepared SessionBriefInfo; a null briefInfo leaves the row untouched. Icon
     * visibility comes straight from the info's flags. The account and classification labels are
     * updated only when their data is present, so a missing AccountStatusInfo leaves whatever
     * label an earlier bind set.
     */
    public final void bindBriefInfo(SessionBriefInfo briefInfo, boolean highlighted) {
        if (briefInfo != null) {
            ZmSessionBriefInfoTitleSlimBinding privateChannelBinding = this.binding;
            if (privateChannelBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            privateChannelBinding.ivPrivateChannel.setVisibility(briefInfo.isPrivateChannel() ? View.VISIBLE : View.GONE);
            ZmSessionBriefInfoTitleSlimBinding mutedBinding = this.binding;
            if (mutedBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            mutedBinding.ivMuted.setVisibility(briefInfo.isMuted() ? View.VISIBLE : View.GONE);
            ZmSessionBriefInfoTitleSlimBinding encryptedBinding = this.binding;
            if (encryptedBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            encryptedBinding.ivEncrypted.setVisibility(briefInfo.isEncrypted() ? View.VISIBLE : View.GONE);
            ZmSessionBriefInfoTitleSlimBinding classificationBinding = this.binding;
            if (classificationBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // This visibility can be overridden below: when classification info is present,
            // updateClassificationLabel shows the label only if its name is non-empty.
            classificationBinding.txtSessionListClassification.setVisibility(briefInfo.showClassification() ? View.VISIBLE : View.GONE);
            ZmSessionBriefInfoTitleSlimBinding archivedBinding = this.binding;
            if (archivedBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            archivedBinding.ivArchived.setVisibility(briefInfo.isArchived() ? View.VISIBLE : View.GONE);
            AccountStatusInfo accountStatusInfo = briefInfo.getAccountStatusInfo();
            if (accountStatusInfo != null) {
                updateAccountStatusLabel(Integer.valueOf(accountStatusInfo.getAccountStatus()), Boolean.valueOf(accountStatusInfo.isExternal()), Boolean.valueOf(accountStatusInfo.isRobot()), Boolean.valueOf(accountStatusInfo.isZoomRoom()));
            }
            IMProtos.ChatClassificationInfo classificationInfo = briefInfo.getClassificationInfo();
            if (classificationInfo != null) {
                updateClassificationLabel(classificationInfo, highlighted);
            }
            // Highlighted rows get recolored icons and a recolored account label. Tablets, as
            // judged by ZmDeviceUtils.isTabletNew, use the v2 palette, and other devices use the
            // v1 gray and white colors.
            if (highlighted) {
                Context context = getContext();
                if (context != null) {
                    int labelBackgroundColor;
                    int labelTextColor;
                    int iconColor;
                    if (ZmDeviceUtils.isTabletNew(context)) {
                        labelBackgroundColor = context.getColor(R.color.zm_v2_label_account_status_bg);
                        labelTextColor = context.getColor(R.color.zm_v2_label_account_status);
                        iconColor = context.getColor(R.color.zm_v2_txt_primary);
                    } else {
                        labelBackgroundColor = context.getColor(R.color.zm_v1_gray_3400);
                        labelTextColor = context.getColor(R.color.zm_v1_gray_3500);
                        iconColor = context.getColor(R.color.zm_v1_white);
                    }
                    setIconsColor(iconColor);
                    setExternalLabelColors(labelBackgroundColor, labelTextColor);
                }
            }
        }
    }

    /**
     * Fills the row from live messenger state instead of a SessionBriefInfo; a null sessionId or
     * messengerInstance returns without changes. Group sessions set the private-room and muted
     * icons and hide the account label. One-to-one sessions, and sessions the messenger cannot
     * find, hide those two icons and take the account label from the buddy. The encrypted,
     * archived and classification views are not touched here. navContext is dereferenced only on
     * the group path.
     */
    public final void bindSession(String sessionId, MessengerInstance messengerInstance, NavContext navContext) {
        ZoomBuddy sessionBuddy;
        if (sessionId == null || messengerInstance == null) {
            return;
        }
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        ZoomChatSession sessionById = zoomMessenger != null ? zoomMessenger.getSessionById(sessionId) : null;
        if (sessionById != null) {
            if (sessionById.isGroup()) {
                ZoomGroup sessionGroup = sessionById.getSessionGroup();
                NotificationSettingMgr notificationSettingMgr = navContext.getNotificationSettingMgr();
                ZmSessionBriefInfoTitleSlimBinding privateChannelBinding = this.binding;
                if (privateChannelBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View imageView = privateChannelBinding.ivPrivateChannel;
                boolean isPrivateRoom = false;
                // Private means a room that is not public. A null group, or a group that is not a
                // room, shows no icon.
                if (sessionGroup != null && sessionGroup.isRoom() && !sessionGroup.isPublicRoom()) {
                    isPrivateRoom = true;
                }
                imageView.setVisibility(isPrivateRoom ? View.VISIBLE : View.GONE);
                ZmSessionBriefInfoTitleSlimBinding mutedBinding = this.binding;
                if (mutedBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The muted icon needs a notification manager; without one it is hidden.
                mutedBinding.ivMuted.setVisibility((notificationSettingMgr == null || !notificationSettingMgr.isMutedSession(sessionId)) ? View.GONE : View.VISIBLE);
                ZmSessionBriefInfoTitleSlimBinding externalBinding = this.binding;
                if (externalBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Group sessions never show the account-status label, so it is hidden before
                // returning.
                externalBinding.txtSessionListExternal.setVisibility(View.GONE);
                return;
            }
            sessionBuddy = sessionById.getSessionBuddy();
        } else {
            sessionBuddy = null;
        }
        // Each value passed below falls back to null when buddyMetaInfo or sessionBuddy is null.
        // updateAccountStatusLabel treats null as not matching, so all-null input hides the label.
        ZmBuddyMetaInfo buddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(sessionBuddy, messengerInstance);
        ZmSessionBriefInfoTitleSlimBinding privateChannelBinding = this.binding;
        if (privateChannelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        privateChannelBinding.ivPrivateChannel.setVisibility(View.GONE);
        ZmSessionBriefInfoTitleSlimBinding mutedBinding = this.binding;
        if (mutedBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        mutedBinding.ivMuted.setVisibility(View.GONE);
        updateAccountStatusLabel(buddyMetaInfo != null ? buddyMetaInfo.getAccountStatus() : null, buddyMetaInfo != null ? buddyMetaInfo.isExternalUserForUi() : null, buddyMetaInfo != null ? buddyMetaInfo.getIsRobot() : null, sessionBuddy != null ? Boolean.valueOf(sessionBuddy.isZoomRoom()) : null);
    }

    /**
     * Resolves the ChatNavContext from navContext.getMessageViewFactory and delegates to
     * createTitleView(ChatNavContext).
     */
    public final ZMSimpleEmojiTextView createTitleView(NavContext navContext) {
        ChatNavContext chatNavContext = navContext.getMessageViewFactory();
        return createTitleView(chatNavContext);
    }

    /**
     * Recolors the account-status label's background fill and its text. The background must be a
     * GradientDrawable or the cast throws; a null background only skips the fill.
     */
    private final void setExternalLabelColors(int backgroundColor, int textColor) {
        ZmSessionBriefInfoTitleSlimBinding backgroundBinding = this.binding;
        if (backgroundBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Drawable background = backgroundBinding.txtSessionListExternal.getBackground();
        if (background != null) {
            // mutate gives this view its own drawable state, so changing the fill does not recolor
            // other views that share the same background resource.
            Drawable mutated = background.mutate();
            GradientDrawable gradientDrawable = (GradientDrawable) mutated;
            gradientDrawable.setColor(backgroundColor);
            ZmSessionBriefInfoTitleSlimBinding targetBinding = this.binding;
            if (targetBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            targetBinding.txtSessionListExternal.setBackground(gradientDrawable);
        }
        ZmSessionBriefInfoTitleSlimBinding textBinding = this.binding;
        if (textBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = textBinding.txtSessionListExternal;
        textView.setTextColor(textColor);
        // TextView.setTextSize(float) takes scaled pixels, so this is 8 sp, the same size used for
        // the classification label.
        textView.setTextSize(8.0f);
    }

    /**
     * Tints the private-channel, muted, encrypted and archived icons with one color. All four
     * drawables are read first, then each is tinted through mutate so that other users of the same
     * resource keep their original tint. An icon with no drawable is skipped.
     */
    private final void setIconsColor(int color) {
        ZmSessionBriefInfoTitleSlimBinding privateChannelBinding = this.binding;
        if (privateChannelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Drawable privateChannelDrawable = privateChannelBinding.ivPrivateChannel.getDrawable();
        ZmSessionBriefInfoTitleSlimBinding mutedBinding = this.binding;
        if (mutedBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Drawable mutedDrawable = mutedBinding.ivMuted.getDrawable();
        ZmSessionBriefInfoTitleSlimBinding encryptedBinding = this.binding;
        if (encryptedBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Drawable encryptedDrawable = encryptedBinding.ivEncrypted.getDrawable();
        ZmSessionBriefInfoTitleSlimBinding archivedBinding = this.binding;
        if (archivedBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Drawable archivedDrawable = archivedBinding.ivArchived.getDrawable();
        if (privateChannelDrawable != null) {
            Drawable mutated = privateChannelDrawable.mutate();
            mutated.setTint(color);
            ZmSessionBriefInfoTitleSlimBinding targetBinding = this.binding;
            if (targetBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            targetBinding.ivPrivateChannel.setImageDrawable(mutated);
        }
        if (mutedDrawable != null) {
            Drawable mutated = mutedDrawable.mutate();
            mutated.setTint(color);
            ZmSessionBriefInfoTitleSlimBinding targetBinding = this.binding;
            if (targetBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            targetBinding.ivMuted.setImageDrawable(mutated);
        }
        if (encryptedDrawable != null) {
            Drawable mutated = encryptedDrawable.mutate();
            mutated.setTint(color);
            ZmSessionBriefInfoTitleSlimBinding targetBinding = this.binding;
            if (targetBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            targetBinding.ivEncrypted.setImageDrawable(mutated);
        }
        if (archivedDrawable != null) {
            Drawable mutated = archivedDrawable.mutate();
            mutated.setTint(color);
            ZmSessionBriefInfoTitleSlimBinding targetBinding = this.binding;
            if (targetBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            targetBinding.ivArchived.setImageDrawable(mutated);
        }
    }

    /**
     * Picks the text and accessibility description for the account-status label by priority:
     * status 1, then status 2, then robot, then external, then room. The first match shows the
     * label and returns, and no match hides it; null arguments never match. Example: status 2 with
     * isExternal true shows the zm_lbl_icon_deleted_147326 text, because the status check comes
     * first.
     */
    private final void updateAccountStatusLabel(Integer accountStatus, Boolean isExternal, Boolean isRobot, Boolean isZoomRoom) {
        if (accountStatus != null && accountStatus.intValue() == 1) {
            ZmSessionBriefInfoTitleSlimBinding viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView txtSessionListExternal = viewBinding.txtSessionListExternal;
            Context context = txtSessionListExternal.getContext();
            // Resources are looked up through the label's own context. A null context or Resources
            // would set null text or description instead of throwing.
            Resources resources = context != null ? context.getResources() : null;
            txtSessionListExternal.setText(resources != null ? resources.getString(R.string.zm_lbl_icon_deactivated_147326) : null);
            Context descriptionContext = txtSessionListExternal.getContext();
            Resources descriptionResources = descriptionContext != null ? descriptionContext.getResources() : null;
            txtSessionListExternal.setContentDescription(descriptionResources != null ? descriptionResources.getString(R.string.zm_lbl_deactivated_acc_147326) : null);
            txtSessionListExternal.setVisibility(View.VISIBLE);
            return;
        }
        if (accountStatus != null && accountStatus.intValue() == 2) {
            ZmSessionBriefInfoTitleSlimBinding viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView txtSessionListExternal = viewBinding.txtSessionListExternal;
            Context context = txtSessionListExternal.getContext();
            Resources resources = context != null ? context.getResources() : null;
            txtSessionListExternal.setText(resources != null ? resources.getString(R.string.zm_lbl_icon_deleted_147326) : null);
            Context descriptionContext = txtSessionListExternal.getContext();
            Resources descriptionResources = descriptionContext != null ? descriptionContext.getResources() : null;
            txtSessionListExternal.setContentDescription(descriptionResources != null ? descriptionResources.getString(R.string.zm_lbl_deleted_acc_147326) : null);
            txtSessionListExternal.setVisibility(View.VISIBLE);
            return;
        }
        // Intrinsics.areEqual compares the boxed Boolean with TRUE, so a null isRobot counts as
        // false; the external and room checks below work the same way.
        if (Intrinsics.areEqual(isRobot, Boolean.TRUE)) {
            ZmSessionBriefInfoTitleSlimBinding viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView txtSessionListExternal = viewBinding.txtSessionListExternal;
            Context context = txtSessionListExternal.getContext();
            Resources resources = context != null ? context.getResources() : null;
            // The robot and room cases use one string for both the visible text and the content
            // description. The two status cases and the external case use a separate accessibility
            // string.
            txtSessionListExternal.setText(resources != null ? resources.getString(R.string.zm_accessibility_robot_icon_395123) : null);
            Context descriptionContext = txtSessionListExternal.getContext();
            Resources descriptionResources = descriptionContext != null ? descriptionContext.getResources() : null;
            txtSessionListExternal.setContentDescription(descriptionResources != null ? descriptionResources.getString(R.string.zm_accessibility_robot_icon_395123) : null);
            txtSessionListExternal.setVisibility(View.VISIBLE);
            return;
        }
        if (Intrinsics.areEqual(isExternal, Boolean.TRUE)) {
            ZmSessionBriefInfoTitleSlimBinding viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView txtSessionListExternal = viewBinding.txtSessionListExternal;
            Context context = txtSessionListExternal.getContext();
            Resources resources = context != null ? context.getResources() : null;
            txtSessionListExternal.setText(resources != null ? resources.getString(R.string.zm_lbl_external_128508) : null);
            Context descriptionContext = txtSessionListExternal.getContext();
            Resources descriptionResources = descriptionContext != null ? descriptionContext.getResources() : null;
            txtSessionListExternal.setContentDescription(descriptionResources != null ? descriptionResources.getString(R.string.zm_lbl_external_acc_128508) : null);
            txtSessionListExternal.setVisibility(View.VISIBLE);
            return;
        }
        if (Intrinsics.areEqual(isZoomRoom, Boolean.TRUE)) {
            ZmSessionBriefInfoTitleSlimBinding viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView txtSessionListExternal = viewBinding.txtSessionListExternal;
            Context context = txtSessionListExternal.getContext();
            Resources resources = context != null ? context.getResources() : null;
            txtSessionListExternal.setText(resources != null ? resources.getString(R.string.zm_lbl_zoom_room_194181) : null);
            Context descriptionContext = txtSessionListExternal.getContext();
            Resources descriptionResources = descriptionContext != null ? descriptionContext.getResources() : null;
            txtSessionListExternal.setContentDescription(descriptionResources != null ? descriptionResources.getString(R.string.zm_lbl_zoom_room_194181) : null);
            txtSessionListExternal.setVisibility(View.VISIBLE);
            return;
        }
        ZmSessionBriefInfoTitleSlimBinding viewBinding = this.binding;
        if (viewBinding != null) {
            viewBinding.txtSessionListExternal.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Fills the classification label from the info's color and name. The background color comes
     * from BuddyAvatarHelper.getClassificationColorRes, given the highlighted flag and the info's
     * color, or -1 when the info is null. The text is the info's name, with null replaced by an
     * empty string.
     */
    private final void updateClassificationLabel(IMProtos.ChatClassificationInfo chatClassificationInfo, boolean highlighted) {
        ZmSessionBriefInfoTitleSlimBinding backgroundBinding = this.binding;
        String name = null;
        if (backgroundBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Drawable background = backgroundBinding.txtSessionListClassification.getBackground();
        if (background != null) {
            Drawable mutated = background.mutate();
            // The same GradientDrawable precondition and mutate reasoning as in
            // setExternalLabelColors apply to this background.
            GradientDrawable gradientDrawable = (GradientDrawable) mutated;
            gradientDrawable.setColor(getContext().getColor(BuddyAvatarHelper.getClassificationColorRes(chatClassificationInfo != null ? chatClassificationInfo.getColor() : -1, highlighted)));
            ZmSessionBriefInfoTitleSlimBinding targetBinding = this.binding;
            if (targetBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            targetBinding.txtSessionListClassification.setBackground(gradientDrawable);
        }
        ZmSessionBriefInfoTitleSlimBinding labelBinding = this.binding;
        if (labelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = labelBinding.txtSessionListClassification;
        if (chatClassificationInfo != null) {
            name = chatClassificationInfo.getName();
        }
        if (name == null) {
            name = "";
        }
        textView.setText(name);
        textView.setTextSize(8.0f);
        // An empty name hides the label, even when bindBriefInfo set it visible from
        // showClassification.
        textView.setVisibility(StringUtils.isEmptyOrNull(textView.getText()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Finds the title view through chatNavContext using the stub id and the text view id, then
     * styles it as a single line that ellipsizes at the end. That ellipsize setting makes it the
     * one view onMeasure caps when the row overflows. Giving any other visible child an ellipsize
     * mode would therefore count as a conflict and disable the cap. Returns null when the view
     * cannot be found.
     */
    public final ZMSimpleEmojiTextView createTitleView(ChatNavContext chatNavContext) {
        // WRAP_CONTENT with no weight keeps the title from triggering the weight conflict in
        // onMeasure.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        ZMSimpleEmojiTextView titleView = chatNavContext.findSimpleEmojiTextView(this, R.id.stubTitle, R.id.txtSessionListTitle);
        if (titleView != null) {
            titleView.setTextAppearance(R.style.ZmTextView_Content_Primary);
            titleView.setMaxLines(1);
            titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            // Keeps 8 dp between the title text and its end edge. This padding is part of the
            // measured width that onMeasure caps.
            titleView.setPadding(0, 0, UiUtils.dpToPx(8.0f), 0);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setLayoutParams(layoutParams);
            return titleView;
        }
        return null;
    }
}
