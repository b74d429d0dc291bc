package us.zoom.zphone;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The peer of an outgoing call: who is called, and how. It travels inside a direct call control
 * request, so it is Parcelable; the conference controller copies it into the engine's peer proto.
 */
public class CallPeerData implements Parcelable {
    private String countryCode;
    private int emCallType;
    private int emCallActionType;
    private int numberType;
    private int pushCallActionType;
    private String peerLocation;
    private String peerName;
    private String peerUri;
    private long flags;
    private String userName;
    private String callerId;
    private String displayName;
    private String phoneNumber;
    private long callType;
    private int callCategory;

    public CallPeerData() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected CallPeerData(Parcel in) {
        this.countryCode = in.readString();
        this.emCallType = in.readInt();
        this.emCallActionType = in.readInt();
        this.numberType = in.readInt();
        this.pushCallActionType = in.readInt();
        this.peerLocation = in.readString();
        this.peerName = in.readString();
        this.peerUri = in.readString();
        this.flags = in.readLong();
        this.userName = in.readString();
        this.callerId = in.readString();
        this.displayName = in.readString();
        this.phoneNumber = in.readString();
        this.callType = in.readLong();
        this.callCategory = in.readInt();
    }

    public static final Creator<CallPeerData> CREATOR = new Creator<CallPeerData>() {
        @Override
        public CallPeerData createFromParcel(Parcel in) {
            return new CallPeerData(in);
        }

        @Override
        public CallPeerData[] newArray(int size) {
            return new CallPeerData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countryCode);
        dest.writeInt(emCallType);
        dest.writeInt(emCallActionType);
        dest.writeInt(numberType);
        dest.writeInt(pushCallActionType);
        dest.writeString(peerLocation);
        dest.writeString(peerName);
        dest.writeString(peerUri);
        dest.writeLong(this.flags);
        dest.writeString(userName);
        dest.writeString(callerId);
        dest.writeString(displayName);
        dest.writeString(phoneNumber);
        dest.writeLong(callType);
        dest.writeInt(callCategory);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public int getEmCallType() {
        return emCallType;
    }

    public void setEmCallType(int emCallType) {
        this.emCallType = emCallType;
    }

    public int getEmCallActionType() {
        return emCallActionType;
    }

    public int getNumberType() {
        return numberType;
    }

    public void setNumberType(int numberType) {
        this.numberType = numberType;
    }

    public int getPushCallActionType() {
        return pushCallActionType;
    }

    public void setPushCallActionType(int pushCallActionType) {
        this.pushCallActionType = pushCallActionType;
    }

    public String getPeerLocation() {
        return peerLocation;
    }

    public void setPeerLocation(String peerLocation) {
        this.peerLocation = peerLocation;
    }

    public String getPeerName() {
        return peerName;
    }

    public void setPeerName(String peerName) {
        this.peerName = peerName;
    }

    public String getPeerUri() {
        return peerUri;
    }

    public void setPeerUri(String peerUri) {
        this.peerUri = peerUri;
    }

    public long getFlags() {
        return flags;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCallerId(String callerId) {
        this.callerId = callerId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /** The number to call, as set by setPhoneNumber. */
    public String getNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setCallType(long callType) {
        this.callType = callType;
    }

    public void setCallCategory(int callCategory) {
        this.callCategory = callCategory;
    }

    /** The caller's location for an emergency call; not written to a parcel. */
    private com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallNomadicLocation nomadicLocation;
    /** The platform's data on the call (e.g. an invite by phone); not written to a parcel. */
    private com.belrozo.videobox.ptapp.PhoneProtos.PbxPlatformUserDataProto platformUserData;

    public com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallNomadicLocation getNomadicLocation() {
        return nomadicLocation;
    }

    public void setNomadicLocation(com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallNomadicLocation nomadicLocation) {
        this.nomadicLocation = nomadicLocation;
    }

    public com.belrozo.videobox.ptapp.PhoneProtos.PbxPlatformUserDataProto getPlatformUserData() {
        return platformUserData;
    }

    public void setPlatformUserData(com.belrozo.videobox.ptapp.PhoneProtos.PbxPlatformUserDataProto platformUserData) {
        this.platformUserData = platformUserData;
    }

    /** The call's extra information, sent to the engine apart from the peer data; not written to a parcel. */
    private com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallExtraInfoProto extraInfo;
    /** The call's detail-record information for the engine; not written to a parcel. */
    private com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallCdrInfoProto cdrInfo;

    public com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallExtraInfoProto getExtraInfo() {
        return extraInfo;
    }

    public com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallCdrInfoProto getCdrInfo() {
        return cdrInfo;
    }
}
