/*
 * Adapts a Kotlin function into a lifecycle Observer that passes each changed value straight to
 * it.
 */
package us.zoom.zimmsg.teamchat.tab

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: Function1<T?, Unit>) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal to any observer adapter wrapping an equal function, so wrapping the same function
     * twice gives observers that compare and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*>
                && other is FunctionAdapter
                && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
