package us.zoom.prism.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.prism.layout.ZMPrismLinearLayout;

/**
 * A prism banner. Its type says how a host lays it out: a full-width banner spans edge to edge,
 * an inline banner keeps the inline side margins.
 */
public class ZMPrismBannerView extends ZMPrismLinearLayout {

    public static final int TYPE_FULL_WIDTH = 0;
    public static final int TYPE_INLINE = 1;

    private int bannerType = TYPE_FULL_WIDTH;

    public ZMPrismBannerView(@NonNull Context context) {
        super(context);
    }

    public ZMPrismBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMPrismBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getBannerType() {
        return bannerType;
    }

    /** TYPE_FULL_WIDTH or TYPE_INLINE; a host reads it when it adds the banner. */
    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }
}
