/*
 * Base dialog fragment for a multi-select list of data regions; it keeps the chosen region codes
 * in a parcelable item that a subclass receives. The item and user id come from saved state when
 * present, else from the arguments, and loadRegions then fetches the user's regions, marks each
 * one whose code is already chosen and fills the adapter. Each row tap toggles one region,
 * rebuilds the chosen code list through saveSelection and may announce the new state. The back
 * button or confirmSelection passes the item to deliverSelection.
 */
package com.belrozo.videobox.fragment.schedule;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;
import com.belrozo.videobox.ptapp.CustomDCInfo;
import com.belrozo.videobox.utils.meeting.MeetingListHelper;
import com.belrozo.videobox.view.adapter.DataRegionsAdapter;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Select data regions.
 */
public abstract class ZmBaseDataRegionsOptionFragment extends ZMDialogFragment
    implements View.OnClickListener, DataRegionsAdapter.OnItemClickListener {

  private DataRegionsAdapter adapter;

  /**
   * Starts as an empty item so loadRegions has a list to read when no arguments are given.
   */
  private DataRegionsParcelItem selectedItem = new DataRegionsParcelItem();

  private String userId;

  /**
   * Regions the adapter shows, in the order MeetingListHelper returns them, minus entries with no
   * code.
   */
  private ArrayList<CustomDCInfo> regions = new ArrayList<>();

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.zm_data_regions_option, null);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    if (savedInstanceState != null) {
      // Restore reads the keys written by onSaveInstanceState, which differ from the argument
      // keys.
      selectedItem = savedInstanceState.getParcelable("selectDataRegionsItem");
      userId = savedInstanceState.getString("userId");
    } else {
      Bundle args = getArguments();
      if (args != null) {
        DataRegionsParcelItem item = args.getParcelable("ARG_SELECT_DATA_REGIONS_ITEM");
        if (item != null) {
          selectedItem = item;
        } else {
          selectedItem = new DataRegionsParcelItem();
        }

        userId = args.getString("ARG_USER_ID");
      }
    }

    RecyclerView rvCountryCode = view.findViewById(R.id.recyclerView);
    ImageButton btnBack = view.findViewById(R.id.btnBack);
    btnBack.setOnClickListener(this);

    rvCountryCode.setLayoutManager(new LinearLayoutManager(getContext()));

    boolean isScreenReaderMode = AccessibilityUtils.isTalkBackEnabled(getContext());

    adapter = new DataRegionsAdapter(isScreenReaderMode);

    if (isScreenReaderMode) {
      rvCountryCode.setItemAnimator(null);
      adapter.setHasStableIds(true);
    }

    rvCountryCode.setAdapter(adapter);
    adapter.setmOnItemClickListener(this);

    // Runs only after the adapter exists, because loadRegions calls setItems on it.
    loadRegions();
  }

  @Override
  public void onItemClick(View itemView, int position) {
    CustomDCInfo item = regions.get(position);
    if (item != null) {
      // A tap toggles instead of choosing one, so any number of regions, including none, may be
      // selected.
      item.setSelect(!item.isSelect());
      adapter.setItems(regions);

      // The chosen code list is rebuilt from all regions after each tap, so it matches the visible
      // flags.
      saveSelection();
      announceItemSelected(itemView, item);
    }
  }

  private void announceItemSelected(View itemView, CustomDCInfo item) {
    Context context = getContext();
    if (itemView == null || !AccessibilityUtils.isTalkBackEnabled(context)) {
      return;
    }
    String announceText;
    if (item.isSelect()) {
      announceText = context.getString(R.string.zm_accessibility_icon_item_selected_19247);
    } else {
      announceText = context.getString(R.string.zm_accessibility_icon_item_unselected_151495);
    }
    // The region name comes first, followed directly by the selected or unselected phrase.
    announceText = item.getName() + announceText;
    AccessibilityUtils.announceForAccessibility(itemView, announceText, false);
  }

  private void loadRegions() {
    List<String> selectedRegions = selectedItem.getmSelectDataRegions();

    List<CustomDCInfo> list = MeetingListHelper.getCustomDCInfoList(userId);
    regions.clear();
    for (CustomDCInfo customDCInfo : list) {
      if (customDCInfo == null) {
        continue;
      }

      String dc = customDCInfo.getDc();
      // Entries without a code are dropped, since the code is the value stored in the selection.
      if (StringUtils.isEmptyOrNull(dc)) {
        continue;
      }

      // A region is marked when its exact code string is in the incoming list.
      customDCInfo.setSelect(selectedRegions.contains(dc));
      // A missing name falls back to the code, so every row has a label; a region with code X and
      // an empty name shows X.
      String name = customDCInfo.getName();
      if (!StringUtils.isEmptyOrNull(name)) {
        customDCInfo.setName(name);
      } else if (!StringUtils.isEmptyOrNull(dc)) {
        customDCInfo.setName(dc);
      }

      regions.add(customDCInfo);
    }

    adapter.setItems(regions);
  }

  private void saveSelection() {
    // Codes are collected in the same order as regions.
    ArrayList<String> selectedRegions = new ArrayList<>();
    for (CustomDCInfo region : regions) {
      if (region != null && region.isSelect()) {
        selectedRegions.add(StringUtils.safeString(region.getDc()));
      }
    }

    selectedItem.setmSelectDataRegions(selectedRegions);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.btnBack) {
      returnSelection();
    }
  }

  private void returnSelection() {
    deliverSelection(selectedItem);
  }

  public void confirmSelection() {
    returnSelection();
  }

  // Deliver the selection
  public abstract void deliverSelection(DataRegionsParcelItem item);

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Written under the same keys onViewCreated reads when restoring.
    outState.putParcelable("selectDataRegionsItem", selectedItem);
    outState.putString("userId", userId);
  }
}
