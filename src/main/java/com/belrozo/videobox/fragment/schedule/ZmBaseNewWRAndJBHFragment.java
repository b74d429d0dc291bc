package com.belrozo.videobox.fragment.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Select the waiting room and join-before-host time of a meeting together: the waiting room switch
 * ("njf_selected_wr_state") and, when "support_jbh_time", the time in minutes before the start
 * ("njf_selected_jbh_time"; 0: anytime), read from the arguments under the keys the result uses.
 * The waiting room's type and extended type ("njf_selected_wr_type", "njf_ext_wr_type") go back
 * as they came. Back hands the choice to onJbhWrSelected.
 */
public abstract class ZmBaseNewWRAndJBHFragment extends ZMDialogFragment
    implements View.OnClickListener, AdapterView.OnItemClickListener, SimpleActivity.Listener {

  private int selectedTime;

  private boolean wrChecked;

  private int wrType;

  private int extWrType;

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.zm_schedule_option_list_meet8, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Bundle args = getArguments();
    boolean supportJbhTime = args != null && args.getBoolean("support_jbh_time", false);
    Bundle state = savedInstanceState != null ? savedInstanceState : args;
    if (state != null) {
      selectedTime = state.getInt("njf_selected_jbh_time", 0);
      wrChecked = state.getBoolean("njf_selected_wr_state", false);
      wrType = state.getInt("njf_selected_wr_type", 0);
      extWrType = state.getInt("njf_ext_wr_type", 0);
    }
    ((TextView) view.findViewById(R.id.txtTitle)).setText(R.string.zm_lbl_schedule_wr_title_meet8);
    view.findViewById(R.id.btnBack).setOnClickListener(this);
    CheckBox wrCheck = view.findViewById(R.id.chkScheduleOption);
    wrCheck.setVisibility(View.VISIBLE);
    wrCheck.setText(R.string.zm_lbl_enable_waiting_room_127873);
    wrCheck.setChecked(wrChecked);
    wrCheck.setOnCheckedChangeListener((buttonView, isChecked) -> wrChecked = isChecked);
    ListView listView = view.findViewById(R.id.lvScheduleOption);
    if (supportJbhTime) {
      ZmBaseJbhTimeSelectFragment.bindTimeList(listView, selectedTime);
      listView.setOnItemClickListener(this);
    } else {
      listView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (position >= 0 && position < ZmBaseJbhTimeSelectFragment.JBH_TIMES.length) {
      selectedTime = ZmBaseJbhTimeSelectFragment.JBH_TIMES[position];
    }
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.btnBack) {
      onJbhWrSelected(selectedTime, wrChecked, wrType, extWrType);
    }
  }

  /** The user is done: the join-before-host time, the waiting room switch and its types. */
  public abstract void onJbhWrSelected(int selectedTime, boolean wrChecked, int wrType, int extWrType);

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
    outState.putInt("njf_selected_jbh_time", selectedTime);
    outState.putBoolean("njf_selected_wr_state", wrChecked);
    outState.putInt("njf_selected_wr_type", wrType);
    outState.putInt("njf_ext_wr_type", extWrType);
  }

  @Override
  public boolean onBackPressed() {
    onJbhWrSelected(selectedTime, wrChecked, wrType, extWrType);
    return true;
  }
}
