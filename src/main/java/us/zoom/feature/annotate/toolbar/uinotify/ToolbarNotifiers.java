/*
 * Holds six LiveData channels for toolbar-wide updates, reached through ToolbarManager's UI
 * notifier. Page size arrives on sizeData as a width and height Pair. A clear request arrives on
 * clearData as a null value, so observers of clearData treat the notification itself as the
 * signal.
 */
package us.zoom.feature.annotate.toolbar.uinotify;

import androidx.annotation.NonNull;

import androidx.lifecycle.MutableLiveData;

import kotlin.Pair;

public class ToolbarNotifiers {

    @NonNull
    private final MutableLiveData<Pair<Integer, Integer>> sizeData = new MutableLiveData<>();

    /**
     * This channel is raw-typed, so nothing checks what other posters put here; the shown handler
     * posts only null.
     */
    @NonNull
    private final MutableLiveData clearData = new MutableLiveData();

    @NonNull
    private final MutableLiveData<Boolean> eventData = new MutableLiveData<>();

    @NonNull
    private final MutableLiveData colorData = new MutableLiveData();

    @NonNull
    private final MutableLiveData pageData = new MutableLiveData();

    @NonNull
    private final MutableLiveData<Integer> toolData = new MutableLiveData<>();

    @NonNull
    public MutableLiveData<Pair<Integer, Integer>> getSizeData() {
        return this.sizeData;
    }

    @NonNull
    public MutableLiveData getClearData() {
        return this.clearData;
    }

    @NonNull
    public MutableLiveData<Boolean> getEventData() {
        return this.eventData;
    }

    @NonNull
    public MutableLiveData getPageData() {
        return this.pageData;
    }

    @NonNull
    public MutableLiveData getColorData() {
        return this.colorData;
    }

    @NonNull
    public MutableLiveData<Integer> getToolData() {
        return this.toolData;
    }
}
