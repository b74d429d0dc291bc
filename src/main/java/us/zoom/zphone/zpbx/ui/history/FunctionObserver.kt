/*
 * Wraps a one-argument function as a LiveData Observer that passes each emitted value straight to
 * that function. It exposes the function through FunctionAdapter.
 */
package us.zoom.zphone.zpbx.ui.history

import kotlin.jvm.internal.FunctionAdapter
import androidx.lifecycle.Observer

class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Equality is judged only by the wrapped function. Two wrappers around the same function
        // are equal, and hashCode matches that rule.
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(p0: Any?) {
        function.invoke(p0)
    }

    override fun getFunctionDelegate(): Function<*> = function
}
