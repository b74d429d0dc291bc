package com.belrozo.videobox.fragment.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.libtools.utils.TimeZoneUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Select the time zone of a meeting being scheduled: the device's time zones by their current GMT
 * offset, the one in "schedule_select_timezone_if" checked. A tap hands the zone's id to
 * onTimeZoneSelected; back leaves without a choice.
 */
public abstract class ZmBaseTimeZonePickerFragment extends ZMDialogFragment
    implements View.OnClickListener, AdapterView.OnItemClickListener, SimpleActivity.Listener {

  private final List<String> timeZoneIds = new ArrayList<>();

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.zm_schedule_option_list_meet8, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Bundle args = getArguments();
    String selectedTimeZone = args == null ? null : args.getString("schedule_select_timezone_if");
    ((TextView) view.findViewById(R.id.txtTitle)).setText(R.string.zm_lbl_schedule_time_zone_title_meet8);
    view.findViewById(R.id.btnBack).setOnClickListener(this);

    timeZoneIds.clear();
    timeZoneIds.addAll(Arrays.asList(java.util.TimeZone.getAvailableIDs()));
    // West to east by the offset in force now, then by id.
    timeZoneIds.sort((a, b) -> {
      int offsetA = TimeZoneUtils.getZoneOffsetMillis(a);
      int offsetB = TimeZoneUtils.getZoneOffsetMillis(b);
      return offsetA != offsetB ? Integer.compare(offsetA, offsetB) : a.compareTo(b);
    });
    List<String> names = new ArrayList<>();
    for (String id : timeZoneIds) {
      names.add(TimeZoneUtils.getGmtOffsetString(id) + " " + id);
    }
    ListView listView = view.findViewById(R.id.lvScheduleOption);
    listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    listView.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_single_choice, names));
    int selected = selectedTimeZone == null ? -1 : timeZoneIds.indexOf(selectedTimeZone);
    if (selected >= 0) {
      listView.setItemChecked(selected, true);
      listView.setSelection(selected);
    }
    listView.setOnItemClickListener(this);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (position >= 0 && position < timeZoneIds.size()) {
      onTimeZoneSelected(timeZoneIds.get(position));
    }
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.btnBack) {
      finishFragment(true);
    }
  }

  /** The user chose the time zone with this id. */
  public abstract void onTimeZoneSelected(String timeZoneID);

  /** Hands the result to the opener and closes the picker. */
  public void deliverResult(@Nullable Intent data) {
    Activity activity = getActivity();
    if (activity != null) {
      activity.setResult(Activity.RESULT_OK, data);
    }
    finishFragment(true);
  }

  @Override
  public boolean onBackPressed() {
    return false;
  }
}
