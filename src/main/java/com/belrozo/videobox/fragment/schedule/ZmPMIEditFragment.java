/*
 * Edits personal meeting ID settings in a fragment added over the activity's content, opening a
 * separate picker screen for each option. Each go* method starts its picker with this fragment as
 * the caller and its own request code, so results come back to this fragment and can be told
 * apart. onFinish closes the host activity, and onMeetingItemSelected closes it after returning
 * the chosen meeting item.
 */
package com.belrozo.videobox.fragment.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ApproveOrBlockRegionsOptionActivity;
import com.belrozo.videobox.AudioOptionActivity;
import com.belrozo.videobox.CompanionPrivilegeOptionActivity;
import com.belrozo.videobox.DataRegionsOptionActivity;
import com.belrozo.videobox.E2EOptionActivity;
import com.belrozo.videobox.TrackFieldOptionActivity;
import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.CompanionPrivilegeItem;
import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;
import com.belrozo.videobox.ptapp.TrackingFieldInfo;
import com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.contacts.MMSelectContactsActivity;

public class ZmPMIEditFragment extends ZmBasePMIEditFragment {
    private static final String TAG = "ZmPMIEditFragment";

    /**
     * A null activity is ignored. Otherwise the fragment gets an empty argument bundle and is
     * added, animated, under its class name through the dispatcher.
     */
    public static void show(ZMActivity activity) {
        if (activity == null) {
            return;
        }
        ZmPMIEditFragment fragment = new ZmPMIEditFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        FragmentActionDispatcher dispatcher = new FragmentActionDispatcher(activity.getSupportFragmentManager());
        dispatcher.dispatch(actualOps -> commitFragment(fragment, actualOps));
    }

    private static void commitFragment(ZmPMIEditFragment fragment, FragmentOps actualOps) {
        actualOps.setAnimated(true);
        actualOps.addToContainerWithTag(android.R.id.content, fragment, ZmPMIEditFragment.class.getName());
    }

    /**
     * Looks the fragment up by the same class-name tag used when adding it. Returns null for a
     * null activity, when nothing holds that tag, or when the tagged fragment is another type.
     */
    public static ZmPMIEditFragment findFragment(ZMActivity activity) {
        if (activity == null) {
            return null;
        }
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(ZmPMIEditFragment.class.getName());
        return fragment instanceof ZmPMIEditFragment ? (ZmPMIEditFragment) fragment : null;
    }

    @Override
    public void goSelectTrackingField(TrackingFieldInfo trackingFieldInfo) {
        TrackFieldOptionActivity.show(this, 2010, trackingFieldInfo);
    }

    @Override
    public void goSelectDataRegions(DataRegionsParcelItem item, String userId) {
        DataRegionsOptionActivity.show(this, 2008, item, userId);
    }

    @Override
    public void goSelectApproveOrBlockRegions(ApproveOrBlockRegionsOptionParcelItem item, String userId) {
        ApproveOrBlockRegionsOptionActivity.show(this, 2011, item, userId);
    }

    @Override
    public void goSelectAudioOption(AudioOptionParcelItem parcelable, String userId) {
        AudioOptionActivity.show(this, 2005, parcelable, userId);
    }

    @Override
    public void goSelectE2EOption(boolean isE2EChecked, String userId) {
        E2EOptionActivity.show(this, 2009, isE2EChecked, userId);
    }

    @Override
    public void goSelectNewWRAndJbh(Bundle bundle) {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        bundle.putBoolean("support_jbh_time", false);
        ZmNewWRAndJBHSelectFragment
                .show(((ZMActivity) activity), bundle, 2013, ZmPMIEditFragment.class.getName());
    }

    @Override
    public void goSelectMeetingContacts(SelectContactsParamter param) {
        MMSelectContactsActivity.show(this, param, 2004, null);
    }

    @Override
    public void goSelectCompanionPrivilege(List<CompanionPrivilegeItem> companionPrivileges) {
        CompanionPrivilegeOptionActivity.show(this, 2015, companionPrivileges);
    }

    @Override
    public void goSelectChooseUserType(String meetingType, String meetingId, ArrayList<LoginMeetingAuthItem> authList, String userId, boolean isDirectChoice) {
        ZmScheduleChooseUserTypeFragment.show(this, 2001, meetingType, meetingId, authList, userId, true);
    }

    @Override
    public void onViewClicked(View view) {

    }

    @Override
    public void onFinish(boolean isFinishNow) {
        SoftInputUtils.hideSoftInput(getActivity(), getView());
        if (getActivity() != null) {
            getActivity().finish();
            if (!isFinishNow) {
                getActivity().overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    public void onMeetingItemSelected(ScheduledMeetingItem meetingItem) {
        SoftInputUtils.hideSoftInput(getActivity(), getView());
        if (getActivity() != null) {
            Intent intent = new Intent();
            intent.putExtra("meetingItem", meetingItem);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

}
