package us.zoom.zimmsg.navigation2.model;

import androidx.annotation.NonNull;

import us.zoom.zmsg.navigation2.NullKey;
import us.zoom.zmsg.navigation2.base.request.RequestBase;

/** Parameters for opening the team chat settings page: the key says where it is opened from. */
public class TeamChatSettingsModel extends RequestBase.BaseParams<NullKey> {

    public TeamChatSettingsModel(@NonNull NullKey key) {
        super(key);
    }
}
