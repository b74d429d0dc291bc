/*
 * Publishes tab bar refresh requests as TeamChatPairFlags on a shared flow, launching each emit in
 * the given scope. The first flag is always true, and the second tells whether only the more tab
 * needs refreshing. The flow has no replay, so a request emitted while nothing collects is
 * dropped.
 */
package us.zoom.zimmsg.teamchat.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow

class ChatSubfragmentViewModel(private val scope: CoroutineScope) {

        val refreshFlow: MutableSharedFlow<TeamChatPairFlags> = MutableSharedFlow()

        fun notifyRefreshTabBar(justRefreshMoreTab: Boolean) {
            scope.async {
                refreshFlow.emit(TeamChatPairFlags(true, justRefreshMoreTab))
            }
        }

        fun notifyRefreshTabBar() {
            scope.async {
                refreshFlow.emit(TeamChatPairFlags(true, false))
            }
        }
}
