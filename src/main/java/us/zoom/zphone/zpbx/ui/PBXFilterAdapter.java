package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import us.zoom.uicommon.interfaces.ListItem;
import us.zoom.zphone.ui.ZMListAdapter;

/**
 * The rows of a history filter dialog: each filter's label (and second line), checked when it is
 * the selected filter.
 */
public class PBXFilterAdapter<T extends ListItem> extends ZMListAdapter<T> {

    public PBXFilterAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = convertView instanceof CheckedTextView ? (CheckedTextView) convertView
                : (CheckedTextView) LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_checked, parent, false);
        T item = getItem(position);
        if (item != null) {
            String subLabel = item.getSubLabel();
            row.setText(TextUtils.isEmpty(subLabel) ? item.getLabel() : item.getLabel() + "\n" + subLabel);
            row.setChecked(item.isSelected());
        }
        return row;
    }
}
