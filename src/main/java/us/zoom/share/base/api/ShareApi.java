package us.zoom.share.base.api;

/**
 * The meeting's share services as the share base sees them, one object per concern. Each getter
 * returns the same object on every call.
 */
public interface ShareApi {
    ShareSourceApi getAnnotationApi();

    ShareStatusApi getStatusApi();

    ShareInfoApi getNativeShareApi();

    ShareTimeApi getShareTimeApi();
}
