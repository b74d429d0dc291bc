/*
 * Drives the schedule meeting screen's navigation. Each overridden go* hook opens an option screen
 * or picker under its own request code between 2000 and 2016, so a returned result can be matched
 * to the option that asked for it. The fragment is shown over the activity content, either for a
 * new meeting or, with isEditMeeting and the meeting item in its arguments, for editing one. When
 * a meeting is saved, onMeetingItemSelected either refreshes an open meeting-info dialog and
 * dismisses, or returns the item to the host activity and finishes it.
 */
package com.belrozo.videobox.fragment.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ApproveOrBlockRegionsOptionActivity;
import com.belrozo.videobox.AudioOptionActivity;
import com.belrozo.videobox.CmcUserTypeActivity;
import com.belrozo.videobox.CompanionPrivilegeOptionActivity;
import com.belrozo.videobox.DataRegionsOptionActivity;
import com.belrozo.videobox.E2EOptionActivity;
import com.belrozo.videobox.TemplateOptionActivity;
import com.belrozo.videobox.TrackFieldOptionActivity;
import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.CompanionPrivilegeItem;
import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;
import com.belrozo.videobox.fragment.tablet.home.ZmMeetingInfoDialogFragment;
import com.belrozo.videobox.fragment.tablet.home.ZmBaseMeetingInfoFragment;
import com.belrozo.videobox.ptapp.TemplateItem;
import com.belrozo.videobox.ptapp.TrackingFieldInfo;
import com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.ShowFragmentAction;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMSelectContactsActivity;

public class ZmScheduleFragment extends ZmBaseScheduleFragment {

    public ZmScheduleFragment() {
        // Style and theme are set in the constructor so they are in place before any dialog is
        // built, for every instance made by show or showEditMeeting.
        setStyle(1, R.style.ZMDialog_HideSoftKeyboard);
    }

    public static void show(ZMActivity zMActivity){
        ZmScheduleFragment fragment = new ZmScheduleFragment();
        // A new schedule starts with an empty argument bundle, so neither the isEditMeeting flag
        // nor a meeting item is present.
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        new FragmentActionDispatcher(zMActivity.getSupportFragmentManager())
                .dispatch(new ShowFragmentAction(fragment, (byte) 0));
    }

    public static void showEditMeeting(ZMActivity zMActivity, ScheduledMeetingItem data){
        ZmScheduleFragment fragment = new ZmScheduleFragment();
        Bundle bundle = new Bundle();
        // Edit mode differs from show only in the isEditMeeting flag, the serialized meeting item
        // and the byte passed to ShowFragmentAction.
        bundle.putBoolean("isEditMeeting", true);
        bundle.putSerializable("meetingItem", data);
        fragment.setArguments(bundle);
        new FragmentActionDispatcher(zMActivity.getSupportFragmentManager())
                .dispatch(new ShowFragmentAction(fragment, (byte) 1));
    }


    /**
     * Adds the fragment, animated, on top of android.R.id.content and tagged with the class name,
     * so it can be found by that tag.
     */
    private static void addFragmentToTransaction(ZmScheduleFragment fragment, FragmentOps ops) {
        ops.setAnimated(true);
        ops.addToContainerWithTag(android.R.id.content,fragment,ZmScheduleFragment.class.getName());
    }

    private static void addFragmentWithBackStack(ZmScheduleFragment fragment, FragmentOps ops) {
        ops.setAnimated(true);
        ops.addToContainerWithTag(android.R.id.content,fragment,ZmScheduleFragment.class.getName());
    }

    public static void attachFragment(ZmScheduleFragment fragment, FragmentOps ops) {
        addFragmentToTransaction(fragment, ops);
    }
    /**
     * Public entry point that delegates to the private helper; both attach methods add the
     * fragment in the same way.
     */
    public static void attachFragmentWithBackStack(ZmScheduleFragment fragment, FragmentOps ops) {
        addFragmentWithBackStack(fragment, ops);
    }

    @Override
    public void onMeetingItemSelected(ScheduledMeetingItem meeting) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The keyboard is hidden first so it does not stay open over whatever is shown next.
        SoftInputUtils.hideSoftInput(activity, getView());
        // As a dialog, any meeting-info dialog found in the fragment manager is refreshed with the
        // saved meeting before this dialog closes; as a full screen, the meeting goes back to the
        // host activity as RESULT_OK under meetingItem and the activity finishes.
        if (getShowsDialog()) {
            ZmBaseMeetingInfoFragment meetingInfoFragment = ZmMeetingInfoDialogFragment.findMeetingInfoDialog(activity.getSupportFragmentManager());
            if (meetingInfoFragment != null) {
                meetingInfoFragment.updateMeetingItem(meeting);
            }
            super.dismiss();
        } else {
            Intent intent = new Intent();
            intent.putExtra("meetingItem", meeting);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public void goSelectMeetingContacts(SelectContactsParamter paramter) {
        // Meeting contacts use code 2004, separate from the 2014 used by goSelectContacts, so the
        // two contact results are not confused.
        MMSelectContactsActivity.show(this, paramter, 2004, null);
    }

    @Override
    public void goSelectJbhTime(Bundle bundle) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // A context that is not a ZMActivity is reported as a ClassCastException instead of being
        // cast, so the picker is skipped without a crash.
        if (!(context instanceof ZMActivity)) {
            ErrorReporter.reportThrowable(new ClassCastException("ZmBaseScheduleFragment-> goSelectJBHTime: " + context));
            return;
        }
        ZmJbhTimeSelectFragment.show((ZMActivity)context, bundle, 2006);
    }

    @Override
    public void goSelectTrackingField(TrackingFieldInfo value) {
        TrackFieldOptionActivity.show(this, 2010, value);
    }

    @Override
    public void goSelectCompanionPrivilege(List<CompanionPrivilegeItem> items) {
        CompanionPrivilegeOptionActivity.show(this, 2015, items);
    }

    @Override
    public void goSelectContacts(SelectContactsParamter params) {
        MMSelectContactsActivity.show(this, params, 2014, null);
    }

    @Override
    public void goSelectTimeZone(String timeZoneID) {
        // No extra arguments are passed, so the picker builds its own bundle holding only the
        // current time zone ID.
        ZmTimeZonePickerFragment.show(this, null, 2000, timeZoneID);
    }

    @Override
    public void goSelectE2EOption(boolean isSupportAir, String e2eGetways) {
        E2EOptionActivity.show(this, 2009, isSupportAir, e2eGetways);
    }

    @Override
    public void goSelectAudioOption(AudioOptionParcelItem value, String userId) {
        AudioOptionActivity.show(this, 2005, value, userId);
    }

    @Override
    public void goSelectNewWRAndJbh(Bundle bundle) {
        FragmentActivity context = getActivity();
        // The instanceof test also fails on a null activity, so a detached fragment opens nothing.
        if (!(context instanceof ZMActivity)) {
            return;
        }
        // The caller's bundle is extended in place with the isJbhTimeSupported value under
        // support_jbh_time before it goes to the picker along with this class name.
        bundle.putBoolean("support_jbh_time", isJbhTimeSupported());
        ZmNewWRAndJBHSelectFragment.show((ZMActivity) context, bundle,
                                          2013, ZmScheduleFragment.class.getName());
    }

    @Override
    public void goSelectDataRegions(DataRegionsParcelItem info, String userId) {
        DataRegionsOptionActivity.show(this, 2008, info, userId);
    }

    @Override
    public void goSelectCmcUserType(boolean isRepeatedMeeting, int cmcUserType, String specifiedGroupId) {
        // Logs the repeated-meeting flag under the base fragment's tag before opening the CMC user
        // type option.
        LogHelper.d("ZmBaseScheduleFragment", " isRepeatedMeeting ==" + isRepeatedMeeting, new Object[0]);
        CmcUserTypeActivity.show(this, isRepeatedMeeting, 2016, cmcUserType ,specifiedGroupId);
    }

    @Override
    public void goSelectApproveOrBlockRegions(ApproveOrBlockRegionsOptionParcelItem info, String userId) {
        ApproveOrBlockRegionsOptionActivity.show(this, 2011, info, userId);
    }

    @Override
    public void goSelectChooseUserType(String selectedDomains,
            String specifiedHost, ArrayList<LoginMeetingAuthItem> authItemList,
            String userId, boolean fromPMI) {
        // Request code 2001 identifies the user type result; the chosen auth item comes back under
        // extra_meeting_auth_item.
        ZmScheduleChooseUserTypeFragment.show(this, 2001, selectedDomains,
                                              specifiedHost, authItemList, userId, fromPMI);
    }

    @Override
    public void goSelectTemplateOption(TemplateItem templateItem, String userId) {
        TemplateOptionActivity.show(this, 2012, templateItem, userId);
    }
}
