/*
 * Keeps a capped, ordered list of picked image attachments and file cards for a RecyclerView, with
 * view types that choose between two image layouts, a card view and an empty placeholder view.
 * Images enter through addImages or replaceImages and cards through addCards. Each added entry
 * goes into the shared items list that backs the adapter, into a per-kind list, and into
 * itemsByKey under its path so that paths already present can be skipped. The cap maxCount applies
 * to images and cards together: a full adapter rejects a batch with a toast, and a batch that
 * would pass the cap is cut to the free slots. An allReady flag follows whether the added images
 * have non-blank keys, and setRecyclerView attaches the adapter with a horizontal linear layout.
 */
package us.zoom.zphone.zpbx.ui.sms

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import us.zoom.uicommon.widget.ToastUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.photopicker.PhotoPicker
import us.zoom.zmsg.view.adapter.AdapterItem
import us.zoom.zmsg.view.adapter.MessageAdapterBase
import us.zoom.zmsg.view.adapter.PickerItem
import us.zoom.zmsg.view.adapter.javabeans.AttachmentItem
import us.zoom.libtools.utils.FileUtils
import us.zoom.zphone.zpbx.ui.sms.util.MultipartFileItemBinder

class PBXMultipartFilesAdapter @JvmOverloads constructor(
    private val context: Context,
    private var recyclerView: RecyclerView,
    private val maxCount: Int = DEFAULT_MAX_COUNT,
) : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * The single source for positions and getItemCount; imageItems and cardItems hold the same
     * objects split by kind, so a removal has to touch both.
     */
    private val items = mutableListOf<AdapterItem>()
    private val imageItems = mutableListOf<AttachmentItem>()
    private val cardItems = mutableListOf<CardItem>()
    /**
     * Maps an item's path to the item; addImages and addCards check it to skip paths already
     * present, and clearAll empties it.
     */
    private val itemsByKey = HashMap<String, AdapterItem>(16)
    private var fragmentManager: androidx.fragment.app.Fragment? = null
    /**
     * Written by addImages, replaceImages, clearAll and the delete callback that ImageVH passes to
     * the binder.
     */
    private var allReady = false
    /**
     * Handed out by getIndexChangedListener; calling it stores the given index in selectedIndex.
     */
    private val indexChangedListener: (Int) -> Unit = { setSelectedIndex(it) }
    private var selectedIndex = 0
    fun getCardItems(): List<CardItem> {
        return cardItems
    }

    fun getCardCount(): Int {
        return cardItems.size
    }

    fun getFragmentManager(): androidx.fragment.app.Fragment? {
        return fragmentManager
    }

    /**
     * True as soon as one image has a non-blank key; an empty image list gives false.
     */
    fun hasReadyImages(): Boolean {
        return imageItems.any { !it.isKeyBlank() }
    }

    fun getAllReady(): Boolean {
        return allReady
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The item's class picks the type: CardItem gives VIEW_TYPE_CARD, AttachmentItem gives
     * VIEW_TYPE_IMAGE when getType() is 1 and VIEW_TYPE_IMAGE_V2 otherwise, and any other class
     * falls back to VIEW_TYPE_IMAGE.
     */
    override fun getItemViewType(position: Int): Int {
        if (position in 0..items.size) {
            val item = items[position]
            val baseClass = item.getItemClass()
            val viewType =
                when (baseClass) {
                    CardItem::class.java -> {
                        VIEW_TYPE_CARD
                    }

                    AttachmentItem::class.java -> {
                        val imageItem = item as MessageAdapterBase
                        if (imageItem.getType() != 1) {
                            VIEW_TYPE_IMAGE_V2
                        } else {
                            VIEW_TYPE_IMAGE
                        }
                    }

                    else -> {
                        VIEW_TYPE_IMAGE
                    }
                }
            return viewType
        }
        // Negative positions and positions above the list size get the placeholder type.
        return VIEW_TYPE_PLACEHOLDER
    }

    fun getImageCount(): Int {
        return imageItems.size
    }

    fun getImageItems(): List<AttachmentItem> {
        return imageItems
    }

    fun getMaxCount(): Int {
        return maxCount
    }

    fun getIndexChangedListener(): (Int) -> Unit {
        return indexChangedListener
    }

    /**
     * Counts images and cards together, so with maxCount 10, seven images plus three cards already
     * make the adapter full.
     */
    fun isFull(): Boolean {
        return getItemCount() >= maxCount
    }

    fun clearAll() {
        items.clear()
        imageItems.clear()
        cardItems.clear()
        itemsByKey.clear()
        allReady = false
        // Every list, the key map and the ready flag are reset, so all rows are redrawn.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Shows an image item as a file card built from its path
        if (getItemViewType(position) == VIEW_TYPE_CARD_BIND) {
            // Builds the card data from the attachment key: the size is read from the file at that
            // path, and name and path are both the last URI segment, or empty when there is none.
            // For example, the key "/a/b/photo.jpg" gives the name "photo.jpg".
            val item = items[position] as AttachmentItem
            val data = CardData().also {
                it.setType(0)
                it.setSize(FileUtils.getFileSize(item.key))
                it.setName(Uri.parse(item.key).lastPathSegment ?: "")
                it.setPath(Uri.parse(item.key).lastPathSegment ?: "")
            }
            val itemView = holder as CardVH
            itemView.bindCard(
                CardItem(
                    data = data,
                    clickListener = NoOpCardListener()
                ), position
            )
        }

        // onCreateViewHolder made the holder from the same view type, so each cast below matches
        // the holder class for that type.
        when (getItemViewType(position)) {
            VIEW_TYPE_IMAGE, VIEW_TYPE_IMAGE_V2 -> {
                // The type check guards the cast. A holder whose item is not a PickerItem
                // stays unbound.
                if (items[position] is PickerItem) {
                    val itemView = holder as ImageVH
                    itemView.bind(
                        adapter = this,
                        item = items[position] as PickerItem,
                        position = position,
                    )
                }
            }

            VIEW_TYPE_CARD -> {
                if (items[position] is CardItem) {
                    val itemView = holder as CardVH
                    itemView.bindCard(
                        item = items[position] as CardItem,
                        position = position
                    )
                }
            }
        }
    }

    /**
     * Both image types share ImageVH but inflate different layouts; the placeholder gets a bare
     * View, and any other type, including VIEW_TYPE_CARD, gets a CardView2 built in code.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return when (viewType) {
            VIEW_TYPE_IMAGE -> {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.zm_picker_horizental_item_photo,
                    parent, false
                )
                ImageVH(view)
            }

            VIEW_TYPE_IMAGE_V2 -> {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.zm_picker_horizental_item_photov2,
                    parent, false
                )
                ImageVH(view)
            }

            VIEW_TYPE_PLACEHOLDER -> {
                PlaceholderVH(View(context))
            }

            else -> {
                val itemView = CardView2(context)
                CardVH(itemView)
            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        if (holder.absoluteAdapterPosition < 0) {
            return
        }
        // When the holder still maps to an image item, the item's source clears any load on the
        // image view, so a reused view does not keep the old picture.
        if (holder is ImageVH &&
            holder.absoluteAdapterPosition < items.size &&
            holder.absoluteAdapterPosition >= 0
        ) {
            val item = items[holder.absoluteAdapterPosition]
            if (item is PickerItem) {
                item.source.clear(holder.getImageView())
            }
        }
        super.onViewRecycled(holder)
    }

    fun setFragmentManager(fm: androidx.fragment.app.Fragment?) {
        this.fragmentManager = fm
    }

    fun setAllReady(v: Boolean) {
        this.allReady = v
    }

    /**
     * Adds images up to the cap. Example: with maxCount 10, 8 items present and 5 new paths,
     * countToAdd is 13, so only the first 2 are kept and the limit toast is shown. The new entries
     * are appended to the end of items.
     */
    fun addImages(
        images: List<ImageBean>,
        sessionType: RequestManager,
        style: Int,
        push: Boolean,
        messageType: Int? = null,
        picker: PhotoPicker,
    ) {
        if (images.isEmpty()) {
            return
        }
        // The full check runs before the duplicate filter, so a full adapter shows the toast even
        // when every path in the batch is already present.
        if (isFull()) {
            val err = context.resources.getQuantityString(
                R.plurals.zm_lbl_chat_preview_card_number_416255, maxCount, maxCount
            )
            showMessage(err)
            return
        }
        // The filter against existing keys runs only when some images are already present; with no
        // images, the whole batch is taken as given.
        val subList = when {
            imageItems.isEmpty() -> {
                images
            }

            else -> {
                images.filter { itemsByKey[it.path] == null }
            }
        }
        val countToAdd = subList.size + items.size
        val finalList = when {
            countToAdd > maxCount && maxCount > items.size -> {
                subList.subList(0, maxCount - items.size).also {
                    val err = context.resources
                        .getQuantityString(
                            R.plurals.zm_lbl_chat_preview_card_number_416255, maxCount, maxCount
                        )
                    showMessage(err)
                }
            }
            else -> {
                subList
            }
        }

        // Once a not-ready image is added, later ready ones no longer mark the adapter as ready
        var foundNotReady = false
        imageItems.addAll(finalList.map {
            AttachmentItem(
                key = it.path,
                source = sessionType,
                width = R.drawable.zm_image_placeholder,
                height = R.drawable.zm_image_download_error,
                type = style,
                selectable = push,
                height2 = messageType,
                picker = picker,
            ).also { item ->
                items.add(item)
                itemsByKey[it.path] = item
                // Example for keys non-blank, blank, non-blank: the first sets allReady true, the
                // second sets it false and flags it, and the third leaves it false.
                if (item.isKeyBlank()) {
                    allReady = false
                    foundNotReady = true
                } else if (!item.isKeyBlank() && !foundNotReady) {
                    allReady = true
                }
            }
        })
    }

    /**
     * Cards stay in place; only image entries are taken out of items. Since imageItems is emptied
     * first, addImages then takes the new batch without its duplicate filter.
     */
    fun replaceImages(
        images: List<ImageBean>,
        sessionType: RequestManager,
        style: Int,
        push: Boolean,
        messageType: Int? = null,
        picker: PhotoPicker,
    ) {
        items.removeAll(imageItems)
        imageItems.clear()
        allReady = false
        addImages(
            images = images,
            sessionType = sessionType,
            style = style,
            push = push,
            messageType = messageType,
            picker = picker,
        )
    }

    /**
     * Follows the same cap and toast rules as addImages, with the card path as the key; every new
     * card shares the given listener.
     */
    fun addCards(
        cards: List<CardData>,
        listener: CardView2.CardListener,
    ) {
        if (cards.isEmpty()) {
            return
        }
        if (isFull()) {
            val err = context.resources.getQuantityString(
                R.plurals.zm_lbl_chat_preview_card_number_416255, maxCount, maxCount
            )
            showMessage(err)
            return
        }
        val subList = when {
            // With no cards yet, the batch is copied whole without checking itemsByKey.
            getCardCount() == 0 -> {
                cards.map { it }
            }

            else -> {
                cards.filter { itemsByKey[it.getPath()] == null }
            }
        }
        val countToAdd = subList.size + items.size
        val finalList = when {
            countToAdd > maxCount && maxCount > items.size -> {
                subList.subList(0, maxCount - items.size).also {
                    val err = context.resources
                        .getQuantityString(
                            R.plurals.zm_lbl_chat_preview_card_number_416255, maxCount, maxCount
                        )
                    showMessage(err)
                }
            }

            else -> {
                subList
            }
        }
        cardItems.addAll(finalList.map {
            CardItem(it, clickListener = listener).also { item ->
                items.add(item)
                itemsByKey[it.getPath()] = item
            }
        })
    }

    /**
     * Also replaces the view that showMessage posts to.
     */
    fun setRecyclerView(rv: RecyclerView) {
        recyclerView = rv
        // Any layout manager that is not a horizontal LinearLayoutManager is replaced by one, so
        // the row always scrolls sideways.
        if (rv.layoutManager == null || rv.layoutManager !is RecyclerView.LayoutManager) {
            rv.layoutManager =
                LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
        } else {
            if (rv.layoutManager !is LinearLayoutManager ||
                (rv.layoutManager as LinearLayoutManager).orientation !=
                RecyclerView.HORIZONTAL
            ) {
                rv.layoutManager =
                    LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
            }
        }
        rv.adapter = this
        notifyDataSetChanged()
    }

    /**
     * Positions at or past the end are ignored. For an image, its path also leaves itemsByKey, so
     * the same path can be added again.
     */
    fun removeItem(position: Int) {
        if (position < items.size) {
            val item = items.removeAt(position)
            if (item is AttachmentItem) {
                imageItems.remove(item)
                itemsByKey.remove(item.key)
            } else if (item is CardItem) {
                cardItems.remove(item)
            }
        }
    }

    /**
     * Subtracts only cards, so with maxCount 10 and 3 cards it gives 7 whatever the number of
     * images.
     */
    fun getRemainingCount(): Int {
        return maxCount - getCardCount()
    }

    /**
     * ToastUtils.show is called on the main thread; from any other thread the call is posted
     * through recyclerView.
     */
    fun showMessage(info: String) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            ToastUtils.show(info, 1)
            return
        } else {
            recyclerView.post { ToastUtils.show(info, 1) }
        }
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    /**
     * VIEW_TYPE_CARD_BIND is the type that onBindViewHolder compares against for the branch that
     * builds a card from an attachment path.
     */
    companion object {
        private const val VIEW_TYPE_IMAGE = 1
        private const val VIEW_TYPE_IMAGE_V2 = 16
        private const val VIEW_TYPE_CARD = 17
        private const val VIEW_TYPE_CARD_BIND = 256
        private const val DEFAULT_MAX_COUNT = 10
        private const val VIEW_TYPE_PLACEHOLDER = -1
    }

    /**
     * Finds its child views by id when it is created, and the non-null assertions fail if the
     * layout lacks one, so both image layouts must contain all five ids.
     */
    class ImageVH(private val rootView: View) : BaseViewHolder(rootView) {
        private var imageView: ImageView = rootView.findViewById(R.id.iv_photo)!!
        private val maskView: View = rootView.findViewById(R.id.mask)!!
        private val durationView: TextView = rootView.findViewById(R.id.txtDuration)!!
        private var deleteButton: ImageView = rootView.findViewById(R.id.iv_delete)!!
        private var coverView: View = rootView.findViewById(R.id.cover)!!
        fun bind(
            adapter: PBXMultipartFilesAdapter,
            item: PickerItem,
            position: Int,
        ) {
            rootView.tag = position
            // The binder gets a delete callback. It removes the entry at pos from items and the
            // item from imageItems, then works out allReady again: false with no images left,
            // otherwise true unless some remaining image has a blank key. For example, two
            // remaining images, one with a blank key, give false.
            MultipartFileItemBinder.INSTANCE.bindItem(
                adapter,
                this,
                item,
                position,
                { pos: Int ->
                    if (pos < adapter.items.size) {
                        adapter.items.removeAt(pos)
                        (adapter.getImageItems() as MutableList<PickerItem>).remove(item)
                    }
                    if (adapter.getImageItems().isEmpty()) {
                        adapter.setAllReady(false)
                    } else {
                        adapter.setAllReady(true)
                        adapter.getImageItems().forEach {
                            if (it.isKeyBlank()) {
                                adapter.setAllReady(false)
                                return@forEach
                            }
                        }
                    }
                }
            )
        }

        fun setImageView(iv: ImageView) {
            this.imageView = iv
        }

        fun getImageView(): ImageView {
            return imageView
        }

        fun getMaskView(): View {
            return maskView
        }

        fun getDurationView(): TextView {
            return durationView
        }

        fun getRootView(): View {
            return rootView
        }

        fun getDeleteButton(): ImageView {
            return deleteButton
        }

        fun setCoverView(v: View) {
            this.coverView = v
        }

        fun setDeleteButton(iv: ImageView) {
            this.deleteButton = iv
        }

        fun getCoverView(): View {
            return coverView
        }
    }

    /**
     * Used for cards built from an attachment path in onBindViewHolder; it ignores bind and remove
     * events.
     */
    private class NoOpCardListener : CardView2.CardListener {
        override fun onViewBound(view: View, data: CardData) {}
        override fun onItemRemoved(data: CardData) {}
    }

    class PlaceholderVH(private val placeholderView: View) : BaseViewHolder(placeholderView) {
        fun getPlaceholderView() = placeholderView
    }

    class CardVH(private val cardView: CardView2) : BaseViewHolder(cardView) {
        fun getCardView() = cardView

        /**
         * Stores the position as the view's tag, sets the item's click listener, and then passes
         * the item's data to the card view.
         */
        fun bindCard(
            item: CardItem,
            position: Int,
        ) {
            cardView.tag = position
            cardView.setIClickListener(item.getClickListener())
            cardView.bindData(item.getData())
        }
    }
}
