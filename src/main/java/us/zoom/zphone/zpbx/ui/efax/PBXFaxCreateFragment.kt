package us.zoom.zphone.zpbx.ui.efax

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.belrozo.videobox.repository.other.Event
import kotlin.jvm.internal.FunctionAdapter
import unnamed.AttachmentHolderHandler
import us.zoom.core.event.EventData
import us.zoom.core.event.EventTask
import us.zoom.uicommon.adapter.ListAdapter2
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.BuddyAvatarHelper
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact
import us.zoom.zphone.zpbx.ui.sms.SenderNumberListItem

class PBXFaxCreateFragment : Fragment() {
    private val viewModel: PBXFaxCreateViewModel by viewModels()

    private class OpenAttachmentCallback(private val fragment: PBXFaxCreateFragment) : (PBXFaxAttachmentItem) -> Unit {
        override fun invoke(param: PBXFaxAttachmentItem) {
            fragment.openAttachment(param)
        }
    }

    private class AttachmentDeleteCallback(private val fragment: PBXFaxCreateFragment) : (PBXFaxAttachmentItem) -> Unit {
        override fun invoke(param: PBXFaxAttachmentItem) {
            fragment.onAttachmentDelete(param)
        }
    }

    private class AttachmentViewCallback(private val handler: AttachmentHolderHandler) : (FaxAttachmentAdapter.AttachmentViewHolder) -> Unit {
        override fun invoke(param: FaxAttachmentAdapter.AttachmentViewHolder) {
            handler.handleHolder(param)
        }
    }

    private class UpdateSelectSenderCallback(private val fragment: PBXFaxCreateFragment) : (SenderNumberListItem?) -> Unit {
        override fun invoke(param: SenderNumberListItem?) {
            fragment.updateSelectSenderUI(param)
        }
    }

    private class FilterEventCallback(private val fragment: PBXFaxCreateFragment) : (Event<Unit>) -> Unit {
        override fun invoke(param: Event<Unit>) {
            fragment.handleFilterEvent(param)
        }
    }

    private class RefreshEventCallback(private val fragment: PBXFaxCreateFragment) : (Event<String>) -> Unit {
        override fun invoke(param: Event<String>) {
            fragment.handleRefreshEvent(param)
        }
    }

    private class InvalidFileEventCallback(private val fragment: PBXFaxCreateFragment) : (Event<String>) -> Unit {
        override fun invoke(param: Event<String>) {
            fragment.handleInvalidFileEvent(param)
        }
    }

    private class ShowTipEventCallback(private val fragment: PBXFaxCreateFragment) : (Event<String>) -> Unit {
        override fun invoke(param: Event<String>) {
            fragment.handleShowTipOnUIEvent(param)
        }
    }

    private class ReceiversChangedCallback(private val fragment: PBXFaxCreateFragment) : (List<PBXMessageContact>) -> Unit {
        override fun invoke(param: List<PBXMessageContact>) {
            fragment.handleReceiversChanged(param)
        }
    }

    private class AttachmentsChangedCallback(private val fragment: PBXFaxCreateFragment) : (List<PBXFaxAttachmentItem>) -> Unit {
        override fun invoke(param: List<PBXFaxAttachmentItem>) {
            fragment.handleAttachmentsChanged(param)
        }
    }

    private class FinishEventCallback(private val fragment: PBXFaxCreateFragment) : (Event<Boolean>) -> Unit {
        override fun invoke(param: Event<Boolean>) {
            fragment.handleFinishEvent(param)
        }
    }

    private class CoverIdEventCallback(private val fragment: PBXFaxCreateFragment) : (Event<String>) -> Unit {
        override fun invoke(param: Event<String>) {
            fragment.handleCoverIdEvent(param)
        }
    }

    private class NoteEventCallback(private val fragment: PBXFaxCreateFragment) : (Event<String>) -> Unit {
        override fun invoke(param: Event<String>) {
            fragment.handleNoteEvent(param)
        }
    }

    private class RestoreReceiversRunnable(
        private val fragment: PBXFaxCreateFragment,
        private val spans: Array<FaxReceiverSpan>
    ) : Runnable {
        override fun run() {
            // Receivers are restored only while resumed; if the fragment is not resumed when this
            // runs, the spans are dropped.
            if (fragment.isResumed) {
                for (span in spans) {
                    fragment.addReceiver(span.getContact(), false)
                }
            }
        }
    }

    // Drops typed text after the last receiver once the receiver limit is reached.
    private class ReceiverInputRunnable(private val fragment: PBXFaxCreateFragment) : Runnable {
        override fun run() {
            // This may run after the fragment has left the resumed state; it then does nothing.
            if (fragment.isResumed) {
                fragment.refreshToField()
                val text = fragment.edtTo.text
                if (text != null) {
                    // Receivers are counted as the FaxReceiverSpan objects in the To field text.
                    val spans = text.getSpans(0, text.length, FaxReceiverSpan::class.java)
                    // Reaching the limit, not only going past it, trims the text and skips
                    // updateReceiverInput.
                    if (spans.size >= fragment.viewModel.getMaxReceiverCount()) {
                        // The end of the last receiver span is where typed text begins; everything
                        // after it is removed.
                        text.delete(text.getSpanEnd(spans[spans.size - 1]), text.length)
                        fragment.showReceiverLimitTip()
                        return
                    }
                    fragment.viewModel.updateReceiverInput()
                }
            }
        }
    }

    private class PermissionResultTask(
        private val requestCode: Int,
        private val permissions: Array<String>,
        private val grantResults: IntArray
    ) : EventTask("PBXFaxNewFaxFragmentPermissionResult") {
        override fun run(target: EventData) {
            // EventData is not tied to this fragment, so the target's type is checked, and a
            // fragment that is no longer added ignores the result.
            if (target is PBXFaxCreateFragment) {
                if (target.isAdded) {
                    target.handleRequestPermissionResult(requestCode, permissions, grantResults)
                }
            }
        }
    }

    private class MenuListAdapter(context: Context) : ListAdapter2<MenuItem>(context) {
        override fun getItemText(item: Any?): String {
            return BuddyAvatarHelper.getDisplayText(MessengerModule.getInstance(), item)
        }
    }

    private class SenderSelectionCallback(
        private val items: List<SenderNumberListItem>,
        private val fragment: PBXFaxCreateFragment
    ) : (SenderNumberListItem) -> Unit {
        override fun invoke(param: SenderNumberListItem) {
            for (item in items) {
                // Identity comparison selects only the passed instance; items that merely compare
                // equal are cleared.
                item.setSelected(item === param)
            }
            // The flags are set before the view model is notified, so it reads the new selection.
            fragment.viewModel.onSenderSelectionChanged()
        }
    }

    /**
     * Bridges a function to an Observer and passes every value, including null, straight through.
     */
    private class ObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
        override val functionDelegate: Function<*>
            get() = function

        override fun onChanged(value: Any?) {
            function.invoke(value)
        }

        /**
         * Two adapters wrapping the same function are equal, so a fresh adapter around that
         * function matches an already registered observer.
         */
        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        }

        /**
         * Hashes the wrapped function to stay consistent with equals.
         */
        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
