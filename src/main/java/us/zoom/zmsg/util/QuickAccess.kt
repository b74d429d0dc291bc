/*
 * Extension helpers for fragments, lifecycle owners and view models: lifecycle-gated work, flow
 * and LiveData collection, activity-scoped view model lookup, and small collection and
 * error-string utilities. The run and launch helpers check the lifecycle state once, at call time,
 * so work arriving while the owner is below the required state is dropped, not queued.
 * collectLiveData and collectOnViewLifecycle feed collectInLifecycleScope, which passes each item
 * through launchOnResumed before it reaches the collector. activityViewModelsOrNull pairs the two
 * provider classes with createViewModelLazyOrNull so a fragment can reach view models held by its
 * host activity.
 */
package us.zoom.zmsg.util

import android.os.Looper
import android.view.View
import androidx.annotation.StringRes
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.asFlow
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.resume
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import us.zoom.core.helper.AppContextProvider
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.zmsg.dataflow.DataFlowItem

fun Fragment.getHostFragmentManager(): FragmentManager? {
    // Branch order matters: a ZMFragment takes the first branch even inside a ZMActivity, and any
    // other fragment in a ZMActivity gets the activity's manager rather than its parent's.
    return when {
        this is ZMFragment -> {
            getFragmentManagerByType(1)
        }

        activity is ZMActivity -> {
            (activity as ZMActivity).supportFragmentManager
        }

        else -> {
            // parentFragmentManager throws if the fragment is not associated with a fragment
            // manager.
            parentFragmentManager
        }
    }
}

fun <T> List<T>?.findSingleMatching(predicate: (T) -> Boolean): T? {
    // Only a list of exactly one matching element yields a value: [5] with it > 3 gives 5, while
    // null, [] or [5, 6] give null.
    return if (this != null && size == 1) {
        get(0).takeIf(predicate)
    } else {
        null
    }
}

fun LifecycleOwner.runWhenStarted(task: () -> Unit) {
    // Runs synchronously in STARTED or RESUMED; in any earlier state the task is discarded, not
    // deferred.
    if (isAtLeastState(Lifecycle.State.STARTED)) {
        task()
    }
}

fun ViewModel.getStringOrEmpty(@StringRes resId: Int): String {
    // A null lookup result becomes "", so callers never see null.
    return AppContextProvider.getString(resId) ?: ""
}

fun ViewModel.getFormattedStringOrEmpty(
    @StringRes resId: Int,
    vararg formatArgs: Any
): String {
    return AppContextProvider.getFormattedString(resId, *formatArgs) ?: ""
}

/**
 * States are ordered, so a RESUMED owner passes a STARTED check, but a STARTED owner fails a
 * RESUMED check.
 */
fun LifecycleOwner.isAtLeastState(state: Lifecycle.State): Boolean
        = lifecycle.currentState.isAtLeast(state)

fun LifecycleOwner.runWhenResumed(task: () -> Unit) {
    runWhenResumedOrForced(false, task)
}

fun LifecycleOwner.runWhenResumedOrForced(force: Boolean, task: () -> Unit) {
    if (force || isAtLeastState(Lifecycle.State.RESUMED)) {
        task()
    }
}

fun LifecycleOwner.launchOnResumed(force: Boolean, block: suspend () -> Unit) {
    // The state is checked only here; the launched coroutine keeps running if the owner pauses
    // later and is cancelled only when the lifecycle is destroyed.
    if (force || isAtLeastState(Lifecycle.State.RESUMED)) {
        lifecycle.coroutineScope.launch {
            block()
        }
    }
}

fun <T> Fragment.createEventFlow(): MutableSharedFlow<T> {
    // With no replay and no buffer, emit suspends until every current subscriber takes the value,
    // and a value emitted with no subscribers is lost.
    return MutableSharedFlow()
}

fun <T> Fragment.emitEvent(flow: MutableSharedFlow<T>, t: T) {
    launchInViewScope {
        flow.emit(t)
    }
}

fun Fragment.launchInViewScope(block: suspend CoroutineScope.() -> Unit): Job {
    // A fragment without a host cannot launch work; hand back a standalone job instead.
    val isBuggyFragment = host == null
    if (isBuggyFragment) {
        return Job()
    }

    // The job is tied to the fragment's own lifecycle, not its view lifecycle, so it outlives
    // onDestroyView until the fragment is destroyed.
    return lifecycleScope.launch(block = block)
}

inline fun <reified VM : ViewModel> Fragment.activityViewModelsOrNull(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): kotlin.Lazy<VM?> {
    // The providers are passed unevaluated, so the activity is only needed once SafeViewModelLazy
    // invokes them.
    return createViewModelLazyOrNull(
        VM::class,
        ActivityViewModelStoreProvider(this),
        factoryProducer ?: ActivityDefaultFactoryProvider(this)
    )
}

fun <VM : ViewModel> Fragment.createViewModelLazyOrNull(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: (() -> ViewModelProvider.Factory)? = null
): kotlin.Lazy<VM?> {
    val factoryPromise = factoryProducer ?: {
        // Without a factory, the fragment's own default factory is used, unlike
        // activityViewModelsOrNull, which falls back to the activity's.
        defaultViewModelProviderFactory
    }

    return SafeViewModelLazy(viewModelClass, storeProducer, factoryPromise)
}

suspend fun Flow<Boolean>.collectToShowOpposite(
    trueView: View,
    falseView: View,
    onChanged: (Boolean) -> Unit = {}
) {
    collect {
        trueView.visibility = if (it) View.VISIBLE else View.GONE
        // Exactly one view is visible after each value: true shows trueView and hides falseView.
        // onChanged then runs for every emission, repeats included.
        falseView.visibility = if (!it) View.VISIBLE else View.GONE

        onChanged(it)
    }
}

fun CoroutineScope.launchOnIdle(block: suspend () -> Unit) {
    launch {
        awaitIdle()
        block()
    }
}

private suspend fun awaitIdle() {
    suspendCancellableCoroutine<Unit> { continuation ->
        Looper.myQueue().addIdleHandler {
            continuation.resume(Unit)
            false
        }
    }
}

fun <T> MutableList<T>.addIfNotNull(element: T?) {
    if (element != null) {
        add(element)
    }
}

fun <T> Result.Companion.createFailureResult(message: String): Result<T> {
    return Result.failure(Exception(message))
}

fun buildErrorDetails(errorCode: Int?, errorMsg: String?, e: Throwable?): String {
    return StringBuilder().apply {
        if (errorCode != null) {
            // Each present part is prefixed with ", ": code 5 alone gives ", errorCode = 5", and
            // all nulls give "".
            append(", ").append("errorCode").append(" = ").append(errorCode)
        }
        if (errorMsg != null) {
            append(", ").append("errorMsg").append(" = ").append(errorMsg)
        }
        if (e != null) {
            // A throwable with a null message appends the text "null".
            append(", ").append("exception").append(" = ").append(e.message)
        }
    }.toString()
}

fun <T> LifecycleOwner.collectOnStartJava(flow: Flow<T>, consumer: Consumer<T>) {
    lifecycle.coroutineScope.launch {
        // Collection restarts each time the owner reaches STARTED and is cancelled when it drops
        // below.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { consumer.accept(it) }
        }
    }
}

fun <T> Fragment.collectOnStart(flow: Flow<T>, collector: FlowCollector<T>) {
    // viewLifecycleOwner throws outside the fragment's view lifetime, so call this after the view
    // is created.
    viewLifecycleOwner.lifecycle.coroutineScope.launch {
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(collector)
        }
    }
}

fun <T> Fragment.collectOnViewLifecycle(
    flow: Flow<T>,
    toProduceConcurrently: Boolean = false,
    collector: FlowCollector<T>
) {
    collectInLifecycleScope(
        viewLifecycleOwner.lifecycle.coroutineScope,
        flow,
        toProduceConcurrently,
        collector
    )
}

fun <T> Fragment.collectLiveData(
    data: LiveData<T>,
    toProduceConcurrently: Boolean = false,
    collector: FlowCollector<T>
) {
    // Unlike collectLiveDataInLifecycle, this adds an unlimited buffer between the LiveData and
    // the collector and uses the view lifecycle scope.
    collectOnViewLifecycle(data.asFlow().buffer(Channel.UNLIMITED), toProduceConcurrently, collector)
}

fun <T> Fragment.collectInLifecycleScope(
    scope: LifecycleCoroutineScope,
    flow: Flow<T>,
    doInBackground: Boolean = false,
    collector: FlowCollector<T>
) {
    scope.launch {
        flow.collect {
            // Items arriving after the fragment is detached are skipped while collection
            // continues.
            if (isDetached) {
                return@collect
            }

            val toProduce =
                doInBackground || (it as? DataFlowItem<*>)?.isBackground ?: false
            // This runs on the fragment itself, so the state check and the emitting coroutine use
            // the fragment's lifecycle, not the given scope. Each item gets its own coroutine, so
            // suspending emits can overlap.
            launchOnResumed(toProduce) {
                collector.emit(it)
            }
        }
    }
}

fun <T> Fragment.collectLiveDataInLifecycle(
    scope: LifecycleCoroutineScope,
    data: LiveData<T>,
    toProduceConcurrently: Boolean = false,
    collector: FlowCollector<T>
) {
    collectInLifecycleScope(
        scope,
        data.asFlow(),
        toProduceConcurrently,
        collector
    )
}

inline fun <T> MutableList<T>.consumeAndClear(
    block: MutableList<T>.() -> Unit
) {
    block()
    // If block throws or returns non-locally from the caller, clear is skipped and the contents
    // remain.
    clear()
}

inline fun <K, V> MutableMap<K, V>.consumeAndClear(
    block: MutableMap<K, V>.() -> Unit
) {
    block()
    // The same skip applies here: a throw or non-local return in block leaves the map uncleared.
    clear()
}
