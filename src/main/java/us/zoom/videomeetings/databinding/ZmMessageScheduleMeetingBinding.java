/*
 * Binds a schedule-meeting message layout that is merged into a caller-supplied parent, so the
 * parent becomes the binding root. inflate attaches the layout's children to that parent and calls
 * bind on it. bind looks up eight required children in a fixed order, with each step nested inside
 * the previous success. It constructs the holder only when all are present, and otherwise throws a
 * NullPointerException naming the first id that was not found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belrozo.videobox.view.AvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.message.MMScheduleMeetingOldCardView;
import us.zoom.zmsg.view.mm.message.messageHeader.ScheduleMeetingMsgMetaInfoView;

public final class ZmMessageScheduleMeetingBinding implements ViewBinding {
    /**
     * A plain View because it is whatever bind was given; after inflate it is the parent
     * ViewGroup.
     */
    private final View rootView;

    public final AvatarView avatarView;

    public final ImageView imgStatus;

    /**
     * Refers to the stub object; after the stub is inflated it leaves the hierarchy, so this field
     * no longer reaches the shown header.
     */
    public final ViewStub messageHeader;

    public final RelativeLayout panelAvatar;

    public final MMScheduleMeetingOldCardView panelMeetingInfo;

    public final RelativeLayout panelMessage;

    public final ScheduleMeetingMsgMetaInfoView subScheduleMeetingMetaView;

    public final ImageView zmMmStarred;

    /**
     * Called only by bind after all eight lookups succeed, so no public field is null.
     */
    private ZmMessageScheduleMeetingBinding(View rootView, AvatarView avatarView, ImageView imgStatus, ViewStub messageHeader, RelativeLayout panelAvatar, MMScheduleMeetingOldCardView panelMeetingInfo, RelativeLayout panelMessage, ScheduleMeetingMsgMetaInfoView subScheduleMeetingMetaView, ImageView zmMmStarred) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.imgStatus = imgStatus;
        this.messageHeader = messageHeader;
        this.panelAvatar = panelAvatar;
        this.panelMeetingInfo = panelMeetingInfo;
        this.panelMessage = panelMessage;
        this.subScheduleMeetingMetaView = subScheduleMeetingMetaView;
        this.zmMmStarred = zmMmStarred;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * A null parent is rejected with the "parent" message because there is nothing to inflate into
     * or bind from.
     */
    public static ZmMessageScheduleMeetingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            // Its return value is unused since, with a non-null root, it is that root, the same
            // view passed on to bind.
            layoutInflater.inflate(R.layout.zm_message_schedule_meeting, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    public static ZmMessageScheduleMeetingBinding bind(View view) {
        // i holds the id currently being checked; for example, if panelAvatar is missing, the
        // exception reports that id and the remaining four lookups never run.
        int i = R.id.avatarView;
        AvatarView avatar = (AvatarView) ViewBindings.findChildViewById(view, i);
        if (avatar != null) {
            i = R.id.imgStatus;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.messageHeader;
                ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(view, i);
                if (viewStub != null) {
                    i = R.id.panelAvatar;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                    if (relativeLayout != null) {
                        // A view of a different class under this id would throw ClassCastException
                        // here rather than the NullPointerException used for missing ids.
                        i = R.id.panelMeetingInfo;
                        MMScheduleMeetingOldCardView meetingCardView = (MMScheduleMeetingOldCardView) ViewBindings.findChildViewById(view, i);
                        if (meetingCardView != null) {
                            i = R.id.panelMessage;
                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                            if (relativeLayout2 != null) {
                                i = R.id.subScheduleMeetingMetaView;
                                ScheduleMeetingMsgMetaInfoView scheduleMeetingMsgMetaInfoView = (ScheduleMeetingMsgMetaInfoView) ViewBindings.findChildViewById(view, i);
                                if (scheduleMeetingMsgMetaInfoView != null) {
                                    i = R.id.zm_mm_starred;
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (imageView2 != null) {
                                        // Arguments must match the constructor's order: the root,
                                        // then the children in their lookup order.
                                        return new ZmMessageScheduleMeetingBinding(view, avatar, imageView, viewStub, relativeLayout, meetingCardView, relativeLayout2, scheduleMeetingMsgMetaInfoView, imageView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the id left in i is resolved to its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
