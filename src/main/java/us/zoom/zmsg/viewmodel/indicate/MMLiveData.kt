package us.zoom.zmsg.viewmodel.indicate

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * A live data that the messenger's result callbacks emit into: on the main thread the value is
 * set at once, from any other thread it is posted to the main thread.
 */
class MMLiveData<T> : MutableLiveData<T>() {

    fun emit(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value)
        } else {
            postValue(value)
        }
    }
}
