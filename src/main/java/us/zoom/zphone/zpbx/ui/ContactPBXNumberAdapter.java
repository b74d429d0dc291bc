/*
 * Shows a list of phone-number strings, one row per string, reusing row views through a ViewHolder
 * kept in each row's tag.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import us.zoom.videomeetings.R;

public class ContactPBXNumberAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private List<String> mDataList = null;

    public ContactPBXNumberAdapter(Context context,List<String> data) {
        mLayoutInflater = LayoutInflater.from(context);
        mDataList = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public String getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its holder in its tag, so findViewById runs only when a
        // row is first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.zm_sip_contact_pbx_number_item, null);
            holder.numberView = convertView.findViewById(R.id.txtNumber);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.numberView.setText(mDataList.get(position));
        return convertView;
    }

    private static class ViewHolder {
        TextView numberView;
    }
}
