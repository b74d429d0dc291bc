package us.zoom.zmsg.ptapp.mm;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native messaging engine: a contact's line on the cloud phone system, as the
 * engine keeps it for the contact (its extension and its direct numbers).
 */
public class ContactCloudSIP {
    private final String extension;
    private final List<String> directNumbers = new ArrayList<>();

    public ContactCloudSIP(String extension, List<String> directNumbers) {
        this.extension = extension;
        if (directNumbers != null) {
            this.directNumbers.addAll(directNumbers);
        }
    }

    public String getExtension() {
        return extension;
    }

    /** The line's direct numbers as dialled. */
    public List<String> getDirectNumber() {
        return new ArrayList<>(directNumbers);
    }

    /** The line's direct numbers as shown: in the international format where they read as numbers. */
    public List<String> getFormattedDirectNumber() {
        List<String> formatted = new ArrayList<>();
        for (String number : directNumbers) {
            String text = android.telephony.PhoneNumberUtils.formatNumber(number, "US");
            formatted.add(text == null ? number : text);
        }
        return formatted;
    }
}
