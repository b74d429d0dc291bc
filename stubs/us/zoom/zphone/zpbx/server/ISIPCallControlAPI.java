// Stand-in for the native phone engine's call control API (ISIPCallControlAPI): the grants by which
// other apps may place and control calls on the user's phone line. The engine keeps the grants;
// PhoneServerUtil hands this API out only while a phone module is loaded, so without the engine it
// is never handed out and the engine answers nothing: no grant and no number.
package us.zoom.zphone.zpbx.server;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zphone.zpbx.CallControlPreference;

public class ISIPCallControlAPI {

    /** The apps' call control grants, in the engine's order. */
    public List<CallControlPreference> getCallControls() {
        return new ArrayList<>();
    }

    /** The user's phone number the grants apply to; null when the engine has none. */
    public String getUserPhoneNumber() {
        return null;
    }
}
