package us.zoom.zphone.eventbus;

/**
 * Posted on the EventBus when the user confirms the call-out verification code: the code typed and
 * how it was delivered (1 by a call, otherwise by text message). The call-out setting screen saves
 * the call-out number with them.
 */
public class VerifyCodeEvent {
    private final String verifyCode;
    private final int verifyType;

    public VerifyCodeEvent(String verifyCode, int verifyType) {
        this.verifyCode = verifyCode;
        this.verifyType = verifyType;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public int getVerifyType() {
        return verifyType;
    }
}
