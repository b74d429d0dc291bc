package com.belrozo.videobox.fragment.settings.ringtone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;
import java.util.List;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Picks a ringtone among the device's ringtones (the device's default, then RingtoneManager's
 * list). A tap checks the ringtone and plays it; the checked one goes back to the opener as
 * ARG_SELECTED_RINGTONE_ID (its Uri) and ARG_SELECTED_RINGTONE_NAME: as the activity result on
 * phones, through setTabletFragmentResult when the dialog form closes (handleDismiss).
 */
public class SettingRingtoneFragment extends ZMDialogFragment {

  /** The checked ringtone's Uri: in the arguments (the one in use) and in the result. */
  public static final String ARG_SELECTED_RINGTONE_ID = "selected_ringtone_id";
  /** The checked ringtone's name, in the result. */
  public static final String ARG_SELECTED_RINGTONE_NAME = "selected_ringtone_name";

  private final List<RingtoneItem> ringtones = new ArrayList<>();
  @Nullable
  private String selectedId;
  @Nullable
  private Ringtone preview;
  @Nullable
  private RingtoneAdapter adapter;

  /** Opens the picker in SimpleActivity with selectedRingtoneId checked; the choice comes back to parent. */
  public static void show(@NonNull Fragment parent, int requestCode, @Nullable String selectedRingtoneId) {
    Bundle args = new Bundle();
    args.putString(ARG_SELECTED_RINGTONE_ID, selectedRingtoneId);
    SimpleActivity.show(parent, SettingRingtoneFragment.class.getName(), args, requestCode);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle state = savedInstanceState != null ? savedInstanceState : getArguments();
    selectedId = state == null ? null : state.getString(ARG_SELECTED_RINGTONE_ID);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.zm_setting_ringtone, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ZMPrismDefaultTopBar topBar = view.findViewById(R.id.topBar);
    if (topBar != null) {
      topBar.setTitle(getString(R.string.zm_setting_ringtone_pick_title_shellset));
      if (getShowsDialog()) {
        topBar.setNavigationAction(ZMPrismDefaultTopBar.NAVIGATION_CLOSE);
      }
      topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
        @Override
        public void onBack() {
          close();
        }

        @Override
        public void onCancel() {
          close();
        }
      });
    }
    loadRingtones(view.getContext());
    RecyclerView list = view.findViewById(R.id.ringtoneList);
    adapter = new RingtoneAdapter();
    list.setLayoutManager(new LinearLayoutManager(view.getContext()));
    list.setAdapter(adapter);
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(ARG_SELECTED_RINGTONE_ID, selectedId);
  }

  @Override
  public void onStop() {
    // Leaving the page silences the ringtone it plays.
    stopPreview();
    super.onStop();
  }

  /**
   * The dialog form is closing: the preview stops and the checked ringtone goes to the opener, or
   * null when the one in use was left checked.
   */
  protected void handleDismiss() {
    stopPreview();
    Bundle args = getArguments();
    String openedId = args == null ? null : args.getString(ARG_SELECTED_RINGTONE_ID);
    setTabletFragmentResult(selectedId == null || selectedId.equals(openedId) ? null : result());
  }

  /** The device's default ringtone first, then each ringtone RingtoneManager lists. */
  private void loadRingtones(@NonNull Context context) {
    ringtones.clear();
    ringtones.add(new RingtoneItem(Settings.System.DEFAULT_RINGTONE_URI.toString(),
        getString(R.string.zm_setting_ringtone_default_shellset)));
    RingtoneManager manager = new RingtoneManager(context);
    manager.setType(RingtoneManager.TYPE_RINGTONE);
    // A manager made from a plain context leaves its cursor to the caller to close.
    Cursor cursor = manager.getCursor();
    try {
      while (cursor.moveToNext()) {
        Uri uri = manager.getRingtoneUri(cursor.getPosition());
        if (uri != null) {
          ringtones.add(new RingtoneItem(uri.toString(), cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX)));
        }
      }
    } finally {
      cursor.close();
    }
  }

  private void onRingtoneClick(@NonNull RingtoneItem item) {
    selectedId = item.id;
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
    stopPreview();
    Context context = getContext();
    preview = context == null ? null : RingtoneManager.getRingtone(context, Uri.parse(item.id));
    if (preview != null) {
      preview.play();
    }
    // On phones the page's result is the last ringtone checked, whichever way it is left.
    Activity activity = getActivity();
    if (!getShowsDialog() && activity != null) {
      activity.setResult(Activity.RESULT_OK, new Intent().putExtras(result()));
    }
  }

  @NonNull
  private Bundle result() {
    Bundle result = new Bundle();
    result.putString(ARG_SELECTED_RINGTONE_ID, selectedId);
    for (RingtoneItem item : ringtones) {
      if (item.id.equals(selectedId)) {
        result.putString(ARG_SELECTED_RINGTONE_NAME, item.name);
      }
    }
    return result;
  }

  private void stopPreview() {
    if (preview != null) {
      preview.stop();
      preview = null;
    }
  }

  private void close() {
    if (getShowsDialog()) {
      dismiss();
    } else {
      finishFragment(true);
    }
  }

  /** A ringtone of the list: its Uri (the id kept by the opener) and its name. */
  private static final class RingtoneItem {
    @NonNull
    final String id;
    @Nullable
    final String name;

    RingtoneItem(@NonNull String id, @Nullable String name) {
      this.id = id;
      this.name = name;
    }
  }

  private static final class RingtoneViewHolder extends RecyclerView.ViewHolder {
    final TextView label;
    final View selectIcon;
    final View divider;

    RingtoneViewHolder(@NonNull View view) {
      super(view);
      label = view.findViewById(R.id.txtLabel);
      selectIcon = view.findViewById(R.id.ivSelect);
      divider = view.findViewById(R.id.divider);
    }
  }

  private final class RingtoneAdapter extends RecyclerView.Adapter<RingtoneViewHolder> {
    @NonNull
    @Override
    public RingtoneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return new RingtoneViewHolder(
          LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_ringtone_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RingtoneViewHolder holder, int position) {
      final RingtoneItem item = ringtones.get(position);
      holder.label.setText(item.name);
      holder.selectIcon.setVisibility(item.id.equals(selectedId) ? View.VISIBLE : View.GONE);
      holder.divider.setVisibility(position == ringtones.size() - 1 ? View.INVISIBLE : View.VISIBLE);
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onRingtoneClick(item);
        }
      });
    }

    @Override
    public int getItemCount() {
      return ringtones.size();
    }
  }
}
