/*
 * Provides helpers for meeting render units. One method decides whether a name tag should show by
 * checking the conference, the user and the video session in turn. Two others store and read a
 * render mode kept as an integer policy, and the read falls back to DEFAULT_MODE. The last two
 * turn an image file or a drawable resource into a bitmap that spans the unit's whole area and
 * hand it to the unit as a render image at the given z-order.
 */
package us.zoom.common.meeting.render.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.util.ZMPolicyDataHelper;

import us.zoom.common.meeting.render.units.MeetingRenderUnit;
import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.common.render.units.RenderUnitArea;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmBitmapUtils;

public class VideoRenderUnitHelper {

    private static final String LOG_TAG = "ZmVideoRenderUnitHelper";

    public static final int MAX_AREA = 400 * 400;
    public static final int SMALL_SIZE = 400;
    public static final int LARGE_SIZE = 700;
    public static final float HIGH_RATIO = 0.8f;
    public static final float LOW_RATIO = 0.7f;

    public static final int FRAME_RATE = 30;

    private static Paint DEFAULT_PAINT;
    private static Paint OUTLINE_PAINT;
    private static Paint FILL_PAINT;

    public static final int DEFAULT_MODE = 2;
    public static final int ALT_MODE = 3;


    /**
     * Returns true only when every check passes: the meeting is a webinar, the unit is non-null
     * and running, and its user exists. The user's name box must not be disabled and the name tag
     * must be valid. A video session manager must exist for the unit's instance type, and the
     * user's video type must equal 2. The first failing check returns false.
     */
    public static boolean isNameTagVisible(MeetingRenderUnit renderUnit){
        if (!ConfHelper2.isWebinar()) {
            return false;
        }
        if (renderUnit == null || !renderUnit.isInRunning())
        {
            return false;
        }
        // The user is looked up by the unit's user id in the conference instance that matches the
        // unit's instance type.
        CmmUser user = ConfInstMgr.getInstance().getConfInst(renderUnit.getConfInstType())
                .getUserById(renderUnit.getUserId());
        if (user == null){
            return false;
        }
        if (user.isNameBoxDisabled())
        {
            return false;
        }
        if (!user.getUserNameTag().isValid())
        {
            return false;
        }
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getVideoSessionMgr(renderUnit.getConfInstType());
        if (videoSessionMgr == null) {
            return false;
        }

        return videoSessionMgr.getVideoTypeByID(renderUnit.getUserId()) == 2;
    }

    /**
     * The value is written under policy 457 without a validity check; getRenderMode replaces any
     * value it finds invalid.
     */
    public static void setRenderMode(int mode){
        ZMPolicyDataHelper.getInstance().setIntPolicy(457, mode );
    }
    /**
     * Reads policy 457 and returns it only if the query succeeds and the value is DEFAULT_MODE or
     * ALT_MODE. Otherwise it writes DEFAULT_MODE back and returns it, so later reads find a valid
     * value. Example: a stored 5 fails isValidRenderMode, the policy is rewritten to 2, and 2 is
     * returned.
     */
    public static int getRenderMode(){
        ZMPolicyDataHelper.IntQueryResult intQueryResult = ZMPolicyDataHelper.getInstance().queryIntPolicy(457);
        if (intQueryResult.isSuccess()){
            int renderMode = intQueryResult.getResult();
            if (isValidRenderMode(renderMode)){
                return renderMode;
            }
        }
        setRenderMode(VideoRenderUnitHelper.DEFAULT_MODE);
        return DEFAULT_MODE;
    }

    public static boolean isValidRenderMode(int mode){
        return mode == VideoRenderUnitHelper.DEFAULT_MODE || mode == VideoRenderUnitHelper.ALT_MODE;
    }

    /**
     * Decodes the image file and adds it to cover the rectangle (0, 0, area width, area height) at
     * zOrder. It returns without adding anything when there is no app context, or when decoding
     * throws or yields null.
     */
    public static void setUnitForegroundImage(
            ZmBaseRenderUnit renderUnit,final String imagePath, int zOrder)
    {
        final Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return;
        }
        // The screen width in pixels is the size argument passed to the scaled decode.
        int lowerBound = UiUtils.getScreenWidth(context);
        Bitmap bitmap = null;
        LogHelper.info(LOG_TAG, "setUnitFG, before decode image");
        try {
            // A decode exception is only logged, and the null bitmap then ends the method at the
            // check below.
            bitmap = ZmBitmapUtils.decodeScaledFile(context, imagePath, lowerBound, false, false);
        } catch (Exception e) {
            LogHelper.debug(LOG_TAG, "setUnitImageFG: ZMBitmapFactory.decodeFile failed! exception=" + e);
        }
        LogHelper.info(LOG_TAG, "setUnitFG, after decode image");
        if (bitmap == null) {
            return;
        }
        RenderUnitArea renderUnitArea = renderUnit.getRenderUnitArea();
        renderUnit.addRenderImage(bitmap, new Rect(0,0,
                renderUnitArea.getWidth(), renderUnitArea.getHeight()), zOrder);
    }

    /**
     * Draws a drawable resource into a new ARGB_8888 bitmap the size of the unit's area and adds
     * it at zOrder. It exits without adding when the context is missing, the resource lookup
     * throws or returns null, the area has a zero or negative dimension, or allocation runs out of
     * memory.
     */
    public static void addDrawableRenderImage(
            ZmBaseRenderUnit renderUnit, int drawableId, int zOrder)
    {
        final Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return;
        }
        Bitmap bitmap = null;
        RenderUnitArea renderUnitArea = renderUnit.getRenderUnitArea();
        Rect rect = new Rect(0,0,
                renderUnitArea.getWidth(), renderUnitArea.getHeight());
        Drawable drawable = null;
        try {
            drawable = context.getDrawable(drawableId);
        }catch (Exception e){

        }
        if (drawable == null){
            return;
        }
        int outWidth = rect.width();
        int outHeight = rect.height();
        // Bitmap.createBitmap rejects non-positive sizes, so an area 0 pixels wide ends the method
        // here instead.
        if (outWidth <= 0 || outHeight <= 0) {
            return;
        }
        try {
            // Only OutOfMemoryError is caught; the bitmap stays null and the method returns below.
            bitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            LogHelper.error(LOG_TAG,e,"");
        }

        if (bitmap == null) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        // The bounds stretch the drawable over the whole bitmap regardless of its intrinsic size.
        drawable.setBounds(0, 0, outWidth, outHeight);
        drawable.draw(canvas);
        renderUnit.addRenderImage(bitmap, rect, zOrder);
    }
}
