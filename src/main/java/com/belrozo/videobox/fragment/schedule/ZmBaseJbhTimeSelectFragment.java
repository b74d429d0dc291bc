package com.belrozo.videobox.fragment.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Select whether participants may join before the host and how long before the start time: the
 * switch ("selected_jbh_status") and the time in minutes ("selected_jbh_time"; 0: anytime), read
 * from the arguments under the keys the result uses. Back hands both to onTimeSelected.
 */
public abstract class ZmBaseJbhTimeSelectFragment extends ZMDialogFragment
    implements View.OnClickListener, AdapterView.OnItemClickListener, SimpleActivity.Listener {

  /** The times offered, in minutes before the start time; 0 is anytime. */
  static final int[] JBH_TIMES = {0, 5, 10, 15};

  private int selectedTime;

  private boolean hasChecked;

  private CheckBox jbhCheck;

  private ListView listView;

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.zm_schedule_option_list_meet8, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Bundle state = savedInstanceState != null ? savedInstanceState : getArguments();
    if (state != null) {
      selectedTime = state.getInt("selected_jbh_time", 0);
      hasChecked = state.getBoolean("selected_jbh_status", false);
    }
    ((TextView) view.findViewById(R.id.txtTitle)).setText(R.string.zm_lbl_schedule_jbh_title_meet8);
    view.findViewById(R.id.btnBack).setOnClickListener(this);
    jbhCheck = view.findViewById(R.id.chkScheduleOption);
    jbhCheck.setVisibility(View.VISIBLE);
    jbhCheck.setText(R.string.zm_lbl_schedule_jbh_allow_meet8);
    jbhCheck.setChecked(hasChecked);
    jbhCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
      hasChecked = isChecked;
      listView.setEnabled(isChecked);
    });
    listView = view.findViewById(R.id.lvScheduleOption);
    bindTimeList(listView, selectedTime);
    listView.setEnabled(hasChecked);
    listView.setOnItemClickListener(this);
  }

  /** Fills the list with the offered times, the given one checked. */
  static void bindTimeList(@NonNull ListView listView, int selectedTime) {
    List<String> names = new ArrayList<>();
    int checked = 0;
    for (int i = 0; i < JBH_TIMES.length; i++) {
      int minutes = JBH_TIMES[i];
      names.add(minutes == 0 ? listView.getContext().getString(R.string.zm_lbl_schedule_jbh_anytime_meet8)
          : listView.getResources().getQuantityString(R.plurals.zm_lbl_schedule_jbh_minutes_meet8, minutes, minutes));
      if (minutes == selectedTime) {
        checked = i;
      }
    }
    listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_single_choice, names));
    listView.setItemChecked(checked, true);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (position >= 0 && position < JBH_TIMES.length) {
      selectedTime = JBH_TIMES[position];
    }
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.btnBack) {
      onTimeSelected(selectedTime, hasChecked);
    }
  }

  /** The user is done: the time in minutes (0: anytime) and whether joining before the host is on. */
  public abstract void onTimeSelected(int selectedTime, boolean hasChecked);

  /** Hands the result to the opener (its target fragment, else the host activity) and closes. */
  public void finishFragment(int resultCode, @Nullable Intent data) {
    Activity activity = getActivity();
    if (getTargetFragment() != null) {
      getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, data);
    } else if (activity != null) {
      activity.setResult(resultCode, data);
    }
    finishFragment(true);
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("selected_jbh_time", selectedTime);
    outState.putBoolean("selected_jbh_status", hasChecked);
  }

  @Override
  public boolean onBackPressed() {
    onTimeSelected(selectedTime, hasChecked);
    return true;
  }
}
