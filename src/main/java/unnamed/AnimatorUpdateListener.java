package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.pelteza.app.ui.MultiColorSpinner;

import java.lang.ref.WeakReference;

import us.zoom.android.navigation.ZmNavigationMoreSheetController;
import us.zoom.zmsg.message.adapter.ThreadBaseMessageAdapter;

public final class AnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte kind;
    public final Object target;

    public AnimatorUpdateListener(Object obj, byte b2) {
        this.kind = b2;
        this.target = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        switch (this.kind) {
            case 0:
                IndicatorView indicatorView = (IndicatorView) this.target;
                indicatorView.animatedValue = (Float) it.getAnimatedValue();
                indicatorView.invalidate(indicatorView.bounds);
                break;

            case 1:
                EndIconDelegate endIconDelegate = (FadeEndIconDelegate) this.target;
                float alpha = (Float) it.getAnimatedValue();
                endIconDelegate.endIconView.setAlpha(alpha);
                break;

            case 2:
                AnimatedDrawable drawable = (AnimatedDrawable) this.target;
                if (drawable.asyncUpdates != AsyncUpdates.ENABLED) {
                    CompositionLayer compositionLayer = drawable.compositionLayer;
                    if (compositionLayer != null) {
                        compositionLayer.setProgress(drawable.animator.getProgress());
                    }
                } else {
                    drawable.invalidateSelf();
                }
                break;

            case 3:
                FadeIndicator fadeIndicator = (FadeIndicator) this.target;
                float fFloatValue = (Float) it.getAnimatedValue();
                fadeIndicator.paint.setAlpha((int) (fFloatValue * 255));
                fadeIndicator.alphaFraction = fFloatValue;
                break;

            case 4:
                MultiColorSpinner multiColorSpinner = (MultiColorSpinner) this.target;
                int i = MultiColorSpinner.DEFAULT_VALUE;
                Object animatedValue4 = it.getAnimatedValue();
                multiColorSpinner.rotation = (Float) animatedValue4;
                multiColorSpinner.invalidate();
                break;
            case 5:
                View view = (ScreenFlashView) this.target;
                CameraLogger.debug("ScreenFlashView", "animateToFullOpacity: value = " + ((Float) it.getAnimatedValue()).floatValue());
                view.setAlpha((Float) it.getAnimatedValue());
                break;

            case 6:
                ZmNavigationMoreSheetController.onScrimAnimationUpdate((ZmNavigationMoreSheetController) this.target, it);
                break;
            default:
                ThreadBaseMessageAdapter.animateHighlight((WeakReference) this.target, it);
                break;
        }
    }
}
