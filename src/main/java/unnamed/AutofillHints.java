/*
 * Builds autofill hint objects from fixed string identifiers through AutofillHintFactory.create
 * during class initialization. Only the password, email address and phone number hints are kept as
 * public constants. The other create calls run in the same pass, but their results are not stored
 * in this class.
 */
package unnamed;

public final class AutofillHints {
    /**
     * Static initializers run in textual order, so INSTANCE is constructed before the static block
     * below runs, while the three hint constants are still null.
     */
    public static final AutofillHints INSTANCE = new AutofillHints();
    public static final AutofillHint EMAIL_ADDRESS;
    public static final AutofillHint PASSWORD;
    public static final AutofillHint PHONE_NUMBER;

    static {
        // Each call's result is dropped except the three assigned to fields, so exposing another
        // hint means assigning the matching call here.
        AutofillHintFactory.create("username");
        // Each final hint field must be assigned exactly once in this block; the language rejects
        // a missing or repeated assignment.
        PASSWORD = AutofillHintFactory.create("password");
        EMAIL_ADDRESS = AutofillHintFactory.create("emailAddress");
        AutofillHintFactory.create("newUsername");
        AutofillHintFactory.create("newPassword");
        AutofillHintFactory.create("postalAddress");
        AutofillHintFactory.create("postalCode");
        AutofillHintFactory.create("creditCardNumber");
        AutofillHintFactory.create("creditCardSecurityCode");
        AutofillHintFactory.create("creditCardExpirationDate");
        AutofillHintFactory.create("creditCardExpirationMonth");
        AutofillHintFactory.create("creditCardExpirationYear");
        AutofillHintFactory.create("creditCardExpirationDay");
        AutofillHintFactory.create("addressCountry");
        AutofillHintFactory.create("addressRegion");
        AutofillHintFactory.create("addressLocality");
        AutofillHintFactory.create("streetAddress");
        AutofillHintFactory.create("extendedAddress");
        AutofillHintFactory.create("extendedPostalCode");
        AutofillHintFactory.create("personName");
        AutofillHintFactory.create("personGivenName");
        AutofillHintFactory.create("personFamilyName");
        AutofillHintFactory.create("personMiddleName");
        AutofillHintFactory.create("personMiddleInitial");
        AutofillHintFactory.create("personNamePrefix");
        AutofillHintFactory.create("personNameSuffix");
        PHONE_NUMBER = AutofillHintFactory.create("phoneNumber");
        AutofillHintFactory.create("phoneNumberDevice");
        AutofillHintFactory.create("phoneCountryCode");
        AutofillHintFactory.create("phoneNational");
        AutofillHintFactory.create("gender");
        AutofillHintFactory.create("birthDateFull");
        AutofillHintFactory.create("birthDateDay");
        AutofillHintFactory.create("birthDateMonth");
        AutofillHintFactory.create("birthDateYear");
        AutofillHintFactory.create("smsOTPCode");
    }
}
