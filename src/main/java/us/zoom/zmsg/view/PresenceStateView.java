package us.zoom.zmsg.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import us.zoom.prism.presencestatus.PresenceStatus;
import us.zoom.zimmsg.single.ChatContext;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * The presence mark of a contact (available, away, busy, ...) beside their name or avatar; the
 * screens that inflate it put its icon in it.
 */
public class PresenceStateView extends LinearLayout {

    public PresenceStateView(Context context) {
        super(context);
    }

    public PresenceStateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PresenceStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Nullable
    private ZmBuddyMetaInfo buddy;

    /** The contact whose presence the mark shows, shown at once (refresh() reads it again later). */
    public void setState(@Nullable ZmBuddyMetaInfo buddy) {
        this.buddy = buddy;
        refresh();
    }

    /**
     * Shows the contact's presence as it is now: a dot in the presence's colour, with its label as
     * the description; no dot when there is no presence to show.
     */
    public void refresh() {
        PresenceStatus status = ChatContext.INSTANCE.getPresenceStatus(getContext(), buddy);
        if (status.getColorResId() == 0) {
            setBackground(null);
        } else {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(ContextCompat.getColor(getContext(), status.getColorResId()));
            setBackground(dot);
        }
        setContentDescription(status.getDescription());
    }

    /** Sets the mark's look: a small dot that a screen reader reads by its description. */
    public void initStyle() {
        setMinimumWidth((int) (10 * getResources().getDisplayMetrics().density));
        setMinimumHeight((int) (10 * getResources().getDisplayMetrics().density));
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    /** Forgets the contact: no dot and no description until setState. */
    public void reset() {
        buddy = null;
        setBackground(null);
        setContentDescription(null);
    }

    /** The presence shown, in words (its description); null when none is shown. */
    @Nullable
    public String getPresenceDescription() {
        return getContentDescription() == null ? null : getContentDescription().toString();
    }
}
