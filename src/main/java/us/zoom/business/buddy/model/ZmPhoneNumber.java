package us.zoom.business.buddy.model;

/**
 * A phone number of an address-book contact, as saved (number) and in normalized (E.164) form;
 * normalizedNumber is null when the address book has none.
 */
public class ZmPhoneNumber {
    public String number;
    public String normalizedNumber;
}
