/*
 * Carries one direct call-control request from a proto into Android code and across Parcels. The
 * request holds the app identity, trust flags, command, trace id, peer data, bind code, transfer
 * target, DTMF digits and extra call ids. An instance can be built from the proto, copied from
 * another instance, or read from a Parcel by the constructor or by readFromParcel. writeToParcel
 * and both readers use one fixed field order, with the peer data last, so a change to one must be
 * made in all three.
 */
package us.zoom.zphone.zpbx;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.zphone.CallPeerData;

import java.util.ArrayList;
import java.util.Objects;

public class DirectCallControl implements Parcelable {
    private String appId;
    private String appName;
    private boolean directCallByAccount;
    private boolean trustedApp;
    private String traceId;
    private int cmd;
    private CallPeerData peerData;
    private String bindCode;
    private String transferTarget;
    private String dtmf;
    /**
     * Starts as an empty list; the Parcel readers replace it only when a list is read back, and
     * otherwise it keeps this empty list.
     */
    private ArrayList<String> additionalCallIds = new ArrayList<>();

    /**
     * Android uses this to rebuild instances through the Parcel constructor.
     */
    public static final Creator<DirectCallControl> CREATOR = new Creator<DirectCallControl>() {
        @Override
        public DirectCallControl createFromParcel(Parcel in) {
            return new DirectCallControl(in);
        }

        @Override
        public DirectCallControl[] newArray(int size) {
            return new DirectCallControl[size];
        }
    };

    public DirectCallControl(PhoneProtos.CmmPbxDirectCallControlProto proto) {
        this.appId = proto.getAppId();
        this.appName = proto.getAppName();
        this.trustedApp = proto.getIsTrustedApp();
        this.directCallByAccount = proto.getDirectCallByAccount();
        this.cmd = proto.getCmd();
        this.traceId = proto.getTraceId();
        // The nested call data becomes a CallPeerData object; every other field is copied
        // directly.
        this.applyCallData(proto.getCallData());
        this.bindCode = proto.getBindCode();
        this.transferTarget = proto.getTransferTarget();
        this.dtmf = proto.getDtmf();
        // Ids are appended in proto order to the initial empty list.
        if (proto.getAdditionalCallIdsCount() > 0) {
            for (String item : proto.getAdditionalCallIdsList()) {
                this.additionalCallIds.add(item);
            }
        }
    }

    /**
     * Overwrites this instance in the order writeToParcel uses; reading any field out of that
     * order would shift every later value.
     */
    public void readFromParcel(Parcel parcel) {
        this.appId = parcel.readString();
        this.appName = parcel.readString();
        // Booleans travel as one byte each: 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        this.trustedApp = parcel.readByte() != 0;
        this.directCallByAccount = parcel.readByte() != 0;
        this.cmd = parcel.readInt();
        this.traceId = parcel.readString();
        this.bindCode = parcel.readString();
        this.transferTarget = parcel.readString();
        this.dtmf = parcel.readString();
        ArrayList<String> list = parcel.createStringArrayList();
        if (list != null) {
            this.additionalCallIds = list;
        }
        // The class loader lets the Parcel find CallPeerData; a null written for missing peer data
        // reads back as null.
        this.peerData = parcel.readParcelable(CallPeerData.class.getClassLoader());
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBindCode() {
        return bindCode;
    }

    public CallPeerData getPeerData() {
        return peerData;
    }

    @Override
    public int hashCode() {
        // The hash covers only the app id, app name, command, trace id and bind code; no other
        // field affects it.
        return Objects.hash(appId, appName, cmd, traceId, bindCode);
    }

    public int getCmd() {
        return cmd;
    }

    public String getDtmf() {
        return dtmf;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getTransferTarget() {
        return transferTarget;
    }

    public boolean isDirectCallByAccount() {
        return directCallByAccount;
    }

    public boolean hasBindCode() {
        // False for both null and empty bind codes.
        return !TextUtils.isEmpty(bindCode);
    }

    /**
     * Needs both the trusted-app flag and the by-account flag; either one alone gives false.
     */
    public boolean isTrustedDirectCall() {
        return trustedApp && directCallByAccount;
    }

    public boolean isTrustedApp() {
        return trustedApp;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.appId);
        parcel.writeString(this.appName);
        parcel.writeByte(this.trustedApp ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.directCallByAccount ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.cmd);
        parcel.writeString(this.traceId);
        parcel.writeString(this.bindCode);
        parcel.writeString(this.transferTarget);
        parcel.writeString(this.dtmf);
        parcel.writeStringList(this.additionalCallIds);
        parcel.writeParcelable(this.peerData, i);
    }

    public ArrayList<String> getAdditionalCallIds() {
        return additionalCallIds;
    }

    /**
     * A null proto leaves peerData unset; otherwise a new CallPeerData receives the seven call
     * fields.
     */
    private void applyCallData(PhoneProtos.CmmCallPeerDataProto proto) {
        if (proto == null) {
            return;
        }
        this.peerData = new CallPeerData();
        this.peerData.setCountryCode(proto.getCountryCode());
        this.peerData.setEmCallType(proto.getEmCallType());
        this.peerData.setNumberType(proto.getNumberType());
        this.peerData.setPushCallActionType(proto.getPushCallActionType());
        this.peerData.setPeerLocation(proto.getPeerLocation());
        this.peerData.setPeerName(proto.getPeerName());
        this.peerData.setPeerUri(proto.getPeerUri());
    }

    public DirectCallControl(DirectCallControl other) {
        this.appId = other.getAppId();
        this.appName = other.getAppName();
        this.trustedApp = other.isTrustedApp();
        this.directCallByAccount = other.isDirectCallByAccount();
        this.cmd = other.getCmd();
        this.traceId = other.getTraceId();
        // The peer data and the id list are shared with the source, not copied, so a change to
        // either object's list shows in the other.
        this.peerData = other.getPeerData();
        this.bindCode = other.getBindCode();
        this.transferTarget = other.getTransferTarget();
        this.dtmf = other.getDtmf();
        this.additionalCallIds = other.getAdditionalCallIds();
    }

    /**
     * Reads fields in the same order as readFromParcel and writeToParcel, so the three must stay
     * in step.
     */
    public DirectCallControl(Parcel in) {
        this.appId = in.readString();
        this.appName = in.readString();
        this.trustedApp = in.readByte() != 0;
        this.directCallByAccount = in.readByte() != 0;
        this.cmd = in.readInt();
        this.traceId = in.readString();
        this.bindCode = in.readString();
        this.transferTarget = in.readString();
        this.dtmf = in.readString();
        ArrayList<String> list = in.createStringArrayList();
        if (list != null) {
            this.additionalCallIds = list;
        }
        this.peerData = in.readParcelable(CallPeerData.class.getClassLoader());
    }
}
