package us.zoom.zphone;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

/**
 * The result of a line's registration, as the engine reports it. A missing result gives zeros,
 * empty strings and not registered.
 */
public final class SipCallItem {
    private final int statusCode;
    private final int reasonCode;
    private final String description;
    private final String detail;
    private final boolean registered;

    public SipCallItem(@Nullable PhoneProtos.CmmSIPCallRegResultProto proto) {
        this.statusCode = proto != null ? proto.getStatusCode() : 0;
        this.reasonCode = proto != null ? proto.getReasonCode() : 0;
        this.description = proto != null ? proto.getDescription() : "";
        this.detail = proto != null ? proto.getDetail() : "";
        this.registered = proto != null && proto.getRegistered();
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getReasonCode() {
        return reasonCode;
    }

    public String getDescription() {
        return description;
    }

    public String getDetail() {
        return detail;
    }

    public boolean isRegistered() {
        return registered;
    }

    /** A registration succeeded when the line is registered. */
    public boolean isSuccess() {
        return registered;
    }
}
