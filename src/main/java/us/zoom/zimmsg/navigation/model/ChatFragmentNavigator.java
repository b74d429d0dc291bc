package us.zoom.zimmsg.navigation.model;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zimmsg.chats.tablet.MMThreadsDialogFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContextHolder;

/**
 * A session's chat screen shown in a dialog over the given fragment manager (from the pin
 * history): a channel by its id, a contact by its id and card. The request code goes to the
 * dialog under "fragment_result_request_code".
 */
public class ChatFragmentNavigator implements NavContextHolder {

    private final FragmentManager fragmentManager;
    private final String sessionId;
    private final boolean isGroup;
    private final ZmBuddyMetaInfo contact;
    private final int requestCode;

    public ChatFragmentNavigator(@Nullable FragmentManager fragmentManager, @Nullable String sessionId,
            boolean isGroup, @Nullable ZmBuddyMetaInfo contact, int requestCode) {
        this.fragmentManager = fragmentManager;
        this.sessionId = sessionId;
        this.isGroup = isGroup;
        this.contact = contact;
        this.requestCode = requestCode;
    }

    @Override
    public void navigate() {
        if (fragmentManager == null || StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        if (!ZMDialogFragment.shouldShow(fragmentManager, MMThreadsDialogFragment.class.getName(), null)) {
            return;
        }
        Bundle args = new Bundle();
        args.putBoolean("isGroup", isGroup);
        if (isGroup) {
            args.putString("groupId", sessionId);
        } else {
            args.putString("buddyId", sessionId);
            if (contact != null) {
                args.putSerializable("contact", contact);
            }
        }
        args.putInt("fragment_result_request_code", requestCode);
        MMThreadsDialogFragment dialog = new MMThreadsDialogFragment();
        dialog.setArguments(args);
        dialog.showNow(fragmentManager, MMThreadsDialogFragment.class.getName());
    }

    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getMessengerInstance();
    }
}
