/*
 * Base for a render unit extension that holds a layer index, a source of border values and its own
 * on-screen size. observeExtensionSize attaches one global layout listener to a view. When that
 * view's size differs from the stored size, the listener stores the new size and onMySizeChanged
 * forwards the change to the parent group given through setParent. clearExtensionSize resets the
 * size through the same path. refreshMargin turns border radius and stroke width into equal layout
 * margins.
 */
package us.zoom.common.render.extensions;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.List;

import us.zoom.common.render.RenderItem;
import us.zoom.common.render.units.RenderUnit;
import us.zoom.core.helper.LogHelper;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class BaseRenderUnitExtension implements RenderUnitExtension {

    private static final String TAG = "ZmBaseRenderUnitExtension";

    // Non-null while a size observer is attached. At most one exists; observeExtensionSize creates
    // it and stopObserveExtensionSize drops it.
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    protected RenderUnit mHostUnit;
    protected BaseRenderUnitExtensionGroup mParent;

    private ParamProvider mParamProvider;

    // Set once in the constructor; LayerIndexComparator orders siblings in a group by it.
    private int mLayerIndex;
    // Last size read by the layout listener. Both values stay 0 until the first layout pass, and
    // return to 0 after clearExtensionSize.
    private int mExtensionWidth;
    private int mExtensionHeight;

    public BaseRenderUnitExtension(int layerIndex, ParamProvider paramProvider) {
        mLayerIndex = layerIndex;
        mParamProvider = paramProvider;
    }

    public boolean allowShowExtension() {
        LogHelper.debug(TAG, "allowShowExtension() called", new Object[0]);
        return true;
    }

    @Override
    public void appendAccText(StringBuilder sb) {
    }

    @Override
    public void checkStartExtension() {
        LogHelper.debug(TAG, getClass().getSimpleName() + "->checkStartExtension() called", new Object[0]);
    }

    @Override
    public void checkStopExtension() {
        LogHelper.debug(TAG, getClass().getSimpleName() + "->checkStopExtension() called", new Object[0]);
    }

    @Override
    public void checkUpdateExtension() {
        LogHelper.debug(TAG, getClass().getSimpleName() + "->checkUpdateExtension() called", new Object[0]);
    }

    // Notifies only if the old size was not already 0x0. For example, 120x0 triggers
    // onMySizeChanged(120, 0, 0, 0), while 0x0 triggers nothing.
    public void clearExtensionSize() {
        int oldWidth = mExtensionWidth;
        int oldHeight = mExtensionHeight;
        mExtensionWidth = 0;
        mExtensionHeight = 0;
        if (!(oldWidth == 0 && oldHeight == 0)) {
            onMySizeChanged(oldWidth, oldHeight, 0, 0);
        }
    }

    @Override
    public void doRenderOperations(List<RenderItem> renderItems) {
    }

    @Override
    public int getExtensionHeight() {
        return mExtensionHeight;
    }

    @Override
    public int getExtensionWidth() {
        return mExtensionWidth;
    }

    @Override
    public int getLayerIndex() {
        return mLayerIndex;
    }

    public ParamProvider getParamProvider() {
        return mParamProvider;
    }

    public FrameLayout getUnitCover() {
        RenderUnit renderUnit = mHostUnit;
        // Null until setHostUnit gives a host.
        return renderUnit == null ? null : renderUnit.getCover();
    }

    // Only the first call attaches; later calls, even for another view, are ignored until
    // stopObserveExtensionSize. On every layout pass the listener reads the target's current width
    // and height, and calls onMySizeChanged only when one of them differs from the stored value.
    public void observeExtensionSize(final View target) {
        if (mLayoutListener == null) {
            mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int oldWidth = mExtensionWidth;
                    int oldHeight = mExtensionHeight;

                    mExtensionWidth = target.getWidth();
                    mExtensionHeight = target.getHeight();

                    int newWidth = mExtensionWidth;
                    int newHeight = mExtensionHeight;

                    if (oldWidth != newWidth || oldHeight != newHeight) {
                        onMySizeChanged(oldWidth, oldHeight, newWidth, newHeight);
                    }
                }
            };
            target.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        }
    }

    @Override
    public void onHostUnitPositionChanged(int oldLeft, int oldTop, int newLeft, int newTop) {
        LogHelper.debug(TAG,
                "onHostUnitPositionChanged() called with: oldLeft = [" + oldLeft + "]," +
                        " oldTop = [" + oldTop + "], newLeft = [" + newLeft + "], newTop = [" + newTop + "]",
                new Object[0]);
    }

    @Override
    public void onHostUnitSizeChanged(int oldWidth, int oldHeight, int newWidth, int newHeight) {
        LogHelper.debug(TAG,
                getClass().getSimpleName() + "->"
                        + "onHostUnitSizeChanged() called with: oldWidth = [" + oldWidth + "], " +
                        "oldHeight = [" + oldHeight + "], newWidth = [" + newWidth + "], newHeight = [" + newHeight + "]",
                new Object[0]);
    }

    // Reaches the parent's onChildSizeChange only when setParent has given a group. An override
    // that skips super leaves the parent uninformed.
    public void onMySizeChanged(int oldWidth, int oldHeight, int newWidth, int newHeight) {
        LogHelper.debug(TAG,
                "onMySizeChanged() called with: oldWidth = [" + oldWidth + "], oldHeight = [" + oldHeight + "], newWidth = [" + newWidth + "], newHeight = [" + newHeight + "]",
                new Object[0]);
        if (mParent != null) {
            mParent.onChildSizeChange(this, oldWidth, oldHeight, newWidth, newHeight);
        }
    }

    public void refreshMargin(FrameLayout.LayoutParams params, int extraMargin) {
        // Needs the non-null ParamProvider passed to the constructor.
        int roundRadius = mParamProvider.getBorderRoundRadius();
        int strokeWidth = mParamProvider.getBorderStrokeWidth();
        // with rounded corners, keep the content clear of the curved part of the border
        if (strokeWidth < roundRadius) {
            // Example: radius 20 and stroke 4 give 40*0.2929/2 ≈ 5.86 plus 8*0.7071/2 ≈ 2.83,
            // about 8.69, which truncates to 8. When the stroke is at least the radius, it is used
            // as is.
            strokeWidth = (int) ((((roundRadius * 2) * 0.2928932188134524d) / 2.0d) + (((strokeWidth * 2) * 0.7071067811865476d) / 2.0d));
        }
        // The same margin goes on all four sides.
        int margin = strokeWidth + extraMargin;
        params.leftMargin = margin;
        params.bottomMargin = margin;
        params.rightMargin = margin;
        params.topMargin = margin;
    }

    @Override
    public void setHostUnit(RenderUnit renderUnit) {
        mHostUnit = renderUnit;
    }

    public void setParent(BaseRenderUnitExtensionGroup baseRenderUnitExtensionGroup) {
        mParent = baseRenderUnitExtensionGroup;
    }

    // Pass the view given to observeExtensionSize, because the listener sits on that view's
    // observer. With no listener attached, this does nothing.
    public void stopObserveExtensionSize(View target) {
        if (mLayoutListener != null) {
            target.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
            // Clearing lets a later observeExtensionSize attach a fresh listener.
            mLayoutListener = null;
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{mLayerIndex=" + mLayerIndex + '}';
    }

    // Source of border values; this class reads only radius and stroke width, in refreshMargin.
    public interface ParamProvider {
        int getBorderActiveColor();

        int getBorderNormalColor();

        int getBorderRoundRadius();

        int getBorderStrokeWidth();
    }
}
