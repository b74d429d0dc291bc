/*
 * Draws a horizontal linear progress indicator. draw sets the canvas transform and the per-frame
 * fields totalWidth, strokeWidth, cornerRadius, roundCaps and fraction. The track, indicator and
 * stop-indicator methods read those fields, so draw must run first in each frame. Segment ends are
 * fractions of the width, converted to pixels around the origin that draw moved to the bounds
 * center. Show and hide animations scale the stroke by progress and may flip, shift or narrow the
 * track.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public final class IndicatorDrawable extends IndicatorDelegate {
    /**
     * Track corner radius times progress, capped at half the track thickness.
     */
    public float cornerRadius;
    /**
     * Share of the width the track spans, anchored at the far end; it is 1 except while hiding
     * with behavior 3.
     */
    public float fraction;
    /**
     * Track thickness times progress, so it is 0 at progress 0.
     */
    public float strokeWidth;
    public float totalWidth;
    /**
     * True when the corner radius equals half the thickness, so the stroke's round cap forms the
     * corners.
     */
    public boolean roundCaps;

    public IndicatorDrawable(ProgressIndicatorSpec spec) {
        super(spec);
    }

    @Override
    public final void drawStopIndicator(Canvas canvas, Paint paint, int color, int alpha) {
        int indicatorColor = ColorHelper.applyAlpha(color, alpha);
        LinearIndicatorSpec spec = (LinearIndicatorSpec) this.spec;
        // Skipped when the size is zero or the alpha-applied color is 0.
        if (spec.stopIndicatorSize > 0 && indicatorColor != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(indicatorColor);
            // The center sits half a stroke in from the right end, in the origin-centered
            // coordinates set by draw.
            PointF center = new PointF(this.totalWidth / 2.0F - this.strokeWidth / 2.0F, 0.0F);
            int size = spec.stopIndicatorSize;
            this.drawRoundRect(canvas, paint, center, null, size, size);
        }
    }

    @Override
    public final void fillIndicator(Canvas canvas, Paint paint, IndicatorSegment segment, int alpha) {
        int color = ColorHelper.applyAlpha(segment.color, alpha);
        int gapSize = segment.gapSize;
        // The segment's gap applies equally at both ends.
        this.drawSegments(canvas, paint, segment.startFraction, segment.endFraction, color, gapSize, gapSize);
    }

    @Override
    public final void fillTrack(Canvas canvas, Paint paint, float startFraction, float endFraction, int color, int alpha, int gapSize) {
        this.drawSegments(canvas, paint, startFraction, endFraction, ColorHelper.applyAlpha(color, alpha), gapSize, gapSize);
    }

    @Override
    public final void draw(Canvas canvas, Rect bounds, float progress, boolean showing, boolean hiding) {
        this.totalWidth = bounds.width();
        LinearIndicatorSpec spec = (LinearIndicatorSpec) this.spec;
        float thickness = spec.trackThickness;
        float centerX = bounds.width() / 2.0F + bounds.left;
        float centerY = bounds.height() / 2.0F + bounds.top;
        // The origin moves to the bounds center, plus half of any spare height; with height 10 and
        // thickness 4 it moves down a further 3.
        canvas.translate(centerX, Math.max(0.0F, (bounds.height() - thickness) / 2.0F) + centerY);
        if (spec.inverse) {
            // Inverse mirrors horizontally, so the track fills from the other side.
            canvas.scale(-1.0F, 1.0F);
        }

        float halfWidth = this.totalWidth / 2.0F;
        float halfThickness = thickness / 2.0F;
        canvas.clipRect(-halfWidth, -halfThickness, halfWidth, halfThickness);
        int trackThickness = spec.trackThickness;
        int trackRadius = spec.trackCornerRadius;
        // Integer halving means thickness 5 gives 2, so radius 2 counts as round caps.
        this.roundCaps = trackThickness / 2 == trackRadius;
        this.strokeWidth = trackThickness * progress;
        this.cornerRadius = Math.min(trackThickness / 2, trackRadius) * progress;

        // Flip and shift the track while the show or hide animation runs.
        if (showing || hiding) {
            if (showing && spec.showAnimationBehavior == 2) {
                canvas.scale(1.0F, -1.0F);
            } else if (hiding && spec.hideAnimationBehavior == 1) {
                canvas.scale(1.0F, -1.0F);
            }

            // The shift is half the thickness at progress 0 and nothing at progress 1. Hiding with
            // behavior 3 never shifts.
            if (showing || hiding && spec.hideAnimationBehavior != 3) {
                canvas.translate(0.0F, (1.0F - progress) * spec.trackThickness / 2.0F);
            }
        }

        // Hide behavior 3 narrows the track instead, so fraction follows progress; every other
        // case uses the full width.
        if (hiding && spec.hideAnimationBehavior == 3) {
            this.fraction = progress;
            return;
        }
        this.fraction = 1.0F;
    }

    /**
     * Fills a rounded rectangle of the given width centered on center. Its height is capped at the
     * stroke width, and its radius is scaled to that height and capped at half the width. With
     * clipCenter set, the same shape placed there becomes a clip, so only the overlap of the two
     * is painted.
     */
    public final void drawRoundRect(Canvas canvas, Paint paint, PointF center, PointF clipCenter, float width, float height) {
        float rectHeight = Math.min(height, this.strokeWidth);
        // The radius scales with height: radius 4, stroke 8 and height 4 give 2.
        float scaledRadius = this.cornerRadius * rectHeight / this.strokeWidth;
        float halfWidth = width / 2.0F;
        float radius = Math.min(halfWidth, scaledRadius);
        RectF rect = new RectF(-width / 2.0F, -rectHeight / 2.0F, halfWidth, rectHeight / 2.0F);
        paint.setStyle(Paint.Style.FILL);
        // save and restore keep the clip and translations out of later drawing.
        canvas.save();
        if (clipCenter != null) {
            canvas.translate(clipCenter.x, clipCenter.y);
            Path clipPath = new Path();
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CCW);
            canvas.clipPath(clipPath);
            canvas.translate(-clipCenter.x, -clipCenter.y);
        }

        canvas.translate(center.x, center.y);
        canvas.drawRoundRect(rect, radius, radius, paint);
        canvas.restore();
    }

    /**
     * Paints the stretch between two width fractions as a line with rounded ends, or as a clipped
     * pill when it is too short for a line.
     */
    public final void drawSegments(Canvas canvas, Paint paint, float startFraction, float endFraction, int color, int startGap, int endGap) {
        float start = RangeUtils.clamp(startFraction, 0.0F, 1.0F);
        float end = RangeUtils.clamp(endFraction, 0.0F, 1.0F);
        // Maps fractions into the visible span [1 - fraction, 1]; with fraction 0.5, 0.2 becomes
        // 0.6.
        float adjustedStart = LerpUtils.lerp(1.0F - this.fraction, 1.0F, start);
        float adjustedEnd = LerpUtils.lerp(1.0F - this.fraction, 1.0F, end);
        // Gaps ramp over the outer 1% at each end. The start gap is 0 at position 0 and full from
        // 0.01, and the end gap is full up to 0.99 and 0 at 1. With gap 4, a start of 0.005 gets
        // an offset of 2.
        int startOffset = (int) (RangeUtils.clamp(adjustedStart, 0.0F, 0.01F) * startGap / 0.01F);
        int endOffset = (int) ((1.0F - RangeUtils.clamp(adjustedEnd, 0.99F, 1.0F)) * endGap / 0.01F);
        float width = this.totalWidth;
        int startPx = (int) (adjustedStart * width + startOffset);
        int endPx = (int) (adjustedEnd * width - endOffset);
        float originX = -width / 2.0F;
        // A segment that the gaps shrink to negative length draws nothing.
        if (startPx <= endPx) {
            float radius = this.cornerRadius;
            // The ends are inset by the radius so the rounded ends stay within startPx..endPx.
            float startX = startPx + radius;
            float endX = endPx - radius;
            float diameter = radius * 2.0F;
            paint.setColor(color);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(this.strokeWidth);
            // When there is no room for a line, a pill at the start is clipped by one at the end,
            // leaving their overlap.
            if (startX >= endX) {
                this.drawRoundRect(canvas, paint, new PointF(startX + originX, 0.0F), new PointF(endX + originX, 0.0F), diameter, this.strokeWidth);
                return;
            }

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(this.roundCaps ? Paint.Cap.ROUND : Paint.Cap.BUTT);
            float lineStart = startX + originX;
            float lineEnd = endX + originX;
            canvas.drawLine(lineStart, 0.0F, lineEnd, 0.0F, paint);
            // Butt caps leave square ends, so rounded rectangles one diameter wide cover each end,
            // except a start at or below 0 or an end at or past the full width.
            if (!this.roundCaps && this.cornerRadius > 0.0F) {
                paint.setStyle(Paint.Style.FILL);
                if (startX > 0.0F) {
                    this.drawRoundRect(canvas, paint, new PointF(lineStart, 0.0F), null, diameter, this.strokeWidth);
                }

                if (endX < this.totalWidth) {
                    this.drawRoundRect(canvas, paint, new PointF(lineEnd, 0.0F), null, diameter, this.strokeWidth);
                }
            }
        }
    }
}
