package us.zoom.zmsg.listener

/** Told the answer of an asynchronous request to the messaging engine, and how the request ended. */
fun interface ResultListener<T> {
    fun onResult(result: T?, callbackResult: CallbackResult)
}
