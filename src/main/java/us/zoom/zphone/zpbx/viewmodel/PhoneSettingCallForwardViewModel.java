/*
 * Holds the state of a call-forwarding settings screen and turns the user's choice into a config
 * sent to CmmSIPCallForwardingManager. On the first onCreate it registers two listeners and reads
 * the current config, filling LiveData fields for the target label, greeting, time limit, switches
 * and availability options. Picks from the UI (pickForwardNumber, pickForwardContact,
 * setForwardOff, setDefaultForward, setTimeLimitWithText) update the selected target type, number,
 * ids and duration. The two observable delegates recompute saveEnabled on every write to type or
 * duration. saveForwardingConfig then updates or disables forwarding, and the manager's callbacks
 * report the outcome through errorEvent.
 */
package us.zoom.zphone.zpbx.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.repository.other.LiveDataValue;

import java.util.List;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

import kotlin.reflect.KProperty;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.Unit;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.utils.pbx.AsrEngineNames;
import us.zoom.zphone.zpbx.CallForwardingConfig;
import us.zoom.zphone.zpbx.CmmSIPCallForwardingManager;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingCallForwardFragment;
import us.zoom.zphone.zpbx.server.CmmPBXCallForwardingEventSinkUI;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;

/**
 * Listener registration only happens if an owner adds this instance as a lifecycle observer, since
 * onCreate is where both listeners are attached.
 */
public final class PhoneSettingCallForwardViewModel extends ViewModel implements DefaultLifecycleObserver {

    /**
     * Property references passed as keys to the two delegates: index 0 is selectTargetType, index
     * 1 is selectDuration.
     */
    static final KProperty[] $$delegatedProperties;
    private final String tag;
    private final MutableLiveData<LiveDataValue<String>> targetContact;
    private final MutableLiveData<LiveDataValue<String>> mailGreeting;
    /**
     * Availability flags in this order: PBX available, forwarding supported for calls, local
     * forwarding allowed.
     */
    private final MutableLiveData<Triple<Boolean, Boolean, Boolean>> forwardOptions;
    /**
     * Set from the config's getForwardingInActive on a successful load, or false when no usable
     * config exists.
     */
    private final MutableLiveData<Boolean> configState;
    private final MutableLiveData<LiveDataValue<Boolean>> saveEnabled;
    private final MutableLiveData<LiveDataValue<Boolean>> mailEnabled;
    private final MutableLiveData<LiveDataValue<Boolean>> forwardEnabled;
    private final MutableLiveData<LiveDataValue<Boolean>> numberEnabled;
    private final MutableLiveData<LiveDataValue<Boolean>> limitEnabled;
    private final MutableLiveData<LiveDataValue<String>> timeLimitText;
    private final MutableLiveData<LiveDataValue<PhoneSettingCallForwardFragment.ForwardType>> forwardType;
    /**
     * First is true for success; second is a message, null on success, on turn-off and when
     * forwarding is unavailable; set to null by clearError.
     */
    private final MutableLiveData<Pair<Boolean, String>> errorEvent;
    /**
     * Both delegates start at -1, so save stays disabled until a target type above -1 and a
     * duration of at least 0 are chosen, or type -999 is set.
     */
    private final ReadWriteProperty targetTypeDelegate$delegate;
    private final ReadWriteProperty durationDelegate$delegate;
    public static final int PAGE_SIZE = 8;
    /**
     * Keeps initData to one run per instance even if onCreate is called again for a new owner;
     * listeners are still re-added each time.
     */
    private boolean initialized;
    /**
     * These four fields are written only together by setForwardingConfig and read only by
     * saveForwardingConfig.
     */
    private String contactJid;
    private String targetId;
    private String targetNumber;
    private int extensionLevel;
    private final CmmPBXCallForwardingEventSinkUI.CallForwardingEventAdapter forwardingEventObserver;
    private final IDataServiceListenerUI.DataServiceListenerAdapter dataServiceObserver;

    static {
        MutablePropertyReference1Impl mutablePropertyReference1Impl = new MutablePropertyReference1Impl(
                PhoneSettingCallForwardViewModel.class,
                "selectTargetType",
                "getSelectTargetType()I",
                0);
        $$delegatedProperties
                = new KProperty[]{mutablePropertyReference1Impl, new MutablePropertyReference1Impl(PhoneSettingCallForwardViewModel.class, "selectDuration", "getSelectDuration()J", 0)};
    }

    public PhoneSettingCallForwardViewModel() {
        this.tag = "PhoneSettingCallForwardViewModel";
        this.targetContact = new MutableLiveData<>();
        this.mailGreeting = new MutableLiveData<>();
        this.forwardOptions = new MutableLiveData<>();
        this.configState = new MutableLiveData<>();
        this.saveEnabled = new MutableLiveData<>();
        this.mailEnabled = new MutableLiveData<>();
        this.forwardEnabled = new MutableLiveData<>();
        this.numberEnabled = new MutableLiveData<>();
        this.limitEnabled = new MutableLiveData<>();
        this.timeLimitText = new MutableLiveData<>();
        this.forwardType = new MutableLiveData<>();
        this.errorEvent = new MutableLiveData<>();
        // The initial values are boxed as Integer and Long so the getters' casts to Number succeed
        // before any write.
        this.targetTypeDelegate$delegate = new TargetTypeObserver(-1, this);
        this.durationDelegate$delegate = new DurationObserver(-1L, this);
        this.forwardingEventObserver = new CmmPBXCallForwardingEventSinkUI.CallForwardingEventAdapter() {
            @Override
            public void onUpdateForwardingConfigDone(int result, CallForwardingConfig callForwardingConfig) {
                // Result 0 means success; getForwardErrorMessage also yields null for 0, so
                // success carries no message.
                PhoneSettingCallForwardViewModel.errorEventOf(PhoneSettingCallForwardViewModel.this)
                        .setValue(new Pair(result == 0,
                        PhoneSettingCallForwardViewModel.getForwardErrorMessageOf(PhoneSettingCallForwardViewModel.this, result, callForwardingConfig)));
            }

            @Override
            public void onCallForwardingConfigChanged(CallForwardingConfig callForwardingConfig) {
                super.onCallForwardingConfigChanged(callForwardingConfig);
                // Only the availability Triple is refreshed; the current selection is left
                // untouched.
                PhoneSettingCallForwardViewModel.refreshForwardOptionsOf(PhoneSettingCallForwardViewModel.this);
            }

            @Override
            public void onTurnOffCallForwardingDone(int result) {
                PhoneSettingCallForwardViewModel.errorEventOf(PhoneSettingCallForwardViewModel.this)
                        .setValue(new Pair(result == 0, null));
            }
        };
        this.dataServiceObserver = new IDataServiceListenerUI.DataServiceListenerAdapter() {
            @Override
            public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> list) {
                super.OnPBXFeatureOptionsChanged(list);
                // Only the feature options that affect call forwarding trigger a refresh.
                if (!PhoneConfig.isFeatureOptionChanged(list, 80) && !PhoneConfig.isFeatureOptionChanged(list, 75)
                        && !PhoneConfig.isFeatureOptionChanged(list, 3) && !PhoneConfig.isFeatureOptionChanged(list, 17)
                        && !PhoneConfig.isFeatureOptionChanged(list, 138)) {
                    return;
                }
                // After refreshing availability, mailEnabled and numberEnabled are recomputed from
                // the current selection so they reflect PhoneConfig.isMailTargetRestricted as it
                // now stands.
                PhoneSettingCallForwardViewModel.refreshForwardOptionsOf(PhoneSettingCallForwardViewModel.this);
                PhoneSettingCallForwardViewModel callForwardViewModel = PhoneSettingCallForwardViewModel.this;
                PhoneSettingCallForwardViewModel.updateTargetTypeStatesOf(callForwardViewModel,
                        Integer.valueOf(PhoneSettingCallForwardViewModel.selectTargetTypeOf(callForwardViewModel)));
            }
        };
    }

    public final LiveData<LiveDataValue<Boolean>> getMailEnabled() {
        return this.mailEnabled;
    }

    public final LiveData<LiveDataValue<Boolean>> getNumberEnabled() {
        return this.numberEnabled;
    }

    public final LiveData<LiveDataValue<String>> getMailGreeting() {
        return this.mailGreeting;
    }

    public final LiveData<LiveDataValue<String>> getTargetContact() {
        return this.targetContact;
    }

    public final LiveData<LiveDataValue<PhoneSettingCallForwardFragment.ForwardType>> getForwardType() {
        return this.forwardType;
    }

    public final LiveData<Triple<Boolean, Boolean, Boolean>> getForwardOptions() {
        return this.forwardOptions;
    }

    public final LiveData<Boolean> getConfigState() {
        return this.configState;
    }

    /**
     * Selected duration in milliseconds, or -1 when none has been chosen.
     */
    public final long getTimeLimit() {
        return getSelectDuration();
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        // Each registration is paired with a removal in onDestroy; initData runs only on the first
        // onCreate.
        CmmSIPCallForwardingManager.Companion.getInstance().addEventListener(this.forwardingEventObserver);
        IDataServiceListenerUI.Companion.getInstance().addListener(this.dataServiceObserver);
        initData();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        CmmSIPCallForwardingManager.Companion.getInstance().removeEventListener(this.forwardingEventObserver);
        IDataServiceListenerUI.Companion.getInstance().removeListener(this.dataServiceObserver);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }

    public final LiveData<LiveDataValue<Boolean>> getForwardEnabled() {
        return this.forwardEnabled;
    }

    public final LiveData<LiveDataValue<Boolean>> getLimitEnabled() {
        return this.limitEnabled;
    }

    public final LiveData<LiveDataValue<String>> getTimeLimitText() {
        return this.timeLimitText;
    }

    public final LiveData<Pair<Boolean, String>> getErrorEvent() {
        return this.errorEvent;
    }

    /**
     * Each branch that cannot show the stored config calls initWithoutData and returns before any
     * selection is stored. That happens when the config is null or its type is negative, when
     * local forwarding is not allowed for type 0, or when a number target fails its availability
     * check.
     */
    private final void initData() {
        if (this.initialized) {
            return;
        }
        this.initialized = true;
        CmmSIPCallForwardingManager instance = CmmSIPCallForwardingManager.Companion.getInstance();
        CallForwardingConfig forwardingConfig = instance.getForwardingConfig();
        LogHelper.log(this.tag, "CallForwardingViewModel init configData = " + forwardingConfig, new Object[0]);
        // Without a usable config: one-hour limit, forwarding inactive.
        Function0<Unit> initWithoutData = () -> {
            Context context = ZmBaseApplication.getAppContext();
            setTimeLimitWithText(3600000L,
                    context != null ? context.getString(R.string.zm_pbx_call_forward_time_limit_1_hour_356266)
                    : null);
            PhoneSettingCallForwardViewModel.configStateOf(this).setValue(Boolean.FALSE);
            PhoneSettingCallForwardViewModel.refreshForwardOptionsOf(this);
            return Unit.INSTANCE;
        };
        // A negative stored type, for example -1, means nothing usable is configured.
        if (forwardingConfig == null || forwardingConfig.getTargetType() < 0) {
            initWithoutData.invoke();
            return;
        }
        int targetType = forwardingConfig.getTargetType();
        String str = "";
        // Type 0 is shown as the MAIL forward type with a greeting label.
        if (targetType == 0) {
            if (!instance.isLocalForwardingAllowed()) {
                initWithoutData.invoke();
                return;
            }
            setForwardType(PhoneSettingCallForwardFragment.ForwardType.MAIL);
            MutableLiveData<LiveDataValue<String>> mutableLiveValue = this.mailGreeting;
            String voicemailGreetingName = forwardingConfig.getVoicemailGreetingName();
            // With no greeting name and no app context, the label stays the empty string.
            if (voicemailGreetingName == null) {
                String defaultGreeting;
                Context context = ZmBaseApplication.getAppContext();
                if (context != null) {
                    defaultGreeting = context.getString(R.string.zm_pbx_call_forward_to_mail_greeting_default_value_356266);
                } else {
                    defaultGreeting = null;
                }
                if (defaultGreeting != null) {
                    str = defaultGreeting;
                }
            } else {
                str = voicemailGreetingName;
            }
            mutableLiveValue.setValue(new LiveDataValue(str));
        } else {
            String lookupNumber;
            // Special numbers are normalized before the buddy lookup; others are looked up as
            // stored.
            if (AsrEngineNames.isSpecialNumber(forwardingConfig.getPhoneNumber())) {
                String phoneNumber = forwardingConfig.getPhoneNumber();
                lookupNumber = AsrEngineNames.normalizeNumber(phoneNumber);
            } else {
                lookupNumber = forwardingConfig.getPhoneNumber();
            }
            ZmBuddyMetaInfo buddyInfo = ZMPhoneSearchHelper.getInstance().getBuddyMetaInfo(null, lookupNumber);
            // The display string is the raw stored number in raw-number mode (empty if null),
            // otherwise the formatted number.
            if (PhoneConfig.isRawNumberMode()) {
                String phoneNumber2 = forwardingConfig.getPhoneNumber();
                if (phoneNumber2 != null) {
                    str = phoneNumber2;
                }
            } else {
                str = AsrEngineNames.formatPhoneNumber(forwardingConfig.getPhoneNumber(), "", "", true);
            }
            // No matching buddy means a plain number target, shown only when forwarding to calls
            // is supported.
            if (buddyInfo == null) {
                if (!instance.isForwardingSupportedForCalls()) {
                    initWithoutData.invoke();
                    return;
                }
                setForwardType(PhoneSettingCallForwardFragment.ForwardType.NUMBER);
                this.targetContact.setValue(new LiveDataValue(str));
            } else if (!Intrinsics.areEqual(forwardingConfig.getClientKeyValues().get("cid"), buddyInfo.getJid())) {
                initWithoutData.invoke();
                return;
            } else if (!instance.isPbxAvailable()) {
                initWithoutData.invoke();
                return;
            } else {
                setForwardType(PhoneSettingCallForwardFragment.ForwardType.CONTACT);
                this.targetContact.setValue(new LiveDataValue(CmmSIPCallForwardingManager.Companion.getInstance().buildCallerLabel(str, buddyInfo)));
            }
        }
        // Reached only when one of the three forward types was set above.
        this.configState.setValue(forwardingConfig.getForwardingInActive());
        // Worked example: stored type 0 turns both mail and number flags off, because only
        // positive types enable either one.
        updateMailAndNumberStates(Integer.valueOf(forwardingConfig.getTargetType()));
        setForwardEnabled(forwardingConfig.getPlayVoicemailGreeting());
        setLimitEnabled(forwardingConfig.getRequirePressOne());
        // Stores the loaded selection so saving without changes resends it; writing the type
        // through the delegate also updates saveEnabled.
        setForwardingConfig(forwardingConfig.getTargetType(), forwardingConfig.getPhoneNumber(), (String) forwardingConfig.getClientKeyValues().get("tid"), forwardingConfig.getExtensionLevel(), (String) forwardingConfig.getClientKeyValues().get("cid"));
        Long durationValue = forwardingConfig.getDuration();
        String str2 = null;
        Context context = ZmBaseApplication.getAppContext();
        // Label mapping in milliseconds: 900000 is 15 minutes, 1800000 is 30 minutes, 3600000 is 1
        // hour, 7200000 is 2 hours; any other value, such as -1, gets the "always" label. Without
        // an app context the label stays null, so timeLimitText keeps its old value while the
        // duration is still set.
        if (context != null) {
            long duration = forwardingConfig.getDuration();
            if (duration == 900000) {
                str2 = context.getString(R.string.zm_pbx_call_forward_time_limit_15_min_356266);
            } else if (duration == 1800000) {
                str2 = context.getString(R.string.zm_pbx_call_forward_time_limit_30_min_356266);
            } else if (duration == 3600000) {
                str2 = context.getString(R.string.zm_pbx_call_forward_time_limit_1_hour_356266);
            } else if (duration == 7200000) {
                str2 = context.getString(R.string.zm_pbx_call_forward_time_limit_2_hours_356266);
            } else {
                str2 = context.getString(R.string.zm_pbx_call_forward_time_limit_always_424846);
            }
        }
        setTimeLimitWithText(durationValue, str2);
        loadForwardOptions();
    }

    /**
     * When call forwarding is unavailable it posts a success pair with no message instead of
     * options, leaving forwardOptions at its previous value.
     */
    private final void loadForwardOptions() {
        CmmSIPCallForwardingManager instance = CmmSIPCallForwardingManager.Companion.getInstance();
        if (!instance.isCallForwardingAvailable()) {
            this.errorEvent.setValue(new Pair(true, null));
            return;
        }
        this.forwardOptions.setValue(new Triple<>(instance.isPbxAvailable(), instance.isForwardingSupportedForCalls(), instance.isLocalForwardingAllowed()));
    }

    /**
     * Reads through the delegate with property index 1; the stored value is a Long unboxed via
     * Number.
     */
    private final long getSelectDuration() {
        return ((Number) this.durationDelegate$delegate.getValue(this, $$delegatedProperties[1])).longValue();
    }

    private final void setTimeLimit(long j) {
        this.durationDelegate$delegate.setValue(this, $$delegatedProperties[1], j);
    }

    /**
     * A null duration is stored as -1, which disables save unless the type is -999. A null text
     * leaves the label unchanged. Example: (1800000L, null) selects 30 minutes but keeps the old
     * label.
     */
    public final void setTimeLimitWithText(Long l, String str) {
        long j = -1;
        if (l != null) {
            j = l.longValue();
        }
        setTimeLimit(j);
        if (str != null) {
            this.timeLimitText.setValue(new LiveDataValue(str));
        }
    }

    private final int getSelectTargetType() {
        return ((Number) this.targetTypeDelegate$delegate.getValue(this, $$delegatedProperties[0])).intValue();
    }

    private final void setTargetType(int i) {
        this.targetTypeDelegate$delegate.setValue(this, $$delegatedProperties[0], i);
    }

    /**
     * Posts only when the type differs, so observers are not notified again for the same type.
     */
    public final void setForwardType(PhoneSettingCallForwardFragment.ForwardType forwardType2) {
        LiveDataValue liveDataValue = (LiveDataValue) this.forwardType.getValue();
        if ((liveDataValue != null ? (PhoneSettingCallForwardFragment.ForwardType) liveDataValue.getValue() : null) != forwardType2) {
            this.forwardType.setValue(new LiveDataValue(forwardType2));
        }
    }

    /**
     * reset runs first, so the type is written twice (-1 then -999); each write recomputes
     * saveEnabled, ending with save enabled.
     */
    public final void setForwardOff() {
        reset();
        // Target type -999 makes save call disableForwarding.
        setForwardingConfig(-999, "", "", 0, "");
    }

    /**
     * Type 0 with no number; save becomes enabled only if a duration of at least 0 is already
     * selected.
     */
    public final void setDefaultForward() {
        reset();
        // The target id is set to the cloud PBX id.
        setForwardingConfig(0, "", CmmSIPCallForwardingManager.Companion.getInstance().getCloudPbxId(), 0, "");
    }

    /**
     * True only for selected types 26 and 11.
     */
    public final boolean isCustomTargetType() {
        if (getSelectTargetType() == 26 || getSelectTargetType() == 11) {
            return true;
        }
        return false;
    }

    /**
     * Clears the selection to type -1, which disables save, and clears the contact label and both
     * enable flags. forwardType, duration and the time-limit label are left as they were.
     */
    public final void reset() {
        setForwardingConfig(-1, "", "", 0, "");
        this.targetContact.setValue(new LiveDataValue(""));
        this.mailEnabled.setValue(new LiveDataValue(false));
        this.numberEnabled.setValue(new LiveDataValue(false));
    }

    /**
     * Rule for positive types: 50 enables mail unless PhoneConfig.isMailTargetRestricted and
     * disables number; any other positive type disables mail and enables number. Null, 0 or
     * negative turns both off.
     */
    private final void updateMailAndNumberStates(Integer num) {
        if (num != null && num.intValue() > 0) {
            boolean z = num.intValue() == 50;
            this.mailEnabled.setValue(new LiveDataValue(z && !PhoneConfig.isMailTargetRestricted()));
            this.numberEnabled.setValue(new LiveDataValue(Boolean.valueOf(!z)));
            return;
        }
        this.mailEnabled.setValue(new LiveDataValue(false));
        this.numberEnabled.setValue(new LiveDataValue(false));
    }

    /**
     * Only the type goes through a delegate, so only that write triggers a saveEnabled update.
     */
    private final void setForwardingConfig(int i, String str, String str2, int i2, String str3) {
        setTargetType(i);
        this.targetNumber = str;
        this.targetId = str2;
        this.extensionLevel = i2;
        this.contactJid = str3;
    }

    /**
     * Returns the manager's result code. For type -999 it disables forwarding; for -1 or below it
     * returns 14 without calling the manager. Otherwise it builds a config from the selection, the
     * selected duration, the current time and the two flags, in the order the CallForwardingConfig
     * constructor takes them.
     */
    public final int saveForwardingConfig(boolean z, boolean z2) {
        if (getSelectTargetType() == -999) {
            return CmmSIPCallForwardingManager.Companion.getInstance().disableForwarding();
        }
        if (getSelectTargetType() <= -1) {
            return 14;
        }
        CallForwardingConfig callForwardingConfig = new CallForwardingConfig(getSelectTargetType(), this.targetNumber, this.extensionLevel, getSelectDuration(), System.currentTimeMillis(), z, z2);
        String str = this.contactJid;
        // "cid" and "tid" are added only when non-empty, so a null or "" id leaves the key out
        // entirely.
        if (str != null && str.length() > 0) {
            callForwardingConfig.getClientKeyValues().put("cid", this.contactJid);
        }
        String str2 = this.targetId;
        if (str2 != null && str2.length() > 0) {
            callForwardingConfig.getClientKeyValues().put("tid", this.targetId);
        }
        LogHelper.log(this.tag, "update CmmPBXCallForwardingConfigDataBean = " + callForwardingConfig, new Object[0]);
        return CmmSIPCallForwardingManager.Companion.getInstance().updateForwardingConfig(callForwardingConfig);
    }

    public final LiveData<LiveDataValue<Boolean>> getSaveEnabled() {
        return this.saveEnabled;
    }

    /**
     * && binds tighter than ||: enabled when (type > -1 and duration >= 0) or type == -999.
     * Examples: type 0 with duration -1 gives false; type -999 with duration -1 gives true.
     */
    private final void updateSaveEnabled() {
        boolean z = false;
        if (getSelectTargetType() > -1 && getSelectDuration() >= 0 || getSelectTargetType() == -999) {
            z = true;
        }
        this.saveEnabled.setValue(new LiveDataValue(Boolean.valueOf(z)));
    }

    public final void setForwardEnabled(boolean z) {
        this.forwardEnabled.setValue(new LiveDataValue(Boolean.valueOf(z)));
    }

    public final void setLimitEnabled(boolean z) {
        this.limitEnabled.setValue(new LiveDataValue(Boolean.valueOf(z)));
    }

    /**
     * In raw-number mode the label uses formatedNumber (null becomes ""); otherwise phoneNumber is
     * formatted with countryCode. The buddy is always looked up by formatedNumber. formatedNumber,
     * not the formatted string, is stored as the target number.
     */
    public final void pickForwardNumber(String formatedNumber, String countryCode, String phoneNumber) {
        String number;
        CmmSIPCallForwardingManager instance = CmmSIPCallForwardingManager.Companion.getInstance();
        if (PhoneConfig.isRawNumberMode()) {
            String str = formatedNumber;
            number = str == null ? "" : str;
        } else {
            number = AsrEngineNames.formatPhoneNumber(phoneNumber, countryCode, "", true);
        }
        ZmBuddyMetaInfo buddyInfo = ZMPhoneSearchHelper.getInstance().getBuddyByPhoneNumber(formatedNumber);
        int contactCallType = instance.getContactType(number, buddyInfo);
        int contactTypeCode = instance.getContactTypeCode(buddyInfo, contactCallType);
        String str2 = this.tag;
        LogHelper.log(str2, "CallForwardingViewModel pickForwardNumber formatedNumber = " + formatedNumber + " ,countryCode = " + countryCode + " ,phoneNumber = " + phoneNumber + " ,targetType = " + contactCallType + " ,extensionLevel = " + contactTypeCode, new Object[0]);
        // An empty formatted number falls back to formatedNumber for the label.
        this.targetContact.setValue(new LiveDataValue(instance.buildCallerLabel(number.length() == 0 ? formatedNumber : number, buddyInfo)));
        updateMailAndNumberStates(Integer.valueOf(contactCallType));
        // A type of 0 or below leaves the previous selection in place, although the label and
        // flags above have already changed.
        if (contactCallType > 0) {
            String buddyId = "";
            // Type 11 stores an empty target id; other types store the buddy's id, or null when no
            // buddy matched.
            if (contactCallType != 11) {
                buddyId = buddyInfo != null ? buddyInfo.getBuddyId() : null;
            }
            setForwardingConfig(contactCallType, formatedNumber, buddyId, contactTypeCode, buddyInfo != null ? buddyInfo.getJid() : null);
        }
    }

    /**
     * Updates the label (only when name is non-null), the enable flags and, for a positive type,
     * the full selection. The number is normalized for special numbers or type 11 and formatted
     * otherwise, with null treated as "".
     */
    public final void pickForwardContact(String name, String phoneNumber, String contactJid, String targetId, Integer num, Integer num2) {
        LogHelper.log(this.tag, "CallForwardingViewModel pickForwardContact name = " + name + " ,number = " + phoneNumber + " ,jid = " + contactJid + " , targetId = " + targetId + ", targetType = " + num + " ,extensionLevel = " + num2, new Object[0]);
        if (name != null) {
            this.targetContact.setValue(new LiveDataValue(name));
        }
        updateMailAndNumberStates(num);
        String number = (AsrEngineNames.isSpecialNumber(phoneNumber) || (num != null && num.intValue() == 11)) ? AsrEngineNames.normalizeNumber(phoneNumber == null ? "" : phoneNumber) : AsrEngineNames.formatPhoneNumber(phoneNumber == null ? "" : phoneNumber);
        // A null type counts as -1, so the selection is left unchanged.
        if ((num != null ? num.intValue() : -1) > 0) {
            int intValue = num != null ? num.intValue() : -1;
            // Type 11 always stores an empty target id, whatever targetId was passed.
            if (num != null && num.intValue() == 11) {
                targetId = "";
            }
            int level = 0;
            if (num2 != null) {
                level = num2.intValue();
            }
            setForwardingConfig(intValue, number, targetId, level, contactJid);
        }
    }

    /**
     * Observers of getErrorEvent receive null here, so they must handle a null pair.
     */
    public final void clearError() {
        this.errorEvent.setValue(null);
    }

    /**
     * Returns null for result 0, or when the given config has a target type of 0 or below. Codes
     * 6601, 6602, 6610 and 6611 map to specific strings and any other code uses the default
     * string; without an app context the result is null. A null config with a nonzero code still
     * gets a message.
     */
    private final String getForwardErrorMessage(int i, CallForwardingConfig callForwardingConfig) {
        int i2 = R.string.zm_pbx_call_forward_error_toast_default_356266;
        if (i == 0 || (callForwardingConfig != null && callForwardingConfig.getTargetType() <= 0)) {
            return null;
        }
        Context context = ZmBaseApplication.getAppContext();
        String str = null;
        if (context != null) {
            if (i == 6601) {
                i2 = R.string.zm_call_forward_number_is_invalid_905916;
            } else if (i == 6602) {
                i2 = R.string.zm_pbx_call_forward_error_toast_number_not_allowed_356266;
            } else if (i == 6610) {
                i2 = R.string.zm_pbx_call_forward_error_toast_without_did_866419;
            } else if (i == 6611) {
                i2 = R.string.zm_pbx_call_forward_error_toast_inbound_acr_disabled_866419;
            }
            str = context.getString(i2);
        }
        return str;
    }

    /**
     * These static accessors let the anonymous listeners and the two observer classes reach
     * private members of this class.
     */
    public static final void updateTargetTypeStatesOf(PhoneSettingCallForwardViewModel callForwardViewModel, Integer num) {
        callForwardViewModel.updateMailAndNumberStates(num);
    }

    public static final void refreshForwardOptionsOf(PhoneSettingCallForwardViewModel callForwardViewModel) {
        callForwardViewModel.loadForwardOptions();
    }

    public static final String getForwardErrorMessageOf(PhoneSettingCallForwardViewModel callForwardViewModel, int i, CallForwardingConfig callForwardingConfig) {
        return callForwardViewModel.getForwardErrorMessage(i, callForwardingConfig);
    }

    public static final MutableLiveData errorEventOf(PhoneSettingCallForwardViewModel callForwardViewModel) {
        return callForwardViewModel.errorEvent;
    }

    public static final MutableLiveData configStateOf(PhoneSettingCallForwardViewModel callForwardViewModel) {
        return callForwardViewModel.configState;
    }

    public static final int selectTargetTypeOf(PhoneSettingCallForwardViewModel callForwardViewModel) {
        return callForwardViewModel.getSelectTargetType();
    }

    public static final void updateSaveEnabledOf(PhoneSettingCallForwardViewModel callForwardViewModel) {
        callForwardViewModel.updateSaveEnabled();
    }
}
