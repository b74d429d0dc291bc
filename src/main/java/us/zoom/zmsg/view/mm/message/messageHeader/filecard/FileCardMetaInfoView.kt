/*
 * Fills a file card inside a message view: it inflates the file stub on demand, looks the file up
 * by its web file id, and sets the icon, name, size text, status badge and progress bar.
 * bindFileCard decides whether the card is shown. bindViews finds the child views and works out
 * the total size. bindFileInfo then maps the transfer state to either updateProgressStatus or
 * showNonProgressStatus. Those two write into the view fields that bindViews sets, so bindViews
 * must run first. The text left on screen is then read back to build the message view's content
 * description.
 */
package us.zoom.zmsg.view.mm.message.messageHeader.filecard

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import java.text.NumberFormat
import unnamed.ListUtils
import unnamed.MessageFormatter
import us.zoom.libtools.utils.ErrorReporter
import us.zoom.libtools.utils.FileUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.core.helper.LogHelper
import us.zoom.uicommon.utils.ZmFileOpenUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.model.MMZoomFile
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavContext
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage.FileTransferInfo
import us.zoom.zmsg.view.ImageAndFileImprovementsUtil
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.AbsMessageView
import us.zoom.zmsg.view.mm.message.filecard.FileCardHelper

/**
 * getLogTag and isFileAllowedDownload are open, so subclasses can change the log tag and the
 * download gate that most branches below depend on.
 */
abstract class FileCardMetaInfoView(
    private val mContext: Context,
    private val mMessengerInst: MessengerInstance,
    private val mNavContext: NavContext,
    private val mMessageView: AbsMessageView,
) : FileCardView {

    companion object {
        private const val TAG = "FileCardMetaInfoView"
        /**
         * Binary units: 1536 bytes shows as 1.5 KB and 1048576 bytes as 1 MB.
         */
        private const val KB = 1024
        private const val MB = 1024 * 1024
    }

    /**
     * Stays null until getOrInflateFileView runs; while it is null, bindFileCard changes nothing
     * on screen.
     */
    var mFileView: View? = null
    /**
     * The child views below are set in bindViews; before the first bind they are null, and every
     * ?. update on them does nothing.
     */
    private var mFileIcon: ImageView? = null
    private var mTxtFileName: TextView? = null
    private var mTxtFileSize: TextView? = null
    private var mStatusIcon: ImageView? = null
    private var mPbFileStatus: ProgressBar? = null
    /**
     * Read once at construction, so this instance does not see a later change in the messenger's
     * download permission unless isFileAllowedDownload is overridden.
     */
    private val mFileAllowedDownload = mMessengerInst.canDownloadFile()

    open fun getLogTag(): String = TAG

    override fun getContext(): Context {
        return mContext
    }

    /**
     * True for states 1 to 4; updateProgressStatus uses it to still update badges when downloads
     * are not allowed.
     */
    private fun isStatusActionable(state: Int): Boolean {
        return state == 1 || state == 2
            || state == 3 || state == 4
    }

    /**
     * Writes the size text first and then the badge and progress bar. A non-zero error code shows
     * the error badge and error text and returns early, overwriting the size text. Voice messages
     * get a fixed tip instead of sizes.
     */
    private fun updateProgressStatus(
        fileId: String?,
        current: Long,
        total: Long,
        pause: Boolean,
        errorCode: Int,
        state: Int,
        messageItem: MessageItem,
        localFile: MMZoomFile?,
    ) {
        // if fileTransfer resumeOption is enabled
        if (pause && errorCode == 0 && mMessengerInst.isFileTransferResumeEnabled(messageItem.messageId)) {
            // A resumable pause with no error is drawn like an idle file: size only, no progress
            // bar, and downloaded passed as false.
            showNonProgressStatus(fileId, total, false, state, messageItem, localFile)
        } else {
            if (messageItem.isVoiceMessage) {
                mTxtFileSize?.text = getResources().getString(R.string.zm_mm_file_card_unpreviewable_tip_in_zoom_859454)
            } else if (errorCode == 0) {
                // A negative total leaves the previous size text as it was.
                if (total >= 0) {
                    val displaySize: String
                    // Example: current 524288 and total 2097152 give 0.5 and 2 with the MB string;
                    // totals from 1024 up to 1048575 use the KB string.
                    if (total >= MB) {
                        displaySize = formatSizeWithTotal(
                            current.toDouble() / MB,
                            total.toDouble() / MB,
                            R.string.zm_ft_transfered_size_mb
                        )
                    } else if (total >= KB) {
                        displaySize = formatSizeWithTotal(
                            current.toDouble() / KB,
                            total.toDouble() / KB,
                            R.string.zm_ft_transfered_size_kb
                        )
                    } else {
                        displaySize = formatSizeWithTotal(
                            current.toDouble(),
                            total.toDouble(),
                            R.string.zm_ft_transfered_size_bytes
                        )
                    }
                    if (pause) {
                        mTxtFileSize?.text = getResources().getString(R.string.zm_ft_state_paused_70707, displaySize)
                    } else {
                        mTxtFileSize?.text = displaySize
                    }
                }
            }
            // Without download permission, states 10 to 13 only log here, so badge and progress
            // bar keep whatever an earlier bind left.
            if (isFileAllowedDownload() || isStatusActionable(state)) {
                // A non-zero error code overrides every state, and the return skips the pause
                // branch.
                if (errorCode != 0) {
                    mStatusIcon?.setImageResource(R.drawable.zm_filebadge_error2)
                    setViewVisibility(mPbFileStatus, View.GONE)

                    val errorMsg = ImageAndFileImprovementsUtil.Helper.getFileTransferErrorText(state, getContext(), messageItem)
                    mTxtFileSize?.text = errorMsg
                    return
                }
                // This runs before the pause check, so the failed states 2 and 11 get the error
                // badge even though they arrive here with pause set.
                if (state == 2
                    || state == 11
                ) {
                    mStatusIcon?.setImageResource(R.drawable.zm_filebadge_error2)
                    setViewVisibility(mPbFileStatus, View.GONE)

                    val errorMessage = ImageAndFileImprovementsUtil.Helper.getFileTransferErrorText(state, getContext(), messageItem)
                    mTxtFileSize?.text = errorMessage
                } else if (pause) {
                    mStatusIcon?.setImageResource(R.drawable.zm_filebadge_paused2)
                    setViewVisibility(mPbFileStatus, View.GONE)
                } else {
                    // Running transfer: clear the badge and show the spinner.
                    mStatusIcon?.setImageDrawable(null)
                    setViewVisibility(mPbFileStatus, View.VISIBLE)
                }
            } else {
                LogHelper.i(getLogTag(), "[showProgressStatus] isFileAllowedDownloadToLocalDevice returns false.")
            }
        }
    }

    private fun getResources(): Resources = mContext.resources

    open fun isFileAllowedDownload(): Boolean = mFileAllowedDownload

    /**
     * Inflates the stub only once and reuses the result, because ViewStub.inflate removes the stub
     * from the hierarchy and a second lookup would find nothing.
     */
    override fun getOrInflateFileView(): View? {
        if (mFileView == null) {
            val viewStub = getRoot()?.findViewById<ViewStub>(R.id.stub_file_display)
            mFileView = viewStub?.inflate()
        }
        return mFileView
    }

    /**
     * Shows and binds the card when downloads are not allowed or the message type is 10 or 11;
     * otherwise it hides the card. It never inflates, so getOrInflateFileView must have been
     * called first.
     */
    override fun bindFileCard(messageItem: MessageItem) {
        val msgType = messageItem.messageType
        val isFileMsg = msgType == 11 || msgType == 10
        if (!isFileAllowedDownload() || isFileMsg) {
            mFileView?.visibility = View.VISIBLE
            mFileView?.let {
                bindViews(it, messageItem)
            }
        } else {
            mFileView?.visibility = View.GONE
        }
    }

    /**
     * The four child views come from fileContainer, but the name view is found under the root
     * message view instead.
     */
    fun bindViews(
        fileContainer: View,
        messageItem: MessageItem
    ) {
        mFileIcon = fileContainer.findViewById(R.id.imgFileIcon)
        mTxtFileSize = fileContainer.findViewById(R.id.txtFileSize)
        mStatusIcon = fileContainer.findViewById(R.id.imgFileStatus)
        mPbFileStatus = fileContainer.findViewById(R.id.pbFileStatus)


        val root = getRoot()
        mTxtFileName = root?.run { mNavContext.viewFinder.findOrInflateText(this, R.id.subFileName, R.id.inflatedFileName) }

        // Restyles the name view on each bind. A zero width with right-of-icon and
        // align-parent-right rules stretches it from the icon to the right edge. Middle
        // ellipsizing keeps both ends of the name, including the extension.
        mTxtFileName?.let {
            val resources = getContext().resources
            it.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.zm_font_normal_size).toFloat()
            )
            it.setTextColor(resources.getColor(R.color.zm_v2_txt_primary, null))
            it.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT

            val lp = it.layoutParams
            lp?.width = 0
            if (lp is RelativeLayout.LayoutParams) {
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                lp.addRule(RelativeLayout.RIGHT_OF, R.id.imgFileIcon)
            }
            it.layoutParams = lp
            it.ellipsize = TextUtils.TruncateAt.MIDDLE
            it.setSingleLine()
        } ?: ErrorReporter.reportNullPointer("mTxtFileName is null")

        val fileTransferInfo = messageItem.getFileTransferInfo(0L)

        // Without a file content manager the bind stops here, leaving the size text, badges,
        // background and enabled state from any earlier bind.
        val mgr = mMessengerInst.getFileContentMgr() ?: return
        val zoomFile = mgr.getFileWithWebFileID(messageItem.webFileId)
        // Starts from the size stored on the file object; a file that is not found gives 0.
        var total: Long = zoomFile?.fileSize ?: 0L

        val localFile: MMZoomFile? = zoomFile?.let {
            MMZoomFile.initWithZoomFileAndDestroyZoomFile(it, mgr, mMessengerInst)
        }

        val fileName = getFileDisplayName(localFile, messageItem)

        // Voice messages show no size; when fileStatus is 1, the size is read from the local file
        // on disk instead.
        if (messageItem.isVoiceMessage) {
            total = 0L
        } else if (messageItem.fileStatus == 1) {
            total = FileUtils.getFileSize(messageItem.localFilePath)
        }

        // Order matters: bindFileInfo writes the texts that getFileInfoText reads back, and only
        // then are the background and enabled state applied.
        bindFileInfo(fileName, messageItem.localFilePath, fileTransferInfo, total, messageItem, localFile)

        applyBackground(messageItem)

        updateEnabledState(messageItem)
    }

    private fun updateEnabledState(messageItem: MessageItem) {
        when (messageItem.fileStatus) {
            // fileStatus 1 disables the whole message view; this is also the case where the size
            // comes from the local file.
            1 -> getRoot()?.isEnabled = false
            else -> getRoot()?.isEnabled = true
        }
    }

    /**
     * Builds the accessibility text from what is already on screen, so it must run after the name
     * and size views are filled. Null transfer info gives an empty result, and voice messages get
     * their length.
     */
    private fun getFileInfoText(
        fileTransferInfo: FileTransferInfo?,
        item: MessageItem
    ): String {
        if (fileTransferInfo == null) {
            return ""
        }
        if (item.isVoiceMessage){
            return mContext.getString(R.string.zm_description_mm_lbl_voice_length, item.voiceLength)
        }

        // Reads back whatever the status methods wrote, including paused or error text.
        val filename = mTxtFileName?.text?.toString() ?: ""
        val sizeTip = mTxtFileSize?.text?.toString() ?: ""
        if(!isFileAllowedDownload()) {
            return ListUtils.concat(filename, " ", sizeTip)
        }

        val stringResourceId: Int
        val messageType = item.messageType
        // Example: state 0 on a type-11 message gives name, size and the uploaded string. State 0
        // on other types, or an unlisted state such as 1, gives no status string and so an empty
        // description.
        if (fileTransferInfo.state == 0) {
            stringResourceId = when (messageType) {
                11 -> R.string.zm_msg_file_state_uploaded_69051
                10 -> R.string.zm_msg_file_state_ready_for_download_69051
                else -> 0
            }
        } else {
            stringResourceId =
                when (fileTransferInfo.state) {
                    2 -> R.string.zm_msg_file_state_failed_upload_97194
                    3 -> R.string.zm_msg_file_state_paused_97194
                    4 -> R.string.zm_msg_file_state_uploaded_69051
                    11 -> R.string.zm_msg_file_state_failed_download_97194
                    12 -> R.string.zm_msg_file_state_paused_97194
                    13 -> R.string.zm_msg_file_state_downloaded_69051
                    else -> 0
                }
        }
        if (stringResourceId != 0) {
            return MessageFormatter.join(
                filename,
                " ",
                sizeTip,
                " ",
                getResources().getString(stringResourceId)
            )
        }
        return ""
    }

    private fun getFileIconResId(fileName: String?, messageItem: MessageItem): Int {

        // 38 downTo 37 covers the same two message types as 37..38 in FileCardType.getIcon.
        if (messageItem.messageType in (38 downTo 37)) {
            return R.drawable.zm_ic_filetype_log
        }
        if (messageItem.isVoiceMessage){
            return R.drawable.zm_ic_filetype_audio
        }
        // Any other file gets an icon chosen from its display name.
        return ZmFileOpenUtils.getIconResId(fileName)
    }
    
    /**
     * The name is taken from the first non-empty source in this order: file name, local path,
     * picture preview path, attachment preview path. Without a file, messageItem.localFilePath is used.
     * If none is set, the result is "".
     */
    private fun getFileDisplayName(file: MMZoomFile?, messageItem: MessageItem): String? {
        var name: String? = null

        // Voice messages skip the lookup chain below and get a duration label, ignoring file and
        // path.
        if (messageItem.isVoiceMessage) {
            return mContext.getString(R.string.zm_mm_lbl_message_voice_with_time_859454,
                /* duration= */ FileUtils.convertTimerSummary(messageItem.voiceLength))
        }

        if (file != null) {
            if (!StringUtils.isEmptyOrNull(file.fileName)) {
                name = file.fileName
            } else if (!StringUtils.isEmptyOrNull(file.localPath)) {
                name = FileUtils.getFileName(file.localPath)
            } else if (!StringUtils.isEmptyOrNull(file.picturePreviewPath)) {
                name = FileUtils.getFileName(file.picturePreviewPath)
            } else if (!StringUtils.isEmptyOrNull(file.attachmentPreviewPath)) {
                name = FileUtils.getFileName(file.attachmentPreviewPath)
            } else {
                LogHelper.w(getLogTag(), "[setFileInfo] name is null")
                name = ""
            }
        } else {
            if (!StringUtils.isEmptyOrNull(messageItem.localFilePath)) {
                name = FileUtils.getFileName(messageItem.localFilePath)
            } else {
                name = ""
            }
        }
        return name
    }

    /**
     * Used for states 4, 13, unlisted states and resumable pauses. Without download permission,
     * the text comes from FileCardHelper and the success badge shows only for state 4. Otherwise
     * the size is formatted in bytes, KB or MB, and the success badge shows only when downloaded
     * is true. The progress bar is hidden on every path.
     */
    private fun showNonProgressStatus(fileId: String?, totalSize: Long, downloaded: Boolean, state: Int, messageItem: MessageItem, localFile: MMZoomFile?) {
        val total = totalSize

        if (!isFileAllowedDownload()) {
            applyFileCardText(localFile, total.toInt(), messageItem.isSelfSent)
            if (state == 4) {
                mStatusIcon?.setImageResource(R.drawable.zm_filebadge_success3)
            } else {
                mStatusIcon?.visibility = View.GONE
            }
            setViewVisibility(mPbFileStatus, View.GONE)
            LogHelper.i(getLogTag(), "[showNonProgressStatus] isFileAllowedDownloadToLocalDevice returns false.")
            return
        }

        if (total >= 0) {
            val fileSize: String
            // Example: 1572864 bytes gives 1.5 with the MB string; 500 bytes stays 500 with the
            // bytes string.
            if (total >= MB) {
                fileSize = formatSize(total.toDouble() / MB, R.string.zm_file_size_mb)
            } else if (total >= KB) {
                fileSize = formatSize(total.toDouble() / KB, R.string.zm_file_size_kb)
            } else {
                fileSize = formatSize(total.toDouble(), R.string.zm_file_size_bytes)
            }

            // fileStatus 6 wraps the formatted size in the canceled string instead of showing it
            // alone.
            if (messageItem.fileStatus == 6) {
                val formattedSize = getResources().getString(R.string.zm_ft_state_canceled_101390, fileSize)
                mTxtFileSize?.text = formattedSize
            } else {
                mTxtFileSize?.text = fileSize
            }
        }

        if (downloaded) {
            mStatusIcon?.setImageResource(R.drawable.zm_filebadge_success3)
            setViewVisibility(mPbFileStatus, View.GONE)
        } else {
            mStatusIcon?.setImageDrawable(null)
            setViewVisibility(mPbFileStatus, View.GONE)
        }
    }

    /**
     * Turns the transfer info into a current size, error code and state, sets the name and icon,
     * works out the extension, then dispatches on state. States 1 and 10 go to the progress path
     * unpaused. States 2 and 11 go paused with their error code, and 3 and 12 paused with error 0.
     * States 4 and 13 go to the non-progress path with downloaded; any other state goes there with
     * downloaded false.
     */
    private fun bindFileInfo(
        fileName: String?,
        localFilePath: String?,
        fileTransferInfo: FileTransferInfo?,
        total: Long,
        messageItem: MessageItem,
        localFile: MMZoomFile?) {
        var current: Long
        var errorCode: Int
        var state: Int
        // A file counts as downloaded only when its local path is not blank.
        val downloaded = localFilePath != null && localFilePath.isNotBlank()
        var fileExt: String? = null

        if (fileTransferInfo != null) {
            current = fileTransferInfo.transferredSize
            errorCode = fileTransferInfo.prevError
            state = fileTransferInfo.state
            if (!downloaded) {
                // Without a local copy, states 13 and 4 become 0, so they take the else branch
                // below and never get a success badge.
                if (state == 13
                    || state == 4
                ) {
                    state = 0
                }
            }
        } else {
            // No transfer info means an idle card: nothing transferred, no error, state 0.
            current = 0L
            errorCode = 0
            state = 0
        }

        if (fileName != null) {
            mTxtFileName?.text = fileName
        }
        val fileIconId = getFileIconResId(fileName, messageItem)
        mFileIcon?.setImageResource(fileIconId)

        // The extension comes from the file object first, then from the display name, and is
        // otherwise empty; the status methods receive it as fileId.
        fileExt = localFile?.fileExt
        if (StringUtils.isEmptyOrNull(fileExt)) {
            if (!StringUtils.isEmptyOrNull(fileName)) {
                fileExt = FileUtils.getFileExtension(fileName)
            } else {
                LogHelper.w(getLogTag(), "[setFileInfo] ext is null")
                fileExt = ""
            }
        }

        when (state) {
            1 -> updateProgressStatus(fileExt, current, total, false, 0, state, messageItem, localFile)
            2 -> updateProgressStatus(fileExt, current, total, true, errorCode, state, messageItem, localFile)
            3 -> updateProgressStatus(fileExt, current, total, true, 0, state, messageItem, localFile)
            4 -> showNonProgressStatus(fileExt, total, downloaded, state, messageItem, localFile)
            10 -> updateProgressStatus(fileExt, current, total, false, 0, state, messageItem, localFile)
            11 -> updateProgressStatus(fileExt, current, total, true, errorCode, state, messageItem, localFile)
            12 -> updateProgressStatus(fileExt, current, total, true, 0, state, messageItem, localFile)
            13 -> showNonProgressStatus(fileExt, total, downloaded, state, messageItem, localFile)
            else -> showNonProgressStatus(fileExt, total, false, state, messageItem, localFile)
        }
        // Runs after the dispatch so that the description includes the final size or status text.
        val description = getFileInfoText(fileTransferInfo, messageItem)
        mMessageView.contentDescription = description
    }

    private fun setViewVisibility(view: View?, visibility: Int) {
        if (view != null) {
            view.visibility = visibility
        }
    }

    /**
     * Both numbers use one locale-aware format with at most one decimal, so 1.46 shows as 1.5 and
     * 2.0 as 2.
     */
    private fun formatSizeWithTotal(current: Double, total: Double, resId: Int): String {
        val format = NumberFormat.getNumberInstance()
        format.maximumFractionDigits = 1

        val c = format.format(current)
        val t = format.format(total)
        return getResources().getString(resId, c, t)
    }

    private fun formatSize(size: Double, resId: Int): String {
        val format = NumberFormat.getNumberInstance()
        format.maximumFractionDigits = 1

        return getResources().getString(resId, format.format(size))
    }

    /**
     * The root is the message view itself, which is also the view that is enabled, disabled and
     * given the content description.
     */
    override fun getRoot(): View? {
        return mMessageView
    }

    /**
     * Shows the first value of the helper's pair as the size text; the result reports whether the
     * second value equals 5.
     */
    private fun applyFileCardText(localFile: MMZoomFile?, totalSize: Int, isMine: Boolean): Boolean {
        var tip = FileCardHelper.buildTipPair(mContext, isMine, localFile, totalSize, mMessengerInst)
        mTxtFileSize?.text = tip.first

        var metaInfoViewType = tip.second
        return metaInfoViewType == 5
    }

    /**
     * When there is a message and improved image sharing is on, builds a shape from two colors
     * with a 10dp radius on all four corners; otherwise it returns the stock file background
     * drawable.
     */
    private fun createBackground(item: MessageItem?): Drawable? {
        if (item != null && ImageAndFileImprovementsUtil.Helper.isImageSharingImproved(mMessengerInst)) {
            val radius = UiUtils.dpToPx(10f).toFloat()
            return ImageAndFileImprovementsUtil.Helper.createFilledShape(
                radius,
                radius,
                radius,
                radius,
                getResources().getColor(R.color.zm_white),
                getResources().getColor(R.color.zm_v2_light_bg_normal)
            )
        } else {
            return getResources().getDrawable(R.drawable.zm_message_file)
        }
    }

    /**
     * The background goes on the file view's parent, not on the file view itself; nothing happens
     * before inflation or when the parent is not a View.
     */
    private fun applyBackground(item: MessageItem?) {
        mFileView?.parent?.let {
            if (it is View) {
                it.background = createBackground(item)
            }
        }
    }
}
