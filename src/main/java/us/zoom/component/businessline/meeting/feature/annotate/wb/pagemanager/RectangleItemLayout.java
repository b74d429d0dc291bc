/*
 * A RelativeLayout that forces a 4:3 landscape shape. Its width comes from the parent's measure
 * spec, and its height is always three quarters of that width, whatever height the parent offers.
 */
package us.zoom.component.businessline.meeting.feature.annotate.wb.pagemanager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RectangleItemLayout extends RelativeLayout {

  public RectangleItemLayout(Context context) {
    super(context);
  }

  public RectangleItemLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RectangleItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    // getDefaultSize with a minimum of 0 takes the spec size for EXACTLY or AT_MOST specs, but
    // yields 0 under UNSPECIFIED.
    setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    int parentWidth = getMeasuredWidth();
    int childWidthSize = parentWidth;
    // Integer division truncates. For example, width 400 gives height 300, and width 401 gives
    // 1203 / 4 = 300.
    int childHeightSize = childWidthSize * 3 / 4;
    final int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
    final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.EXACTLY);
    super.onMeasure(childWidthMeasureSpec, childHeightMeasureSpec);
  }
}
