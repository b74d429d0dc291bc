package us.zoom.zimmsg.navigation2.model;

import androidx.annotation.NonNull;

import us.zoom.zmsg.navigation2.NullKey;
import us.zoom.zmsg.navigation2.base.request.RequestBase;

/** Parameters for opening the About page: the key says where it is opened from. */
public class SettingAboutParam extends RequestBase.BaseParams<NullKey> {

    public SettingAboutParam(@NonNull NullKey key) {
        super(key);
    }
}
