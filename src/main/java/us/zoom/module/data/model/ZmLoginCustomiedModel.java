package us.zoom.module.data.model;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * What a sign-in screen opened from a link carries: the link, where to go after signing in and the
 * QR code source. LoginCustomizedInfo is the account a web page asks the client to sign in with.
 */
@Keep
public class ZmLoginCustomiedModel {
    @Nullable
    private final String url;
    @Nullable
    private final String redirectUrl;
    @Nullable
    private final String qrCodeSource;

    private ZmLoginCustomiedModel(Builder builder) {
        this.url = builder.url;
        this.redirectUrl = builder.redirectUrl;
        this.qrCodeSource = builder.qrCodeSource;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Nullable
    public String getRedirectUrl() {
        return redirectUrl;
    }

    @Nullable
    public String getQrCodeSource() {
        return qrCodeSource;
    }

    public static class Builder {
        private String url;
        private String redirectUrl;
        private String qrCodeSource;

        public Builder setUrl(@Nullable String url) {
            this.url = url;
            return this;
        }

        public Builder setRedirectUrl(@Nullable String redirectUrl) {
            this.redirectUrl = redirectUrl;
            return this;
        }

        public Builder setQrCodeSource(@Nullable String qrCodeSource) {
            this.qrCodeSource = qrCodeSource;
            return this;
        }

        public ZmLoginCustomiedModel build() {
            return new ZmLoginCustomiedModel(this);
        }
    }

    /** The account to sign in with: whether the request is on, the email and its encryption. */
    @Keep
    public static class LoginCustomizedInfo {
        private boolean enabled;
        @Nullable
        private String email;
        @Nullable
        private String encryption;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @Nullable
        public String getEmail() {
            return email;
        }

        public void setEmail(@Nullable String email) {
            this.email = email;
        }

        @Nullable
        public String getEncryption() {
            return encryption;
        }

        public void setEncryption(@Nullable String encryption) {
            this.encryption = encryption;
        }
    }
}
