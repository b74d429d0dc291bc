package us.zoom.zphone.zpbx.ui;

import android.content.Context;

import us.zoom.uicommon.interfaces.ListItem;
import us.zoom.zphone.zpbx.VoiceMailShareBean;
import us.zoom.zphone.zpbx.VoicemailIntent;

/**
 * A row of the voicemail page's filter menu: a plain filter (unread 2, follow-up 4, VIP 32,
 * prioritization 64, lines 8) with its label, one shared line (a share bean, type 8) or one AI
 * intent (type 64). A line or intent row keeps its selection in its bean, so the filter data
 * sees the user's choice.
 */
public class VoicemailFilterItem implements ListItem, PbxFilterable {
    private final int filterType;
    private String label;
    private String subtitle;
    private boolean selected;
    private VoiceMailShareBean shareBean;
    private VoicemailIntent intent;

    public VoicemailFilterItem(int filterType, String label) {
        this.filterType = filterType;
        this.label = label;
    }

    public VoicemailFilterItem(VoiceMailShareBean shareBean) {
        this.filterType = 8;
        this.shareBean = shareBean;
    }

    public VoicemailFilterItem(VoicemailIntent intent) {
        this.filterType = 64;
        this.intent = intent;
    }

    /** Resolves the label of a line (its display name) or an intent (its name). */
    @Override
    public void init(Context context) {
        if (shareBean != null) {
            label = shareBean.getDisplayName(context);
        } else if (intent != null) {
            label = intent.getName();
        }
    }

    public boolean isLineItem() {
        return shareBean != null;
    }

    public boolean isIntentItem() {
        return intent != null;
    }

    public VoiceMailShareBean getShareBean() {
        return shareBean;
    }

    public VoicemailIntent getIntent() {
        return intent;
    }

    /** The line's extension id or the intent's id; none for a plain filter. */
    public String getId() {
        if (shareBean != null) {
            return shareBean.getExtensionId();
        }
        return intent != null ? intent.getId() : null;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String getSubLabel() {
        return subtitle;
    }

    @Override
    public int getFilterType() {
        return filterType;
    }

    @Override
    public String getKey() {
        String id = getId();
        return id != null ? id : String.valueOf(filterType);
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public boolean isSelected() {
        if (shareBean != null) {
            return shareBean.isChecked();
        }
        return intent != null ? intent.getSelected() : selected;
    }

    @Override
    public void setSelected(boolean selected) {
        if (shareBean != null) {
            shareBean.setChecked(selected);
        } else if (intent != null) {
            intent.setSelected(selected);
        } else {
            this.selected = selected;
        }
    }

    /** Whether the row opens a submenu: the parent rows of the lines (8) and the intents (64). */
    @Override
    public boolean isVisible() {
        return shareBean == null && intent == null && (filterType == 8 || filterType == 64);
    }
}
