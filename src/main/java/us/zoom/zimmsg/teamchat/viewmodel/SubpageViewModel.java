/*
 * Keeps an insertion-ordered set of subpage data in a ViewModel, so it outlives configuration
 * changes; callers read and change it directly through the getter.
 */
package us.zoom.zimmsg.teamchat.viewmodel;

import android.app.Application;

import java.util.HashSet;
import java.util.LinkedHashSet;

import androidx.lifecycle.AndroidViewModel;

import us.zoom.zimmsg.teamchat.pager.SubpageData;

public final class SubpageViewModel extends AndroidViewModel {

    public static final int MAX_PAGES = 8;
    
    private final LinkedHashSet<SubpageData> subpages;

    public SubpageViewModel(Application application) {
        super(application);
        this.subpages = new LinkedHashSet<>();
    }

    /**
     * Returns the live set, not a copy; additions through it keep insertion order because the
     * object is a LinkedHashSet.
     */
    public final HashSet<SubpageData> getSubpages() {
        return subpages;
    }
}
