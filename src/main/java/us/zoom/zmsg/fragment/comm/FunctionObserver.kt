/*
 * Adapts a Kotlin lambda to a LiveData Observer and forwards each changed value to it.
 */
package us.zoom.zmsg.fragment.comm

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter
import androidx.lifecycle.Observer

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Matches any Observer that is also a FunctionAdapter with an equal delegate, so two
        // wrappers of one lambda compare equal, with equal hashes.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode() = getFunctionDelegate().hashCode()

    override fun onChanged(p1: Any?) {
        function.invoke(p1)
    }
}
