/*
 * Orders phone-tab banners by their bannerType alone using compareValues, so banners of equal type
 * compare equal.
 */
package us.zoom.zphone.zpbx.ui.phonetab

/**
 * @Describe The comparator of banners
 */
class BannerComparator : Comparator<PhoneTabBannerBean> {

    override fun compare(leftLs: PhoneTabBannerBean, rightLs: PhoneTabBannerBean): Int {
        return compareValues(
            leftLs.bannerType,
            rightLs.bannerType
        )
    }

}
