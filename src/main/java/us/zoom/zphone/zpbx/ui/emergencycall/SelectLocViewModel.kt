package us.zoom.zphone.zpbx.ui.emergencycall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.repository.other.Event
import us.zoom.zphone.zpbx.CmmSIPLocationManager
import us.zoom.zphone.zpbx.server.ISIPLocationMgrEventSinkUI

/**
 * Model of EmergencyCallSelectLocFragment: loads the states of the chosen country, or the cities
 * of the chosen country and state, and keeps each list in CmmSIPLocationManager's cache.
 */
class SelectLocViewModel : ViewModel() {

    private var country: String? = null
    private var state: String? = null

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _stateList = MutableLiveData<List<StateBean>>()
    val stateList: LiveData<List<StateBean>> = _stateList

    private val _cityList = MutableLiveData<List<CityBean>>()
    val cityList: LiveData<List<CityBean>> = _cityList

    private val _serverEvent = MutableLiveData<Event<EmergencyCallResult>>()
    val serverEvent: LiveData<Event<EmergencyCallResult>> = _serverEvent

    private val locationListener = object : ISIPLocationMgrEventSinkUI.LocationEventAdapter() {
        override fun onStateListUpdated(isoCode: String?, states: List<PhoneProtos.CmmSIPStateProto>?, errorCode: Int) {
            if (isoCode != country) return
            _loading.postValue(false)
            if (errorCode != 0) {
                _serverEvent.postValue(Event(EmergencyCallResult.UnknownErrorResult(true)))
                return
            }
            val beans = states.orEmpty().map { EmergencyCallProtoMapper.toStateBean(it) }
            CmmSIPLocationManager.instance.setEmergencyContacts(country, beans)
            _stateList.postValue(beans)
        }

        override fun onCityListUpdated(isoCode: String?, stateId: String?, cities: List<PhoneProtos.CmmSIPCityProto>?, errorCode: Int) {
            if (isoCode != country) return
            _loading.postValue(false)
            if (errorCode != 0) {
                _serverEvent.postValue(Event(EmergencyCallResult.UnknownErrorResult(true)))
                return
            }
            val beans = cities.orEmpty().map { EmergencyCallProtoMapper.toCityBean(it) }
            CmmSIPLocationManager.instance.setEmergencyAddresses(country, state, beans)
            _cityList.postValue(beans)
        }
    }

    init {
        ISIPLocationMgrEventSinkUI.getInstance().addListener(locationListener)
    }

    override fun onCleared() {
        ISIPLocationMgrEventSinkUI.getInstance().removeListener(locationListener)
    }

    fun updateCountry(isoCode: String) {
        country = isoCode
    }

    fun updateState(stateId: String?) {
        state = stateId
    }

    /** Without a service to ask, the country has no states. */
    fun loadStates() {
        val isoCode = country ?: return
        _loading.value = true
        if (!CmmSIPLocationManager.instance.requestStateList(isoCode)) {
            _loading.value = false
            _stateList.value = emptyList()
        }
    }

    fun loadCities() {
        val isoCode = country ?: return
        _loading.value = true
        if (!CmmSIPLocationManager.instance.requestCityList(isoCode, state)) {
            _loading.value = false
            _cityList.value = emptyList()
        }
    }
}
