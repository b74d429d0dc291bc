package us.zoom.zimmsg.navigation2.model;

import androidx.annotation.NonNull;

import us.zoom.zmsg.navigation2.NullKey;
import us.zoom.zmsg.navigation2.base.request.RequestBase;

/** Parameters for opening the user's own profile page (from the profile tab): the key says where it is opened from. */
public class ProfileNavModel extends RequestBase.BaseParams<NullKey> {

    public ProfileNavModel(@NonNull NullKey key) {
        super(key);
    }
}
