package us.zoom.zmsg.model.pbx;

/**
 * An extra phone number of a contact's profile.
 */
public class AdditionalNumber {
    private final String phoneNumber;

    public AdditionalNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
