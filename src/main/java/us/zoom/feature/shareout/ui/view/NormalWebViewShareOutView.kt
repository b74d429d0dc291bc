package us.zoom.feature.shareout.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.LinearLayout
import unnamed.SwitchFocusChangeListener
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.prism.utils.KeyboardUtils

/**
 * Shares a web page: the address it shows on top, and the page under it, which is what is shared.
 * An address typed in the field and sent (Go or Enter) becomes the shared page.
 */
internal class NormalWebViewShareOutView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ShareContentView, LinearLayout(context, attrs, defStyle) {

    companion object {
        private const val TAG = "NormalWebViewShareOutView"

        /** The address field shows the keyboard while it has the focus and hides it when it loses it. */
        @JvmStatic
        fun handleFocusChange(view: NormalWebViewShareOutView, urlField: EditText, v: View, hasFocus: Boolean) {
            LogHelper.info(TAG, "[handleFocusChange] hasFocus:$hasFocus")
            if (hasFocus) {
                KeyboardUtils.showKeyboard(urlField)
            } else {
                KeyboardUtils.hideKeyboard(urlField)
            }
        }
    }

    val urlField: EditText = EditText(context).apply {
        isSingleLine = true
        imeOptions = EditorInfo.IME_ACTION_GO
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
    }

    val webView: WebView = WebView(context).apply {
        // Links open in the shared page itself, not in a browser.
        webViewClient = WebViewClient()
        setBackgroundColor(Color.WHITE)
    }

    init {
        orientation = VERTICAL
        addView(urlField, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        urlField.onFocusChangeListener = SwitchFocusChangeListener(this, urlField, 0)
        urlField.setOnEditorActionListener { _, actionId, event ->
            val enter = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP
            if (actionId != EditorInfo.IME_ACTION_GO && !enter) {
                return@setOnEditorActionListener false
            }
            urlField.clearFocus()
            SharePresenterMgrFacade.INSTANCE.di.commandUseCase.changeSharedWebUrl(urlField.text.toString())
            true
        }
    }

    /** Shows the page at url and its address in the field. */
    fun setUrl(url: String) {
        LogHelper.info(TAG, "[setUrl] url:$url")
        urlField.setText(url)
        webView.loadUrl(url)
    }

    override fun isShareContentValid(): Boolean = webView.width > 0 && webView.height > 0

    override fun getShareContentWidth(): Int = webView.width

    override fun getShareContentHeight(): Int = webView.height

    override fun drawShareContent(canvas: Canvas) {
        canvas.drawColor(Color.WHITE)
        webView.draw(canvas)
    }

    override fun stop() {
        LogHelper.info(TAG, "[stop]")
        webView.stopLoading()
    }
}
