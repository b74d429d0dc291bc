/*
 * Holds the call-out settings of a phone settings screen as LiveData fields for type, number,
 * target, display name and enabled and visible flags. The screen reads and writes them through
 * getters and setters. Each setter wraps the value in a new LiveDataValue, so every set notifies
 * observers, except setCallOutType, which skips a set when the value is unchanged. The *Text and
 * *Value getters unwrap the current value and return null when nothing has been set yet. All
 * lifecycle callbacks are empty, so adding it as a lifecycle observer changes nothing.
 */
package us.zoom.zphone.zpbx.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.repository.other.LiveDataValue;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneSettingCallOutViewModel extends ViewModel implements DefaultLifecycleObserver {

    private final String tag;
    /**
     * Values are wrapped in LiveDataValue, so an unset field has a null LiveData value, while a
     * set field may still wrap null.
     */
    private final MutableLiveData<LiveDataValue<Integer>> callOutType;
    private final MutableLiveData<LiveDataValue<String>> callOutNumber;
    private final MutableLiveData<LiveDataValue<String>> callOutTarget;
    private final MutableLiveData<LiveDataValue<String>> callOutDisplayName;
    private final MutableLiveData<LiveDataValue<Boolean>> callOutEnabled;
    private final MutableLiveData<LiveDataValue<Boolean>> callOutVisible;
    public static final int PAGE_SIZE = 8;

    public PhoneSettingCallOutViewModel() {
        this.tag = "PhoneSettingCalOutViewModel";
        this.callOutType = new MutableLiveData<>();
        this.callOutNumber = new MutableLiveData<>();
        this.callOutTarget = new MutableLiveData<>();
        this.callOutDisplayName = new MutableLiveData<>();
        this.callOutEnabled = new MutableLiveData<>();
        this.callOutVisible = new MutableLiveData<>();
    }

    public final LiveData<LiveDataValue<String>> getCallOutDisplayName() {
        return this.callOutDisplayName;
    }

    public final LiveData<LiveDataValue<Boolean>> getCallOutVisible() {
        return this.callOutVisible;
    }

    public final LiveData<LiveDataValue<Integer>> getCallOutType() {
        return this.callOutType;
    }

    /**
     * No setup or teardown happens here; all state comes only from the setters.
     */
    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }

    public final LiveData<LiveDataValue<String>> getCallOutTarget() {
        return this.callOutTarget;
    }

    public final LiveData<LiveDataValue<Boolean>> getCallOutEnabled() {
        return this.callOutEnabled;
    }

    public final void setCallOutTarget(String callOutTarget2) {
        this.callOutTarget.setValue(new LiveDataValue(callOutTarget2));
    }

    public final void setCallOutEnabled(boolean z) {
        this.callOutEnabled.setValue(new LiveDataValue(Boolean.valueOf(z)));
    }

    public final LiveData<LiveDataValue<String>> getCallOutNumber() {
        return this.callOutNumber;
    }

    public final void setCallOutNumber(String callOutNumber2) {
        this.callOutNumber.setValue(new LiveDataValue(callOutNumber2));
    }

    /**
     * Compares with Intrinsics.areEqual, so equal Integer objects and two nulls both count as
     * unchanged. Example: setting 2 twice notifies observers once.
     */
    public final void setCallOutType(Integer num) {
        LiveDataValue liveDataValue = (LiveDataValue) getCallOutType().getValue();
        if (!Intrinsics.areEqual(liveDataValue != null ? (Integer) liveDataValue.getValue() : null, num)) {
            this.callOutType.setValue(new LiveDataValue(num));
        }
    }

    public final void setCallOutVisible(boolean z) {
        this.callOutVisible.setValue(new LiveDataValue(Boolean.valueOf(z)));
    }

    public final void setCallOutDisplayName(String callOutDisplayName2) {
        this.callOutDisplayName.setValue(new LiveDataValue(callOutDisplayName2));
    }

    /**
     * Returns null both when no name was ever set and when a null name was set.
     */
    public final String getCallOutDisplayNameText() {
        LiveDataValue liveDataValue = (LiveDataValue) this.callOutDisplayName.getValue();
        if (liveDataValue != null) {
            return (String) liveDataValue.getValue();
        }
        return null;
    }

    public final String getCallOutTargetText() {
        LiveDataValue liveDataValue = (LiveDataValue) this.callOutTarget.getValue();
        if (liveDataValue != null) {
            return (String) liveDataValue.getValue();
        }
        return null;
    }

    /**
     * A null return means either no value was set or a null was wrapped; callers must not unbox it
     * directly.
     */
    public final Boolean getCallOutEnabledValue() {
        LiveDataValue liveDataValue = (LiveDataValue) this.callOutEnabled.getValue();
        if (liveDataValue != null) {
            return (Boolean) liveDataValue.getValue();
        }
        return null;
    }
}
