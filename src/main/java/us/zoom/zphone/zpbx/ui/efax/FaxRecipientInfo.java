/*
 * Holds a fax recipient's email, name, number and integer type, set once by the constructor and
 * read through getters.
 */
package us.zoom.zphone.zpbx.ui.efax;

public final class FaxRecipientInfo {
    public static final int STABILITY = 0;
    private final String email;
    private final String name;
    private final String number;
    private final int type;

    /**
     * Argument order is email, name, number, type, which differs from the order the getters are
     * declared in.
     */
    public FaxRecipientInfo(String str, String str2, String str3, int i) {
        this.email = str;
        this.name = str2;
        this.number = str3;
        this.type = i;
    }

    public final int getType() {
        return this.type;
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
