package us.zoom.zphone.eventbus;

/**
 * Posted on the EventBus when the verification code for a call-out number was sent: the number
 * (without its country code), the number as shown ("+44 7123"), the ISO code of its country and
 * what the phone service answered. The call-out setting screen takes the number and country over
 * for the save that follows the code.
 */
public class CallOutVerifyNumberEvent {
    private final String number;
    private final String formatNumber;
    private final String isoCode;
    private final String verifyInfo;

    public CallOutVerifyNumberEvent(String number, String formatNumber, String isoCode, String verifyInfo) {
        this.number = number;
        this.formatNumber = formatNumber;
        this.isoCode = isoCode;
        this.verifyInfo = verifyInfo;
    }

    public String getNumber() {
        return number;
    }

    public String getFormatNumber() {
        return formatNumber;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public String getVerifyInfo() {
        return verifyInfo;
    }
}
