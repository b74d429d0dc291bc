/*
 * Renders one navigation bar tab as a checkable frame around a centered themed button, with a
 * numeric notifier badge and a text badge drawn in the parent's overlay. The checked state is
 * mirrored to the button and, on Android R and later, turned into an accessibility state
 * description unless the caller has set one. Badges attach to the parent view group when the item
 * joins a window and are repositioned when size, count, style or text changes, once the view has a
 * nonzero size.
 */
package us.zoom.prism.navigationbar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Checkable;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import us.zoom.prism.badge.NotifierBadgeDrawable;
import us.zoom.prism.badge.NotifierBadgeStyle;
import us.zoom.prism.badge.TextBadge;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.common.SelectedStateDescriber;
import us.zoom.prism.common.StateDescriptionHelper;
import us.zoom.prism.extension.ContextUtils;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.utils.ViewInsetsUtils;
import us.zoom.videomeetings.R;

/**
 * Define a navigation bar item.
 */
public final class NavigationBarItem extends ZMPrismFrameLayout implements Checkable {
    /**
     * Computes the state text from the checked flag, using the selected-state wording set in the
     * constructor.
     */
    private final StateDescriptionHelper accessibilityDelegate;
    private final ZMPrismButton button;
    /**
     * Sent to accessibility services as the role description extra; it defaults to the tab role
     * string.
     */
    private String accessibilityRole;
    private boolean checkable = true;
    private boolean checked;
    private NotifierBadgeDrawable notifierBadge;
    private NotifierBadgeStyle badgeStyle;
    private NotifierBadgeStyle parentBadgeStyle;
    private TextBadge textBadge;
    private CharSequence stateDescription;

    public NavigationBarItem(@NonNull Context context) {
        super(context);
        this.notifierBadge = new NotifierBadgeDrawable(context);
        this.textBadge = new TextBadge(context);
        this.parentBadgeStyle = NotifierBadgeStyle.NONE;
        this.badgeStyle = NotifierBadgeStyle.FOLLOW_PARENT;
        StateDescriptionHelper stateDescriptionHelper = new StateDescriptionHelper(this);
        stateDescriptionHelper.setStrategy(SelectedStateDescriber.INSTANCE);
        this.accessibilityDelegate = stateDescriptionHelper;
        String string = context.getString(R.string.zm_prism_acc_role_tab);
        this.accessibilityRole = string;
        setFocusable(true);
        ZMPrismButton zMPrismButton = new ZMPrismButton(ContextUtils.createThemedContext(context, R.style.ZMPrismNavigationItemButton), null, 0);
        this.button = zMPrismButton;
        FrameLayout.LayoutParams layoutParams = generateDefaultLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        addView(zMPrismButton, layoutParams);
        // Must run after the button is assigned, because setChecked also forwards the flag to the
        // button; it also applies the initial state description.
        setChecked(false);
        setAccessibilityClickRole(null);
    }

    private final NotifierBadgeStyle resolveBadgeStyle() {
        return this.badgeStyle == NotifierBadgeStyle.FOLLOW_PARENT ? this.parentBadgeStyle : this.badgeStyle;
    }

    private final void updateStateDescription() {
        // Skipped below Android R, which has no setStateDescription, and while a description set
        // by the caller overrides the computed one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || this.stateDescription != null) {
            return;
        }
        // Calls the superclass directly so that the stored stateDescription stays null and the
        // computed text is not taken for a caller's value.
        super.setStateDescription(this.accessibilityDelegate.getStateDescription(isChecked()));
    }

    private final void updateBadge() {
        NotifierBadgeStyle style = resolveBadgeStyle();
        // Ordinal 1 shows the badge without its number, ordinal 2 shows it with the number, and
        // any other style takes it out of the overlay.
        int ordinal = style.ordinal();
        if (ordinal == 1) {
            this.notifierBadge.setShowNumber(false);
            this.notifierBadge.addToOverlay();
        } else if (ordinal != 2) {
            this.notifierBadge.removeFromOverlay();
        } else {
            this.notifierBadge.setShowNumber(true);
            this.notifierBadge.addToOverlay();
        }
    }

    private final void positionBadge() {
        // There is nothing to place before the first layout pass, while the badge is off the
        // overlay, or when the count is zero or negative.
        if (getWidth() == 0 || getHeight() == 0 || !this.notifierBadge.isInOverlay() || this.notifierBadge.getCount() <= 0) {
            return;
        }
        // The horizontal offset is 10dp right of center, capped at the item width minus the badge
        // width. At width 200, with 10dp as 10px and a 20px badge, 110 is below 180 and is used.
        int width = (getWidth() / 2) + ViewInsetsUtils.INSTANCE.dpToPx(getContext(), 10.0f);
        int intrinsicWidth = getWidth() - this.notifierBadge.getIntrinsicWidth();
        if (width <= intrinsicWidth) {
            intrinsicWidth = width;
        }
        // The vertical offset is 26dp above center, clamped at 0; a 64px-high item at 1px per dp
        // gives 32 - 26 = 6.
        int height = (getHeight() / 2) - ViewInsetsUtils.INSTANCE.dpToPx(getContext(), 26.0f);
        this.notifierBadge.setOffset(intrinsicWidth, height < 0 ? 0 : height);
    }

    private final void updateAccessibilityState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // A non-checkable item gets an empty caller description, so no checked wording is
            // announced; making it checkable again sets null and brings the computed text back.
            setStateDescription(isCheckable() ? null : "");
        }
    }

    private final void positionTextBadge() {
        if (getWidth() == 0 || getHeight() == 0 || !this.textBadge.isInOverlay()) {
            return;
        }
        CharSequence text = this.textBadge.getText();
        if (text == null || text.length() == 0) {
            return;
        }
        int intrinsicWidth = this.textBadge.getIntrinsicWidth();
        int intrinsicHeight = this.textBadge.getIntrinsicHeight();
        // The badge sits its own width plus 2dp left of center and its own height plus 12dp above
        // center, both clamped at 0. A 200x64 item with a 40x16 badge at 1px per dp gives x = 100
        // - 40 - 2 = 58 and y = 32 - 16 - 12 = 4.
        int offsetX = ((getWidth() / 2) - intrinsicWidth) - ViewInsetsUtils.INSTANCE.dpToPx(getContext(), 2.0f);
        if (offsetX < 0) {
            offsetX = 0;
        }
        int offsetY = ((getHeight() / 2) - intrinsicHeight) - ViewInsetsUtils.INSTANCE.dpToPx(getContext(), 12.0f);
        this.textBadge.setOffset(offsetX, offsetY < 0 ? 0 : offsetY);
    }

    /**
     * Mode 1 applies the large horizontal list item padding to the button; other modes leave it unchanged.
     */
    public final void applyPadding(int paddingMode) {
        if (paddingMode == 1) {
            Resources resources = getContext().getResources();
            int i = R.dimen.dimension_list_item_list_item_padding_horizontal_lg;
            this.button.setPadding(resources.getDimensionPixelSize(i), 0, getContext().getResources().getDimensionPixelSize(i), 0);
        }
    }

    @NonNull
    public final String getAccessibilityRole() {
        return this.accessibilityRole;
    }

    @NonNull
    public final NotifierBadgeStyle getBadgeStyle() {
        return this.badgeStyle;
    }

    @NonNull
    public final NotifierBadgeStyle getParentBadgeStyle() {
        return this.parentBadgeStyle;
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        // Badges are drawn in the parent's overlay, so without a ViewGroup parent they stay
        // unattached.
        ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (viewGroup != null) {
            // The isAttached checks keep a repeated attach from adding the badges twice. Style and
            // positions are applied right after attaching, because the count setters skip
            // placement while the badge is detached.
            if (!this.notifierBadge.isAttached()) {
                this.notifierBadge.attach(this, viewGroup);
                updateBadge();
                positionBadge();
                positionTextBadge();
            }
            if (!this.textBadge.isAttached()) {
                this.textBadge.attach(this, viewGroup);
                CharSequence text = this.textBadge.getText();
                // Text set while detached was only stored by setTextBadge, so it is put in the
                // overlay here when it is non-empty.
                if (!(text == null || text.length() == 0)) {
                    this.textBadge.addToOverlay();
                }
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.notifierBadge.detach();
        this.textBadge.detach();
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(@NonNull AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
        CharSequence contentDescription = getContentDescription();
        if (contentDescription == null || contentDescription.length() == 0) {
            // Falls back to the button's visible text when no content description is set.
            contentDescription = this.button.getText();
        }
        CharSequence description = this.notifierBadge.isInOverlay() ? this.notifierBadge.getDescription() : null;
        if (!(description == null || description.length() == 0)) {
            // A badge description is appended after a comma: a description of "Chat" and a badge
            // description of "3 new" are read as "Chat, 3 new".
            contentDescription = ((Object) contentDescription) + ", " + ((Object) description);
        }
        accessibilityNodeInfo.setContentDescription(contentDescription);
        accessibilityNodeInfo.setCheckable(this.checkable);
        accessibilityNodeInfo.setChecked(isChecked());
        // Android reads this extras key as the role description of the node.
        accessibilityNodeInfo.getExtras().putCharSequence("AccessibilityNodeInfo.roleDescription", this.accessibilityRole);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        positionBadge();
        positionTextBadge();
    }

    public final void setAccessibilityRole(@NonNull String str) {
        this.accessibilityRole = str;
    }

    public final void setBadgeColorStyle(@NonNull NotifierBadgeDrawable.ColorStyle colorStyle) {
        this.notifierBadge.setColorStyle(colorStyle);
    }

    public final void setBadgeCount(int count) {
        // Placement needs an attached badge; a count set while detached is placed on the next
        // attach.
        this.notifierBadge.setCount(count);
        if (this.notifierBadge.isAttached()) {
            positionBadge();
        }
    }

    public final void setBadgeStyle(@NonNull NotifierBadgeStyle notifierBadgeStyle) {
        if (this.badgeStyle != notifierBadgeStyle) {
            this.badgeStyle = notifierBadgeStyle;
            updateBadge();
            positionBadge();
        }
    }

    public final void setCheckable(boolean checkable) {
        // The drawable state refreshes only on a real change, but the accessibility description is
        // updated on every call.
        if (this.checkable != checkable) {
            this.checkable = checkable;
            refreshDrawableState();
        }
        updateAccessibilityState();
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
        if (isCheckable()) {
            updateStateDescription();
        }
        // Forwarded on every call, even when the flag is unchanged, so the button stays in step
        // with this item.
        this.button.setChecked(checked);
    }

    public final void setCustomBadgeDesc(NotifierBadgeDrawable.CustomBadgeDescription customBadgeDescription) {
        this.notifierBadge.setCustomBadgeDesc(customBadgeDescription);
    }

    public final void setIcon(Drawable drawable) {
        this.button.setIcon(drawable);
    }

    public final void setMaxBadgeCount(int maxCount) {
        this.notifierBadge.setMaxCount(maxCount);
        if (this.notifierBadge.isAttached()) {
            positionBadge();
        }
    }

    public final void setParentBadgeStyle(@NonNull NotifierBadgeStyle notifierBadgeStyle) {
        if (this.parentBadgeStyle != notifierBadgeStyle) {
            this.parentBadgeStyle = notifierBadgeStyle;
            updateBadge();
            positionBadge();
        }
    }

    @Override
    public void setStateDescription(CharSequence stateDescription) {
        // Storing null hands control back to the computed description; any other value, including
        // an empty string, is applied as given and keeps it fixed.
        this.stateDescription = stateDescription;
        if (stateDescription == null) {
            updateStateDescription();
        } else {
            super.setStateDescription(stateDescription);
        }
    }

    public final void setText(CharSequence text) {
        this.button.setText(text);
    }

    public final void setTextBadge(CharSequence text) {
        this.textBadge.setText(text);
        if (this.textBadge.isAttached()) {
            // While detached only the text is stored, and onAttachedToWindow decides whether to
            // show it.
            if (text == null || text.length() == 0) {
                this.textBadge.removeFromOverlay();
            } else {
                this.textBadge.addToOverlay();
                positionTextBadge();
            }
        }
    }

    public final void setTextBadgeColorStyle(@NonNull TextBadge.TextBadgeColorStyle textBadgeColorStyle) {
        this.textBadge.setColorStyle(textBadgeColorStyle);
    }

    @Override
    public void toggle() {
        // Goes through setChecked so that the button and the state description follow the toggle.
        setChecked(!isChecked());
    }

    public final boolean isCheckable() {
        return this.checkable;
    }
}
