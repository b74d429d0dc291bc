package us.zoom.zphone.zpbx.ui.billing.bean;

import com.belrozo.videobox.ptapp.PhoneProtos;

public final class BillingHourMapper {
    /**
     * Copies each proto field one to one, in constructor order.
     */
    public static final BillingHourBean toBillingHour(PhoneProtos.CmmBillingHourProto cmmBillingHourProto) {
        return new BillingHourBean(cmmBillingHourProto.getId(), cmmBillingHourProto.getClientCode(), cmmBillingHourProto.getBilledTime(), cmmBillingHourProto.getBillingNotes());
    }
}
