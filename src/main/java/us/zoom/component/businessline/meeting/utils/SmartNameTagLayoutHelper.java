/*
 * Lays out smart name tags over a video render unit and passes them to the meeting SDK video
 * session. buildOverlapInfoMap works in four steps. It converts each tag's normalized position
 * into pixels of the render area and measures the tag with the given TextPaint. It then drops tags
 * outside the allowed range, lets the session resolve overlaps, and returns the results keyed by
 * tag id. syncRenderInfo binds name-tag rendering for a render unit, and renderNameTags pushes tag
 * bitmaps to the session. The remaining methods are measuring and id helpers, and the class keeps
 * no mutable state.
 */
package us.zoom.component.businessline.meeting.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextPaint;

import com.belrozo.videobox.confapp.CmmUserSmartNameTag;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.NameTagBitMapInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import us.zoom.common.render.units.RenderUnit;
import us.zoom.common.render.units.RenderUnitArea;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.ktx.CommonFunctionsKt;
import us.zoom.libtools.model.DefaultNameAbbrGenerator;
import us.zoom.libtools.utils.RegionUtils;

public final class SmartNameTagLayoutHelper {
    private static final float SCALE_FACTOR = 2.0f;
    private static final String TAG = "ZmSmartNameTagLayoutHelper";
    public static final int DEFAULT_VALUE = 0;
    /**
     * Added by toSmartNameTagId, so tag 5 becomes 1005.
     */
    private static final int ID_OFFSET = 1000;
    public static final SmartNameTagLayoutHelper INSTANCE = new SmartNameTagLayoutHelper();

    private SmartNameTagLayoutHelper() {
    }

    /**
     * The returned map holds only the entries computeOverlap returned, keyed by tag id. If an id
     * appears twice, the later entry replaces the earlier one.
     */
    public final HashMap<Integer, ConfAppProtos.SmartNameTagOverlapInfo> buildOverlapInfoMap(ConfInstInfo confInstInfo,
                                                                                             HashMap<Integer, CmmUserSmartNameTag> hashMap,
                                                                                             Context context,
                                                                                             TextPaint textPaint,
                                                                                             RenderUnitArea renderUnitArea) {
        ArrayList<ConfAppProtos.SmartNameTagOverlapInfo> nameTagInfoList = new ArrayList<>();
        // Tag height depends only on the paint and the context, so it is measured once and shared
        // by every tag.
        float measuredHeight = measureTagHeight(context, textPaint);

        for (Map.Entry<Integer, CmmUserSmartNameTag> entry : hashMap.entrySet()) {
            CmmUserSmartNameTag cmmTag = entry.getValue();
            if (!isPositionInRange(cmmTag)) {
                continue;
            }

            ConfAppProtos.SmartNameTagOverlapInfo.Builder builder = ConfAppProtos.SmartNameTagOverlapInfo.newBuilder();
            String name = cmmTag.getDisplayName();
            float originalWidth = measureNameWidth(name, textPaint, context);
            float originalCenterX = cmmTag.getPositionX();
            float originalCenterY = cmmTag.getPositionY();
            int tagAlignment = cmmTag.getAlignment();
            // Positions are fractions of the area. Example: in a 400x300 area, position (0.5,
            // 0.25) becomes originalX 200 and originalY 75.
            float originalX = renderUnitArea.getWidth() * originalCenterX;
            float originalY = renderUnitArea.getHeight() * originalCenterY;
            float centerY = originalY;
            // Alignment 2 raises the center by half a tag height, so the tag's bottom edge sits on
            // the position. This shifted center is used only for the vertical check; the builder
            // still receives the unshifted originalY.
            if (tagAlignment == 2) {
                centerY = originalY - measuredHeight * 0.5f;
            }

            // skip tags that would not fit vertically inside the render area
            float halfHeight = 0.5f * measuredHeight;
            // Example: with height 40, area height 300 and centerY 10, the top edge is 10-20 =
            // -10, which is below 0, so the tag is skipped.
            if (centerY - halfHeight < 0.0f || centerY + halfHeight > renderUnitArea.getHeight()) {
                continue;
            }

            builder.setTagId(cmmTag.getTagID());
            builder.setName(name);
            builder.setIsActive(cmmTag.isActive());
            builder.setOriginalX(originalX);
            builder.setOriginalY(originalY);
            builder.setOriginalWidth(originalWidth);
            builder.setOriginalHeight(measuredHeight);
            builder.setAlignment(tagAlignment);
            // The suggested width starts out equal to the measured width. isOutOfBounds later
            // reads the suggested width from what the session returns.
            builder.setSuggestedWidth(originalWidth);
            nameTagInfoList.add(builder.build());
        }

        List<ConfAppProtos.SmartNameTagOverlapInfo> suggestedList = MeetingSdkMgr.INSTANCE.getServiceContainer().getVideo().getVideoSession().computeOverlap(confInstInfo, nameTagInfoList);
        HashMap<Integer, ConfAppProtos.SmartNameTagOverlapInfo> map = new HashMap<>();
        for (ConfAppProtos.SmartNameTagOverlapInfo info : suggestedList) {
            map.put(info.getTagId(), info);
        }
        return map;
    }

    public final void syncRenderInfo(UserInfo userInfo, RenderUnit renderInfo) {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        // Binding happens only when the render unit is not already bound, so repeated calls do not
        // rebind.
        if (!meetingSdkMgr.getServiceContainer().getVideo().getVideoSession().isNameTagRenderBound(userInfo.getConfInstInfo(), renderInfo.getRenderInfo())) {
            meetingSdkMgr.getServiceContainer().getVideo().getVideoSession().bindNameTagRender(userInfo.getConfInstInfo(), renderInfo.getRenderInfo());
        }
    }

    public final void renderNameTags(UserInfo userInfo,
                                     RenderUnit renderInfo,
                                     long bufferPtr,
                                     ArrayList<NameTagBitMapInfo> tagList) {
        MeetingSdkMgr.INSTANCE.getServiceContainer().getVideo().getVideoSession()
                .updateNameTags(userInfo.getConfInstInfo(), renderInfo.getRenderInfo(), bufferPtr, tagList, false);
    }

    public final int toSmartNameTagId(int tagId) {
        return tagId + ID_OFFSET;
    }

    /**
     * Both normalized coordinates must lie in [0, 1], bounds included. The variable positionX is
     * reused to hold Y.
     */
    private final boolean isPositionInRange(CmmUserSmartNameTag cmmTag) {
        float positionX = cmmTag.getPositionX();
        if (0.0f <= positionX && positionX <= 1.0f) {
            positionX = cmmTag.getPositionY();
            if (0.0f <= positionX && positionX <= 1.0f) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the bitmap's width and height are taken; its pixels are not read here.
     */
    public final NameTagBitMapInfo createNameTagBitmapInfo(int[] id,
                                                           int tagId,
                                                           int picIndex,
                                                           Bitmap bitmap) {
        // picIndex is the render image the tag was added under, so it can be removed again.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        return new NameTagBitMapInfo(id, width, height, tagId, picIndex);
    }

    public final float measureNameWidth(String name, TextPaint textPaint, Context context) {
        // Adds 12dp of horizontal padding to the measured text width.
        return textPaint.measureText(name) + CommonFunctionsKt.dpToPx(context, 12.0f);
    }

    /**
     * Checks the tag horizontally against its suggested width. Alignment 2 treats originalX as the
     * left edge by moving the center right by half a width. Example: x 390, width 40, alignment 0
     * and area width 400 give 390+20 = 410, which is more than 400, so the result is true.
     */
    public final boolean isOutOfBounds(ConfAppProtos.SmartNameTagOverlapInfo tagInfo, RenderUnitArea area) {
        float centerX = tagInfo.getOriginalX();
        if (tagInfo.getAlignment() == 2) {
            centerX += tagInfo.getSuggestedWidth() * 0.5f;
        }

        return centerX - tagInfo.getSuggestedWidth() * 0.5f < 0.0f
                || tagInfo.getSuggestedWidth() * 0.5f + centerX > area.getWidth();
    }

    public final String getAbbreviatedName(String name) {
        // Abbreviates the name using the current locale.
        return new DefaultNameAbbrGenerator().getNameAbbreviation(name, RegionUtils.getCurrentLocale());
    }

    public final float measureTagHeight(Context context, TextPaint textPaint) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float bottom = metrics.bottom;
        // Font-metric top is negative, so bottom minus top is the full line height, and 4dp of
        // padding is added. Example: top -20 and bottom 5 give 25 plus 4dp.
        return bottom - metrics.top + CommonFunctionsKt.dpToPx(context, 4.0f);
    }
}
