package us.zoom.zmsg.listener

/** Told the two-part answer of an asynchronous request to the messaging engine, and how the request ended. */
fun interface PairResultListener<A, B> {
    fun onResult(first: A?, second: B?, callbackResult: CallbackResult)
}
