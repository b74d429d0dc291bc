/*
 * Helpers that post a new ResourceData, wrapped in a LiveDataValue, to a MutableLiveData and mark
 * it loading, success or error. Loading and error keep the data from the current value, if there
 * is one, so observers still see the last result. Success replaces the data with the value given.
 * All three use postValue, so they can be called from any thread, and the value reaches observers
 * later on the main thread.
 */
package com.belrozo.videobox.repository.extension;

import com.belrozo.videobox.repository.other.LiveDataValue;
import com.belrozo.videobox.repository.other.ResourceData;

import com.belrozo.videobox.repository.other.Status;

import org.jetbrains.annotations.NotNull;

import androidx.lifecycle.MutableLiveData;

public final class ResourceExtensions {

    public static final  <T> void setLoading(@NotNull MutableLiveData<LiveDataValue<ResourceData<T>>> liveValue) {
        // getValue does not see a value still pending from an earlier postValue, so two quick
        // calls in a row can carry over older data.
        LiveDataValue<ResourceData<T>> ld = liveValue.getValue();
        T d = null;
        ResourceData<T> rd = ld != null ? (ResourceData) ld.getValue() : null;
        if (rd != null)
            d = (T) rd.getData();
        // The message is always null for loading.
        ResourceData<T> en = new ResourceData(Status.LOADING, d, (String)null);
        ResourceData bag = en;
        liveValue.postValue(new LiveDataValue<>(bag));
    }

    public static final <T> void setSuccess(@NotNull MutableLiveData<LiveDataValue<ResourceData<T>>> liveValue, T data) {
        // Success drops any earlier data and error message; a null data argument posts null data.
        ResourceData<T> en = new ResourceData(Status.SUCCESS, data, (String)null);
        ResourceData bag = en;
        liveValue.postValue(new LiveDataValue<>(bag));
    }

    // Default-argument bridge: bit 0 of mask set means "data" was omitted.
    public static void setSuccess$default(MutableLiveData liveValue, Object data, int mask, Object marker) {
        setSuccess(liveValue, (mask & 1) != 0 ? null : data);
    }

    // Default-argument bridge: bit 0 of mask set means "message" was omitted.
    public static void setError$default(MutableLiveData liveValue, String message, int mask, Object marker) {
        setError(liveValue, (mask & 1) != 0 ? null : message);
    }

    public static final <T> void setError(@NotNull MutableLiveData<LiveDataValue<ResourceData<T>>> liveValue, String message) {
        LiveDataValue<ResourceData<T>> ld = liveValue.getValue();
        T d = null;
        ResourceData<T> rd = ld != null ? (ResourceData) ld.getValue() : null;
        if (rd != null)
            d = (T) rd.getData();
        // The error message is attached while the earlier data is kept; a null message is allowed.
        ResourceData<T> en = new ResourceData(Status.ERROR, d, message);
        ResourceData bag = en;
        liveValue.postValue(new LiveDataValue<>(bag));
    }
}
