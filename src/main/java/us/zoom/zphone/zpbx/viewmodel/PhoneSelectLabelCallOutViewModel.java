package us.zoom.zphone.zpbx.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.repository.other.LiveDataValue;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

/**
 * ViewModel that stores
 * the selected call out label id and name
 */
public final class PhoneSelectLabelCallOutViewModel extends ViewModel implements DefaultLifecycleObserver {

    public static final int MAX_LABELS = 8;
    private final MutableLiveData<LiveDataValue<String>> labelNameData = new MutableLiveData<>();
    private final MutableLiveData<LiveDataValue<Integer>> labelIdData = new MutableLiveData<>();

    /**
     * Set the label id
     * @param labelId the id of the label. If this is the same as the currently set label id
     *             then this call will be ignored.
     */
    public void setLabelId(@Nullable Integer labelId) {
        // A missing wrapper counts as a null id, so an initial setLabelId(null) emits nothing.
        // Equal ids are skipped so observers see no repeat.
        LiveDataValue<Integer> storedLabelId = labelIdData.getValue();
        if (!Intrinsics.areEqual(storedLabelId != null ? storedLabelId.getValue() : null, labelId)) {
            labelIdData.setValue(new LiveDataValue<>(labelId));
        }
    }

    /**
     * Get the name of the current label
     * @return the name of the current label, or null if none is set
     */
    @Nullable
    public String getLabelName() {
        // Returns null until setLabelName has been called.
        LiveDataValue<String> data = labelNameData.getValue();
        return data != null ? data.getValue() : null;
    }

    /**
     * Get the LiveData wrapper for the selected label id
     * @return the LiveData wrapper for the selected label id
     */
    public LiveData<LiveDataValue<Integer>> getLabelIdLiveData() {
        return labelIdData;
    }

    /**
     * All lifecycle callbacks are no-ops; the state lives only in the two LiveData fields.
     */
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {

    }

    /**
     * Get the LiveData wrapper for the selected label name
     * @return the LiveData wrapper for the selected label name
     */
    public LiveData<LiveDataValue<String>> getLabelNameLiveData() {
        return labelNameData;
    }

    /**
     * Set the selected label name.
     * @param labelName the name to use as the selected label
     */
    public void setLabelName(@NonNull String labelName) {
        // Unlike setLabelId, this emits on every call, even for an unchanged name.
        labelNameData.setValue(new LiveDataValue<>(labelName));
    }
}
