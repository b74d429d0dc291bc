/*
 * Activity-shareable view model holding two LiveData values for a dialog: its lifecycle state,
 * taken from the DialogState enum, and its height as an Integer. Writers call the setters, and
 * observers subscribe through the LiveData getters.
 */
package us.zoom.zspaces.model;

import androidx.lifecycle.MutableLiveData;

import us.zoom.libtools.lifecycle.viewmodel.ZmBaseViewModel;

public class ZRCViewModel extends ZmBaseViewModel {
    public static final String TAG = "ZRCViewModel";
    private final MutableLiveData<DialogState> mDialogState = new MutableLiveData<>();
    private final MutableLiveData<Integer> mDialogHeight = new MutableLiveData<>();


    /**
     * Lifecycle stages the dialog passes through. UNKNOWN is what getDialogState reports before
     * any state has been set.
     */
    public enum DialogState {
        UNKNOWN,
        SHOWING,
        PENDING_DESTROY,
        DESTROYING,
        DESTROYED;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    public MutableLiveData<Integer> getDialogHeightLiveData() {
        return mDialogHeight;
    }

    /**
     * Returns UNKNOWN instead of null when no value has been posted yet, so callers can compare
     * states without a null check.
     */
    public DialogState getDialogState() {
        if (mDialogState != null && mDialogState.getValue() != null) {
            return mDialogState.getValue();
        }
        return DialogState.UNKNOWN;
    }

    public MutableLiveData<DialogState> getDialogStateLiveData() {
        return mDialogState;
    }

    public void setDialogHeight(int dialogHeight) {
        // LiveData.setValue must be called on the main thread, and so must setDialogState.
        this.mDialogHeight.setValue(dialogHeight);
    }

    public void setDialogState(DialogState state) {
        this.mDialogState.setValue(state);
    }

}
