package us.zoom.zphone.zpbx.ptt;

import unnamed.HashUtils;
import unnamed.MessageFormatter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable user value. All three fields take part in equals and hashCode.
 */
public final class PttUserBean {
    public static final int $stable = 0;

    private final String userId;
    private final String userName;
    private final String jid;

    public PttUserBean(String str, String str2, String str3) {
        Intrinsics.checkNotNullParameter(str, "userId");
        Intrinsics.checkNotNullParameter(str2, "userName");
        Intrinsics.checkNotNullParameter(str3, "jid");
        this.userId = str;
        this.userName = str2;
        this.jid = str3;
    }

    /**
     * Bits 1, 2 and 4 keep userId, userName and jid from the source. Example: mask 5 replaces only
     * userName.
     */
    public static PttUserBean copy$default(
            PttUserBean pttUserBean, String str,String str2, String str3, int i, Object obj
    ) {
        if ((i & 1) != 0) {
            str = pttUserBean.userId;
        }
        if ((i & 2) != 0) {
            str2 = pttUserBean.userName;
        }
        if ((i & 4) != 0) {
            str3 = pttUserBean.jid;
        }
        return pttUserBean.copy(str,str2,str3);
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final String getJid() {
        return this.jid;
    }

    public final String getUserIdValue() {
        return userId;
    }

    public final String getNameString() {
        return userName;
    }

    public final String getJidString() {
        return jid;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PttUserBean)) {
            return false;
        }
        PttUserBean pttUserBean = (PttUserBean) obj;
        return Intrinsics.areEqual(this.userId, pttUserBean.userId)
                && Intrinsics.areEqual(this.userName, pttUserBean.userName)
                && Intrinsics.areEqual(this.jid, pttUserBean.jid);
    }

    @Override
    public final int hashCode() {
        // Dereferences userId and jid, so both must be non-null.
        return this.jid.hashCode() + HashUtils.combine(this.userId.hashCode() * 31, 31, this.userName);
    }

    /**
     * Null arguments throw before construction.
     */
    public final PttUserBean copy(String str, String str2, String str3) {
        str.getClass();
        str2.getClass();
        str3.getClass();
        return new PttUserBean(str, str2, str3);
    }

    @Override
    public final String toString() {
        // Produces the form IPTTUserBean(id=…, name=…, jid=…).
        return MessageFormatter.appendStringWithSuffix(
                this.jid, ")",
                MessageFormatter.newBuilder(
                        "IPTTUserBean(id=", this.userId, ", name=", this.userName, ", jid="
                )
        );
    }
}
