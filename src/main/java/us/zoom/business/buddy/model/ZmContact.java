package us.zoom.business.buddy.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A contact of the device's address book: its name and, per account that holds it (phone, Google,
 * ...), the numbers saved there.
 */
public class ZmContact {
    public String displayName;
    public List<ZmContactType> accounts = new ArrayList<>();

    /** Every number saved for the contact, under each account, as saved. */
    public List<String> getPhoneNumberList() {
        List<String> numbers = new ArrayList<>();
        for (ZmContactType account : accounts) {
            for (ZmPhoneNumber phoneNumber : account.phoneNumbers) {
                numbers.add(phoneNumber.number);
            }
        }
        return numbers;
    }
}
