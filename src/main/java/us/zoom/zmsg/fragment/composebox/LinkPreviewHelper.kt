/*
 * Keeps the link-preview items of a MultipartFilesAdapter in step with the URLs in a compose
 * EditText. A text watcher keeps a span watcher across the whole text, and each new
 * UrlClickableSpan goes to onLinkDetected. That method batches links with no preview yet and,
 * after 1000 ms of quiet, reports each one through the listener. Deleting text or removing a URL
 * span schedules applyLinkFilter 500 ms later; it rebuilds the set of links in the text and runs
 * LinkPreviewFilter over the adapter. addPreview adds a preview only while the text holds at most
 * MAX_PREVIEWS links, and UnfurlingRemover holds unfurling items back until the filter can restore
 * them.
 */
package us.zoom.zmsg.fragment.composebox

import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.android.navigation.SimpleTextWatcher
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.widget.view.ZMMaterialEditText
import us.zoom.videomeetings.richtext.spans.UrlClickableSpan
import us.zoom.zmsg.view.NoOpSpanWatcher
import us.zoom.zmsg.view.adapter.HyperLinkClickListener
import us.zoom.zmsg.view.adapter.MultipartFilesAdapter
import us.zoom.zmsg.view.adapter.javabeans.HyperLinkItemEntry
import kotlin.math.min

class LinkPreviewHelper {
    /**
     * Main-looper handler, so the debounced filter and flush run on the UI thread; calling
     * removeCallbacks and then posting again restarts the delay.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Fetched lazily from the listener in addPreview; until then applyLinkFilter and
     * UnfurlingRemover do nothing.
     */
    private var adapter: MultipartFilesAdapter? = null
    private val checkRunnable: Runnable = Runnable { applyLinkFilter() }
    private var editText: EditText? = null
    /**
     * When false, new URL spans are not reported, but span removals still schedule the filter.
     */
    private var enabled = true

    private val flushRunnable: Runnable = Runnable { notifyPendingRemovals() }

    private var listener: LinkPreviewListener? = null

    private val textWatcher: SimpleTextWatcher = object : SimpleTextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            if (s is Spannable) {
                val spannable = s
                // Spans only need a manual scan when the span watcher was not attached yet
                val shouldCheck = spannable.getSpanFlags(spanWatcher) == 0
                // Removed and set again so that, after every edit, the watcher's range stretches
                // to the current text length.
                spannable.removeSpan(spanWatcher)
                // Keep the span watcher covering the whole text
                spannable.setSpan(spanWatcher, 0, spannable.length, 33)
                if (shouldCheck) {
                    if (!enabled) {
                        return
                    }
                    // Only the inserted range is scanned: pasting 20 characters at start 5 checks
                    // spans in 5..25, clipped to the text length.
                    if (count > 0) {
                        val spans = spannable.getSpans(
                            start,
                            min(
                                spannable.length,
                                start + count
                            ),
                            UrlClickableSpan::class.java
                        )
                        if (spans != null) {
                            for (span in spans) {
                                val url = span.getTargetUrl()
                                if (url != null) {
                                    onLinkDetected(url)
                                } else {
                                    continue
                                }
                            }
                        }
                    }
                }
            }
            // A pure deletion can drop a URL without a span event, so the filter is rescheduled;
            // each further deletion pushes it back another 500 ms.
            if (count == 0 && before > 0) {
                handler.removeCallbacks(checkRunnable)
                handler.postDelayed(checkRunnable, 500)
            }
        }
    }

    /**
     * Links detected but not yet flushed; the LinkedHashSet keeps detection order and drops
     * duplicates.
     */
    private val pendingLinks = LinkedHashSet<String>()
    /**
     * Unfurling entries taken out of the adapter by UnfurlingRemover, held until LinkPreviewFilter
     * puts them back.
     */
    private val unfurlingEntries = ArrayList<HyperLinkItemEntry>()
    /**
     * Links whose preview is shown or restored; addPreview and onLinkDetected check it to skip
     * repeats.
     */
    private val addedLinks = HashSet<String>()
    /**
     * Links dropped by a click or by the filter, returned in insertion order by getDismissedLinks.
     */
    private val dismissedLinks = LinkedHashSet<String>()
    private val spanWatcher: NoOpSpanWatcher = object : NoOpSpanWatcher() {
        override fun onSpanAdded(text: Spannable?, what: Any?, start: Int, end: Int) {
            super.onSpanAdded(text, what, start, end)
            if (enabled && what is UrlClickableSpan) {
                val url = what.getTargetUrl()
                if (url != null) {
                    onLinkDetected(url)
                }
            }
        }

        override fun onSpanRemoved(text: Spannable?, what: Any?, start: Int, end: Int) {
            super.onSpanRemoved(text, what, start, end)
            // A span removal is not handled directly; it only schedules the filter, so several
            // removals in a row collapse into one pass.
            if (what is UrlClickableSpan) {
                handler.removeCallbacks(checkRunnable)
                handler.postDelayed(checkRunnable, 500)
            }
        }
    }

    /**
     * Given the links now in the text, drops unfurling items whose link is gone and marks each as
     * dismissed; items with an empty link are kept.
     */
    private inner class LinkPreviewFilter(private val allowedLinks: Set<String>) :
        MultipartFilesAdapter.ItemsModifier {
        override fun modify(items: MultipartFilesAdapter.Items) {
            var modified = false
            val iterator: MutableIterator<HyperLinkItemEntry> =
                items.getLinkItems().iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (entry.type == HyperLinkItemEntry.Type.LinkUnfurling && !TextUtils.isEmpty(
                        entry.link
                    )
                ) {
                    if (!allowedLinks.contains(entry.link)) {
                        iterator.remove()
                        items.getAllItems().remove(entry)
                        modified = true
                        dismissLink(entry.link ?: "")
                    }
                }
            }
            // With 4 or fewer links present, held entries whose link is still in the text are
            // re-added and marked added again. The rest are discarded, because the hold is
            // cleared. For example, deleting one of 5 links leaves 4 and triggers the restore.
            if (allowedLinks.size <= 4) {
                val restored = ArrayList<HyperLinkItemEntry>()
                for (entry in unfurlingEntries) {
                    if (allowedLinks.contains(
                            if (entry.link != null) entry.link else ""
                        )
                    ) {
                        restored.add(entry)
                    }
                }
                unfurlingEntries.clear()
                for (entry in restored) {
                    restoreLink(entry.link ?: "")
                }
                items.getLinkItems().addAll(restored)
                items.getAllItems().addAll(restored)
                modified = true
            }
            // The adapter is refreshed when an item was removed or the restore branch ran.
            if (modified) {
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Moves every unfurling item from the adapter into unfurlingEntries, replacing its previous
     * contents, and drops each link from addedLinks; does nothing if no adapter is set.
     */
    private inner class UnfurlingRemover : MultipartFilesAdapter.ItemsModifier {
        override fun modify(items: MultipartFilesAdapter.Items) {
            val adapter = adapter ?: return
            unfurlingEntries.clear()
            val iterator: MutableIterator<HyperLinkItemEntry> =
                items.getLinkItems().iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (entry.type == HyperLinkItemEntry.Type.LinkUnfurling) {
                    iterator.remove()
                    items.getAllItems().remove(entry)
                    unfurlingEntries.add(entry)
                    addedLinks.remove(entry.link)
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Records the tapped preview's link as dismissed before calling the listener's own click
     * handler; with a null delegate it only dismisses.
     */
    private inner class ClickListenerWrapper(private val delegate: HyperLinkClickListener?) :
        HyperLinkClickListener {
        override fun onHyperLinkClicked(v: View, entry: HyperLinkItemEntry, position: Int) {
            dismissLink(entry.link ?: "")
            if (delegate != null) {
                delegate.onHyperLinkClicked(v, entry, position)
            }
        }
    }

    interface LinkPreviewListener {
        fun getAdapter(): MultipartFilesAdapter?

        val clickListener: HyperLinkClickListener?

        fun onLinkRemoved(link: String?)

        fun onPreviewsChanged()
    }

    companion object {
        private const val MAX_PREVIEWS = 4
        private const val TAG = "LinkPreviewHelper"
        private const val DEBUG = false
    }

    private fun collectComposeLinks(): Set<String> {
        val text = if (editText != null) editText!!.getText() else null
        if (text == null) {
            return emptySet()
        }
        val links: MutableSet<String> = LinkedHashSet<String>()
        // Merges two sources: URLs that StringUtils.findUrls finds in the plain text, and URLs of
        // UrlClickableSpan. The LinkedHashSet counts a link that is both typed and spanned only
        // once toward the limit of 4.
        val plainLinks = StringUtils.findUrls(text)
        if (plainLinks != null) {
            links.addAll(plainLinks)
        }
        links.addAll(extractLinks(text))
        return links
    }

    /**
     * Runs 500 ms after a deletion or span removal; it needs the adapter that addPreview sets.
     */
    private fun applyLinkFilter() {
        if (adapter != null) {
            adapter!!.modifyItems(LinkPreviewFilter(collectComposeLinks()))
        }
    }

    private fun notifyPendingRemovals() {
        // Links whose preview arrived during the delay are in addedLinks and are skipped; the set
        // is then emptied.
        for (link in pendingLinks) {
            if (!addedLinks.contains(link)) {
                if (listener != null) {
                    listener!!.onLinkRemoved(link)
                }
            }
        }
        pendingLinks.clear()
    }

    fun addPreview(preview: ZMsgProtos.ChatAppMessagePreviewV2) {
        // Ignored while UnfurlingRemover is holding entries back, so no preview is added until the
        // filter restores them.
        if (!unfurlingEntries.isEmpty()) {
            return
        }
        if (!addedLinks.contains(preview.getPreviewInCompose().link)) {
            val allowedLinks = collectComposeLinks()
            // Accepted only when its link is in the text and the text has at most 4 distinct
            // links.
            if (allowedLinks.size > 4 || !allowedLinks.contains(preview.getPreviewInCompose().link)) {
                return
            }
            if (adapter == null) {
                adapter = if (listener != null) listener!!.getAdapter() else null
            }
            addedLinks.add(preview.getPreviewInCompose().link)
            dismissedLinks.remove(preview.getPreviewInCompose().link)
            if (adapter != null) {
                adapter!!.addLinkPreviews(
                    listOf(preview),
                    true,
                    ClickListenerWrapper(if (listener != null) listener!!.clickListener else null)
                )
            }
            if (listener != null) {
                listener!!.onPreviewsChanged()
            }
            // When more than MAX_PREVIEWS links are marked added, for example a fifth, all
            // unfurling items are pulled into unfurlingEntries.
            if (addedLinks.size > MAX_PREVIEWS) {
                adapter?.modifyItems(UnfurlingRemover())
            }
        }
    }

    /**
     * Clears only the bookkeeping sets; adapter items and pendingLinks stay as they are.
     */
    fun reset() {
        addedLinks.clear()
        dismissedLinks.clear()
        unfurlingEntries.clear()
    }

    /**
     * dismissLink and restoreLink move a link between dismissedLinks and addedLinks as exact
     * opposites.
     */
    fun dismissLink(link: String) {
        dismissedLinks.add(link)
        addedLinks.remove(link)
    }

    fun restoreLink(link: String) {
        dismissedLinks.remove(link)
        addedLinks.add(link)
    }

    fun getDismissedLinks(): List<String> {
        // Returns a copy, so callers can't change the internal set.
        return dismissedLinks.toList()
    }

    fun attachTo(target: ZMMaterialEditText) {
        editText = target
        // Removing before adding keeps a second attach from registering the watcher twice.
        target.removeTextChangedListener(textWatcher)
        target.addTextChangedListener(textWatcher)
    }

    fun setEnabled(value: Boolean) {
        this.enabled = value
    }

    fun setListener(listener: LinkPreviewListener) {
        this.listener = listener
    }

    private fun onLinkDetected(link: String) {
        // Skips links already shown or held back; otherwise queues the link and restarts the 1000
        // ms timer, so a burst of spans is flushed once.
        if (addedLinks.contains(link)) {
            return
        }
        val links = unfurlingEntries.map { it.link }
        if (links.contains(link)) {
            return
        }
        pendingLinks.add(link)
        handler.removeCallbacks(flushRunnable)
        handler.postDelayed(flushRunnable, 1000)
    }

    private fun extractLinks(text: CharSequence): Set<String> {
        val links: MutableSet<String> = LinkedHashSet<String>()
        if (text is Spanned) {
            val spanned = text as Spanned
            val urlSpans = spanned.getSpans<UrlClickableSpan>(
                0,
                spanned.length,
                UrlClickableSpan::class.java
            )
            if (urlSpans != null) {
                var url: String?
                for (span in urlSpans) {
                    // Reads getUrl of each span and skips null or empty values.
                    url = span.getUrl()
                    if (!StringUtils.isEmptyOrNull(url)) {
                        links.add(StringUtils.safeString(url))
                    }
                }
            }
        }
        return links
    }
}
