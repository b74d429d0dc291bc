package com.belrozo.videobox.fragment.settings.ringtone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.tablet.settings.ringtone.SettingRingtoneDialogFragment;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The ringtone settings page: the ringtone incoming calls ring with, the device's default until
 * one is chosen. Its row opens the ringtone picker; the chosen ringtone is kept in the preferences,
 * where the main service's ring reads it (getRingtoneUri).
 */
public class SettingRingtoneConfigFragment extends ZMDialogFragment {

  static final String PREF_RINGTONE_ID = "zm_setting_ringtone_id";
  static final String PREF_RINGTONE_NAME = "zm_setting_ringtone_name";
  private static final int REQUEST_PICK_RINGTONE = 1001;

  @Nullable
  private TextView ringtoneName;

  /** The ringtone incoming calls ring with: the chosen one, else the device's default. */
  @NonNull
  public static Uri getRingtoneUri() {
    return Uri.parse(PreferenceUtil.readStringValue(PREF_RINGTONE_ID, Settings.System.DEFAULT_RINGTONE_URI.toString()));
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.zm_setting_ringtone_config, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ZMPrismDefaultTopBar topBar = view.findViewById(R.id.topBar);
    if (topBar != null) {
      topBar.setTitle(getString(R.string.zm_setting_ringtone_title_shellset));
      if (getShowsDialog()) {
        topBar.setNavigationAction(ZMPrismDefaultTopBar.NAVIGATION_CLOSE);
      }
      topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
        @Override
        public void onBack() {
          finishFragment(true);
        }

        @Override
        public void onCancel() {
          finishFragment(true);
        }
      });
    }
    ringtoneName = view.findViewById(R.id.txtRingtoneName);
    view.findViewById(R.id.optionRingtone).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        pickRingtone();
      }
    });
    refreshRingtoneName();
  }

  @Override
  public void onDestroyView() {
    ringtoneName = null;
    super.onDestroyView();
  }

  /** The picker opens with the ringtone in use checked: as a dialog beside this one, else in its own page. */
  private void pickRingtone() {
    String ringtoneId = getRingtoneUri().toString();
    if (getShowsDialog()) {
      FragmentManager manager = getFragmentManagerByType(1);
      if (manager != null) {
        SettingRingtoneDialogFragment.show(manager, REQUEST_PICK_RINGTONE, getFragmentResultTargetId(), ringtoneId, null);
      }
    } else {
      SettingRingtoneFragment.show(this, REQUEST_PICK_RINGTONE, ringtoneId);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode != REQUEST_PICK_RINGTONE || resultCode != Activity.RESULT_OK || data == null) {
      return;
    }
    String ringtoneId = data.getStringExtra(SettingRingtoneFragment.ARG_SELECTED_RINGTONE_ID);
    if (ringtoneId == null) {
      return;
    }
    PreferenceUtil.saveStringValue(PREF_RINGTONE_ID, ringtoneId);
    PreferenceUtil.saveStringValue(PREF_RINGTONE_NAME, data.getStringExtra(SettingRingtoneFragment.ARG_SELECTED_RINGTONE_NAME));
    refreshRingtoneName();
  }

  private void refreshRingtoneName() {
    if (ringtoneName != null) {
      ringtoneName.setText(PreferenceUtil.readStringValue(PREF_RINGTONE_NAME,
          getString(R.string.zm_setting_ringtone_default_shellset)));
    }
  }
}
