package com.belrozo.videobox.confapp.meeting.premeeting.confIntent;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTAppProtos;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * A call to a meeting that came in while the user is in another: the invitation (who calls, to
 * which meeting), which the meeting screen offers to answer.
 */
public class ZMNewIncomingCallConfIntentWrapper extends ZMConfIntentWrapper {
    @Nullable
    private final PTAppProtos.InvitationItem invitationItem;

    public ZMNewIncomingCallConfIntentWrapper(@Nullable PTAppProtos.InvitationItem invitationItem) {
        this.invitationItem = invitationItem;
    }

    @Nullable
    public PTAppProtos.InvitationItem getMinvitationItem() {
        return invitationItem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeByteArray(invitationItem == null ? null : invitationItem.toByteArray());
    }

    public static final Creator<ZMNewIncomingCallConfIntentWrapper> CREATOR = new Creator<ZMNewIncomingCallConfIntentWrapper>() {
        @Override
        public ZMNewIncomingCallConfIntentWrapper createFromParcel(Parcel in) {
            byte[] data = in.createByteArray();
            try {
                return new ZMNewIncomingCallConfIntentWrapper(data == null ? null : PTAppProtos.InvitationItem.parseFrom(data));
            } catch (InvalidProtocolBufferException e) {
                return new ZMNewIncomingCallConfIntentWrapper(null);
            }
        }

        @Override
        public ZMNewIncomingCallConfIntentWrapper[] newArray(int size) {
            return new ZMNewIncomingCallConfIntentWrapper[size];
        }
    };
}
