package us.zoom.meeting.toolbar.controller

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.meeting.toolbar.controller.intent.IToolbarControllerIntent

/**
 * The meeting screen's toolbar controller (one per activity): takes the intents sent to the toolbar and hands
 * them, in order, to the toolbar that observes [intents].
 */
class ToolbarControllerViewModel : ViewModel() {

    companion object {
        /** The controller of the activity's toolbar. */
        @JvmStatic
        fun get(activity: FragmentActivity): ToolbarControllerViewModel =
            ViewModelProvider(activity)[ToolbarControllerViewModel::class.java]
    }

    private val intentData = MutableLiveData<IToolbarControllerIntent>()

    /** The intents sent to the toolbar, latest last. */
    val intents: LiveData<IToolbarControllerIntent>
        get() = intentData

    fun sendIntent(intent: IToolbarControllerIntent) {
        intentData.postValue(intent)
    }
}
