/*
 * Two independent static helpers. One reuses or builds a TextLayoutCache, checking the caller's
 * cache first and then one static last-created cache. The other collects a toolbar's direct
 * TextView children whose text matches.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;

public abstract class ToolbarUtils {
    public static final ImageReaderHandler DEFAULT_SPEC = new ImageReaderHandler((byte) 18);

    // Reuses the given or the last created cache when all inputs still match
    public static TextLayoutCache getOrCreateCache(
            TextLayoutCache current,
            WritingDirection direction,
            TextStyling spec,
            ScreenDensity size,
            LoadErrorHandler container) {
        // Direction and resolver are compared by identity, the resolved style with equals, and
        // only density otherwise. A change in font scale alone therefore still reuses a cache.
        if (current != null
                && direction == current.direction
                && TextStyleDefaults.resolve(spec, direction).equals(current.style)
                && size.getDensity() == current.density.density
                && container == current.resolver) {
            return current;
        }

        // This static slot is shared by every caller and is overwritten on each miss below.
        TextLayoutCache cached = TextLayoutCache.cached;
        if (cached != null
                && direction == cached.direction
                && TextStyleDefaults.resolve(spec, direction).equals(cached.style)
                && size.getDensity() == cached.density.density
                && container == cached.resolver) {
            return cached;
        }

        TextStyling spec1 = TextStyleDefaults.resolve(spec, direction);
        float dpp = size.getDensity();
        float fontScale = size.getFontScale();
        // The assignment both stores the new cache in the static slot and returns it.
        return TextLayoutCache.cached = new TextLayoutCache(
                direction,
                spec1,
                new SimpleDensity(dpp, fontScale),
                container
        );
    }


    /**
     * Only direct children are checked, not nested views. TextUtils.equals compares content and
     * treats two nulls as equal. The list is empty when nothing matches.
     */
    public static ArrayList findTextViews(MaterialToolbar toolbar, CharSequence text) {
        ArrayList<TextView> textViews = new ArrayList<>();
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (!(child instanceof TextView)) {
                continue;
            }
            TextView textView = (TextView) child;
            if (TextUtils.equals(textView.getText(), text)) {
                textViews.add(textView);
            }
        }

        return textViews;
    }
}
