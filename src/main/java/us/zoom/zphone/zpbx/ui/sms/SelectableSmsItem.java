package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.interfaces.ListItem;
import us.zoom.zphone.utils.pbx.AsrEngineNames;
import us.zoom.zphone.zpbx.ui.SharedLineState;

/**
 * One of the user's lines to send from (an SMS or a fax), as a row of a number picker: its number
 * formatted for display as the label, the line's own name under it, and whether it is the one picked.
 */
public class SelectableSmsItem implements ListItem {
    @NonNull
    private final SharedLineState session;
    private boolean selected;

    public SelectableSmsItem(@NonNull SharedLineState session, boolean selected) {
        this.session = session;
        this.selected = selected;
    }

    @NonNull
    public SharedLineState getSession() {
        return session;
    }

    @Override
    public String getLabel() {
        return AsrEngineNames.formatPhoneNumber(session.getNumber());
    }

    @Nullable
    public String getSubtitle() {
        return session.getLabel();
    }

    /** The line's own name, under the number in the picker. */
    @Nullable
    @Override
    public String getSubLabel() {
        return getSubtitle();
    }

    /** Its texts (the number formatted, the line's name) need no context. */
    @Override
    public void init(@NonNull Context context) {
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
