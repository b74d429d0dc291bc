// Stand-in for the native phone engine's cloud PBX account (CloudPBX): the signed-in user's PBX
// extension. Without the engine no phone account is signed in, so PhoneServerUtil hands none out.
package us.zoom.zphone.zpbx.server;

public class CloudPBX {
    private final String extensionNumber;
    private final String extensionId;

    public CloudPBX(String extensionNumber, String extensionId) {
        this.extensionNumber = extensionNumber;
        this.extensionId = extensionId;
    }

    public String getExtensionNumber() {
        return extensionNumber;
    }

    public String getExtensionId() {
        return extensionId;
    }

    /** The id of the account's PBX, which the engine reports; none without it. */
    public String getPbxId() {
        return null;
    }

    private String countryCode;

    /** The calling code of the account's country ("1"), as the engine sets it. */
    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    private String companyNumber;
    private String localDialingCode;
    private String areaCode;

    /** The account's company number, local dialing code and area code, as the engine sets them. */
    public String getCompanyNumber() {
        return companyNumber;
    }

    public void setCompanyNumber(String companyNumber) {
        this.companyNumber = companyNumber;
    }

    public String getLocalDialingCode() {
        return localDialingCode;
    }

    public void setLocalDialingCode(String localDialingCode) {
        this.localDialingCode = localDialingCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    private String siteName;

    /** The name of the account's site the user belongs to, as the engine sets it. */
    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }
}
