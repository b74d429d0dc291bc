/*
 * Wraps either a call-history filter entry or a line (AutoLineItem) as a selectable, filterable
 * list row. Label and subLabel come from init (filter entry) or bindInfo (line), whichever ran
 * last, and the setters can override both. filterFlag switches which filter-type values count:
 * with it set, type 4 is visible and a missing filter entry reports -1; without it, type 6 is
 * visible and the fallback is 0. Call setFilterFlag before init, since init passes the flag to
 * getFilterTitle.
 */
package us.zoom.zphone.ui;

import android.content.Context;

import us.zoom.uicommon.interfaces.ListItem;
import us.zoom.zphone.utils.pbx.AsrEngineNames;
import us.zoom.zphone.zpbx.CallHistoryFilterItem;
import us.zoom.zphone.zpbx.ui.PbxFilterable;

public class CallerIdItem implements ListItem, PbxFilterable {
    private String label;
    private boolean selected;
    private boolean filterFlag;
    private CallHistoryFilterItem callInfo;
    private AutoLineItem info = null;
    private String subLabel = null;

    public CallerIdItem(CallHistoryFilterItem callHistoryFilterItem) {
        this.callInfo = callHistoryFilterItem;
    }

    public void bindInfo(Context context, AutoLineItem autoLineItem) {
        if (autoLineItem == null) {
            // A null line leaves label, subLabel and info unchanged.
            return;
        }
        label = autoLineItem.getLabelText();
        subLabel = autoLineItem.getSubLabelText();
        info = autoLineItem;
    }

    @Override
    public boolean isVisible() {
        // Example: a filter entry of type 4 is visible only when filterFlag is true, and one of
        // type 6 only when it is false.
        return this.filterFlag ? getFilterType() == 4 : getFilterType() == 6;
    }

    /** The filter's key: the line id of a line row, else the filter type. */
    @Override
    public String getKey() {
        return info != null ? info.getLineId() : String.valueOf(getFilterType());
    }

    public AutoLineItem getInfo() {
        return info;
    }

    public boolean hasInfo() {
        // True when the filter type equals the fallback for the current flag (-1 with it, 0
        // without) and bindInfo has stored a line.
        return this.filterFlag ? getFilterType() == -1 && this.info != null : getFilterType() == 0 && this.info != null;
    }

    @Override
    public int getFilterType() {
        CallHistoryFilterItem callHistoryFilterItem = this.callInfo;
        if (callHistoryFilterItem == null) {
            // Fallback for an item built with a null filter entry; hasInfo relies on these values.
            return this.filterFlag ? -1 : 0;
        }
        return callHistoryFilterItem.getFilterType();
    }

    @Override
    public String getLabel() {
        return label;
    }

    /** Replaces the label init or bindInfo gave (e.g. the line filter's "line +N"). */
    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public void init(Context context) {
        CallHistoryFilterItem callHistoryFilterItem = this.callInfo;
        if (callHistoryFilterItem != null) {
            this.label = CallHistoryFilterItem.getFilterTitle(context, callHistoryFilterItem.getFilterType(), this.filterFlag);
            this.selected = this.callInfo.isSelected();
            // Overwrites any subLabel set earlier by bindInfo or setSubLabel with the formatted
            // line number.
            this.subLabel = AsrEngineNames.formatNumberForDisplay(this.callInfo.getLineNumber());
        }
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    /**
     * Read by getFilterType, isVisible, hasInfo and init, so set it before those are used.
     */
    public void setFilterFlag(Boolean flag) {
        this.filterFlag = flag;
    }

    @Override
    public String getSubLabel() {
        return this.subLabel;
    }

    public void setSubLabel(String str) {
        this.subLabel = str;
    }

    @Override
    public void setSelected(boolean z) {
        this.selected = z;
    }
}
