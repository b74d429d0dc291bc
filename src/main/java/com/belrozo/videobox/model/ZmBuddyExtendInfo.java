package com.belrozo.videobox.model;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.zmsg.model.pbx.AdditionalNumber;
import us.zoom.zmsg.model.pbx.MatchedPbxNumber;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.mm.ContactCloudSIP;
import us.zoom.zphone.utils.pbx.AsrEngineNames;

/**
 * A contact's phone numbers, copied from the messenger's buddy when its meta info is made
 * (ZmBuddyMetaInfo.fromZoomBuddy), or added one by one to a contact made by hand: the profile's
 * number and extra numbers, its plain SIP number and its line on the cloud phone system.
 */
public class ZmBuddyExtendInfo implements IBuddyExtendInfo {

    private String jid;
    private String screenName;
    private String email;
    private final List<String> phoneNumbers = new ArrayList<>();
    private final List<String> normalizedNumbers = new ArrayList<>();
    /** The profile's extra numbers: label to number. */
    private final Map<String, String> profileNumbers = new LinkedHashMap<>();
    private String sipPhoneNumber;
    @Nullable
    private ContactCloudSIP cloudSIP;
    private boolean sipAccount;
    private boolean externalContact;
    private boolean inLinkedOrg;
    private boolean imBlockedByIB;
    private boolean phoneCallBlockedByIB;

    /** No numbers yet, for a contact filled in by hand (its numbers come through addPhoneNumber). */
    public ZmBuddyExtendInfo() {
    }

    public ZmBuddyExtendInfo(@NonNull ZoomBuddy buddy) {
        jid = buddy.getJid();
        screenName = buddy.getScreenName();
        email = buddy.getEmail();
        String number = buddy.getPhoneNumber();
        if (!TextUtils.isEmpty(number)) {
            addPhoneNumber(number, AsrEngineNames.normalizeNumber(number));
        }
        profileNumbers.putAll(buddy.getProfileNumbers());
        sipPhoneNumber = buddy.getSipPhoneNumber();
        cloudSIP = buddy.getCloudSIPCallNumber();
        sipAccount = buddy.isSIPAccount();
        externalContact = buddy.isExternalContact();
        inLinkedOrg = buddy.isInLinkedOrg();
        imBlockedByIB = buddy.isIMBlockedByIB();
        phoneCallBlockedByIB = buddy.isPhoneCallBlockedByIB();
    }

    @Nullable
    @Override
    public String getNormalizedPhoneNumber(int index) {
        return index >= 0 && index < normalizedNumbers.size() ? normalizedNumbers.get(index) : null;
    }

    @Override
    public boolean isSIPAccount() {
        return sipAccount;
    }

    /** The contact's number on a plain SIP phone system; null when none. */
    @Nullable
    public String getSipPhoneNumber() {
        return sipPhoneNumber;
    }

    /** The contact's line on the cloud phone system; null when it has none. */
    @Nullable
    public ContactCloudSIP getICloudSIPCallNumber() {
        return cloudSIP;
    }

    @Nullable
    @Override
    public String getExtensionNumber() {
        return cloudSIP == null || TextUtils.isEmpty(cloudSIP.getExtension()) ? null : cloudSIP.getExtension();
    }

    /** The line's first direct number, else its extension. */
    @Nullable
    @Override
    public String getCloudDefaultPhoneNo() {
        List<String> numbers = getExternalCloudNumbers();
        return numbers != null ? numbers.get(0) : getExtensionNumber();
    }

    /** The direct numbers of the contact's cloud line: the numbers outside callers reach it at. */
    @Nullable
    @Override
    public List<String> getExternalCloudNumbers() {
        List<String> numbers = cloudSIP == null ? null : cloudSIP.getDirectNumber();
        return numbers == null || numbers.isEmpty() ? null : numbers;
    }

    @Override
    public void addPhoneNumber(@Nullable String phoneNumber, @Nullable String normalizedNumber) {
        if (TextUtils.isEmpty(phoneNumber) || phoneNumbers.contains(phoneNumber)) {
            return;
        }
        phoneNumbers.add(phoneNumber);
        normalizedNumbers.add(normalizedNumber);
    }

    @Override
    public boolean isIMBlockedByIB() {
        return imBlockedByIB;
    }

    @Override
    public boolean isReallySameAccountContact() {
        return !externalContact;
    }

    /** Whether the contact's account is in an organisation linked to the user's. */
    public boolean isInLinkedOrg() {
        return inLinkedOrg;
    }

    /** Kind 0 when number is the extension, 1 when it is one of the direct numbers (exactMatch: the same digits). */
    @Nullable
    @Override
    public MatchedPbxNumber getMatchedPBXNumberObj(@Nullable String number, boolean exactMatch) {
        if (TextUtils.isEmpty(number) || cloudSIP == null) {
            return null;
        }
        if (isMatch(getExtensionNumber(), number, exactMatch)) {
            return new MatchedPbxNumber(0);
        }
        for (String direct : cloudSIP.getDirectNumber()) {
            if (isMatch(direct, number, exactMatch)) {
                return new MatchedPbxNumber(1);
            }
        }
        return null;
    }

    private static boolean isMatch(@Nullable String candidate, @NonNull String number, boolean exactMatch) {
        if (TextUtils.isEmpty(candidate)) {
            return false;
        }
        return exactMatch ? candidate.replaceAll("\\D", "").equals(number.replaceAll("\\D", ""))
                : AsrEngineNames.isSameNumber(candidate, number);
    }

    @Nullable
    @Override
    public Object getProfileAdditionalNumbersObj() {
        List<AdditionalNumber> numbers = new ArrayList<>();
        for (Map.Entry<String, String> entry : profileNumbers.entrySet()) {
            numbers.add(new AdditionalNumber(entry.getValue(), entry.getKey()));
        }
        return numbers.isEmpty() ? null : numbers;
    }

    /**
     * The contact's numbers to offer, with their labels: the profile's numbers (no label), its extra
     * numbers (labelled), and with withCloudNumbers the direct numbers of its cloud line (no label).
     */
    @NonNull
    public List<AdditionalNumber> getLabelledPhoneNumbers(boolean withCloudNumbers) {
        List<AdditionalNumber> numbers = new ArrayList<>();
        for (String number : phoneNumbers) {
            numbers.add(new AdditionalNumber(number, null));
        }
        for (Map.Entry<String, String> entry : profileNumbers.entrySet()) {
            numbers.add(new AdditionalNumber(entry.getValue(), entry.getKey()));
        }
        List<String> cloudNumbers = withCloudNumbers ? getExternalCloudNumbers() : null;
        if (cloudNumbers != null) {
            for (String number : cloudNumbers) {
                numbers.add(new AdditionalNumber(number, null));
            }
        }
        return numbers;
    }

    /** Label to number; a number without a label is its own label. */
    @NonNull
    @Override
    public Map<String, String> getLabelledPhoneNumbersForInterface() {
        Map<String, String> map = new LinkedHashMap<>();
        for (AdditionalNumber number : getLabelledPhoneNumbers(true)) {
            String label = number.getLabel();
            map.put(TextUtils.isEmpty(label) ? number.getPhoneNumber() : label, number.getPhoneNumber());
        }
        return map;
    }

    /** The contact as the engine stores it: its JID, name, e-mail address and numbers. */
    @Nullable
    @Override
    public Bundle getAddAADContactToDBParams() {
        if (TextUtils.isEmpty(jid)) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("jid", jid);
        bundle.putString("screenName", screenName);
        bundle.putString("email", email);
        bundle.putStringArrayList("phoneNumbers", new ArrayList<>(phoneNumbers));
        return bundle;
    }

    @Override
    public boolean isPhoneCallBlockedByIB() {
        return phoneCallBlockedByIB;
    }
}
