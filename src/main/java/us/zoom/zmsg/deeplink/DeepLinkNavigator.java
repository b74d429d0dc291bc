package us.zoom.zmsg.deeplink;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.zimmsg.chats.chatinfo.IMInviteLinkBottomSheetFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;

/** Opens what a chat's link leads to from a page. */
public final class DeepLinkNavigator {

    private DeepLinkNavigator() {
    }

    /** The channel's invite link, to copy or share (the invite link sheet over activity). */
    public static void navigateToGroup(@Nullable String groupId, @Nullable MessengerInstance messengerInst,
            @NonNull FragmentActivity activity) {
        if (groupId == null || groupId.isEmpty() || messengerInst == null || messengerInst.getZoomMessenger() == null) {
            return;
        }
        IMInviteLinkBottomSheetFragment.showInviteLink(activity.getSupportFragmentManager(), groupId);
    }
}
