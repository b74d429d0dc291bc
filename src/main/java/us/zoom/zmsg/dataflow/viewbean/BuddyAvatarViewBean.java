package us.zoom.zmsg.dataflow.viewbean;

import androidx.annotation.Nullable;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * The avatar of a contact in a list row: its picture, else its name's initials.
 */
public class BuddyAvatarViewBean extends AvatarViewBean {

    public BuddyAvatarViewBean(long flag) {
        super(flag);
    }

    /** The contact shown; null hides the avatar. */
    public void setBuddy(@Nullable ZmBuddyMetaInfo buddy) {
        setParams(buddy == null ? null : new AvatarView.ParamsBuilder(0, true)
                .setName(buddy.getScreenName(), buddy.getJid()).setPath(buddy.getAvatarPath()));
    }
}
