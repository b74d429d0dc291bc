/*
 * Carries the content of one phone-tab banner: its type, body text, optional title, sub text,
 * checkbox label and page count, action items and a listener. A null optional field makes
 * PhoneTabBannerView hide the matching view. Builder collects values through chained setters, and
 * build copies them into the bean, except requestAxFocus, which stays false until set on the bean
 * itself.
 */
package us.zoom.zphone.zpbx.ui.phonetab

data class PhoneTabBannerBean(
    val bannerType: PhoneTabBannerType,
    val content: String,
    val title: String? = null,
    val subContent: String? = null,
    val checkBoxText: String? = null,
    var pageCount: String? = null,
    val actions: List<ClickItem> = emptyList(),
    val listener: PhoneTabBannerListener? = null,
    var requestAxFocus: Boolean = false
) {
    
    /**
     * Defaults to type E911 with empty content; each setter returns the builder so calls can be
     * chained.
     */
    class Builder {
        private var type: PhoneTabBannerType = PhoneTabBannerType.E911
        private var contentText: String = ""
        private var titleText: String? = null
        private var subContentText: String? = null
        private var checkBoxLabel: String? = null
        private var pageCountText: String? = null
        /**
         * build passes this list itself, not a copy, and addAction keeps the order in which
         * actions are added.
         */
        private var actionList: ArrayList<ClickItem> = arrayListOf()
        private var clickListener: PhoneTabBannerListener? = null

        fun setType(type: PhoneTabBannerType) = apply { this.type = type }
        fun setContentText(text: String) = apply { this.contentText = text }
        fun setTitleText(text: String) = apply { this.titleText = text }
        fun setSubContentText(text: String) = apply { this.subContentText = text }
        fun setCheckBoxLabel(label: String) = apply { this.checkBoxLabel = label }
        fun setPageCountText(text: String) = apply { this.pageCountText = text }
        fun addAction(action: ClickItem) = apply { actionList.add(action) }
        fun setClickListener(listener: PhoneTabBannerListener) = apply { clickListener = listener }

        fun build() = PhoneTabBannerBean(
            bannerType = type,
            content = contentText,
            title = titleText,
            subContent = subContentText,
            checkBoxText = checkBoxLabel,
            pageCount = pageCountText,
            actions = actionList,
            listener = clickListener
        )
    }
}
