/*
 * Wraps a function as a LiveData Observer whose equality and hash come from that function, so two
 * wrappers around the same function compare equal.
 */
package us.zoom.feature.annotate.toolbar.toolbar

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ChangeObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
