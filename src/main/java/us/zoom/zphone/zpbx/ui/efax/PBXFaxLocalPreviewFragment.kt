/*
 * Shows a local PDF file full-screen with a back button and a title. show() packs the path and
 * display name into arguments and opens this fragment inside a SimpleActivity. onCreateView reads
 * the arguments and binds the views, and onViewCreated opens the PDF and sets the title.
 * onDestroyView releases the viewer. pdfLoaded stops loadPdf from reopening the file while a view
 * is alive.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.pdf.PDFView
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.UiUtils
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.databinding.ZmPbxFaxLocalPreviewFragmentBinding

class PBXFaxLocalPreviewFragment : ZMDialogFragment(), View.OnClickListener {

    private var filePath: String? = null
    private var fileName: String? = null
    /**
     * Holds openPdf's result for the current view; it stays false when opening fails or throws.
     */
    private var pdfLoaded = false

    private lateinit var btnBack: ImageButton
    private lateinit var tvTitle: TextView
    private lateinit var pdfView: PDFView

    override fun onClick(view: View?) {
        if (view == btnBack) {
            finishFragment(true)
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        arguments?.run {
            filePath = getString(FILE_PATH_ARG)
            fileName = getString(FILE_NAME_ARG)
            // A missing path argument closes the fragment, but inflation below still runs and
            // loadPdf later skips the null path; with no arguments bundle at all, nothing here
            // runs.
            if (filePath == null) {
                finishFragment(true)
            }
        }

        // The three lateinit views must be bound here, before onViewCreated, onResume and
        // onDestroyView touch them.
        val zmPbxFaxLocalPreviewFragmentBinding = ZmPbxFaxLocalPreviewFragmentBinding.inflate(layoutInflater, viewGroup, false)
        btnBack = zmPbxFaxLocalPreviewFragmentBinding.btnBack
        tvTitle = zmPbxFaxLocalPreviewFragmentBinding.tvTitle
        pdfView = zmPbxFaxLocalPreviewFragmentBinding.pdfView
        return zmPbxFaxLocalPreviewFragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on each view teardown, so a recreated view opens the file again.
        pdfView.release()
        pdfLoaded = false
    }

    override fun onResume() {
        super.onResume()
        // Pads the seek bar 40 dp from the bottom, converted to pixels for the current screen
        // density on each resume.
        pdfView.setSeekBarBottomPadding(UiUtils.dpToPxWithContext(activity, 40f))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        btnBack.setOnClickListener(this)
        pdfView.setEnableClickAutoHideSeekBar(true)
        // Needs filePath from onCreateView, which runs before this callback.
        loadPdf(filePath)
        tvTitle.text = fileName
    }

    private fun loadPdf(filePath: String?) {
        // Skips a null or empty path and a PDF already open for this view. An exception from
        // openPdf is logged and leaves pdfLoaded false, so the next view creation tries again.
        if (!filePath.isNullOrEmpty() && !pdfLoaded) {
            try {
                pdfLoaded = pdfView.openPdf(filePath, null)
            } catch (e: Exception) {
                LogHelper.error(TAG, "loadPDF failed!", e)
            }
        }
    }

    companion object {
        private const val TAG = "PBXFaxLocalPreviewFragment"

        private const val FILE_PATH_ARG = "arg_file_path"
        private const val FILE_NAME_ARG = "arg_file_name"

        @JvmStatic
        fun show(fragment: Fragment, filePath: String, fileName: String?) {
            // These key strings are the same as FILE_PATH_ARG and FILE_NAME_ARG, which
            // onCreateView reads.
            val bundle = Bundle()
            bundle.putString("arg_file_path", filePath)
            bundle.putString("arg_file_name", fileName)
            SimpleActivity.show(fragment, PBXFaxLocalPreviewFragment::class.java.name, bundle, 0)
        }
    }
}
