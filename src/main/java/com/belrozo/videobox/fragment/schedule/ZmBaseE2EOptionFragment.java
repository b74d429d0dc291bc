package com.belrozo.videobox.fragment.schedule;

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

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Select the encryption of a meeting being scheduled: enhanced (false) or end-to-end (true), the
 * one in ARG_SELECT_E2E_TYPE checked. The choice is delivered on back or confirmSelection.
 */
public abstract class ZmBaseE2EOptionFragment extends ZMDialogFragment
    implements View.OnClickListener, AdapterView.OnItemClickListener {

  private boolean isE2EChecked;

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.zm_schedule_option_list_meet8, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Saved state wins over the arguments, so a restored screen keeps the choice made before.
    if (savedInstanceState != null) {
      isE2EChecked = savedInstanceState.getBoolean("isE2EChecked");
    } else {
      Bundle args = getArguments();
      isE2EChecked = args != null && args.getBoolean("ARG_SELECT_E2E_TYPE", false);
    }
    ((TextView) view.findViewById(R.id.txtTitle)).setText(R.string.zm_lbl_schedule_encryption_title_meet8);
    view.findViewById(R.id.btnBack).setOnClickListener(this);
    ListView listView = view.findViewById(R.id.lvScheduleOption);
    listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    // Row 0 is enhanced encryption, row 1 end-to-end.
    listView.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_single_choice,
        new String[] {getString(R.string.zm_lbl_schedule_encryption_enhanced_meet8),
            getString(R.string.zm_lbl_schedule_encryption_e2e_meet8)}));
    listView.setItemChecked(isE2EChecked ? 1 : 0, true);
    listView.setOnItemClickListener(this);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    isE2EChecked = position == 1;
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.btnBack) {
      confirmSelection();
    }
  }

  public void confirmSelection() {
    deliverSelection(isE2EChecked);
  }

  // Deliver the selection
  public abstract void deliverSelection(boolean isE2EChecked);

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("isE2EChecked", isE2EChecked);
  }
}
