package us.zoom.zimmsg.contacts.external;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of the user's contacts from outside the organization.
 */
public class ExternalContactsRecyclerView extends RecyclerView {

    /** Told whether the page around the list is to take input. */
    public interface Listener {
        void setEnabledState(boolean enabled);
    }

    public ExternalContactsRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ExternalContactsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
