package us.zoom.zmsg.livedata

import androidx.lifecycle.MutableLiveData
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.zmsg.viewmodel.helper.ResultState

/**
 * The reminders a reminders page shows: loading, then the reminders of its filter.
 */
class RemindersLivedata : MutableLiveData<ResultState<List<IMProtos.ReminderInfo>>>() {

    companion object {
        /** Which reminders a page lists: every one, those still to come, or those already due. */
        enum class ReminderFilterType { All, Upcoming, Past }
    }
}
