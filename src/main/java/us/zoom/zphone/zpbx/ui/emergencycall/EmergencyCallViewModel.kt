package us.zoom.zphone.zpbx.ui.emergencycall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.repository.other.Event
import us.zoom.zphone.zpbx.CmmSIPLocationManager
import us.zoom.zphone.zpbx.server.ISIPLocationMgrEventSinkUI

/**
 * Model of EmergencyCallNewLocFragment: fetches the emergency service's countries and creates the
 * address the user entered. The service answers through ISIPLocationMgrEventSinkUI.
 */
class EmergencyCallViewModel : ViewModel() {

    private val _loadingState = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = _loadingState

    private val _countryListData = MutableLiveData<List<CountryBean>>()
    val countryListData: LiveData<List<CountryBean>> = _countryListData

    /** The service's suggested form of the address sent for checking. */
    private val _suggestionAddrEvent = MutableLiveData<Event<AddressDetailBean>>()
    val suggestionAddrEvent: LiveData<Event<AddressDetailBean>> = _suggestionAddrEvent

    private val _serverEvent = MutableLiveData<Event<EmergencyCallResult>>()
    val serverEvent: LiveData<Event<EmergencyCallResult>> = _serverEvent

    private val locationListener = object : ISIPLocationMgrEventSinkUI.LocationEventAdapter() {
        override fun onCountryListUpdated(list: PhoneProtos.CmmSIPCountryListProto?, errorCode: Int) {
            _loadingState.postValue(false)
            if (errorCode != 0) {
                _serverEvent.postValue(Event(EmergencyCallResult.UnknownErrorResult(true)))
                return
            }
            _countryListData.postValue(list?.countriesList?.map { EmergencyCallProtoMapper.toCountryBean(it) } ?: emptyList())
        }

        override fun onEmergencyAddressCreated(result: Int, suggestion: PhoneProtos.CmmSIPAddressDetailProto?, errorCode: Int) {
            _loadingState.postValue(false)
            when {
                errorCode != 0 -> _serverEvent.postValue(Event(EmergencyCallResult.CreateErrorResult))
                result == EmergencyCallLocCreateResult.SHOW_SUGGESTION.value && suggestion != null ->
                    _suggestionAddrEvent.postValue(Event(EmergencyCallProtoMapper.toAddressDetailBean(suggestion)))
                result == EmergencyCallLocCreateResult.CREATE_SUCCESS.value ->
                    _serverEvent.postValue(Event(EmergencyCallResult.SuccessResult))
                else -> _serverEvent.postValue(Event(EmergencyCallResult.UnknownErrorResult(false)))
            }
        }
    }

    init {
        ISIPLocationMgrEventSinkUI.getInstance().addListener(locationListener)
    }

    override fun onCleared() {
        ISIPLocationMgrEventSinkUI.getInstance().removeListener(locationListener)
    }

    /** Without a service to ask, there are no countries. */
    fun fetchCountryList() {
        _loadingState.value = true
        if (!CmmSIPLocationManager.instance.requestCountryList()) {
            _loadingState.value = false
            _countryListData.value = emptyList()
        }
    }

    /**
     * Sends the address to be created; with verify the service may first answer with a suggested
     * form of it (suggestionAddrEvent).
     */
    fun addEmergencyLocation(
        addressLine1: String?,
        addressLine2: String?,
        state: String?,
        city: String?,
        zipCode: String?,
        countryCode: String?,
        verify: Boolean = true
    ) {
        val address = PhoneProtos.CmmSIPAddressDetailProto.newBuilder()
            .setAddressLine1(addressLine1 ?: "")
            .setAddressLine2(addressLine2 ?: "")
            .setStateCode(state ?: "")
            .setCityName(city ?: "")
            .setZipCode(zipCode ?: "")
            .setCountryCode(countryCode ?: "")
            .build()
        _loadingState.value = true
        if (!CmmSIPLocationManager.instance.createEmergencyAddress(address, verify)) {
            _loadingState.value = false
            _serverEvent.value = Event(EmergencyCallResult.UnknownErrorResult(false))
        }
    }
}
