/*
 * Collects composable content functions and renders them in insertion order within one composer
 * group. render passes the scope and its change flags to each function. It then registers a
 * RenderBlock with the same arguments on the current scope.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentHolder {
    public final ContentList contents = new ContentList();

    public static void addContent$default(ContentHolder contentHolder, Function2 function2, po0 composableLambda, Function0 function0, int i) {
        // Bit 8 of the mask marks the composable lambda as omitted, which replaces it with null.
        if ((i & 8) != 0) {
            composableLambda = null;
        }
        contentHolder.contents.add(new po0(-1789283891, true, new ContentLambda(function2, contentHolder, composableLambda, function0)));
    }

    public final void render(ContentScope contentScope, Composer composer, int i) {
        i52 composerImpl = (i52) composer;
        composerImpl.Z(-798501095);
        // The change flags add 4 or 2 depending on whether composerImpl.f reports contentScope
        // changed, and 32 or 16 for this. Only the low bits (i4 & 14) are passed down to each
        // function.
        int i4 = (composerImpl.f(contentScope) ? 4 : 2) | i | (composerImpl.f(this) ? 32 : 16);
        if (composerImpl.O(i4 & 1, (i4 & 19) != 18)) {
            ContentList contentList = this.contents;
            int size = contentList.size();
            for (int i5 = 0; i5 < size; i5++) {
                ((ContentFunction) contentList.get(i5)).invoke(contentScope, composerImpl, i4 & 14);
            }
        } else {
            // The list is not invoked when composerImpl.O returns false; R() is called instead.
            composerImpl.R();
        }
        in4 scope = composerImpl.r();
        if (scope != null) {
            scope.d = new RenderBlock(this, contentScope, i, (byte) 2);
        }
    }
}
