/*
 * Passes each collected Boolean to the optional callback, and drops values when there is no
 * callback.
 */
package us.zoom.zimmsg.chats

import kotlinx.coroutines.flow.FlowCollector

internal class PbxFunctionEnableObserver(private val onPbxFunctionEnable: ((Boolean) -> Unit)?) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        onPbxFunctionEnable?.invoke(value)
    }
}
