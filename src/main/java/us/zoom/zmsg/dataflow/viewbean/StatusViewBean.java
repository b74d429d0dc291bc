package us.zoom.zmsg.dataflow.viewbean;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.view.PresenceStateView;

/**
 * The presence mark of a one-to-one chat's contact in a list row; hidden without a contact.
 */
public class StatusViewBean extends BaseViewBean<PresenceStateView> {

    @Nullable
    private ZmBuddyMetaInfo buddy;

    public StatusViewBean(long flag) {
        super(flag);
    }

    public void setBuddy(@Nullable ZmBuddyMetaInfo buddy) {
        this.buddy = buddy;
    }

    @Override
    public void bind(@NonNull PresenceStateView view) {
        if (buddy == null) {
            view.reset();
            view.setVisibility(View.GONE);
            return;
        }
        view.setState(buddy);
        view.refresh();
        view.setVisibility(View.VISIBLE);
    }
}
