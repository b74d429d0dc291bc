package us.zoom.zphone.zpbx.ui.efax.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import us.zoom.prism.recyclerview.ZMPrismLinearLayoutManager
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.zphone.zpbx.efax.PBXFaxManager
import us.zoom.zphone.zpbx.ui.efax.FaxConstants
import us.zoom.zphone.zpbx.ui.efax.FaxCover
import us.zoom.zphone.zpbx.ui.efax.PBXFaxLocalPreviewFragment
import us.zoom.zphone.zpbx.ui.efax.adapter.FaxCoverAdapter
import us.zoom.zphone.zpbx.ui.efax.adapter.FaxCoverItemListener

/**
 * The cover picker of the new-fax page: the account's cover templates, the current one marked. A tap
 * on a cover hands its id back (FaxConstants.ARG_SELECT_COVER_ID) and closes the page; a cover's more
 * button previews its file.
 */
class FaxCoverFragment : ZMDialogFragment(), FaxCoverItemListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val adapter = FaxCoverAdapter(context)
        val covers = PBXFaxManager.INSTANCE.getAllCoverTemplates() ?: emptyList()
        val selectedId = arguments?.getString(FaxConstants.ARG_COVER_ID)
        adapter.setSelectedPath(covers.firstOrNull { it.coverId == selectedId }?.path)
        adapter.setClickListener(this)
        adapter.setItems(covers)
        return RecyclerView(context).apply {
            layoutManager = ZMPrismLinearLayoutManager(context)
            this.adapter = adapter
        }
    }

    override fun onItemClick(view: View, position: Int, cover: FaxCover) {
        activity?.setResult(Activity.RESULT_OK, Intent().putExtra(FaxConstants.ARG_SELECT_COVER_ID, cover.coverId))
        finishFragment(true)
    }

    override fun onItemButtonClick(view: View, cover: FaxCover) {
        PBXFaxLocalPreviewFragment.show(this, cover.path, cover.title)
    }

    companion object {
        /** The new-fax page reads the picked cover under this request code. */
        private const val REQUEST_CODE_SELECT_COVER = 0

        @JvmStatic
        fun show(fragment: Fragment, coverId: String?) {
            val args = Bundle()
            args.putString(FaxConstants.ARG_COVER_ID, coverId)
            SimpleActivity.show(fragment, FaxCoverFragment::class.java.name, args, REQUEST_CODE_SELECT_COVER)
        }
    }
}
