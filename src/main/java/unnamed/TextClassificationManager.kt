package unnamed

import android.content.Context
import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import kotlin.coroutines.CoroutineContext

/**
 * Classifies selected text with the platform [TextClassifier] and keeps the latest result,
 * skipping the work when the text and selection have not changed.
 */
class TextClassificationManager(
    val coroutineContext: CoroutineContext,
    val context: Context,
    val owner: x25,
    val localeList: j53?,
) : jc4 {
    var classifier: TextClassifier? = null

    val cacheMutex: fr3 = kw7.a()

    /** Latest classification together with the text and selection it was made for. */
    val classificationState: s74<rs5?> = qb8.c(null)

    val lock = Any()

    /**
     * Classify the selection [selection] of [text] and store the result.
     * Nothing is done if the stored result already covers the same text and selection.
     */
    suspend fun classify(
        text: CharSequence,
        selection: Long,
        textClassifier: TextClassifier,
    ) {
        // The mutex guards only the cache read and write, never classifyText, so a slow
        // classification does not block other callers.
        cacheMutex.d()
        try {
            val cached = classificationState.value
            if (cached != null && dx5.b(selection, cached.b) && text == cached.a) {
                return
            }
        } finally {
            cacheMutex.f(null)
        }

        // Two concurrent calls with the same input can both get here and classify; the last write
        // wins.
        val classification = textClassifier.classifyText(
            TextClassification.Request.Builder(text, dx5.f(selection), dx5.e(selection))
                .setDefaultLocales(getPlatformLocaleList())
                .build(),
        )

        cacheMutex.d()
        try {
            classificationState.value = rs5(text, selection, classification)
        } finally {
            cacheMutex.f(null)
        }
    }

    fun getPlatformLocaleList(): LocaleList {
        val localeList = this.localeList
        if (localeList != null) {
            val locales = localeList.map { it.a }.toTypedArray()
            return LocaleList(*locales)
        }
        // With no localeList, only the first entry of the default list is passed.
        return LocaleList(zb4.a.m().p[0].a)
    }
}
