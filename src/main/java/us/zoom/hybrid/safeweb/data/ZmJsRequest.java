package us.zoom.hybrid.safeweb.data;

/**
 * One message posted by page script: the app and web view it came from, the page address at the
 * time and the message text.
 */
public class ZmJsRequest {
    private final String appId;
    private final String url;
    private final String webViewId;
    private final String message;

    private ZmJsRequest(Builder builder) {
        this.appId = builder.appId;
        this.url = builder.url;
        this.webViewId = builder.webViewId;
        this.message = builder.message;
    }

    public String getAppId() {
        return appId;
    }

    public String getUrl() {
        return url;
    }

    public String getWebViewId() {
        return webViewId;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ZmJsRequest{appId=" + appId + ", url=" + url + ", webViewId=" + webViewId + ", message=" + message + "}";
    }

    public static class Builder {
        private String appId;
        private String url;
        private String webViewId;
        private String message;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setWebViewId(String webViewId) {
            this.webViewId = webViewId;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ZmJsRequest build() {
            return new ZmJsRequest(this);
        }
    }
}
