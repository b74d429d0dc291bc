package us.zoom.zphone.zpbx;

import android.content.Context;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.videomeetings.R;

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

    /** The line a line filter (type 6) shows; "" for none. */
    public void setLineNumber(String lineNumber) {
        this.lineNumber = lineNumber == null ? "" : lineNumber;
    }

    /**
     * The filter's title: all calls (1), missed (2), recordings (3), a line (6), trash (7),
     * summaries (8); other types read as call history. The caller-ID list's numbering (filterFlag)
     * names the same titles.
     */
    public static String getFilterTitle(Context context, int filterType, boolean filterFlag) {
        if (context == null) {
            return "";
        }
        switch (filterType) {
            case 1:
                return context.getString(R.string.zm_pbx_call_history_filter_all_title_108317);
            case 2:
                return context.getString(R.string.zm_pbx_call_history_filter_missed);
            case 3:
                return context.getString(R.string.zm_pbx_call_history_filter_recording);
            case 6:
                return context.getString(R.string.zm_btn_autoLine);
            case 7:
                return context.getString(R.string.zm_pbx_call_history_filter_trash);
            case 8:
                return context.getString(R.string.zm_pbx_call_history_filter_summary);
            default:
                return context.getString(R.string.zm_pbx_call_history_filter_other);
        }
    }
}
