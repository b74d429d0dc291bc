/*
 * Holds the draft list for a screen: loadDrafts builds it from the search repository with
 * DraftListBuilder and publishes it through drafts, which observers reach via getDrafts.
 */
package us.zoom.zimmsg.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import java.util.List;

import us.zoom.libtools.lifecycle.LiveDataCompat;
import us.zoom.zimmsg.teamchat.drafts.model.DraftItem;
import us.zoom.zimmsg.draft.DraftListBuilder;
import us.zoom.zimmsg.repository.SearchRepository;
import us.zoom.zimmsg.repository.impl.SearchRepositoryImpl;

public final class DraftViewModel extends ViewModel {
    public static final int $stable = 8;

    private final LiveDataCompat<List<DraftItem>> drafts = new LiveDataCompat<>();

    private SearchRepository repository = new SearchRepositoryImpl();

    public final LiveDataCompat<List<DraftItem>> getDrafts() {
        return this.drafts;
    }

    public final void loadDrafts(Context context) {
        // Each call replaces the published list with a freshly built one.
        this.drafts.setValue(DraftListBuilder.INSTANCE.build(this.repository));
    }

    /**
     * Returns the repository's dedicated sent message setting, or false when no repository is set.
     */
    public final boolean hasRepository() {
        SearchRepository searchRepository = this.repository;
        if (searchRepository != null) {
            return searchRepository.isDedicatedSentMessageEnabled();
        }
        return false;
    }
}
