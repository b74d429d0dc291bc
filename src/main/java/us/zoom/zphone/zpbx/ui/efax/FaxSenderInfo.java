/*
 * Holds a fax sender's email, name and number, set once by the constructor. Unlike
 * FaxRecipientInfo it carries no type, and the argument order is email, name, number.
 */
package us.zoom.zphone.zpbx.ui.efax;

public final class FaxSenderInfo {
    public static final int STABILITY = 0;
    private final String email;
    private final String name;
    private final String number;

    public FaxSenderInfo(String str, String str2, String str3) {
        this.email = str;
        this.name = str2;
        this.number = str3;
    }

    public final String getNumber() {
        return this.number;
    }

    public final String getName() {
        return this.name;
    }

    public final String getEmail() {
        return this.email;
    }
}
