package us.zoom.zmsg.fragment.comm

import unnamed.a42
import unnamed.h42
import unnamed.yy3

class FunctionObserver(private val function: (Any?) -> Unit) : yy3<Any?>, h42 {
    override fun equals(other: Any?): Boolean {
        // Equality and hash follow the wrapped function, so two wrappers of one function compare
        // equal.
        return other is yy3<*> && other is h42 && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): a42<*> {
        return function
    }

    override fun hashCode() = getFunctionDelegate().hashCode()

    override fun onChanged(p1: Any?) {
        function.invoke(p1)
    }
}
