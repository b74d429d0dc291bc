// Stand-in for the native phone engine's call configuration (ISIPCallConfigration): the settings the
// engine keeps for the user's phone line, here the hint shown before the caller ID is hidden and whether call-out is on.
// PhoneServerUtil hands it out only while a phone module is loaded, so without the engine it is never
// handed out; the stand-in only keeps what it is told.
package us.zoom.zphone.zpbx.server;

public class ISIPCallConfigration {

    private boolean hintConfirmed;
    private boolean callOutEnabled;

    /** Records whether call-out is on for the line (an entry was saved) or off. */
    public void setCallOutEnabled(boolean enabled) {
        this.callOutEnabled = enabled;
    }

    /** Whether call-out is on for the line, as last recorded. */
    public boolean isCallOutAvailable() {
        return callOutEnabled;
    }

    /** Records that the user confirmed the hide-caller-ID hint ("Don't show again"). */
    public void setHintConfirmed(boolean confirmed) {
        this.hintConfirmed = confirmed;
    }

    /** Whether the hint is still shown before a caller-ID-hiding number is dialled: until the user confirms it. */
    public boolean isShowBlockCallerIdHint() {
        return !hintConfirmed;
    }

    public void setShowBlockCallerIdHint(boolean show) {
        this.hintConfirmed = !show;
    }

    /** The same setting as the older engines name it: the hint is off once confirmed. */
    public boolean isBlockCallerIdHintDisabled() {
        return hintConfirmed;
    }
}
