/*
 * Base dialog fragment that shows a single-choice list of companion privilege items and passes the
 * chosen item to a subclass. Items come from saved state if present, otherwise from the arguments,
 * under the same key onSaveInstanceState writes, so checked flags survive recreation. refreshItems
 * turns the items into the description list and checked index that the nested PrivilegeAdapter
 * draws. A row tap moves the adapter's own check icon and then, through the listener, updates the
 * items' flags and selectedItem. The back button or confirmSelection hands selectedItem to the
 * subclass's deliverSelection.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.meeting.CompanionPrivilegeItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.helper.ThemeHelper;
import us.zoom.videomeetings.R;

public abstract class ZmBaseCompanionPrivilegeFragment extends ZMDialogFragment implements View.OnClickListener {

  private PrivilegeAdapter adapter;

  /**
   * Reused list of row texts; refreshItems clears and refills it, and the adapter keeps a
   * reference to this same list.
   */
  private final ArrayList<String> descriptions = new ArrayList<>();

  @NonNull
  private List<CompanionPrivilegeItem> items = new ArrayList<>();

  /**
   * Last checked item; it stays null until some item is checked, in which case deliverSelection
   * receives null.
   */
  private CompanionPrivilegeItem selectedItem;

  /**
   * Walks every item, keeping the last checked index and item and copying each description.
   * Example: flags [false, true, false] give checkedPos 1; with no checked item checkedPos stays
   * -1 and no row shows the check icon.
   */
  private void refreshItems() {
    int checkedPos = -1;
    descriptions.clear();
    for (int i = 0; i < items.size(); i++) {
      if (items.get(i).ismChecked()) {
        checkedPos = i;
        selectedItem = items.get(i);
      }
      descriptions.add(items.get(i).getmDescription());
    }

    if (adapter != null) {
      // setDescriptions resets the selected position to -1, so setSelectedPosition has to come
      // after it.
      adapter.setDescriptions(descriptions);
      adapter.setSelectedPosition(checkedPos);
      adapter.notifyDataSetChanged();
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    final FragmentActivity activity = getActivity();
    if (activity == null) {
      return null;
    }
    // On small screens the status bar is tinted white, taking dark mode into account.
    if (!UiUtils.isLargeScreen(activity)) {
      StatusBarUtils.setStatusBarColor(activity, !UiUtils.isLargeScreen(activity),
          R.color.zm_white, ThemeHelper.isDarkMode(getActivity()));
    }

    View view = inflater
        .inflate(R.layout.zm_fragment_companion_privilege, container, false);

    RecyclerView recyclerView = view.findViewById(R.id.lvSelectCompanionPrivilege);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    final View btnBack = view.findViewById(R.id.btnBack);
    // Screen readers hear the back label wrapped in the button phrase.
    btnBack.setContentDescription(getResources().getString(R.string.zm_accessibility_button_99142,
        getResources().getString(R.string.zm_btn_back)));
    btnBack.setOnClickListener(this);

    PrivilegeAdapter privilegeAdapter = new PrivilegeAdapter();
    adapter = privilegeAdapter;

    recyclerView.setAdapter(privilegeAdapter);
    // The adapter has already moved its check icon before calling this, so the listener only syncs
    // the items' flags and selectedItem and does not refresh the list.
    privilegeAdapter.setmOnItemClickListener(new PrivilegeAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View itemView, int position) {
        for (int i = 0; i < items.size(); i++) {
          if (i == position) {
            items.get(position).setmChecked(true);
            selectedItem = items.get(position);
          } else {
            items.get(i).setmChecked(false);
          }
        }
      }
    });
    // Saved state takes priority so choices made before recreation are kept; requireNonNull throws
    // if the bundle holds no list under the key. With no arguments at all, items stays empty.
    if (savedInstanceState != null) {
      items = Objects.requireNonNull(savedInstanceState.getParcelableArrayList(
          "ARG_COMPANION_PRIVILEGE_LIST"));
    } else {
      Bundle bundle = getArguments();
      if (bundle != null) {
        items = Objects.requireNonNull(bundle.getParcelableArrayList(
            "ARG_COMPANION_PRIVILEGE_LIST"));
      }
    }
    refreshItems();
    return view;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FragmentResultHelper.register(this, getFragmentResultTargetId());
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // The cast holds because items is always an ArrayList, either the initial one or one returned
    // by getParcelableArrayList.
    outState.putParcelableArrayList("ARG_COMPANION_PRIVILEGE_LIST",
        (ArrayList<? extends Parcelable>) items);
  }

  @Override
  public void onClick(View v) {
    if (v != null && v.getId() == R.id.btnBack) {
      returnSelection();
    }
  }

  private void returnSelection() {
    deliverSelection(selectedItem);
  }

  /**
   * Public entry with the same effect as the back button, for callers outside the view.
   */
  public void confirmSelection() {
    returnSelection();
  }

  // Deliver the selection
  public abstract void deliverSelection(CompanionPrivilegeItem item);

  /**
   * Adapter to fill companion data
   */
  public static class PrivilegeAdapter extends RecyclerView.Adapter<PrivilegeAdapter.PrivilegeViewHolder> {

    /**
     * One text per row; the row count follows its size, and a null list shows no rows.
     */
    private List<String> descriptions = new ArrayList<>();

    public void setDescriptions(List<String> descriptions) {
      this.descriptions = descriptions;
      this.selectedPosition = -1;
    }

    /**
     * Index of the row showing the check icon, or -1 for none.
     */
    private int selectedPosition = -1;

    private OnItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
      if (descriptions == null) {
        return 0;
      }

      return descriptions.size();
    }

    @Override
    public PrivilegeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.zm_item_data_companion_privilege, parent, false);

      return new PrivilegeViewHolder(itemView);
    }

    public void setmOnItemClickListener(OnItemClickListener listener) {
      itemClickListener = listener;
    }

    public void setSelectedPosition(int position) {
      selectedPosition = position;
    }

    @Override
    public long getItemId(int position) {
      // Each row's id is simply its position.
      return position;
    }

    @Override
    public void onBindViewHolder(PrivilegeViewHolder holder, int position) {
      holder.bind(position);
    }

    public class PrivilegeViewHolder extends RecyclerView.ViewHolder {
      ImageView checkIcon;
      TextView titleView;

      public PrivilegeViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.txtTitle);
        checkIcon = itemView.findViewById(R.id.imgSelected);
      }

      public void bind(final int position) {
        // The check icon is visible only on the row at selectedPosition.
        checkIcon.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        String description = descriptions.get(position);
        if (!StringUtils.isEmptyOrNull(description)) {
          titleView.setText(description);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Only the old and new rows are rebound, and the old one is skipped when nothing was
            // selected. Example: moving from row 0 to row 2 notifies rows 0 and 2. The listener is
            // still called when the tapped row was already selected.
            if (selectedPosition != position) {
              int oldPosition = selectedPosition;
              selectedPosition = position;

              if (oldPosition >= 0) {
                notifyItemChanged(oldPosition);
              }
              notifyItemChanged(selectedPosition);
            }
            if (itemClickListener != null) {
              itemClickListener.onItemClick(v, position);
            }
          }
        });
      }
    }

    /**
     * Callback for row taps, called after the adapter has updated its own selection.
     */
    public interface OnItemClickListener {
      void onItemClick(View item, int position);
    }
  }
}
