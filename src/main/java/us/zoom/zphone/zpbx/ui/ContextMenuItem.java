package us.zoom.zphone.zpbx.ui;

import us.zoom.uicommon.model.BaseListItem;
import us.zoom.videomeetings.R;

/**
 * A row of a phone list's context menu (a voicemail's menu): its label and the action the list runs
 * when the row is picked. A row that opens a further menu (transcribe to a language) shows a
 * chevron after its label.
 */
public class ContextMenuItem extends BaseListItem {

    public ContextMenuItem(String label, int action) {
        super(action, label);
    }

    /** A row whose label shows in textColor (a colour value; a delete row in the error colour). */
    public ContextMenuItem(String label, int action, int textColor) {
        super(action, label);
        setTextColor(textColor);
    }

    public ContextMenuItem(String label, int action, boolean opensSubmenu) {
        super(action, label);
        if (opensSubmenu) {
            setSecondaryIconRes(R.drawable.zm_prism_icon_chevron_right_fill);
        }
    }
}
