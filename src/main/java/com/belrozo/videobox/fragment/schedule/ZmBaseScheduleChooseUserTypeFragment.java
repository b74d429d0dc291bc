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
import com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Select who may join a meeting: one of the authentication methods in "extra_meeting_auth_list",
 * the one with id "extra_meeting_auth_id" checked; the method with id
 * "extra_deleted_method_auth_id" (one the account no longer has) is not offered. A method limited
 * to domains first opens the domain list (goSelectDomainList, request 2007) and is chosen with
 * the domains it gives back; any other is chosen at once. Back leaves without a choice.
 */
public abstract class ZmBaseScheduleChooseUserTypeFragment extends ZMDialogFragment
    implements View.OnClickListener, AdapterView.OnItemClickListener, SimpleActivity.Listener {

  private static final int REQUEST_DOMAIN_LIST = 2007;

  private final List<LoginMeetingAuthItem> authItems = new ArrayList<>();

  @Nullable
  private LoginMeetingAuthItem pendingDomainItem;

  @Nullable
  private String userId;

  private boolean fromPmi;

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.zm_schedule_option_list_meet8, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Bundle args = getArguments();
    String selectedId = null;
    authItems.clear();
    if (args != null) {
      selectedId = args.getString("extra_meeting_auth_id");
      String deletedId = args.getString("extra_deleted_method_auth_id");
      userId = args.getString("arg_user_id");
      fromPmi = args.getBoolean("arg_use_pmi", false);
      ArrayList<LoginMeetingAuthItem> list = args.getParcelableArrayList("extra_meeting_auth_list");
      if (list != null) {
        for (LoginMeetingAuthItem item : list) {
          if (item != null && (StringUtils.isEmptyOrNull(deletedId) || !deletedId.equals(item.getAuthId()))) {
            authItems.add(item);
          }
        }
      }
    }
    ((TextView) view.findViewById(R.id.txtTitle)).setText(R.string.zm_lbl_schedule_auth_title_meet8);
    view.findViewById(R.id.btnBack).setOnClickListener(this);
    List<String> names = new ArrayList<>();
    int checked = -1;
    for (int i = 0; i < authItems.size(); i++) {
      LoginMeetingAuthItem item = authItems.get(i);
      names.add(StringUtils.safeString(item.getAuthName()));
      if (selectedId != null && selectedId.equals(item.getAuthId())) {
        checked = i;
      }
    }
    ListView listView = view.findViewById(R.id.lvScheduleOption);
    listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    listView.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_single_choice, names));
    if (checked >= 0) {
      listView.setItemChecked(checked, true);
    }
    listView.setOnItemClickListener(this);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (position < 0 || position >= authItems.size()) {
      return;
    }
    LoginMeetingAuthItem item = authItems.get(position);
    if (item.hasDomains()) {
      pendingDomainItem = item;
      goSelectDomainList(item.getAuthDomain(), fromPmi, userId);
    } else {
      onAuthItemSelected(item);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode != REQUEST_DOMAIN_LIST || resultCode != Activity.RESULT_OK || data == null
        || pendingDomainItem == null) {
      return;
    }
    // The domain list gives its domains back under the key they went in with.
    pendingDomainItem.setAuthDomain(StringUtils.safeString(data.getStringExtra("extra_specified_domains")));
    onAuthItemSelected(pendingDomainItem);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.btnBack) {
      finishFragment(true);
    }
  }

  /** Opens the domain list of a domain-limited method (its result comes back with request 2007). */
  public abstract void goSelectDomainList(String selectedDomain, boolean fromPMI, String userId);

  /** The user chose this method. */
  public abstract void onAuthItemSelected(LoginMeetingAuthItem authItem);

  @Override
  public boolean onBackPressed() {
    return false;
  }
}
