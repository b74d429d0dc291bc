/*
 * A suspend lambda that asks a TextClassifier for a selection suggested around selectionRange
 * within sourceText and returns the suggested range as a TextRange. From API 31, when the
 * suggestion already carries a TextClassification, it stores a CachedClassification in
 * owner2.cachedResult while holding owner2's mutex. Otherwise it calls owner2.classify on the new
 * range and waits for it. label 0 is the first run, 1 is the resume after the mutex lock and 2 is
 * the resume after classify.
 */
package unnamed

import android.os.Build
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection

/**
 * 用TextClassifier为选区给出建议范围，并缓存或重新计算分类结果
 */
class SelectionSuggester(
    @JvmField val sourceText: CharSequence,
    @JvmField val selectionRange: Long,
    @JvmField val owner2: TextClassificationManager,
    continuation: Continuation?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * These saved fields carry the locals across the mutex suspension so that case 1 can restore
     * them.
     */
    @JvmField
    var savedOwner: TextClassificationManager? = null

    @JvmField
    var savedText: CharSequence? = null

    @JvmField
    var savedRange: Long = 0L

    @JvmField
    var label: Byte = 0

    // 起初保存TextClassifier，挂起后保存TextSelection
    @JvmField
    var savedValue: Any? = null

    @JvmField
    var savedMutex: SimpleMutex? = null

    override fun create(value: Any?, completion: Continuation?): Continuation {
        val suggester = SelectionSuggester(sourceText, selectionRange, owner2, completion)
        suggester.savedValue = value
        return suggester
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as TextClassifier, p2 as Continuation) as SelectionSuggester).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val range: Long
        val text: CharSequence
        val manager: TextClassificationManager
        val mutex: SimpleMutex
        val selection: TextSelection
        when (label.toInt()) {
            0 -> {
                Results.throwOnFailure(result)
                val classifier = savedValue as TextClassifier
                // selectionRange is one Long from which TextRange.start and TextRange.end read the
                // two ends; the suggested ends are put back into one Long by TextRanges.pack.
                val start = TextRange.start(selectionRange)
                val end = TextRange.end(selectionRange)
                text = sourceText
                val builder = TextSelection.Request.Builder(text, start, end)
                manager = owner2
                val request = builder.setDefaultLocales(manager.defaultLocales())
                val sdk = Build.VERSION.SDK_INT
                if (sdk >= 31) {
                    // The classification can only be requested from API 31, which is why the
                    // fallback check below also tests sdk.
                    Api31Impl.includeTextClassification(request)
                }
                selection = classifier.suggestSelection(request.build())
                range = TextRanges.pack(selection.selectionStartIndex, selection.selectionEndIndex)
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (sdk < 31 || selection.textClassification == null) {
                    savedRange = range
                    label = 2
                    // If classify finishes without suspending, the range is returned at once;
                    // otherwise the resume enters case 2, which returns the saved range.
                    if (owner2.classify(sourceText, range, classifier, this) !== suspended) {
                        return TextRange(range)
                    }
                    return suspended
                }
                mutex = manager.mutex
                savedValue = selection
                savedMutex = mutex
                savedOwner = manager
                savedText = text
                savedRange = range
                label = 1
                // The lock may suspend; case 1 then reloads the saved locals and continues to the
                // caching step.
                if (mutex.lock(this) === suspended) {
                    return suspended
                }
            }
            1 -> {
                range = savedRange
                text = savedText!!
                manager = savedOwner!!
                mutex = savedMutex!!
                selection = savedValue as TextSelection
                Results.throwOnFailure(result)
            }
            2 -> {
                range = savedRange
                Results.throwOnFailure(result)
                return TextRange(range)
            }
            else -> {
                Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // unlock sits in finally, so a throw while building or storing the cached entry still
        // releases the mutex.
        try {
            val cls = selection.textClassification
            val cached = CachedClassification(text, range, cls!!)
            manager.cachedResult.value = cached
        } finally {
            mutex.unlock(null)
        }
        return TextRange(range)
    }
}
