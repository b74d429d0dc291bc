package us.zoom.zmsg.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import us.zoom.videomeetings.R;

/**
 * A width-capped RelativeLayout: if the width offered by the parent exceeds
 * the max configured in {@link R.styleable#MaxWidthRelativeLayout_rl_max_width},
 * the layout is measured with {@code MeasureSpec.EXACTLY} at the cap.
 * Height passes through unchanged.
 */
public class MaxWidthRelativeLayout extends RelativeLayout {
    /**
     * 0 is the default when the attribute is absent, and it disables the cap.
     */
    private int maxWidth = 0;

    public MaxWidthRelativeLayout(Context context) {
        this(context, null);
    }

    public MaxWidthRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxWidthRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaxWidthRelativeLayout, defStyleAttr, 0);
        maxWidth = ta.getDimensionPixelSize(R.styleable.MaxWidthRelativeLayout_rl_max_width, 0);
        // The TypedArray must be recycled after reading.
        ta.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Example: offered 1200px with a cap of 800 gives EXACTLY 800. Offered 600 passes the
        // original spec through with its own mode unchanged.
        if (maxWidth > 0 && widthSize > maxWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
