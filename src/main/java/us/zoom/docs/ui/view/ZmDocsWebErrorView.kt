/*
 * Error page for docs web content built on ZmUniteWebErrorView. Construction hides the error-code
 * text and relabels the refresh button with a retry message. Each showErrorPage replaces the
 * refresh handler with one that runs the caller's runnable, then hides this view and any bound
 * title view.
 */
package us.zoom.docs.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.unite.widget.ZmUniteWebErrorView
import us.zoom.videomeetings.R

public final class ZmDocsWebErrorView : ZmUniteWebErrorView {
    
    /**
     * Set by ZoomDocsPtUI so a refresh also hides the external error title.
     */
    public var bindTitleView: View? = null

    /**
     * Looked up by property initialisers after the superclass constructor has run, so a missing id
     * leaves this null and its step is skipped.
     */
    private final val errorCodeView: TextView? = findViewById(R.id.zm_unite_tv_error_code)
    
    private final val refreshButton: Button? = findViewById(R.id.zm_unite_btn_refresh)

    public override fun showErrorPage(param: ZmHybridProtos.ShowErrorPageParam?, onClickListener: Runnable?) {
        super.showErrorPage(param, onClickListener)
        val button = this.refreshButton
        if (button != null) {
            // A new listener replaces the previous one on every call, so only the latest runnable
            // runs.
            button.setOnClickListener {
                // The runnable runs before the views are hidden; a null runnable still hides them.
                onClickListener?.run()
                visibility = View.GONE
                bindTitleView?.visibility = View.GONE
            }
        }
    }
@JvmOverloads
public constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
    val codeView = this.errorCodeView
    if (codeView != null) {
        // The error code is hidden once here and is never shown again by this class.
        codeView.setVisibility(View.GONE)
    }
    val button = this.refreshButton
    if (button != null) {
        button.setText(context.getString(R.string.zm_docs_no_internet_connection_try_again_868305))
    }
}
}
