package us.zoom.zphone.zpbx.ui.phonetab

/**
 * Told when the phone tab starts showing the banner it was built with.
 */
fun interface PhoneTabBannerListener {
    fun onShow()
}
