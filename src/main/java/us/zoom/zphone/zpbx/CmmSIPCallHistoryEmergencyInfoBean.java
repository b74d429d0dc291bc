package us.zoom.zphone.zpbx;

import com.belrozo.videobox.ptapp.PhoneProtos;

/**
 * Emergency details of a call log: the national number dialled and the address or GPS location
 * sent with the call.
 */
public final class CmmSIPCallHistoryEmergencyInfoBean {
    private final String emergencyNationalNumber;
    private final String addr;
    private final String gps;
    private final String gpsId;
    private final String gpsDescription;
    private final String gpsLat;
    private final String gpsLon;

    public CmmSIPCallHistoryEmergencyInfoBean(String emergencyNationalNumber, String addr, String gps, String gpsId, String gpsDescription, String gpsLat, String gpsLon) {
        this.emergencyNationalNumber = emergencyNationalNumber;
        this.addr = addr;
        this.gps = gps;
        this.gpsId = gpsId;
        this.gpsDescription = gpsDescription;
        this.gpsLat = gpsLat;
        this.gpsLon = gpsLon;
    }

    /**
     * Copies each proto field one to one. An unset proto gives empty strings, not null.
     */
    public static CmmSIPCallHistoryEmergencyInfoBean protoToSIPHistoryEmerengencyInfo(PhoneProtos.CmmSIPCallHistoryEmergencyInfoProto proto) {
        return new CmmSIPCallHistoryEmergencyInfoBean(proto.getEmergencyNationalNumber(), proto.getAddr(), proto.getGps(), proto.getGpsId(), proto.getGpsDescription(), proto.getGpsLat(), proto.getGpsLon());
    }

    public final String getEmergencyNationalNumber() {
        return this.emergencyNationalNumber;
    }

    public final String getAddr() {
        return this.addr;
    }

    public final String getGps() {
        return this.gps;
    }

    public final String getGpsId() {
        return this.gpsId;
    }

    public final String getGpsDescription() {
        return this.gpsDescription;
    }

    public final String getGpsLat() {
        return this.gpsLat;
    }

    public final String getGpsLon() {
        return this.gpsLon;
    }
}
