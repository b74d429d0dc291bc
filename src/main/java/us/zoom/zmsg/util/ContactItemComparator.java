package us.zoom.zmsg.util;

import androidx.annotation.NonNull;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import us.zoom.zimmsg.contacts.MMSelectContactsListItem;

/**
 * Orders picked contacts by the names they are listed under, as the user's language sorts them
 * (case and accents count last).
 */
public class ContactItemComparator implements Comparator<MMSelectContactsListItem> {

    @NonNull
    private final Collator collator;

    public ContactItemComparator(@NonNull Locale locale) {
        collator = Collator.getInstance(locale);
        collator.setStrength(Collator.PRIMARY);
    }

    @Override
    public int compare(MMSelectContactsListItem first, MMSelectContactsListItem second) {
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return 1;
        }
        if (second == null) {
            return -1;
        }
        return collator.compare(first.getScreenName(), second.getScreenName());
    }
}
