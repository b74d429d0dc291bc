package us.zoom.zphone.zpbx;

import com.belrozo.videobox.ptapp.PhoneProtos;

/**
 * One filter of the call history: its type (6 filters by a line, whose number it carries) and
 * whether it is selected.
 */
public class CallHistoryFilterItem {
    private int filterType;
    private boolean selected;
    private String lineNumber = "";

    public static CallHistoryFilterItem fromProto(PhoneProtos.CmmCallHistoryFilterDataProto proto) {
        CallHistoryFilterItem item = new CallHistoryFilterItem();
        item.setFilterType(proto.getFilterType());
        item.setSelected(proto.getIsChecked());
        item.lineNumber = proto.getLineNumber();
        return item;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getLineNumber() {
        return lineNumber;
    }
}
