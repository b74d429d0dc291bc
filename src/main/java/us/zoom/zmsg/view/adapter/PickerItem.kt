package us.zoom.zmsg.view.adapter

import android.content.Context
import com.bumptech.glide.RequestManager
import us.zoom.zmsg.photopicker.PhotoPicker

/**
 * Picker Item
 */
abstract class PickerItem(
    val key: String,

    /**
     * 添加附件的方式：相机，相册，录音...
     */
    val source: RequestManager,

    /**
     * 当前图片的宽高。
     */
    val width: Int,
    val height: Int,

    /**
     * 表示当期多媒体是否可以被选中。
     */
    val isSelectable: Boolean,

    /**
     * 对应当前ItemView的图片选择器，可能为空
     */
    val picker: PhotoPicker? = null
) : MessageAdapterBase() {

    /**
     * 测量当前ItemView的高度
     */
    abstract fun measureHeight(context: Context): Int

    /**
     * 指示当前选中项是否可以拖拽。
     */
    abstract val isDraggable: Boolean

}
