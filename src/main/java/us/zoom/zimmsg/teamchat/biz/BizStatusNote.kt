/*
 * Connects an IMStatusNoteViewModel to a personal note banner and a status context menu.
 * initStatusNote needs the fragment's view to exist, because it observes with viewLifecycleOwner.
 * Its observers show or hide the banner, set the note text and content description, and open the
 * custom status screen. Tapping the more button asks the view model to build menu items. Those
 * items come back through menuItemsData, and the chosen position goes to handleMenuAction. The
 * view fields stay null until the banner first shows, so text updates that arrive before then are
 * ignored.
 */
package us.zoom.zimmsg.teamchat.biz

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.launch
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.LogHelper
import us.zoom.module.api.IMainService
import us.zoom.uicommon.interfaces.AdapterListener
import us.zoom.uicommon.model.BaseListItem
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmImTeamChatBinding
import us.zoom.zimmsg.module.TeamChatMenuBase
import us.zoom.zimmsg.teamchat.viewmodel.IMStatusNoteViewModel
import us.zoom.zmsg.view.SimpleContextMenuDialog

/**
 *业务：个人状态note
 *
 */
class BizStatusNote(private val viewModel: IMStatusNoteViewModel) : TeamChatMenuBase() {
    companion object {
        private const val TAG = "BizStatusNote"
    }

    /**
     * Set only once the stub is inflated, and stays null until then.
     */
    private var personalNoteView: View? = null
    private var noteTextView: TextView? = null
    private var moreButton: ImageFilterButton? = null

    /**
     * With a null binding, this logs and returns without registering any observer.
     */
    fun initStatusNote(fragment: Fragment, binding: ZmImTeamChatBinding?) {
        if (binding == null) {
            LogHelper.e(TAG, "binding is null")
            return
        }
        fragment.viewLifecycleOwner.run {
            viewModel.menuItemsData.observe(this) { items ->
                showStatusMenu(items) { _, position ->
                    viewModel.handleMenuAction(position)
                }

            }

            viewModel.editStatusMessageData.observe(this) {
                ServiceBridge.getInstance().getService(IMainService::class.java)
                    ?.showCustomStatusFragment(fragment, getHostFragmentManager(), 0)
            }

            viewModel.bannerVisibleData.observe(this) { isVisible ->
                if (isVisible) {
                    showPersonalNote(binding.personalNoteViewStub)
                } else {
                    hidePersonalNote()
                }

            }

            // lineCount is valid only after layout, so post defers reading it until the new text
            // has been laid out.
            viewModel.signatureTextData.observe(this) { _ ->
                noteTextView?.let {
                    it.post {
                        viewModel.updateSignatureNote(it.lineCount)
                    }
                }
            }
            viewModel.combinedPersonalNote.observe(this) {
                noteTextView?.text = it
            }
            viewModel.statusMessageData.observe(this) { message ->
                noteTextView?.contentDescription = message
            }
            // withResumed runs the refresh once the view lifecycle reaches RESUMED. The coroutine
            // is cancelled if the view is destroyed first.
            lifecycle.coroutineScope.launch {
                lifecycle.withResumed {
                    viewModel.refreshPersonalNoteAlert()
                }
            }
        }
    }


    private fun showStatusMenu(items: List<BaseListItem>, action: AdapterListener) {
        val activity = getHostActivity() ?: return
        // With no host activity or an empty item list, no dialog is shown.
        if (items.isEmpty()) {
            return
        }
        val adapter = ContextMenuAdapter(activity)
        adapter.addAll(items)
        SimpleContextMenuDialog.builder(activity)
            .setAdapter(adapter, action)
            .build()
            .show(getHostFragmentManager())
    }

    private fun hidePersonalNote() {
        personalNoteView?.visibility = View.GONE
    }

    /**
     * A ViewStub can be inflated only once, so later calls reuse personalNoteView and only reset
     * its visibility.
     */
    private fun showPersonalNote(viewStub: ViewStub) {
        personalNoteView?.apply {
            visibility = View.VISIBLE
        } ?: run {
            // Inflate the note banner lazily on first show
            val view = viewStub.inflate()
            noteTextView = view.findViewById(R.id.tv_personalNote)
            moreButton = view.findViewById<ImageFilterButton>(R.id.btn_more)?.apply {
                setOnClickListener {
                    onMoreClicked()
                }
            }
            view.visibility = View.VISIBLE
            personalNoteView = view
        }
    }

    private fun onMoreClicked() {
        viewModel.buildMenuItems()
    }

}
