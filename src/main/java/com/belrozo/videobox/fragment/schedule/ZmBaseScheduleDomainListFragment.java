package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Edit the domains a meeting's authentication allows ("extra_specified_domains", separated by
 * ";"), shown one per line. With "extra_domain_edit_lock" (the personal meeting's domains) they
 * are shown read-only. Back hands the edited domains, joined by ";" again, to onDomainsSelected
 * and closes the screen.
 */
public abstract class ZmBaseScheduleDomainListFragment extends ZMDialogFragment
    implements View.OnClickListener, SimpleActivity.Listener {

  private EditText domainsEdit;

  private boolean editLocked;

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.zm_schedule_domain_list_meet8, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Bundle args = getArguments();
    String domains = null;
    if (args != null) {
      domains = args.getString("extra_specified_domains");
      editLocked = args.getBoolean("extra_domain_edit_lock", false);
    }
    view.findViewById(R.id.btnBack).setOnClickListener(this);
    domainsEdit = view.findViewById(R.id.edtScheduleDomains);
    // The edit text restores its own text after recreation.
    if (savedInstanceState == null) {
      domainsEdit.setText(StringUtils.safeString(domains).replace(";", "\n"));
    }
    domainsEdit.setEnabled(!editLocked);
  }

  /** The domains as typed: one per line or separated by ";" or ",", blanks dropped, joined by ";". */
  @NonNull
  private String collectDomains() {
    StringBuilder sb = new StringBuilder();
    for (String domain : domainsEdit.getText().toString().split("[\\n;,]")) {
      String trimmed = domain.trim();
      if (trimmed.isEmpty()) {
        continue;
      }
      if (sb.length() > 0) {
        sb.append(';');
      }
      sb.append(trimmed);
    }
    return sb.toString();
  }

  private void returnDomains() {
    if (domainsEdit != null && !editLocked) {
      onDomainsSelected(collectDomains());
    }
    finishFragment(true);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.btnBack) {
      returnDomains();
    }
  }

  /** The user is done editing: the domains joined by ";". */
  public abstract void onDomainsSelected(String selectedDomains);

  @Override
  public boolean onBackPressed() {
    returnDomains();
    return true;
  }
}
