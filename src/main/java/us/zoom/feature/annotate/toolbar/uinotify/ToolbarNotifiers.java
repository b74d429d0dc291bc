package us.zoom.feature.annotate.toolbar.uinotify;

import androidx.annotation.NonNull;

import unnamed.MutableLiveValue;

/**
 * Holds one live value per toolbar signal. Each is final, and its getter returns that same shared
 * instance, so all callers observe and set one value.
 */
public class ToolbarNotifiers {

    @NonNull
    private final MutableLiveValue sizeData = new MutableLiveValue();

    @NonNull
    private final MutableLiveValue clearData = new MutableLiveValue();

    @NonNull
    private final MutableLiveValue eventData = new MutableLiveValue();

    @NonNull
    private final MutableLiveValue colorData = new MutableLiveValue();

    @NonNull
    private final MutableLiveValue pageData = new MutableLiveValue();

    @NonNull
    private final MutableLiveValue toolData = new MutableLiveValue();

    @NonNull
    public MutableLiveValue getSizeData() {
        return this.sizeData;
    }

    @NonNull
    public MutableLiveValue getClearData() {
        return this.clearData;
    }

    @NonNull
    public MutableLiveValue getEventData() {
        return this.eventData;
    }

    @NonNull
    public MutableLiveValue getPageData() {
        return this.pageData;
    }

    @NonNull
    public MutableLiveValue getColorData() {
        return this.colorData;
    }

    @NonNull
    public MutableLiveValue getToolData() {
        return this.toolData;
    }
}
