/*
 * Float keyframe animator. It first offers each keyframe and progress to an optional value
 * callback; otherwise it linearly interpolates between the keyframe's start and end floats, which
 * it caches on the keyframe.
 */
package unnamed;

import java.util.List;

public final class FloatKeyframeAnimator extends KeyframeAnimator {

   public FloatKeyframeAnimator(List keyframes) {
      super(keyframes);
   }

   public final float getCurrentValue() {
      // Uses the list's current keyframe with the interpolated progress from the base class.
      return this.getValue(keyframeList.getCurrentKeyframe(), getInterpolatedProgress());
   }

   @Override
   public final Object computeValue(AnimationKeyframe keyframe, float marker) {
      return this.getValue(keyframe, marker);
   }

   public final float getValue(AnimationKeyframe keyframe, float progress) {
      Object startValue = keyframe.startValue;
      if (startValue != null && keyframe.endValue != null) {
         KeyframeValueCallback callback = this.valueCallback;
         if (callback != null) {
            // A non-null callback result overrides interpolation; a null result falls through to
            // the cached-float path below.
            Float value = (Float) callback.resolve(keyframe.startFrame, keyframe.endFrame,
                    (Float) startValue, (Float) keyframe.endValue, progress,
                    getLinearProgress(), this.progress);
            if (value != null) {
               return value;
            }
         }

         // -3.9876458E6F marks a cached float that has not been filled in yet.
         float start = keyframe.startFloat;
         if (start == -3.9876458E6F) {
            start = (Float) startValue;
            keyframe.startFloat = start;
         }

         float end = keyframe.endFloat;
         if (end == -3.9876458E6F) {
            end = (Float) keyframe.endValue;
            keyframe.endFloat = end;
         }

         // The cached floats are written back to the keyframe above, so later frames skip the
         // unboxing.
         return Interpolation.lerp(start, end, progress);
      }
      // If either end value is missing, a warning is logged and 0 is returned instead of throwing.
      AnimationLog.warning("Missing values for keyframe.");
      return 0.0F;
   }
}
