package us.zoom.zmsg.model.pbx;

/**
 * An extra phone number of a contact's profile, with its label (mobile, work ...; null when it has none).
 */
public class AdditionalNumber {
    private final String phoneNumber;
    private final String label;

    public AdditionalNumber(String phoneNumber, String label) {
        this.phoneNumber = phoneNumber;
        this.label = label;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getLabel() {
        return label;
    }
}
