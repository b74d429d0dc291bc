/*
 * A shared action that does nothing, for callers that need a no-argument function.
 */
package us.zoom.zimmsg.teamchat.tab

import kotlin.jvm.functions.Function0

internal object EmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
