package us.zoom.meeting.toolbar.controller

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.meeting.toolbar.controller.communicator.ToolbarCommunicator2
import us.zoom.meeting.toolbar.controller.data.ToolbarVisibilityStatus
import us.zoom.meeting.toolbar.controller.intent.DelayJobIntent
import us.zoom.meeting.toolbar.controller.intent.ExpandIntent
import us.zoom.meeting.toolbar.controller.intent.IToolbarControllerIntent
import us.zoom.meeting.toolbar.controller.intent.ToolbarActionIntent
import us.zoom.meeting.toolbar.controller.intent.ToolbarEventIntent
import us.zoom.meeting.toolbar.controller.intent.ToolbarGestureIntent
import us.zoom.meeting.toolbar.controller.intent.ToolbarHideIntent
import us.zoom.meeting.toolbar.controller.intent.ToolbarIntent
import us.zoom.meeting.toolbar.controller.intent.ToolbarSceneIntent
import us.zoom.meeting.toolbar.controller.intent.ToolbarShowIntent
import us.zoom.meeting.toolbar.controller.intent.ToolbarVisibilityIntent

/**
 * The meeting screen's toolbar controller (one per activity): takes the intents sent to the toolbar and hands
 * them, in order, to the toolbar that observes [intents]; from them it works out whether the toolbar is to
 * show ([visibilityStatus]): show requests and the conference session becoming ready show it, hide requests
 * and drive mode hide it, a tap on the content toggles it; it also keeps whether the toolbar was asked to
 * expand, to lock in place, and whether its delayed hide was cancelled.
 */
class ToolbarControllerViewModel : ViewModel() {

    companion object {
        /** The controller of the activity's toolbar. */
        @JvmStatic
        fun get(activity: FragmentActivity): ToolbarControllerViewModel =
            ViewModelProvider(activity)[ToolbarControllerViewModel::class.java]
    }

    private val intentData = MutableLiveData<IToolbarControllerIntent>()

    private val visibilityData = MutableLiveData<ToolbarVisibilityStatus>()

    private var toolbarVisible = false

    /** Whether the toolbar is to show, as the intents last asked. */
    val isToolbarVisible: Boolean
        get() = toolbarVisible

    /** Expanded or collapsed, as last asked. */
    var isToolbarExpanded = false
        private set

    /** Locked in place or unlocked, as last asked. */
    var isToolbarLocked = false
        private set

    /** The delayed hide was cancelled and not started again. */
    var isDelayJobCancelled = false
        private set

    private val communicators = mutableListOf<ToolbarCommunicator2>()

    /** Tells the communicator when this controller is cleared (once, then it is dropped). */
    fun register(communicator: ToolbarCommunicator2) {
        if (!communicators.contains(communicator)) {
            communicators.add(communicator)
        }
    }

    override fun onCleared() {
        super.onCleared()
        communicators.forEach { it.onCleared() }
        communicators.clear()
    }

    /** The intents sent to the toolbar, latest last. */
    val intents: LiveData<IToolbarControllerIntent>
        get() = intentData

    /** Whether the toolbar is to show (and whether it showed before), as the intents ask. */
    val visibilityStatus: LiveData<ToolbarVisibilityStatus>
        get() = visibilityData

    @Synchronized
    fun sendIntent(intent: IToolbarControllerIntent) {
        intentData.postValue(intent)
        when (intent) {
            ToolbarActionIntent.Expand, ToolbarActionIntent.Collapse, ExpandIntent.ToggleExpand ->
                isToolbarExpanded = intent == ToolbarActionIntent.Expand || (intent == ExpandIntent.ToggleExpand && !isToolbarExpanded)
            ToolbarActionIntent.Lock, ToolbarActionIntent.Unlock -> isToolbarLocked = intent == ToolbarActionIntent.Lock
            DelayJobIntent.StartDelayJob -> isDelayJobCancelled = false
            is DelayJobIntent.CancelDelayJob -> isDelayJobCancelled = true
            else -> Unit
        }
        val target = targetVisibility(intent) ?: return
        visibilityData.postValue(ToolbarVisibilityStatus(target, toolbarVisible))
        toolbarVisible = target
    }

    /** The visibility the intent asks for, or null when it leaves the visibility as it is. */
    private fun targetVisibility(intent: IToolbarControllerIntent): Boolean? = when (intent) {
        is ToolbarShowIntent, ToolbarIntent.ShowToolbar, ToolbarActionIntent.Expand, ToolbarGestureIntent.SlideUp,
        ToolbarEventIntent.OnConfSessionReady -> true
        is ToolbarHideIntent, ToolbarActionIntent.Hide, ToolbarActionIntent.Collapse, ToolbarVisibilityIntent.SlideDown,
        ToolbarSceneIntent.EnterDriveScene -> false
        ToolbarActionIntent.Toggle, ToolbarIntent.ContentClickIntent, ToolbarIntent.SceneClickIntent,
        ToolbarIntent.OnSingleTap, ExpandIntent.ToggleExpand -> !toolbarVisible
        else -> null
    }
}
