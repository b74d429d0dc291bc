/*
 * Keeps a card's rounded background in step with the card's compat-padding and corner-overlap
 * flags, then sets the card's content padding from that background. setRadius stores its float in
 * the background's padding field and rebuilds bounds only when something differs. Both paths end
 * in updatePadding, which derives the insets from the stored padding and radius.
 */
package unnamed;

import androidx.cardview.widget.CardView;

public final class CardDelegate implements CardDelegateBase {
  public final void setRadius(CardContent cardDelegate, float padding) {
    androidx.cardview.widget.a delegate = (androidx.cardview.widget.a) cardDelegate;
    RoundedBackground background = delegate.a;
    boolean useCompatPadding = delegate.b.getUseCompatPadding();
    boolean preventCornerOverlap = ((androidx.cardview.widget.a) cardDelegate).b.getPreventCornerOverlap();
    // Bounds are recomputed and the drawable redrawn only when the value or either flag differs
    // from what is already stored, so repeated identical calls cost nothing.
    if(padding != background.padding || background.usesCompatPadding != useCompatPadding || background.preventsCornerOverlap != preventCornerOverlap) {
      background.padding = padding;
      background.usesCompatPadding = useCompatPadding;
      background.preventsCornerOverlap = preventCornerOverlap;
      background.updateBounds(null);
      background.invalidateSelf();
    }
    updatePadding(cardDelegate);
  }

  public final void updatePadding(CardContent cardDelegate) {
    // Without compat padding, the content padding is zero on all four sides.
    if(!((androidx.cardview.widget.a) cardDelegate).b.getUseCompatPadding()) {
      ((androidx.cardview.widget.a) cardDelegate).a(0, 0, 0, 0);
      return;
    }
    androidx.cardview.widget.a delegate = (androidx.cardview.widget.a) cardDelegate;
    RoundedBackground background = delegate.a;
    float padding = background.padding;
    float radius = background.radius;
    CardView card = delegate.b;
    boolean preventCornerOverlap = card.getPreventCornerOverlap();
    int initMarker = ShadowedBackground.initMarker;
    // 0.2928932188134524 is 1 - cos(45 degrees), the corner inset of a rounded rect.
    int horizontal = (int) Math.ceil(preventCornerOverlap ? (float) (radius * 0.2928932188134524 + padding) : padding);
    // Example: radius 8 and padding 4 with overlap prevention give horizontal ceil(6.34)=7 and
    // vertical ceil(8.34)=9. Without it they give 4 and 6, because vertical always uses 1.5 times
    // the padding.
    int vertical = (int) Math.ceil(card.getPreventCornerOverlap() ? (float) (0.2928932188134524 * radius + padding * 1.5F) : padding * 1.5F);
    delegate.a(horizontal, vertical, horizontal, vertical);
  }
}
