package us.zoom.uicommon.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.libtools.utils.TimeZoneUtils;
import us.zoom.videomeetings.R;

/**
 * A dialog of the SDK's screens to pick a time zone: the device's time zones west to east by the
 * offset in force now, each shown as its GMT offset and id. A tap hands the zone's id to the
 * listener and closes the dialog.
 */
public class ZmTimeZoneDialog extends AlertDialog {

    /** Told the id of the time zone picked. */
    public interface OnTimeZoneSelectedListener {
        void onTimeZoneSelected(@NonNull String timeZoneId);
    }

    private final List<String> timeZoneIds = new ArrayList<>();

    /** themeResId: the dialog's theme (0: the default one). */
    public ZmTimeZoneDialog(@NonNull Context context, int themeResId, @Nullable OnTimeZoneSelectedListener listener) {
        super(context, themeResId);
        timeZoneIds.addAll(Arrays.asList(java.util.TimeZone.getAvailableIDs()));
        timeZoneIds.sort((a, b) -> {
            int offsetA = TimeZoneUtils.getZoneOffsetMillis(a);
            int offsetB = TimeZoneUtils.getZoneOffsetMillis(b);
            return offsetA != offsetB ? Integer.compare(offsetA, offsetB) : a.compareTo(b);
        });
        List<String> names = new ArrayList<>();
        for (String id : timeZoneIds) {
            names.add(TimeZoneUtils.getGmtOffsetString(id) + " " + id);
        }
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null && position >= 0 && position < timeZoneIds.size()) {
                listener.onTimeZoneSelected(timeZoneIds.get(position));
            }
            dismiss();
        });
        setTitle(R.string.zm_lbl_schedule_time_zone_title_meet8);
        setView(listView);
    }
}
