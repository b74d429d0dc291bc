package us.zoom.business.buddy;

import androidx.annotation.Nullable;

/**
 * What a contact carries beyond its chat identity: its phone numbers from the address book or the
 * phone system.
 */
public interface IBuddyExtendInfo {

    /** The contact's phone number at index (0 is the first), in normalized (E.164) form; null when none. */
    @Nullable
    String getNormalizedPhoneNumber(int index);

    /** Whether the contact is a phone-system (SIP) account only, not a chat user. */
    boolean isSIPAccount();

    /** The contact's number on a plain SIP phone system; null when it has none. */
    @Nullable
    String getSipPhoneNumber();

    /** The contact's phone-system extension number; null when it has none. */
    @Nullable
    String getExtensionNumber();

    /** The contact's default phone number of the cloud phone system; null when it has none. */
    @Nullable
    String getCloudDefaultPhoneNo();

    /** The contact's external (cloud) phone numbers; null when it has none. */
    @Nullable
    java.util.List<String> getExternalCloudNumbers();

    /** Adds a phone number to the contact: as shown, and in normalized (E.164) form. */
    void addPhoneNumber(@Nullable String phoneNumber, @Nullable String normalizedNumber);

    /** Whether the account's information barrier policy blocks chats with the contact. */
    boolean isIMBlockedByIB();

    /** Whether the contact is an account of the user's own organisation. */
    boolean isReallySameAccountContact();

    /** The contact's phone-system number that matches number (digits only); null when none does. */
    @Nullable
    us.zoom.zmsg.model.pbx.MatchedPbxNumber getMatchedPBXNumberObj(@Nullable String number, boolean exactMatch);

    /** The extra phone numbers of the contact's profile, a list of AdditionalNumber; null when none. */
    @Nullable
    Object getProfileAdditionalNumbersObj();

    /** The contact's phone numbers by their labels (label to number), as the engine's VIP group items take them. */
    @androidx.annotation.NonNull
    java.util.Map<String, String> getLabelledPhoneNumbersForInterface();

    /** What the engine needs to keep an Azure AD contact in its database (when starring one); null when nothing. */
    @Nullable
    android.os.Bundle getAddAADContactToDBParams();

    /** Whether the account's information barrier policy blocks phone calls with the contact. */
    boolean isPhoneCallBlockedByIB();
}
