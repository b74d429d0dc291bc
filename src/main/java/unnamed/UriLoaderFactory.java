/*
 * Resource loader for URIs with the file, android.resource or content scheme. For each such URI it
 * builds a LoadRequest keyed by a UriKey of that URI, with a fetcher made by the injected factory.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class UriLoaderFactory implements ResourceLoader {
    public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("file", "android.resource", "content")));
    public final UriFetcherFactory fetcherFactory;

    public UriLoaderFactory(UriFetcherFactory uriFetcherFactory) {
        this.fetcherFactory = uriFetcherFactory;
    }

    @Override
    public final LoadRequest buildLoadData(Object obj, int width, int height, LoadOptions options) {
        Uri uri = (Uri) obj;
        // The request's key is built from the URI alone.
        return new LoadRequest(new UriKey(uri), this.fetcherFactory.createFetcher(uri));
    }

    @Override
    public final boolean handles(Object obj) {
        // Matching is exact and case-sensitive; a URI without a scheme gives null, which the set
        // does not contain, so that URI is not handled.
        return SUPPORTED_SCHEMES.contains(((Uri) obj).getScheme());
    }
}
