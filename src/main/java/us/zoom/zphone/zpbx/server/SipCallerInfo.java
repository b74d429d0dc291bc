package us.zoom.zphone.zpbx.server;

/**
 * A shared line's number and the alias the user gave it (null or blank when there is none).
 */
public class SipCallerInfo {
    private final String number;
    private final String alias;

    public SipCallerInfo(String number, String alias) {
        this.number = number;
        this.alias = alias;
    }

    public String getNumber() {
        return number;
    }

    public String getAlias() {
        return alias;
    }
}
