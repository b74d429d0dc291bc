/*
 * Displays a PDF document for sharing inside a vertical LinearLayout that holds a PDF view and a
 * toolbar. setPdfFile opens the file and records whether it opened, and onShareContentChanged then
 * calls finish only on a document that opened. Clicks on the PDF view ask the meeting status API
 * to relaunch sharing with a Refresh toolbar request, and page changes go to the owner's
 * onPageChanged callback. The share size is taken from the current page, and drawing renders that
 * page's content.
 */
package us.zoom.feature.shareout.ui.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.belrozo.videobox.pdf.PDFView
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.shareout.data.SharePresenterToolbarVisibilityRequest
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.databinding.PdfShareOutUiLayoutBinding

internal class PdfShareOutView @JvmOverloads constructor(
    private val onPageChanged: () -> Unit,
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ShareContentView, LinearLayout(context, attrs, defStyle) {

    private companion object {
        private const val TAG = "PdfShareOutView"
    }

    private val binding = PdfShareOutUiLayoutBinding.inflate(LayoutInflater.from(context), this)
    private var isPdfOpened = false

    init {
        // Makes this view fill its FrameLayout container in both directions without the caller
        // supplying layout params.
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        orientation = VERTICAL

        with(pdfView) {
            setListener(object : PDFView.Listener {
                override fun onPDFViewClicked() {
                    LogHelper.e(TAG, "[onPDFViewClicked]")
                    SharePresenterMgrFacade.INSTANCE.api?.meetingStatusApi?.launchShareWith(
                        context, SharePresenterToolbarVisibilityRequest.Refresh
                    )
                }

                override fun onPDFViewPageChanged() {
                    LogHelper.e(TAG, "[onPDFViewPageChanged]")
                    onPageChanged.invoke()
                }
            })
        }
    }

    private val pdfToolbar: View
        get() = binding.sharePdfToolbar

    private val pdfView: PDFView
        get() = binding.pdfView

    /**
     * Picks the PDF view's top margin. When the toolbar is visible with a margin of 0 in half-open
     * mode, the margin is 12dp. When it is visible in any other case, topMargin passes through
     * unchanged, and when it is hidden the margin is 0. For example, visible with 0 in half-open
     * mode gives 36px at density 3.
     */
    override fun setShareContentMode(isVisible: Boolean, topMargin: Int, isInHalfOpenMode: Boolean) {
        LogHelper.e(TAG, "[onToolbarVisibilityChanged] isVisible:$isVisible, toolbarHeight:$topMargin, isInHalfOpenMode:$isInHalfOpenMode")
        val margin = when {
            isVisible ->
                if (topMargin == 0 && isInHalfOpenMode) {
                    UiUtils.dpToPxWithContext(context, 12f)
                } else {
                    topMargin
                }
            else -> 0
        }
        pdfView.updateMarginChanged(isVisible, margin)
    }

    override fun isShareContentValid(): Boolean = true

    /**
     * The size reported is that of the PDF page, not of this view.
     */
    override fun getShareContentHeight(): Int = pdfView.getPageHeight()

    override fun getShareContentWidth(): Int = pdfView.getPageWidth()

    /**
     * The toolbar is hidden while drawing and shown again on leaving drawing mode.
     */
    override fun setDrawingMode(isEnter: Boolean) {
        pdfToolbar.visibility = if (isEnter) GONE else VISIBLE
    }

    fun setPdfFile(path: String, pdfPassword: String?): Boolean {
        // Any non-null password sends the file to openPdf, and a null password uses openFile.
        isPdfOpened = if (pdfPassword != null) {
            pdfView.openPdf(path, pdfPassword)
        } else {
            pdfView.openFile(path)
        }

        LogHelper.e(TAG, "[setPdfFile] path:$path")
        return isPdfOpened
    }

    override fun onShareContentChanged() {
        if (isPdfOpened) {
            pdfView.finish()
        }
    }

    override fun drawShareContent(canvas: Canvas) {
        // Nothing is drawn while the page content is null.
        pdfView.pageContent?.draw(canvas)
    }
}
