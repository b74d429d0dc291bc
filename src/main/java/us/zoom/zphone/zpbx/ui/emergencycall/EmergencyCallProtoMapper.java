/*
 * Static converters from PhoneProtos message types to the location beans. Each one copies the
 * message's getters straight into the bean constructor, with no null checks, defaults or
 * validation. Because the beans take several same-typed parameters, the argument order in each
 * call is what maps every proto field to the right bean field.
 */
package us.zoom.zphone.zpbx.ui.emergencycall;

import com.belrozo.videobox.ptapp.PhoneProtos;

public final class EmergencyCallProtoMapper {
    /**
     * The proto's vatNumberOption becomes the bean's vatNameOption, the seventh constructor
     * argument, right before the supported flag.
     */
    public static final CountryBean toCountryBean(PhoneProtos.CmmSIPCountryProto cmmSIPCountryProto) {
        return new CountryBean(cmmSIPCountryProto.getSupportVersion(), cmmSIPCountryProto.getIsoCode(), cmmSIPCountryProto.getCountryName(), cmmSIPCountryProto.getStateOption(), cmmSIPCountryProto.getCityOption(), cmmSIPCountryProto.getZipOption(), cmmSIPCountryProto.getVatNumberOption(), cmmSIPCountryProto.getIsCurrentVersionSupported());
    }

    public static final StateBean toStateBean(PhoneProtos.CmmSIPStateProto cmmSIPStateProto) {
        return new StateBean(cmmSIPStateProto.getStateId(), cmmSIPStateProto.getIsoCode(), cmmSIPStateProto.getStateName());
    }

    /**
     * Only the city name is taken from the message.
     */
    public static final CityBean toCityBean(PhoneProtos.CmmSIPCityProto cmmSIPCityProto) {
        return new CityBean(cmmSIPCityProto.getCityName());
    }

    /**
     * The argument order must match the AddressDetailBean constructor. All eleven arguments are
     * Strings, so a swap would still compile but place values in the wrong fields.
     */
    public static final AddressDetailBean toAddressDetailBean(PhoneProtos.CmmSIPAddressDetailProto cmmSIPAddressDetailProto) {
        return new AddressDetailBean(cmmSIPAddressDetailProto.getCountryCode(), cmmSIPAddressDetailProto.getStateCode(), cmmSIPAddressDetailProto.getCityName(), cmmSIPAddressDetailProto.getZipCode(), cmmSIPAddressDetailProto.getAddressLine1(), cmmSIPAddressDetailProto.getAddressLine2(), cmmSIPAddressDetailProto.getHouseNumber(), cmmSIPAddressDetailProto.getStreetSuffix(), cmmSIPAddressDetailProto.getPlusFour(), cmmSIPAddressDetailProto.getStreetName(), cmmSIPAddressDetailProto.getVatNumber());
    }
}
