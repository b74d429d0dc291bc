/*
 * Draws a user's smart name tags as bitmaps and attaches them to the host render unit as overlay
 * images. A render pass runs from updateSmartNameTags into showSmartNameTags. That method removes
 * the images kept from the last pass, then lays out every tag with SmartNameTagLayoutHelper. Each
 * tag is drawn by createSmartNameTagTextBmp and added by addSmartNameTagImage, and the kept list
 * goes to renderNameTags. Passes run when the extension starts and whenever the meeting event
 * listener sees one of its trigger codes; the listener is subscribed in checkStartExtension and
 * dropped in checkStopExtension. All text is measured and drawn with one shared static TextPaint.
 */
package us.zoom.component.businessline.meeting.render.extension;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.widget.TextView;

import com.belrozo.videobox.confapp.CmmUserSmartNameTag;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.NameTagBitMapInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import unnamed.MessageFormatter;

import us.zoom.common.render.extensions.BaseRenderUnitExtension;
import us.zoom.common.render.units.RenderUnit;
import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.common.render.units.RenderUnitArea;
import us.zoom.component.businessline.meeting.MeetingManager;
import us.zoom.component.businessline.meeting.utils.RenderUnitNameTagHelper;
import us.zoom.component.businessline.meeting.utils.SmartNameTagLayoutHelper;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.core.helper.LogHelper;
import us.zoom.ktx.CommonFunctionsKt;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;

public class SmartNameTagRenderUnitExtension extends BaseRenderUnitExtension {

    private static final String TAG = "ZmSmartNameTagRenderUnitExtension";
    /**
     * A single listener instance, so the unobserve in listenToCallbacks removes the same object
     * that was observed.
     */
    private final MeetingStatusListener mCallback = new MeetingStatusListener();
    /**
     * Picture info for the images added in the last render pass. Their picIndex values are what
     * the next pass, or a null tag map, uses to remove those images from the render unit.
     */
    private final ArrayList<NameTagBitMapInfo> mNeedUpdateNameTagBitMapInfoList = new ArrayList<>();
    
    /**
     * Static initialisers run in textual order, so this is set before the static block below reads
     * it. Both need MeetingManager.appContext to be set when the class loads.
     */
    protected static final int FONT_SIZE_PX = UiUtils.spToPxWithContext(MeetingManager.appContext, 15.0f);
    protected static final int TEXT_COLOR;
    private static final TextPaint sTextPaint;

    static {
        TEXT_COLOR = -1;
        sTextPaint = new TextPaint();
        // Copies the typeface that a newly created TextView reports by default.
        sTextPaint.setTypeface(new TextView(MeetingManager.appContext).getTypeface());
        sTextPaint.setTextSize((float) SmartNameTagRenderUnitExtension.FONT_SIZE_PX);
        sTextPaint.setColor(SmartNameTagRenderUnitExtension.TEXT_COLOR);
        sTextPaint.setAntiAlias(true);
        sTextPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Returns null for null or empty text, so the caller drops that tag. The 3 dp padding goes on
     * both sides, which makes maxWidth the name width plus both paddings and leaves a text area
     * exactly the given width.
     */
    private Bitmap createSmartNameTagBitmap(String text, int width, boolean isActive, Context context) {
        if (StringUtils.isEmptyOrNull(text)) {
            return null;
        }
        int padding = CommonFunctionsKt.dpToPx(context, 3.0f);
        return createSmartNameTagTextBmp(text, padding, padding + width + padding, padding, isActive, context);
    }

    /**
     * Draws one tag: a filled rounded rectangle, a border when active, and the text, which may be
     * ellipsized. Returns null if the bitmap cannot be created.
     */
    private Bitmap createSmartNameTagTextBmp(String text, int leftPadding, int maxWidth, int rightPadding, boolean isActive, Context context) {
        TextPaint textPaint = sTextPaint;
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        int widthWithoutRightPadding = maxWidth - rightPadding;
        int textAreaWidth = widthWithoutRightPadding - leftPadding;
        int textPadding = CommonFunctionsKt.dpToPx(context, 6.0f);
        // The text is ellipsized to the text area minus the 6 dp text padding, so that padding
        // still fits.
        String displayText = StringUtils.ellipsize(text, textAreaWidth - textPadding, textPaint);
        int measureText = (int) textPaint.measureText(displayText);
        int strokeWidth = isActive ? getSmartTagStrokeWidth(context) : 0;
        // Worked example at a scale where 1 dp is 2 px: a name width of 100 gives maxWidth 112 and
        // a text limit of 88. An 88 px text with an active 4 px stroke gives 88 + 12 + 6 + 6 + 8 =
        // 120, which the cap below cuts to 112.
        int bitmapWidth = measureText + textPadding + leftPadding + rightPadding + (strokeWidth << 1);
        // An active tag is two strokes taller, matching the two strokes added to its width.
        int smartNameTagHeight = getSmartNameTagHeight(isActive, context);
        if (bitmapWidth > maxWidth) {
            bitmapWidth = maxWidth;
        }
        Bitmap createBitmap;
        // Any failure, such as a non-positive size or running out of memory, yields null instead
        // of an exception.
        try {
            createBitmap = Bitmap.createBitmap(bitmapWidth, smartNameTagHeight, Bitmap.Config.ARGB_8888);
        } catch (Throwable unused) {
            return null;
        }
        Canvas canvas = new Canvas(createBitmap);
        // The fill is inset by the full stroke, so it sits just inside the band the border covers.
        RectF rectF = new RectF(strokeWidth, strokeWidth, bitmapWidth - strokeWidth, smartNameTagHeight - strokeWidth);
        Paint paint = new Paint();
        paint.setColor(-2147483648);
        paint.setAntiAlias(true);
        int cornerRadius = CommonFunctionsKt.dpToPx(context, 6.0f);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        if (isActive) {
            Paint borderPaint = new Paint();
            borderPaint.setColor(-14427815);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(strokeWidth);
            borderPaint.setAntiAlias(true);
            // A stroke is centred on its path, so insetting the path by half the stroke keeps the
            // whole border band, from 0 to strokeWidth, inside the bitmap.
            int halfStroke = strokeWidth / 2;
            canvas.drawRoundRect(new RectF(halfStroke, halfStroke, bitmapWidth - halfStroke, smartNameTagHeight - halfStroke), cornerRadius, cornerRadius, borderPaint);
        }
        paint.setColor(-16777216);
        // x starts after the left padding, the stroke and half the text padding. y is the baseline
        // that centres the font's top-to-bottom box. Example: with top -14, bottom 4 and a 30 px
        // canvas, y = 15 - (9 - 14) = 20, so the text spans 6 to 24 around the middle at 15.
        canvas.drawText(displayText, leftPadding + strokeWidth + (textPadding / 2.0f), (canvas.getHeight() / 2.0f) - (((fontMetrics.bottom - fontMetrics.top) / 2.0f) + fontMetrics.top), textPaint);
        return createBitmap;
    }

    /**
     * Base height comes from SmartNameTagLayoutHelper.measureTagHeight with the shared paint; an
     * active tag adds the stroke at top and bottom.
     */
    private int getSmartNameTagHeight(boolean isActive, Context context) {
        int measureTagHeight = (int) SmartNameTagLayoutHelper.INSTANCE.measureTagHeight(context, sTextPaint);
        return isActive ? measureTagHeight + (getSmartTagStrokeWidth(context) << 1) : measureTagHeight;
    }

    /**
     * Recomputed from the context on each call; this is the same 2 dp as the border style's stroke
     * width.
     */
    private int getSmartTagStrokeWidth(Context context) {
        return CommonFunctionsKt.dpToPx(context, 2.0f);
    }

    /**
     * Static route the listener uses to start a render pass on the given extension.
     */
    public static void requestRender(SmartNameTagRenderUnitExtension smartNameTagRenderUnitExtension) {
        smartNameTagRenderUnitExtension.showSmartNameTagOnRender();
    }

    private class MeetingStatusListener implements MeetingEventSink {
        private MeetingStatusListener() {
        }

        /**
         * Has a side effect: for codes 21, 119 and 120 it starts a render pass before returning
         * true. That pass happens before the callers' running-unit and user checks, so it runs
         * whether or not those checks pass.
         */
        private boolean isRenderTriggerCode(int code) {
            if (code == 21 || code == 119 || code == 120) {
                SmartNameTagRenderUnitExtension.requestRender(SmartNameTagRenderUnitExtension.this);
                return true;
            }
            return false;
        }

        /**
         * Returns true for every status, so the user-match checks in both callbacks always apply.
         */
        private boolean acceptsStatus(int status) {
            return true;
        }

        /**
         * Acts only on trigger codes, and only when the host unit is running and the event's user
         * id belongs to the user subscribed by this unit.
         */
        @Override
        public void OnUserStatusChanged(ConfInstInfo confInstInfo, int status, long userId, int userStatus, boolean isHost) {
            if (isRenderTriggerCode(status)) {
                RenderUnit renderUnit = SmartNameTagRenderUnitExtension.this.mHostUnit;
                if (renderUnit == null || !renderUnit.isInRunning()) {
                    return;
                }
                UserInfo subscribedUser = SmartNameTagRenderUnitExtension.this.getSubscribedUser();
                if (subscribedUser == null) {
                    return;
                }
                if (acceptsStatus(status) && !RenderUnitNameTagHelper.INSTANCE.isSameUserAsId(subscribedUser, confInstInfo, userId)) {
                    return;
                }
                onStatusUpdate(status);
            }
        }

        /**
         * Same checks as OnUserStatusChanged, except that the subscribed user only needs to appear
         * in the target array.
         */
        @Override
        public void onMeetingParticipantsUpdated(ConfInstInfo confInstInfo, int updateType, long[] target, long[] invalidTarget, int[] result, boolean[] bAdd) {
            if (isRenderTriggerCode(updateType)) {
                RenderUnit renderUnit = SmartNameTagRenderUnitExtension.this.mHostUnit;
                if (renderUnit == null || !renderUnit.isInRunning()) {
                    return;
                }
                UserInfo subscribedUser = SmartNameTagRenderUnitExtension.this.getSubscribedUser();
                if (subscribedUser == null) {
                    return;
                }
                if (acceptsStatus(updateType) && !RenderUnitNameTagHelper.INSTANCE.isAnyUserInList(subscribedUser, confInstInfo, target)) {
                    return;
                }
                onStatusUpdate(updateType);
            }
        }

        /**
         * Runs after the render pass has already been requested; for the listed codes it also
         * calls checkUpdateExtension, which here only defers to the base class.
         */
        private void onStatusUpdate(int status) {
            if (status == 5 || status == 8 || status == 13 || status == 119 || status == 120) {
                SmartNameTagRenderUnitExtension.this.checkUpdateExtension();
            }
        }
    }

    public SmartNameTagRenderUnitExtension() {
        // Hands the base class a new SmartNameTagBorderStyle as its border parameter provider.
        super(11, new SmartNameTagBorderStyle());
    }

    /**
     * Builds, places and adds the bitmap for one tag. Returns the added image's info, or null if
     * the bitmap, the host unit type or the add call fails.
     */
    private NameTagBitMapInfo showSmartNameTag(ConfAppProtos.SmartNameTagOverlapInfo overlapInfo, RenderUnitArea renderUnitArea, Context context) {
        String name = overlapInfo.getName();
        int measureText = (int) overlapInfo.getSuggestedWidth();
        // The full name is kept only when its suggested and original widths match after truncating
        // to int and the tag is inside the area. Otherwise an abbreviated name is used and
        // re-measured with the shared paint.
        if (measureText != ((int) overlapInfo.getOriginalWidth()) || SmartNameTagLayoutHelper.INSTANCE.isOutOfBounds(overlapInfo, renderUnitArea)) {
            SmartNameTagLayoutHelper smartNameTagLayoutHelper = SmartNameTagLayoutHelper.INSTANCE;
            name = smartNameTagLayoutHelper.getAbbreviatedName(overlapInfo.getName());
            measureText = (int) smartNameTagLayoutHelper.measureNameWidth(name, sTextPaint, context);
        }
        int tagId = overlapInfo.getTagId();
        float originalX = overlapInfo.getOriginalX();
        float originalY = overlapInfo.getOriginalY();
        SmartNameTagLayoutHelper smartNameTagLayoutHelper2 = SmartNameTagLayoutHelper.INSTANCE;
        int nameTagId = smartNameTagLayoutHelper2.toSmartNameTagId(tagId);
        Bitmap createSmartNameTagBitmap = createSmartNameTagBitmap(name, measureText, overlapInfo.getIsActive(), context);
        if (createSmartNameTagBitmap == null) {
            return null;
        }
        int width = createSmartNameTagBitmap.getWidth();
        int height = createSmartNameTagBitmap.getHeight();
        // Alignment 0 centers the tag on its original position
        int left = overlapInfo.getAlignment() == 0 ? (int) (originalX - (width * 0.5d)) : (int) originalX;
        int top = overlapInfo.getAlignment() == 0 ? (int) (originalY - (height * 0.5d)) : (int) originalY;
        // Clamping moves only the top-left corner, and the far edges are then cut at the area, so
        // the target rect can be smaller than the bitmap. Example: a centred 120 px tag at x 30
        // gives left -30, clamped to 0, and right 120, cut to 100 in a 100 px wide area.
        if (left < 0) {
            left = 0;
        }
        if (top < 0) {
            top = 0;
        }
        int right = width + left;
        int bottom = height + top;
        if (right > renderUnitArea.getWidth()) {
            right = renderUnitArea.getWidth();
        }
        if (bottom > renderUnitArea.getHeight()) {
            bottom = renderUnitArea.getHeight();
        }
        RenderUnit renderUnit = this.mHostUnit;
        if (!(renderUnit instanceof ZmBaseRenderUnit)) {
            return null;
        }
        // Receives the clamped rect; a null result means the image was not added and the tag is
        // dropped.
        int[] addSmartNameTagImage = ((ZmBaseRenderUnit) renderUnit).addSmartNameTagImage(createSmartNameTagBitmap, new Rect(left, top, right, bottom), nameTagId);
        if (addSmartNameTagImage == null) {
            return null;
        }
        // Keeps the add result together with the original tag id, the derived name-tag id and the
        // bitmap, for later removal by picIndex.
        return smartNameTagLayoutHelper2.createNameTagBitmapInfo(addSmartNameTagImage, overlapInfo.getTagId(), nameTagId, createSmartNameTagBitmap);
    }

    private void showSmartNameTagOnRender() {
        // Renders only when the feature is supported and the host unit is attached and running.
        if (allowShowExtension() && RenderUnitNameTagHelper.INSTANCE.isRenderUnitAttached(this.mHostUnit)) {
            RenderUnit renderUnit = this.mHostUnit;
            if (renderUnit == null || !renderUnit.isInRunning()) {
                return;
            }
            updateSmartNameTags(false, renderUnit);
        }
    }

    private void showSmartNameTags(HashMap<Integer, CmmUserSmartNameTag> hashMap, RenderUnit renderUnit, UserInfo userInfo) {
        Context context = null;
        // Without the cover's context nothing is drawn, and the images from the last pass stay in
        // place.
        if (getUnitCover() != null) {
            context = getUnitCover().getContext();
        }
        if (context == null) {
            return;
        }
        RenderUnitArea renderUnitArea = renderUnit.getRenderUnitArea();
        ArrayList arrayList = new ArrayList();
        if (!hashMap.isEmpty()) {
            arrayList.addAll(hashMap.values());
        }
        // Images from the previous render are removed and the list is cleared before redrawing.
        if (renderUnit instanceof ZmBaseRenderUnit) {
            for (NameTagBitMapInfo info : this.mNeedUpdateNameTagBitMapInfoList) {
                ((ZmBaseRenderUnit) renderUnit).removeRenderImage(info.picIndex);
            }
        }
        this.mNeedUpdateNameTagBitMapInfoList.clear();
        // Each tag that succeeds is appended, and the whole list goes to renderNameTags.
        for (ConfAppProtos.SmartNameTagOverlapInfo overlapInfo : SmartNameTagLayoutHelper.INSTANCE.buildOverlapInfoMap(userInfo.getConfInstInfo(), hashMap, context, sTextPaint, renderUnitArea).values()) {
            NameTagBitMapInfo showSmartNameTag = showSmartNameTag(overlapInfo, renderUnitArea, context);
            if (showSmartNameTag != null) {
                this.mNeedUpdateNameTagBitMapInfoList.add(showSmartNameTag);
            }
        }
        StringBuilder sb = new StringBuilder("mNeedUpdateNameTagBitMapInfoList");
        LogHelper.log("ZmSmartNameTagRenderUnitExtension", sb.append(this.mNeedUpdateNameTagBitMapInfoList).toString(), new Object[0]);
        // Gets the list of tags added in this pass, which is shorter than the tag map when some
        // tags failed.
        SmartNameTagLayoutHelper.INSTANCE.renderNameTags(userInfo, renderUnit, userInfo.getUserID(), this.mNeedUpdateNameTagBitMapInfoList);
    }

    /**
     * Subscribes or unsubscribes the listener on the meeting event observable held by
     * MeetingSdkMgr's container.
     */
    private void listenToCallbacks(boolean observe) {
        if (observe) {
            MeetingSdkMgr.INSTANCE.getContainer().getMeetingEventObservable().observe(this.mCallback);
            return;
        }
        MeetingSdkMgr.INSTANCE.getContainer().getMeetingEventObservable().unobserve(this.mCallback);
    }

    @Override
    public boolean allowShowExtension() {
        return RenderUnitNameTagHelper.INSTANCE.isFeatureSupported();
    }

    @Override
    public void checkStartExtension() {
        // An initial render pass runs first; the listener then subscribes for later events.
        super.checkStartExtension();
        showSmartNameTagOnRender();
        listenToCallbacks(true);
    }

    @Override
    public void checkStopExtension() {
        super.checkStopExtension();
        // Unsubscribing stops event-driven passes; images already added are not removed here.
        listenToCallbacks(false);
    }

    @Override
    public void checkUpdateExtension() {
        super.checkUpdateExtension();
    }

    public UserInfo getSubscribedUser() {
        return RenderUnitNameTagHelper.INSTANCE.getUserOfRenderUnit(this.mHostUnit);
    }

    /**
     * Nothing is drawn when the unit has no subscribed user or is compact. A null tag map removes
     * every image from the last pass and clears the list. An empty map returns and leaves those
     * images as they are.
     */
    public void updateSmartNameTags(boolean force, RenderUnit renderUnit) {
        UserInfo subscribedUser = getSubscribedUser();
        if (subscribedUser == null || RenderUnitNameTagHelper.INSTANCE.isCompactRenderUnit(renderUnit)) {
            LogHelper.log("ZmSmartNameTagRenderUnitExtension", "can not show snt", new Object[0]);
            return;
        }
        HashMap<Integer, CmmUserSmartNameTag> smartNameTags = RenderUnitNameTagHelper.INSTANCE.getSmartNameTags(subscribedUser);
        if (smartNameTags == null) {
            Iterator<NameTagBitMapInfo> it = this.mNeedUpdateNameTagBitMapInfoList.iterator();
            while (it.hasNext()) {
                NameTagBitMapInfo info = it.next();
                if (renderUnit instanceof ZmBaseRenderUnit) {
                    ((ZmBaseRenderUnit) renderUnit).removeRenderImage(info.picIndex);
                }
            }
            this.mNeedUpdateNameTagBitMapInfoList.clear();
            return;
        }
        if (smartNameTags.size() == 0) {
            return;
        }
        showSmartNameTags(smartNameTags, renderUnit, subscribedUser);
    }
}
