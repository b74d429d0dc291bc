/*
 * Factory that builds a new ContextLoader bound to the stored context each time build is called;
 * the registry argument is not used.
 */
package unnamed;

import android.content.Context;

public final class ContextFactory implements LoaderFactory {
    public final Context context;

    public ContextFactory(Context context) {
        this.context = context;
    }

    @Override
    public final Loader build(LoaderRegistry registry) {
        return new ContextLoader(this.context, (byte) 1);
    }
}
