/*
 * Base dialog fragment that lets the user pick one meeting user type from a single-choice list and
 * passes the pick to a subclass when back is pressed. onViewCreated reads the current type, the
 * repeating-meeting flag and a user id from the arguments, then initCmcUserTypeData builds the
 * rows from that user's settings. Row taps only move a pending type, kept apart from the original
 * selected type, until handleBack receives it from the back button or handleBackPress.
 * finishWithResult lets a subclass close either the dialog or its hosting activity.
 */
package com.belrozo.videobox.fragment.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.common.user.PTUserSetting;
import com.belrozo.videobox.confapp.meeting.CmcUserTypeItem;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.view.adapter.CmcUserTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.BundleFactory;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public abstract class ZmBaseCmcUserTypePickerFragment extends ZMDialogFragment
    implements View.OnClickListener, CmcUserTypeAdapter.Chain {
  private static final String TAG = "ZmBaseCmcUserTypePickerFragment";

  private CmcUserTypeAdapter adapter;

  /**
   * Type passed in through the arguments; it is set once in onViewCreated and decides which row
   * starts checked.
   */
  private int selectedUserType;

  /**
   * the type which is not confirmed yet.
   */
  private int pendingUserType;

  /**
   * When true, the all-users (3) and organization (2) rows are never added, leaving at most the
   * attendee row.
   */
  private boolean mIsRepeatedMeeting;

  private String userId;

  /**
   * Rows handed to the adapter; onItemClick edits these same objects, so their selected flags are
   * what the list shows.
   */
  List<CmcUserTypeItem> items = new ArrayList<>();


  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.zm_schedule_cmc_user_type, null);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    Bundle args = getArguments();
    if (args != null) {
      // A missing key gives 0 and false, and since 0 matches none of types 1, 2 or 3, no row
      // starts checked.
      selectedUserType = args.getInt("ARG_SELECT_CMC_USER_TYPE");
      mIsRepeatedMeeting = args.getBoolean("ARG_IS_REPEATED_MEETING");
      LogHelper.log(TAG, ",mIsRepeatedMeeting ==" + mIsRepeatedMeeting, new Object[0]);
      userId = args.getString("arg_user_id");
    }

    RecyclerView rvCmcUserType = view.findViewById(R.id.recyclerView);
    View btnBack = view.findViewById(R.id.btnBack);
    btnBack.setOnClickListener(this);

    rvCmcUserType.setLayoutManager(new LinearLayoutManager(getContext()));

    boolean isScreenReaderMode = AccessibilityUtils.isTalkBackEnabled(getContext());

    adapter = new CmcUserTypeAdapter(true);
    adapter.setmOnItemClickListener(this);

    // With a screen reader on, item animations are turned off and ids made stable, so the rebind
    // after each tap does not animate rows.
    if (isScreenReaderMode) {
      rvCmcUserType.setItemAnimator(null);
      adapter.setHasStableIds(true);
    }

    rvCmcUserType.setAdapter(adapter);
    // Must come after the adapter is created, because initCmcUserTypeData returns early while
    // adapter is null.
    initCmcUserTypeData();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registers with FragmentResultHelper under the id the subclass supplies, before any view is
    // built.
    FragmentResultHelper.register(this, getFragmentResultTargetId());
  }


  /**
   * Rows are added in the order all (3), organization (2), attendee (1), each only when its
   * setting is enabled for userId, and a row starts checked when its type equals selectedUserType.
   * Example: a repeating meeting with all three settings on yields only the attendee row. With no
   * settings object the adapter gets an empty list.
   */
  private void initCmcUserTypeData() {
    if (adapter == null) {
      return;
    }

    // initiate the pending type as same as selected
    pendingUserType = selectedUserType;

    LogHelper.log(TAG, "initCmcUserTypeData,mIsRepeatedMeeting ==" + mIsRepeatedMeeting, new Object[0]);
    PTUserSetting iSetting = ZmPTApp.getInstance().getUserApp().getUserSetting();
    if (iSetting != null) {
      // The user's settings are loaded before the three enabled checks read them.
      iSetting.loadUserSetting(this.userId);
      if (iSetting.isCmcAllUserTypeEnabled(this.userId)) {
        if (!mIsRepeatedMeeting) {
          items.add(new CmcUserTypeItem(
              StringUtils.getString(R.string.zm_scheduler_pmc_cmc_opt_add_all_884400),
              3,
              selectedUserType == 3));
        }
      }
      if (iSetting.isCmcOrgUserTypeEnabled(this.userId)) {
        if (!mIsRepeatedMeeting) {
          items.add(new CmcUserTypeItem(
              StringUtils.getString(R.string.zm_scheduler_pmc_cmc_opt_add_org_884400),
              2, selectedUserType == 2));
        }
      }
      if (iSetting.isCmcAttendeeUserTypeEnabled(this.userId)) {
        items.add(new CmcUserTypeItem(
            StringUtils.getString(R.string.zm_scheduler_pmc_cmc_opt_add_attendee_884400),
            1,
            selectedUserType == 1));
      }
    }

    adapter.setItems(items);
  }

  /**
   * Speaks the title plus a selected suffix only when the fragment is attached, the title is not
   * empty and a screen reader is on.
   */
  private void announceItemSelected(View itemView, String title) {
    Activity activity = getActivity();

    if (activity == null) {
      return;
    }

    if (StringUtils.isEmptyOrNull(title) || !AccessibilityUtils.isTalkBackEnabled(activity)) {
      return;
    }

    String spokenContent = title + " " + getString(R.string.zm_accessibility_icon_item_selected_19247);
    AccessibilityUtils.announceForAccessibility(itemView, spokenContent, false);
  }

  @Override
  public void onItemClick(View itemView, int position) {
    LogHelper.log(TAG, BundleFactory.concat(position, ",onItemClick ==position "), new Object[0]);
    // Out-of-range positions and taps on the row already checked do nothing, so pendingUserType
    // changes only on a real switch. Example: with rows [3, 2, 1] and row 0 checked, tapping row 2
    // unchecks row 0, checks row 2 and sets pendingUserType to 1.
    if (position < items.size() && !items.get(position).isSelected()) {
      for (int i = 0; i < items.size(); i++) {
        CmcUserTypeItem item = items.get(i);
        if (position == i) {
          item.setIsSelected(true);

          announceItemSelected(itemView, item.getmTypeName());
          pendingUserType = item.getType();
        } else {
          item.setIsSelected(false);
        }
      }

      // Passing the same list again makes the adapter redraw the check marks.
      if (adapter != null) {
        adapter.setItems(items);
      }
    }
  }

  @Override
  public void onClick(View v) {
    LogHelper.log(TAG, ",onClick ==", new Object[0]);
    int id = v.getId();
    if (id == R.id.btnBack) {
      // Hands over the pending type, which still equals the original type if no row was tapped.
      handleBack(pendingUserType);
    }
  }

  /**
   * Handle 'back' operation with new selected cmc user type.
   *
   * @param selectedType the new selected cmc user type
   */
  public abstract void handleBack(int selectedType);

  /**
   * Shown as a dialog, it only dismisses and data is unused; otherwise it sets RESULT_OK, with
   * data when given, on the host activity and finishes it. With no dialog and no activity nothing
   * happens.
   */
  public void finishWithResult(Intent data) {
    Activity activity = getActivity();
    if (getShowsDialog()) {
      super.dismiss();
    } else if (activity != null) {
      if (data == null) {
        activity.setResult(Activity.RESULT_OK);
      } else {
        activity.setResult(Activity.RESULT_OK, data);
      }
      activity.finish();
    }
  }

  /**
   * Handle back press event
   */
  public void handleBackPress() {
    LogHelper.log(TAG, ",onKeyBackPress ==", new Object[0]);
    // Takes the same path as the back button, so both deliver the pending type.
    handleBack(pendingUserType);
  }
}
