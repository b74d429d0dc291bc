/*
 * Lets view models subscribe to and unsubscribe from a MessengerInstance and optionally expose UI
 * state, a search bar handler, saved state and location handling, which default to null or no-op.
 * Only reactionFlow must be supplied. postReaction sets the clean flag on an action and emits it
 * on reactionFlow inside viewModelScope.
 */
package us.zoom.zmsg.dataflow

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import us.zoom.zmsg.list.location.LocationBuilder
import us.zoom.zmsg.msgapp.MessengerInstance

interface IZMViewModel {

    fun subscribe(messengerInstance: MessengerInstance)

    fun unsubscribe(messengerInstance: MessengerInstance)

    val uiState: LiveData<*>? get() = null

    val searchBarHandler: SearchBarHandler? get() = null

    fun onSaveInstanceState(outState: Bundle) {}

    val savedState: Bundle? get() = null

    fun onLocationItem(locationContext: LocationBuilder) {}

    val liveState: LiveData<*>? get() = null

    val reactionFlow: SharedFlow<DataflowAction?>?

    fun ViewModel.postReaction(
        reaction: DataflowAction,
        clean: Boolean = false
    ) {
        reaction.also {
            it.setClean(clean)
            // The cast requires reactionFlow to be a MutableSharedFlow; a null or read-only flow
            // makes the launched coroutine fail with a cast exception.
            viewModelScope.launch {
                (reactionFlow as MutableSharedFlow<DataflowAction?>).emit(it)
            }
        }
    }

}
