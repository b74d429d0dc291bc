/*
 * Immutable identity of one push-to-talk user: user id, display name and jid, all required
 * non-null. Beans built by PttProtoConverter are compared by value through equals and hashCode
 * over all three fields, which lets channel user lists and speech users be compared field by
 * field. The *Value and *String getters return the same fields as the plain getters.
 */
package us.zoom.zphone.zpbx.ptt;

import unnamed.HashUtils;
import unnamed.MessageFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class PttUserBean {
    public static final int $stable = 0;

    private final String userId;
    private final String userName;
    private final String jid;

    /**
     * Parameters are user id, user name and jid in that order, and each must be non-null.
     */
    public PttUserBean(String str, String str2, String str3) {
        Intrinsics.checkNotNullParameter(str, "userId");
        Intrinsics.checkNotNullParameter(str2, "userName");
        Intrinsics.checkNotNullParameter(str3, "jid");
        this.userId = str;
        this.userName = str2;
        this.jid = str3;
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
        // All three fields must match. Two users with the same id but different display names are
        // therefore not equal.
        return Intrinsics.areEqual(this.userId, pttUserBean.userId)
                && Intrinsics.areEqual(this.userName, pttUserBean.userName)
                && Intrinsics.areEqual(this.jid, pttUserBean.jid);
    }

    @Override
    public final int hashCode() {
        // Covers the same three fields that equals compares, so equal users hash alike.
        return this.jid.hashCode() + HashUtils.combine(this.userId.hashCode() * 31, 31, this.userName);
    }

    /**
     * Rejects nulls up front, then builds a new bean without reference to this one.
     */
    public final PttUserBean copy(String str, String str2, String str3) {
        str.getClass();
        str2.getClass();
        str3.getClass();
        return new PttUserBean(str, str2, str3);
    }

    @Override
    public final String toString() {
        // Passes the labelled id and name pieces to MessageFormatter, with the jid and the closing
        // parenthesis as the final pieces.
        return MessageFormatter.buildMessage(
                this.jid, ")",
                MessageFormatter.newBuilder(
                        "IPTTUserBean(id=", this.userId, ", name=", this.userName, ", jid="
                )
        );
    }
}
