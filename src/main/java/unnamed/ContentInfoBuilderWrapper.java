/*
 * Adapts the platform ContentInfo.Builder to the ju0 interface: each setter forwards straight to
 * the wrapped builder, and build() finishes it and wraps the resulting ContentInfo in lu0, then
 * nu0.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public final class ContentInfoBuilderWrapper implements ju0 {
    public final ContentInfo.Builder builder;

    /**
     * The int goes to ContentInfo.Builder as its source argument.
     */
    public ContentInfoBuilderWrapper(ClipData clipData, int i) {
        this.builder = new ContentInfo.Builder(clipData, i);
    }

    @Override // unnamed.ju0
    public final void a(Uri uri) {
        this.builder.setLinkUri(uri);
    }

    @Override // unnamed.ju0
    public final nu0 build() {
        return new nu0(new lu0(this.builder.build()));
    }

    @Override // unnamed.ju0
    public final void e(int i) {
        this.builder.setFlags(i);
    }

    @Override // unnamed.ju0
    public final void setExtras(Bundle bundle) {
        this.builder.setExtras(bundle);
    }
}
