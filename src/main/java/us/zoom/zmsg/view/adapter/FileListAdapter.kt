/*
 * Shows one session's files in a RecyclerView as label rows, file or folder rows (or square
 * thumbnails), a load-more footer and a remove-history notice. Callers pass whole DisplayItem
 * lists to updateList. AsyncListDiffer compares them with DiffCallback and publishes currentList,
 * which every count, type, bind and search method reads. onCreateViewHolder picks a holder from
 * the row type and squareThumbnails, and onBindViewHolder dispatches on the holder class. User
 * taps are passed to Listener, and previewEnabled, read once at construction, decides whether real
 * thumbnails or type icons are shown.
 */
package us.zoom.zmsg.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.view.ZMGifView
import kotlin.math.max
import kotlin.math.min
import unnamed.BundleFactory
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.AsyncListDiffer
import us.zoom.business.utils.FileBusinessUtils
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.image.ImageManager
import us.zoom.libtools.utils.BitmapUtils
import us.zoom.libtools.utils.ErrorReporter
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.uicommon.utils.TimeFormatUtils
import us.zoom.uicommon.utils.ZmFileOpenUtils
import us.zoom.uicommon.utils.FileSizeUtils
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter
import us.zoom.uicommon.widget.view.ZMSquareImageView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.richtext.extension.ObjectIdentity
import us.zoom.zmsg.chat.ChatNavContext
import us.zoom.zmsg.markdown.image.MarkdownImageLoader
import us.zoom.zmsg.model.FileItem
import us.zoom.zmsg.model.MMZoomFile
import us.zoom.zmsg.model.SearchItem
import us.zoom.zmsg.model.ZmFolder
import us.zoom.zmsg.msgapp.AtAllUtils
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.util.LazyLoadDrawable
import us.zoom.zmsg.util.ZmTimedChatHelper
import us.zoom.zmsg.util.fileintegration.FileIntegrationErrorMapper

/**
 * squareThumbnails is fixed for the adapter's lifetime and only changes how TYPE_FILE rows are
 * created and bound: as bare square image views instead of the full file row layout.
 */
class FileListAdapter(
    val sessionId: String,
    val squareThumbnails: Boolean = false,
    private val listener: Listener,
    private val chatHelper: ChatNavContext,
    private val messengerContext: MessengerInstance
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read once when the adapter is built. A later change to the file-open setting is not seen by
     * an existing adapter, because every bind reads this cached value.
     */
    private val previewEnabled: Boolean = messengerContext.isFileOpenEnabled()

    /**
     * Owns the list on screen. Assigned only in init, and its currentList is the single source for
     * positions, so all lookups by position go through it.
     */
    private var differ: AsyncListDiffer<DisplayItem>

    private val diffCallback: DiffUtil.ItemCallback<DisplayItem>

    /**
     * The row-type values double as RecyclerView view types. TYPE_FILE items must carry a non-null
     * file, and TYPE_LABEL and TYPE_REMOVE_HISTORY items a non-null label, or the non-null
     * assertions in onBindViewHolder throw.
     */
    companion object {
        const val TYPE_FILE: Int = 1
        const val TYPE_FOOTER: Int = 2
        const val TYPE_LABEL: Int = 0
        const val TYPE_REMOVE_HISTORY: Int = 3

        private const val TAG = "ItemAdapter"

        // Being a data class, two items with equal fields are equal. isLoading is mutable, but
        // DiffCallback only sees a footer change when a new list holds a footer whose isLoading
        // differs.
        data class DisplayItem(
            val type: Int,
            val label: String? = null,
            val file: FileItem? = null,
            var isLoading: Boolean = false
        )
    }

    /**
     * The differ is given this adapter, so each finished diff posts its insert, remove, move and
     * change events straight to this adapter.
     */
    init {
        val diffCallback = DiffCallback()
        this.diffCallback = diffCallback
        this.differ = AsyncListDiffer<DisplayItem>(this, diffCallback)
    }

    // Returns at most 100 items, centred on the item of the given file when it is found.
    fun searchFiles(fileId: String?): List<SearchItem> {
        var center = -1
        val items: List<DisplayItem> = differ.currentList

        // A null or blank fileId skips the scan, and center stays -1. Only the first row whose
        // file id matches is used.
        if (!fileId.isNullOrBlank()) {
            for (i in items.indices) {
                if (items[i].file?.id == fileId) {
                    center = i
                    break
                }
            }
        }

        // With no centre, this falls back to the first 100 rows, before rows lacking an id or jid
        // are filtered out.
        if (center == -1) {
            return items.take(100).mapNotNull { item: DisplayItem ->
                if (item.file != null && !item.file.id.isNullOrBlank() && !item.file.jid.isNullOrBlank()) {
                    SearchItem(item.file.id, item.file.jid)
                } else {
                    null
                }
            }
        }

        val itemCount = items.size

        // The first window runs from center-50 through center+50 inclusive. For example, center 60
        // in 200 rows gives indices 10 through 110.
        var begin = center - 50
        var end = center + 50

        // When the window runs past the end, it is moved back to end at the last row. For example,
        // center 100 of 120 rows gives end 119 and begin max(0, 20) = 20.
        if (end >= itemCount) {
            end = itemCount - 1
            begin = max(0, itemCount - 100)
        }

        // When the window starts before the list, it is moved to start at 0 and capped at index
        // 99. For example, center 10 of 120 rows gives 0 through 99, and center 5 of 30 rows gives
        // 0 through 29.
        if (begin < 0) {
            begin = 0
            end = min((itemCount - 1), 99)
        }

        // subList's end bound is exclusive, hence end + 1 to keep the inclusive end row.
        return items.subList(begin, end + 1).mapNotNull { item: DisplayItem ->
            if (item.file != null && !item.file.id.isNullOrBlank() && !item.file.jid.isNullOrBlank()) {
                SearchItem(item.file.id, item.file.jid)
            } else {
                null
            }
        }
    }

    /**
     * Counts every row, including labels, footer and remove-history rows, not only files.
     */
    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The stored type doubles as the view type, so any int stored in type reaches
        // onCreateViewHolder unchanged.
        return differ.currentList.get(position).type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is by holder class, not by view type. This relies on onCreateViewHolder making
        // a matching holder: with squareThumbnails, file rows arrive as SimpleViewHolder instead
        // of FileViewHolder.
        when (holder) {
            is FileViewHolder -> {
                val fileItem = differ.currentList.get(position)
                // Throws if a TYPE_FILE item was submitted with a null file.
                holder.bind(fileItem.file!!, listener)
            }

            is BaseRecyclerAdapter.SimpleViewHolder -> {
                val item = differ.currentList.get(position)
                bindSquareImage(holder, item.file!!, listener)
            }

            is LabelViewHolder -> {
                holder.setHeaderLabel(differ.currentList.get(position).label!!)
            }

            is FooterViewHolder -> {
                // The footer's only bound state is isLoading, which matches the only field
                // DiffCallback compares for footers.
                holder.setLoading(differ.currentList.get(position).isLoading)
            }

            is RemoveHistoryViewHolder -> {
                holder.bindRemoveHistory(differ.currentList.get(position).label!!)
            }

            else -> throw IllegalArgumentException()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than label, footer or remove-history, including unknown values, gets
        // a file holder.
        if (viewType == TYPE_LABEL) {
            return LabelViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.zm_listview_label_item, parent, false)
            )
        } else if (viewType == TYPE_FOOTER) {
            return FooterViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.zm_list_load_more_footer, parent, false)
            )
        } else if (viewType == TYPE_REMOVE_HISTORY) {
            return RemoveHistoryViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.zm_message_remove_history, parent, false)
            )
        } else {
            if (squareThumbnails) {
                // -1 is MATCH_PARENT for both width and height, so the square view fills its grid
                // cell.
                val layoutParams = RecyclerView.LayoutParams(-1, -1)

                val imageView = ZMSquareImageView(parent.getContext())
                imageView.setLayoutParams(layoutParams)
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)

                return BaseRecyclerAdapter.SimpleViewHolder(imageView)
            }
            return FileViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.zm_mm_content_file_item2, parent, false)
            )
        }
    }

    /**
     * submitList diffs on a background thread and swaps currentList later, so a list passed here
     * should not be changed afterwards. A list submitted while an earlier diff is running replaces
     * the earlier one.
     */
    fun updateList(items: List<DisplayItem>) {
        LogHelper.i(TAG, "adapter updateList with size " + items.size)
        differ.submitList(items, null)
    }

    inner class LabelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looks the TextView up again on every bind. The !! throws if the label layout lacks that
         * id.
         */
        fun setHeaderLabel(label: String) {
            val textView = itemView.findViewById<TextView>(R.id.txtHeaderLabel)!!
            textView.text = label
        }
    }

    inner class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * INVISIBLE rather than GONE keeps the footer's height while idle, so the list does not
         * jump when loading starts or stops.
         */
        fun setLoading(isLoading: Boolean) {
            val progressBar: ProgressBar = itemView.findViewById<ProgressBar>(R.id.progressBar)!!
            val txtMsg = itemView.findViewById<TextView>(R.id.txtMsg)!!

            val visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
            progressBar.setVisibility(visibility)
            txtMsg.setVisibility(visibility)
        }
    }

    inner class RemoveHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Returns the pop-up icon so that callers can reach it. The message text comes from
         * buildRemoveHistoryText and may be empty.
         */
        fun bindRemoveHistory(noteText: String): ImageView {
            val txtMessage = itemView.findViewById<TextView>(R.id.txtMessage)!!
            txtMessage.setText(buildRemoveHistoryText(itemView.getContext(), noteText))

            // If no messenger is available, the account is treated as not pure-free, so the icon
            // stays visible.
            var isPureFreeAccount = false
            val zoomMessenger: ZoomMessenger? = messengerContext.zoomMessenger
            if (zoomMessenger != null) {
                isPureFreeAccount = zoomMessenger.amIPureFreeAccount()
            }

            val ivPop = itemView.findViewById<ImageView>(R.id.timeChatPop)!!
            ivPop.setVisibility(if (isPureFreeAccount) View.GONE else View.VISIBLE)
            // The click handler is set on each bind whether or not the icon is shown.
            ivPop.setOnClickListener { listener.onRemoveHistory() }
            return ivPop
        }
    }

    inner class FileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Returns Unit once a folder or file row is fully bound. It returns null when a folder
         * item has no folder or a file item has no file; those rows then keep only the reset state
         * below and whatever click handlers the recycled view already had.
         */
        fun bind(fileItem: FileItem, listener: Listener): Unit? {
            val view = this.itemView

            val imgFile = view.findViewById<ZMGifView>(R.id.imgFileLogo)!!
            val ivVideo = view.findViewById<ImageView>(R.id.iconVideo)!!
            val imgEmoji = view.findViewById<TextView>(R.id.imgEmoji)!!
            val externalFileLogo = view.findViewById<ImageView>(R.id.externalFileLinkIndicatorImageView)!!
            // The title view may be missing. A missing view is reported and skipped, and every
            // later use of fileName is guarded for null.
            val fileName = chatHelper.getEmojiTextView(
                view,
                R.id.subFileName, R.id.inflatedFileName
            )
            if (fileName != null) {
                // Style, weight and single-line are applied on every bind, not only once when the
                // holder is created.
                fileName.setTextAppearance(R.style.UIKitTextView_CellTitle)
                val layoutParams = fileName.getLayoutParams()
                if (layoutParams is LinearLayout.LayoutParams) {
                    layoutParams.weight = 1.0f
                }
                fileName.setLayoutParams(layoutParams)
                fileName.setSingleLine()
            } else {
                ErrorReporter.reportNullPointer("titleTextView is null")
            }
            val sender = chatHelper.getEmojiTextView(
                view,
                R.id.subSenderNameTextView, R.id.inflatedNameTextView
            )
            if (sender != null) {
                sender.setTextAppearance(R.style.UIKitTextView_SecondaryText_Small_Dimmed)
                val layoutParams = sender.getLayoutParams()
                // A width of 0 inside a ConstraintLayout means match-constraints, so the sender
                // text spans between the start and end links set below.
                layoutParams.width = 0
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.setMarginStart(UiUtils.dpToPx(16f))
                }
                sender.setGravity(Gravity.START)
                sender.setLayoutParams(layoutParams)
                // The cast assumes the row layout's root with this id is a ConstraintLayout;
                // otherwise binding throws.
                val item = view.findViewById<View>(R.id.item_mm_content_file_item2) as ConstraintLayout
                val constraintSet = ConstraintSet()
                constraintSet.clone(item)
                // These ConstraintSet values link the sender's bottom (4) to the top (3) of
                // txtFileFrom, its end (7) to the parent (0), its start (6) to the icon frame's
                // end, and its top to the title frame's bottom.
                constraintSet.connect(sender.getId(), 4, R.id.txtFileFrom, 3)
                constraintSet.connect(sender.getId(), 7, 0, 7)
                constraintSet.connect(sender.getId(), 6, R.id.iconFrameLayout, 7)
                constraintSet.connect(sender.getId(), 3, R.id.titleFrameLayout, 4)
                constraintSet.applyTo(item)
                sender.setSingleLine()
            } else {
                ErrorReporter.reportNullPointer("senderNameTextView is null")
            }
            val txtFrom = view.findViewById<TextView>(R.id.txtFileFrom)!!

            if (fileName != null) {
                fileName.setText(fileItem.name)
            }
            // The 8dp corner radius is converted to pixels for this view's context on each bind.
            imgFile.setRadius(UiUtils.dpToPxWithContext(view.getContext(), 8f))

            // The icon-related views are reset before the branches because holders are recycled.
            // Each branch then turns on only what it needs.
            ivVideo.setVisibility(View.GONE)
            externalFileLogo.setVisibility(View.GONE)
            imgFile.setVisibility(View.VISIBLE)
            imgEmoji.setVisibility(View.GONE)

            // Folder rows hide both the source line and the sender, and always show the folder
            // icon.
            if (fileItem.isFolder) {
                val folder = fileItem.folder
                if (folder != null) {
                    view.setOnClickListener { listener.onFolderClicked(folder) }
                    view.setOnLongClickListener { listener.onFolderLongClicked(folder) }
                    txtFrom.setVisibility(View.GONE)
                    if (sender != null) {
                        sender.setVisibility(View.GONE)
                    }
                    imgFile.setImageResource(R.drawable.ic_folder)
                    return Unit
                }
            } else {
                val fileItemFile = fileItem.file
                if (fileItemFile != null) {
                    // The handlers read fileItem.file when tapped, which is the same object as the
                    // null-checked fileItemFile captured at bind time.
                    view.setOnClickListener { listener.onFileClicked(fileItem.file) }
                    view.setOnLongClickListener { listener.onFileLongClicked(fileItem.file) }
                    if (sender != null) {
                        sender.setVisibility(View.VISIBLE)
                    }
                    // The default sender name comes from AtAllUtils. For any storage source above
                    // 0, modifiedBy's text replaces it when that text is non-empty.
                    var senderName = AtAllUtils.getSenderName(
                        messengerContext, view.getContext(), fileItemFile, fileItem.jid
                    )
                    if (fileItemFile.fileStorageSource > 0) {
                        val name = fileItemFile.modifiedBy.toString()
                        if (!StringUtils.isEmptyOrNull(name)) {
                            senderName = name
                        }
                    }

                    // Storage source 0 uses the full icon loader with size and origin details.
                    // Sources 1 and 2 use simpler icons and a source label. Any other value
                    // throws.
                    when (fileItemFile.fileStorageSource) {
                        0 -> {
                            loadFileIcon(fileItemFile, imgFile, ivVideo, imgEmoji)

                            val timeStr = TimeFormatUtils.formatTime(view.getContext(), fileItem.time)
                            val strSize: String?
                            if (fileItemFile.fileType == 7) {
                                strSize = FileSizeUtils.formatSize(
                                    view.getContext(),
                                    fileItemFile.fileIntegrationFileSize
                                )
                            } else {
                                strSize = FileSizeUtils.formatSize(
                                    view.getContext(),
                                    fileItemFile.fileSize.toLong()
                                )
                            }
                            // Docs rows show sender and time without a size and also get a spoken
                            // description. Other rows show sender, time and size.
                            if (fileItemFile.isDocs) {
                                if (sender != null) {
                                    sender.setText(
                                        view.getContext().getString(
                                            R.string.zm_lbl_content_share_by_me,
                                            senderName,
                                            timeStr
                                        )
                                    )
                                }
                                if (fileName != null) {
                                    val text = fileName.getText()
                                    if (text != null) {
                                        // The description passes the 1-based layout position and
                                        // the item count minus one. For example, the first of 5
                                        // rows gives 1 and 4.
                                        val nameIndex = getLayoutPosition() + 1
                                        val allCount = getItemCount() - 1
                                        val name = StringBuilder(text)
                                            .append(", ")
                                            .append(
                                                view.getContext().getString(
                                                    R.string.zm_lbl_contact_group_description,
                                                    senderName
                                                )
                                            )
                                            .append(", ")
                                            .append(timeStr)
                                            .toString()
                                        this.itemView.setContentDescription(
                                            view.getContext().getString(
                                                R.string.zm_shared_space_list_ax_628522,
                                                name,
                                                nameIndex,
                                                allCount
                                            )
                                        )
                                    }
                                }
                            } else {
                                if (sender != null) {
                                    sender.setText(
                                        view.getContext().getString(
                                            R.string.zm_lbl_content_share_by_me_with_size,
                                            senderName,
                                            timeStr,
                                            strSize
                                        )
                                    )
                                }
                            }
                            // The external-file indicator and the "from" line appear only for file
                            // type 7 when fileIntegrationThirdFileStorage is false. Its label
                            // comes from the integration type.
                            if (fileItemFile.fileType == 7 && !fileItemFile.fileIntegrationThirdFileStorage) {
                                externalFileLogo.setVisibility(View.VISIBLE)
                                val scrStr = view.getContext().getString(
                                    FileIntegrationErrorMapper.getShareTypeLabelRes(fileItemFile.fileIntegrationType)
                                )
                                txtFrom.setVisibility(View.VISIBLE)
                                txtFrom.setText(
                                    view.getContext().getString(R.string.zm_mm_file_from_68764, scrStr)
                                )
                            } else {
                                // The text is cleared as well as hidden, so a recycled row never
                                // keeps an earlier source label.
                                txtFrom.setText("")
                                txtFrom.setVisibility(View.GONE)
                            }
                        }

                        1, 2 -> {
                            // Cloud files use the same loader as source 0. Third-party type 4 gets
                            // the default icon, and any other file gets an icon picked from its
                            // file name.
                            if (FileBusinessUtils.isCloudFile(fileItemFile)) {
                                loadFileIcon(fileItemFile, imgFile, ivVideo, imgEmoji)
                            } else if (fileItemFile.thirdPartyFileType == 4) {
                                imgFile.setImageResource(ZmFileOpenUtils.getDefaultIconRes())
                            } else {
                                imgFile.setImageResource(
                                    ZmFileOpenUtils.getIconResId(fileItemFile.fileName)
                                )
                            }

                            txtFrom.setVisibility(View.VISIBLE)
                            // Unlike source 0, the time here is formatted as a message time and
                            // wrapped in a modified-time string. The size is never shown.
                            val timeStr = view.getContext().getString(
                                R.string.zm_mm_file_modified_time_212554,
                                TimeFormatUtils.formatMessageTime(view.getContext(), fileItem.time)
                            )
                            if (sender != null) {
                                sender.setText(senderName + ", " + timeStr)
                            }
                            val fromRes: Int
                            // Source 1 gets one storage label and source 2 the other. Reaching
                            // this branch already limits the value to these two.
                            if (fileItemFile.fileStorageSource == 1) {
                                fromRes = R.string.zm_file_storage_type_sharepoint_212554
                            } else {
                                fromRes = R.string.zm_file_storage_type_box_212554
                            }
                            txtFrom.setText(
                                view.getContext()
                                    .getString(
                                        R.string.zm_mm_file_from_68764,
                                        view.getContext()
                                            .getString(fromRes)
                                    )
                            )
                        }

                        else -> {
                            // An unexpected storage source fails the whole bind with an exception
                            // instead of showing a fallback row.
                            throw RuntimeException(
                                "unexpected type for adapter type "
                                        + fileItem.file!!.fileStorageSource
                            )
                        }
                    }

                    ObjectIdentity.identity(Unit)
                    return Unit
                }
            }

            return null
        }

        /**
         * Starts from the unknown-type icon with the emoji text cleared, then picks the first
         * matching case: a non-cloud file (video preview or name icon), previews turned off,
         * picture preview path, local path, docs icon, or name icon with a cloud fetch.
         */
        private fun loadFileIcon(item: MMZoomFile, imgFile: ZMGifView, ivVideo: ImageView, imgEmoji: TextView) {
            imgFile.setImageResource(R.drawable.zm_ic_filetype_unknown)
            imgFile.setVisibility(View.VISIBLE)
            imgEmoji.setVisibility(View.GONE)
            imgEmoji.setText("")

            // Files that are neither of a cloud file type nor cloud files show a real preview only
            // for playable videos that have a preview path and only while previews are enabled.
            // Otherwise they get the icon for their file name.
            if (!FileBusinessUtils.isCloudFileType(item.getFileType()) && !FileBusinessUtils.isCloudFile(
                    item
                )
            ) {
                if (previewEnabled && item.isPlayableVideo() && !StringUtils.isEmptyOrNull(
                        item.getAttachmentPreviewPath()
                    )
                ) {
                    // The video badge is shown over the loaded preview, and the error drawable
                    // replaces it if loading fails.
                    ivVideo.setVisibility(View.VISIBLE)
                    ImageManager.getInstance().loadImage(
                        imgFile,
                        item.getAttachmentPreviewPath(),
                        -1,
                        R.drawable.zm_image_download_error
                    )
                    return
                }
                imgFile.setImageResource(ZmFileOpenUtils.getIconResId(item.getFileName()))
                return
            }

            // With previews off, cloud files also get only the file-name icon.
            if (!previewEnabled) {
                imgFile.setImageResource(ZmFileOpenUtils.getIconResId(item.getFileName()))
                return
            }

            // The picture preview path is checked before the local path, so a valid preview wins
            // even when a local copy exists.
            if (BitmapUtils.isValidImage(item.getPicturePreviewPath())) {
                ImageManager.getInstance().loadImage(
                    imgFile,
                    item.getPicturePreviewPath(),
                    -1,
                    R.drawable.zm_image_download_error
                )
            } else if (BitmapUtils.isValidImage(item.getLocalPath())) {
                ImageManager.getInstance().loadImage(
                    imgFile,
                    item.getLocalPath(),
                    -1,
                    R.drawable.zm_image_download_error
                )
            } else if (item.isDocs()) {
                // Docs icons are fit-centred. This scale type stays set on the recycled view for
                // later binds.
                imgFile.setScaleType(ImageView.ScaleType.FIT_CENTER)
                val docsIconInfo = item.getCustomDocsIconInfo()
                // A docs file without custom icon info keeps the unknown-type icon set at the
                // start.
                if (docsIconInfo != null) {
                    when (docsIconInfo.mType) {
                        // Icon type 1 loads mValue as an image through MarkdownImageLoader,
                        // falling back to the docs icon. Type 2 shows mValue as text in place of
                        // the image. Any other type uses the plain docs icon.
                        1 -> {
                            imgFile.setVisibility(View.VISIBLE)
                            imgEmoji.setVisibility(View.GONE)
                            val emojiIcon = docsIconInfo.mValue
                            if (emojiIcon != null) {
                                MarkdownImageLoader(imgFile, messengerContext).
                                displayImage(
                                    emojiIcon,
                                    imgFile, ZmFileOpenUtils.getDocsIconRes()
                                )
                            }
                        }

                        2 -> {
                            imgFile.setVisibility(View.GONE)
                            imgEmoji.setVisibility(View.VISIBLE)
                            imgEmoji.setText(docsIconInfo.mValue)
                        }

                        else -> {
                            imgFile.setVisibility(View.VISIBLE)
                            imgEmoji.setVisibility(View.GONE)
                            imgFile.setImageResource(ZmFileOpenUtils.getDocsIconRes())
                        }
                    }
                }
            } else {
                // No usable preview exists yet, so the name-based icon is shown. For cloud files,
                // a fetch is also requested by web ID with an empty first argument.
                imgFile.setImageResource(ZmFileOpenUtils.getIconResId(item.getFileName()))
                if (FileBusinessUtils.isCloudFile(item)) {
                    messengerContext.getCloudFileHelper().requestFile("", item.getWebID())
                }
            }
        }
    }

    /**
     * When the formatted timed text is empty, the whole message is empty rather than a template
     * with a blank slot.
     */
    private fun buildRemoveHistoryText(context: Context, formatText: String): String {
        val text = ZmTimedChatHelper.formatTimedText(context, formatText, messengerContext)
        if (!TextUtils.isEmpty(text)) {
            return context.getString(R.string.zm_mm_msg_remove_history_message2_33479, text)
        }
        return ""
    }

    /**
     * Binds square-thumbnail rows: a valid picture preview, then a valid local file, then a
     * placeholder. Click handlers are attached only when the item has a file.
     */
    private fun bindSquareImage(holder: RecyclerView.ViewHolder, item: FileItem, listener: Listener) {
        val file = item.file

        if (file != null) {
            if (BitmapUtils.isValidImage(file.picturePreviewPath)) {
                loadPreview(file.picturePreviewPath, file.fileName, holder)
            } else if (BitmapUtils.isValidImage(file.localPath)) {
                loadPreview(file.localPath, file.fileName, holder)
            } else {
                (holder.itemView as ZMSquareImageView)
                    .setImageResource(R.drawable.zm_image_placeholder)

                // A cloud file without a local image triggers a fetch, and the placeholder stays
                // until the row is bound again.
                if (FileBusinessUtils.isCloudFile(file)) {
                    this.messengerContext.getCloudFileHelper().requestFile("", file.getWebID())
                }
            }

            holder.itemView.setOnClickListener { listener.onFileClicked(file) }

            holder.itemView.setOnLongClickListener { listener.onFileLongClicked(file) }
        } else {
            (holder.itemView as ZMSquareImageView)
                .setImageResource(R.drawable.zm_image_placeholder)
        }
    }

    /**
     * With previews enabled, the image is loaded lazily from absolutePath. Otherwise the file-name
     * icon is loaded and absolutePath is not used; a failed icon lookup is logged and leads to the
     * placeholder.
     */
    private fun loadPreview(
        absolutePath: String,
        fileName: String?,
        holder: RecyclerView.ViewHolder
    ) {
        val preview: Drawable?
        if (this.previewEnabled) {
            val thumb: LazyLoadDrawable = LazyLoadDrawable(absolutePath)
            preview = thumb
        } else {
            var iconId = 0

            preview = try {
                iconId = ZmFileOpenUtils.getIconResId(fileName)
                val view = holder.itemView
                val context = view.getContext()
                context.getDrawable(iconId)
            } catch (e: Exception) {
                LogHelper.e(TAG, "Unable to find resource: " + iconId, e)
                null
            }
        }

        if (preview is LazyLoadDrawable) {
            // A holder not yet laid out has width 0, so 40dp is used instead. The target is the
            // side length squared; for example, a 300px cell gives 90000.
            var size = holder.itemView.getWidth()
            if (size == 0) {
                size = UiUtils.dpToPxWithContext(holder.itemView.getContext(), 40.0f)
            }
            preview.setTargetSize(size * size)
        }

        // A null preview, which is possible only on the icon path, falls back to the placeholder
        // image.
        if (preview != null) {
            (holder.itemView as ZMSquareImageView).setImageDrawable(preview)
        } else {
            (holder.itemView as ZMSquareImageView)
                .setImageResource(R.drawable.zm_image_placeholder)
        }
    }

    /**
     * Tells the differ which rows are the same item (to keep them in place or animate a move) and
     * which changed (to re-bind them). Items of different types never match.
     */
    class DiffCallback : DiffUtil.ItemCallback<DisplayItem>() {
        public override fun areItemsTheSame(
            oldItem: DisplayItem,
            newItem: DisplayItem
        ): Boolean {
            if (oldItem.type != newItem.type) {
                return false
            } else {
                when (oldItem.type) {
                    TYPE_LABEL -> {
                        return oldItem.label == newItem.label
                    }

                    // Any two remove-history rows count as the same item. Whether the row re-binds
                    // then depends on its label in areContentsTheSame.
                    TYPE_REMOVE_HISTORY -> {
                        return oldItem.type == newItem.type
                    }

                    TYPE_FILE -> {
                        // File rows are matched by FileItem id. A row with a null file never
                        // matches, so it is removed and inserted again instead of updated.
                        return (oldItem.file != null && newItem.file != null) && oldItem.file.id == newItem.file.id
                    }

                    TYPE_FOOTER -> {
                        // There is at most one footer identity, so a new footer always maps onto
                        // the old one, and only an isLoading change re-binds it.
                        return true
                    }

                    else -> return false
                }
            }
        }

        public override fun areContentsTheSame(
            oldItem: DisplayItem,
            newItem: DisplayItem
        ): Boolean {
            if (oldItem.type != newItem.type) {
                return false
            } else {
                when (oldItem.type) {
                    TYPE_LABEL -> {
                        return oldItem.label == newItem.label
                    }

                    TYPE_FILE -> {
                        // A file row with a null file always counts as changed.
                        if (oldItem.file == null || newItem.file == null) {
                            return false
                        }
                        // Only the fields listed here trigger a re-bind. A field that bind starts
                        // to display must be added here, or updates to it will not reach rows
                        // already on screen.
                        return oldItem.file.name == newItem.file.name && oldItem.file.isFolder == newItem.file.isFolder
                                && oldItem.file.subtitle == newItem.file.subtitle && oldItem.file.time == newItem.file.time
                                && oldItem.file.file?.isDeletePending == newItem.file.file?.isDeletePending
                                && oldItem.file.file?.fileName == newItem.file.file?.fileName
                                && oldItem.file.file?.fileType == newItem.file.file?.fileType
                                && oldItem.file.file?.fileIntegrationFileName == newItem.file.file?.fileIntegrationFileName
                                && oldItem.file.file?.fileIntegrationType == newItem.file.file?.fileIntegrationType
                                && oldItem.file.file?.fileIntegrationThirdFileStorage == newItem.file.file?.fileIntegrationThirdFileStorage
                                && oldItem.file.file?.ownerName == newItem.file.file?.ownerName
                                && oldItem.file.file?.timeStamp == newItem.file.file?.timeStamp
                                && oldItem.file.file?.ownerJid == newItem.file.file?.ownerJid
                                && oldItem.file.file?.isPlayableVideo == newItem.file.file?.isPlayableVideo
                                && oldItem.file.file?.picturePreviewPath == newItem.file.file?.picturePreviewPath
                                && oldItem.file.file?.localPath == newItem.file.file?.localPath
                                && oldItem.file.file?.attachmentPreviewPath == newItem.file.file?.attachmentPreviewPath
                                && oldItem.file.file?.modifiedBy == newItem.file.file?.modifiedBy
                                && oldItem.file.file?.modifiedTime == newItem.file.file?.modifiedTime
                                && oldItem.file.file?.parentId == newItem.file.file?.parentId
                                && oldItem.file.file?.thumbnailLink == newItem.file.file?.thumbnailLink
                                && oldItem.file.file?.locationLink == newItem.file.file?.locationLink
                                && oldItem.file.file?.fileStorageSource == newItem.file.file?.fileStorageSource
                    }

                    TYPE_FOOTER -> {
                        return oldItem.isLoading == newItem.isLoading
                    }

                    TYPE_REMOVE_HISTORY -> {
                        return oldItem.label == newItem.label
                    }

                    else -> return false
                }
            }
        }
    }

    /**
     * Every user action on a row is passed out through these callbacks. The long-click methods'
     * return value is used as the view's long-click result, so returning true consumes the press.
     */
    interface Listener {
        fun onFileClicked(file: MMZoomFile?)

        fun onFolderClicked(folder: ZmFolder?)

        fun onFileLongClicked(file: MMZoomFile?): Boolean

        fun onFolderLongClicked(folder: ZmFolder?): Boolean

        /**
         * Fired by the pop-up icon on the remove-history row, even though that icon is hidden for
         * pure-free accounts.
         */
        fun onRemoveHistory()
    }
}
