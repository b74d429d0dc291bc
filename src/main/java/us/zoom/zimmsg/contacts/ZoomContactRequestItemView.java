package us.zoom.zimmsg.contacts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.view.AvatarView;

import unnamed.RouteHelper;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.event.ContactRequestEvent;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.ChatNavigationHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.ptapp.trigger.ZoomMessengerExternalBuddyGroup;

/**
 * One row of the contact request list: who asked (or was asked), the note or address, and either
 * Accept / Decline for a pending request the user received or the request's state. Tapping an
 * accepted request of a contact one can chat with opens that chat.
 */
public class ZoomContactRequestItemView extends LinearLayout {

    private AvatarView avatarView;
    private TextView txtScreenName;
    private TextView txtDescription;
    private TextView txtStatus;
    private TextView txtAccept;
    private ImageView btnDecline;

    @Nullable
    private ZoomContactRequestItem item;
    @Nullable
    private FragmentManager fragmentMgr;
    @Nullable
    private String dismissRoute;

    public ZoomContactRequestItemView(Context context) {
        super(context);
        init();
    }

    public ZoomContactRequestItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.zm_padding_normal_size);
        setPadding(padding, padding, padding, padding);
        LayoutInflater.from(getContext()).inflate(R.layout.zm_contact_request_item, this, true);
        avatarView = findViewById(R.id.avatarView);
        txtScreenName = findViewById(R.id.txtScreenName);
        txtDescription = findViewById(R.id.txtDescription);
        txtStatus = findViewById(R.id.txtStatus);
        txtAccept = findViewById(R.id.txtAccept);
        btnDecline = findViewById(R.id.btnDecline);
        txtAccept.setOnClickListener(v -> reply(true));
        btnDecline.setOnClickListener(v -> reply(false));
        setOnClickListener(v -> openChat());
    }

    /** The fragment manager that holds the request page (tablets close it through its route). */
    public void setFragmentMgr(@Nullable FragmentManager fragmentMgr) {
        this.fragmentMgr = fragmentMgr;
    }

    /** The route that closes the request page when a chat opens from it; null: nothing to close. */
    public void setDismissRoute(@Nullable String dismissRoute) {
        this.dismissRoute = dismissRoute;
    }

    public void setContactRequestItem(@NonNull ZoomContactRequestItem item) {
        this.item = item;
        ZmBuddyMetaInfo buddy = item.getIMAddrBookItem();
        String name = buddy != null && !StringUtils.isEmptyOrNull(buddy.getScreenName()) ? buddy.getScreenName()
            : item.getEmail();
        String jidOrEmail = !StringUtils.isEmptyOrNull(item.getJid()) ? item.getJid() : item.getEmail();
        txtScreenName.setText(name);
        avatarView.show(new AvatarView.ParamsBuilder(0, true).setName(name, jidOrEmail));
        String description = !StringUtils.isEmptyOrNull(item.getNote()) ? item.getNote() : item.getEmail();
        txtDescription.setText(description);
        txtDescription.setVisibility(StringUtils.isEmptyOrNull(description) ? GONE : VISIBLE);

        boolean canAnswer = item.isReceivedInvitation() && item.isPendingRequest();
        txtAccept.setVisibility(canAnswer ? VISIBLE : GONE);
        btnDecline.setVisibility(canAnswer ? VISIBLE : GONE);
        int status = item.isAcceptedRequest() ? R.string.zm_mm_lbl_contact_request_accepted_chat9
            : item.isDeclinedRequest() ? R.string.zm_mm_lbl_contact_request_declined_chat9
            : R.string.zm_mm_lbl_invitation_pending_chat5;
        txtStatus.setText(status);
        txtStatus.setVisibility(canAnswer ? GONE : VISIBLE);
    }

    /** Answers the received request; on success the row shows the new state and the list hears of it. */
    private void reply(boolean accept) {
        ZoomContactRequestItem current = item;
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (current == null || zoomMessenger == null) {
            return;
        }
        ZoomMessengerExternalBuddyGroup group = zoomMessenger.getZoomMessengerExternalBuddyGroup();
        if (group == null || !group.replyPendingContactRequest(current.asProto(), accept)) {
            return;
        }
        current.upDateStatusOnUserAction(accept);
        setContactRequestItem(current);
        EventBus.getInstance().post(new ContactRequestEvent(current));
    }

    private void openChat() {
        ZoomContactRequestItem current = item;
        if (current == null || !current.isAcceptedRequest() || !current.isCanChat()
                || !(getContext() instanceof ZMActivity)) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        ZoomBuddy buddy = zoomMessenger == null ? null : zoomMessenger.getBuddyWithJID(current.getJid());
        if (buddy == null) {
            return;
        }
        if (fragmentMgr != null && !StringUtils.isEmptyOrNull(dismissRoute)) {
            RouteHelper.sendRouteAction(fragmentMgr, "route_action", "fragment_route_close", dismissRoute);
        }
        ChatNavigationHelper.openBuddyChat((ZMActivity) getContext(), buddy, null, false, false);
    }
}
