package us.zoom.zmsg.model;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import us.zoom.uicommon.model.BaseListItem;

/**
 * Orders the entries of the "send a file" menu: the device's own files (action 0) first, then the
 * cloud storages by their labels as the user's language sorts them.
 */
public class FileShareMenuComparator implements Comparator<BaseListItem> {

    private final Collator collator = Collator.getInstance(Locale.getDefault());

    @Override
    public int compare(BaseListItem first, BaseListItem second) {
        boolean firstLocal = first.getAction() == 0;
        boolean secondLocal = second.getAction() == 0;
        if (firstLocal != secondLocal) {
            return firstLocal ? -1 : 1;
        }
        String firstLabel = first.getLabel() == null ? "" : first.getLabel();
        String secondLabel = second.getLabel() == null ? "" : second.getLabel();
        return collator.compare(firstLabel, secondLabel);
    }
}
