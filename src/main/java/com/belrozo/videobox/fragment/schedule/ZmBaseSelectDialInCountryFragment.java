package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Select the countries whose dial-in numbers a meeting lists: the countries of
 * "ARG_DIALIN_COUNTRIES", those in "ARG_DIALIN_SELECT_COUNTRIES" checked. Back hands over the
 * change: the codes checked now that were not before, and those unchecked that were.
 */
public abstract class ZmBaseSelectDialInCountryFragment extends ZMDialogFragment
    implements View.OnClickListener, SimpleActivity.Listener {

  private final List<DialInCountryItem> countries = new ArrayList<>();

  private final List<String> initialSelected = new ArrayList<>();

  private ListView listView;

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.zm_schedule_option_list_meet8, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Bundle args = getArguments();
    countries.clear();
    initialSelected.clear();
    if (args != null) {
      ArrayList<DialInCountryItem> list = args.getParcelableArrayList("ARG_DIALIN_COUNTRIES");
      if (list != null) {
        for (DialInCountryItem item : list) {
          // The country code is the selection key, so entries without one are skipped.
          if (item != null && !StringUtils.isEmptyOrNull(item.getCountryCode())) {
            countries.add(item);
          }
        }
      }
      ArrayList<String> selected = args.getStringArrayList("ARG_DIALIN_SELECT_COUNTRIES");
      if (selected != null) {
        initialSelected.addAll(selected);
      }
    }
    ((TextView) view.findViewById(R.id.txtTitle)).setText(R.string.zm_lbl_schedule_dial_in_countries_title_meet8);
    view.findViewById(R.id.btnBack).setOnClickListener(this);
    List<String> names = new ArrayList<>();
    for (DialInCountryItem item : countries) {
      // An empty display name falls back to the country code.
      names.add(StringUtils.isEmptyOrNull(item.getCountryName()) ? item.getCountryCode() : item.getCountryName());
    }
    listView = view.findViewById(R.id.lvScheduleOption);
    listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    listView.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_multiple_choice, names));
    // The list view keeps its checks itself after recreation.
    if (savedInstanceState == null) {
      for (int i = 0; i < countries.size(); i++) {
        listView.setItemChecked(i, initialSelected.contains(countries.get(i).getCountryCode()));
      }
    }
  }

  private void returnSelection() {
    if (countries.isEmpty() || listView == null) {
      onNoCountries();
      dismiss();
      return;
    }
    ArrayList<String> added = new ArrayList<>();
    ArrayList<String> removed = new ArrayList<>();
    for (int i = 0; i < countries.size(); i++) {
      String code = countries.get(i).getCountryCode();
      boolean checked = listView.isItemChecked(i);
      if (checked && !initialSelected.contains(code)) {
        added.add(code);
      } else if (!checked && initialSelected.contains(code)) {
        removed.add(code);
      }
    }
    onCountriesSelected(added, removed);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.btnBack) {
      returnSelection();
    }
  }

  /** Closes the picker (its own page in the host activity, or the dialog). */
  @Override
  public void dismiss() {
    finishFragment(true);
  }

  /** There were no countries to choose from. */
  public abstract void onNoCountries();

  /** The user is done: the codes newly checked and those newly unchecked. */
  public abstract void onCountriesSelected(ArrayList<String> selectedCountries, ArrayList<String> unSelectedCountries);

  @Override
  public boolean onBackPressed() {
    returnSelection();
    return true;
  }
}
