package us.zoom.zmsg.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import us.zoom.zmsg.pinhistory.PinHistoryRepository;
import us.zoom.zmsg.pinhistory.PinHistoryResult;

/**
 * The pin history screen's data: pages of pinned messages, newest first. Each load posts its
 * start, then the page, or no data once there are no more pins (the last page was the end).
 */
public class PinHistoryViewModel extends ViewModel {
    /** Pinned messages per page. */
    private static final int PAGE_SIZE = 20;

    @NonNull
    private final PinHistoryRepository repository;
    private final MutableLiveData<DataState<PinHistoryResult>> pinHistoryLiveData = new MutableLiveData<>();
    /** Where the next page starts: the server time of the oldest message loaded (0: from the newest). */
    private long nextPageTime;

    public PinHistoryViewModel(@NonNull PinHistoryRepository repository) {
        this.repository = repository;
    }

    /** Prepares for a new screen: the paging starts over and the last screen's state is not replayed. */
    public void initialize() {
        reset();
        pinHistoryLiveData.setValue(null);
    }

    /** The paging starts over from the newest pin. */
    public void reset() {
        nextPageTime = 0;
    }

    /** Loads the next page (loadMore), else the first page again. */
    public void loadPinHistory(boolean loadMore) {
        if (!loadMore) {
            nextPageTime = 0;
        }
        pinHistoryLiveData.setValue(DataState.factory.loading());
        PinHistoryResult page = repository.loadPage(nextPageTime, PAGE_SIZE);
        if (page == null) {
            pinHistoryLiveData.setValue(DataState.factory.failure(-1, "no session", null));
        } else if (page.getMessages().isEmpty()) {
            pinHistoryLiveData.setValue(DataState.factory.success(null));
        } else {
            nextPageTime = page.getOldestTime();
            pinHistoryLiveData.setValue(DataState.factory.success(page));
        }
    }

    @NonNull
    public LiveData<DataState<PinHistoryResult>> getPinHistoryLiveData() {
        return pinHistoryLiveData;
    }
}
