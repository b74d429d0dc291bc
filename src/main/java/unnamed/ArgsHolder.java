/*
 * Unpacks a RequestState into three typed final fields by casting its appName, maxRequestRetry and
 * portalUrl values.
 */
package unnamed;

public final class ArgsHolder {
    public final RequestConfig config;
    public final Integer count;
    public final RequestOptions options;

    public ArgsHolder(RequestState requestState) {
        this.config = (RequestConfig) requestState.appName;
        this.count = (Integer) requestState.maxRequestRetry;
        this.options = (RequestOptions) requestState.portalUrl;
    }
}
