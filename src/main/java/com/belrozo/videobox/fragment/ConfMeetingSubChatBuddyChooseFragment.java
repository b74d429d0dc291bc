/*
 * Extends the chat buddy chooser with its own list layout, inflated lazily from a view stub, and
 * adds two launchers. Both launchers open it in SimpleActivity with the session type's ordinal and
 * a request code. They differ only in arguments: one sets EXTRA_NEED_BUDDY_INFO to the given flag,
 * and the other passes an empty bundle.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.view.ConfChatBuddyListView;

import unnamed.BundleFactory;
import unnamed.FileHelper;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;

public class ConfMeetingSubChatBuddyChooseFragment extends ConfChatBuddyChooseFragment {
    @Override
    public ConfChatBuddyListView inflateBuddyListView(View rootView, int viewStubId, int listViewId) {
        ConfChatBuddyListView chatBuddyListView = (ConfChatBuddyListView) rootView.findViewById(listViewId);
        if (chatBuddyListView != null) {
            return chatBuddyListView;
        }
        // The list is not inflated yet, so inflate it from its view stub.
        ViewStub viewStub = (ViewStub) rootView.findViewById(viewStubId);
        if (UiUtils.hasParentView(viewStub)) {
            return (ConfChatBuddyListView) FileHelper.inflateViewStub(viewStub, R.layout.viewstub_subchat_buddy_choose_list_view, rootView, listViewId);
        }
        BundleFactory.logWarning("viewStub has no inflated id");
        return chatBuddyListView;
    }

    public static void showWithBuddyInfo(Fragment fragmentManager, ZmContextGroupSessionType sessionType, int requestCode, boolean returnAllBuddyInfo) {
        Bundle args = BundleFactory.newBundleWithBoolean("EXTRA_NEED_BUDDY_INFO", returnAllBuddyInfo);
        SimpleActivity.show(fragmentManager, sessionType.ordinal(), ConfMeetingSubChatBuddyChooseFragment.class.getName(), args, requestCode, 3, false, 2);
    }

    public static void showBuddyChooser(Fragment fragmentManager, ZmContextGroupSessionType sessionType, int requestCode) {
        Bundle args = new Bundle();
        SimpleActivity.show(fragmentManager, sessionType.ordinal(), ConfMeetingSubChatBuddyChooseFragment.class.getName(), args, requestCode, 3, false, 2);
    }
}
