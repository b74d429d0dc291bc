/*
 * Builds web addresses: a base URL from the web service, falling back to a region-selected
 * default, joined with locale-specific paths for the privacy, terms and community-standards pages.
 * setRegion switches the shared defaults between two domains, and the fallbacks in getWebDomain
 * and getDomainHost read them, so it must run before those calls for the region to apply.
 * getDomainHost strips the scheme and www prefix from the web domain to give a bare host, and
 * getWwwDomain adds www back. Help, support and other fixed pages return constant URLs.
 */
package us.zoom.component.sdk.commonsdk.utils;

import java.util.Locale;

import kotlin.text.StringsKt;

import us.zoom.component.sdk.commonsdk.CommonSdkManager;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.RegionUtils;

public final class DomainUtils {

    public static final DomainUtils INSTANCE = new DomainUtils();

    private static final String HTTPS_PREFIX = "https://";

    private static final String PRIVACY_PATH = "privacy";

    private static final String TAG = "ZmDomainUtils";

    private static final String TERMS_PATH = "terms";

    private static final String COM_DOMAIN = "meet-global.example";

    private static final String US_DOMAIN = "meet.example";

    /**
     * Mutable static defaults; setRegion rewrites all three together, so they stay consistent only
     * when changed through it.
     */
    private static String defaultDomain = US_DOMAIN;

    private static String defaultUrl = HTTPS_PREFIX + US_DOMAIN;

    private static String wwwDomain = "www." + defaultDomain;

    public static final int DEFAULT_SIZE;

    private static final String COMMUNITY_STANDARDS_PATH = "community-standards";

    static {
        DEFAULT_SIZE = 8;
    }

    private DomainUtils() {
    }

    /**
     * When bit value 2 is set in mask, forceOutOfMeeting is replaced by false whatever was passed;
     * inMeeting is used as given and obj is ignored.
     */
    public static /* synthetic */ String getDomainHost$default(DomainUtils domainUtils, boolean inMeeting, boolean forceOutOfMeeting, int mask, Object obj) {
        if ((mask & 2) != 0) {
            forceOutOfMeeting = false;
        }
        return domainUtils.getDomainHost(inMeeting, forceOutOfMeeting);
    }

    /**
     * Builds the path part of a page URL: an optional locale prefix, then /path/ with
     * ?onlycontent=1. Example: a German locale gives '/de-de/privacy/?onlycontent=1', and an empty
     * language gives '/privacy/?onlycontent=1'.
     */
    public final String getLocalizedPath(String path) {
        Locale currentLocale = RegionUtils.getCurrentLocale();
        String language = currentLocale.getLanguage();
        if (language.length() == 0) {
            return "/" + path + "/?onlycontent=1";
        }
        String languageCode = StringsKt.trim((CharSequence) language).toString().toLowerCase();
        String countryCode = "";
        // Switches on the string hash and then confirms with equals, so only an exact match gets a
        // prefix; any language not listed keeps the empty prefix.
        switch (languageCode.hashCode()) {
            case 3201:
                if (languageCode.equals("de")) {
                    countryCode = "/de-de";
                    break;
                }
                break;
            case 3246:
                if (languageCode.equals("es")) {
                    countryCode = "/es-es";
                    break;
                }
                break;
            case 3276:
                if (languageCode.equals("fr")) {
                    countryCode = "/fr-fr";
                    break;
                }
                break;
            case 3383:
                if (languageCode.equals("ja")) {
                    // Japanese maps to '/jp-jp' rather than to its language code.
                    countryCode = "/jp-jp";
                    break;
                }
                break;
            case 3428:
                if (languageCode.equals("ko")) {
                    countryCode = "/ko-ko";
                    break;
                }
                break;
            case 3588:
                if (languageCode.equals("pt")) {
                    countryCode = "/pt-pt";
                    break;
                }
                break;
            case 3651:
                if (languageCode.equals("ru")) {
                    countryCode = "/ru-ru";
                    break;
                }
                break;
            case 3886:
                if (languageCode.equals("zh")) {
                    // Chinese is split by country: only CN yields '/zh-cn', and any other country,
                    // including an empty one, yields '/zh-tw'.
                    String country = currentLocale.getCountry();
                    String lowerCase = country.toLowerCase();
                    countryCode = "cn".equals(lowerCase) ? "/zh-cn" : "/zh-tw";
                    break;
                }
                break;
        }
        // Both the prefix and the path start with '/', so the result joins directly to a base URL
        // without a trailing slash, which is the form of defaultUrl.
        return countryCode.toString() + "/" + path + "/?onlycontent=1";
    }

    public final String getCommunityStandardsUrl(boolean inMeeting) {
        return getWebDomain(inMeeting) + getLocalizedPath(COMMUNITY_STANDARDS_PATH);
    }

    public final String getDefaultUrl() {
        return defaultUrl;
    }

    public final String getDomainHost(boolean inMeeting, boolean forceOutOfMeeting) {
        String webDomain = getWebDomain(!forceOutOfMeeting && inMeeting);
        return (webDomain == null || webDomain.length() == 0) ? defaultDomain : webDomain.indexOf("https://www.") >= 0 ? webDomain.substring(12) : webDomain.indexOf(HTTPS_PREFIX) >= 0 ? webDomain.substring(8) : webDomain.indexOf("http://www.") >= 0 ? webDomain.substring(11) : webDomain.indexOf("http://") >= 0 ? webDomain.substring(7) : webDomain.indexOf("www.") >= 0 ? webDomain.substring(4) : defaultDomain;
    }

    /**
     * These fixed URLs ignore region and locale, so setRegion does not change them.
     */
    public final String getGrievanceOfficerUrl() {
        return "https://meet.example/docs/en-us/grievance-officer.html";
    }

    public final String getHelpUrl() {
        return "https://support.meet.example/hc/en-us/articles/360041848151";
    }

    public final String getPartyCrashersUrl() {
        return "https://blog.meet.example/wordpress/2020/03/20/keep-the-party-crashers-from-crashing-your-event/";
    }

    public final String getPrivacyUrl(boolean inMeeting) {
        return getWebDomain(inMeeting) + getLocalizedPath(PRIVACY_PATH);
    }

    public final String getSupportUrl() {
        return "https://support.meet.example/hc/articles/360060172092";
    }

    public final String getTermsUrl(boolean inMeeting) {
        return getWebDomain(inMeeting) + getLocalizedPath(TERMS_PATH);
    }

    public final String getWebDomain(boolean inMeeting) {
        // Looks up the web service through the SDK container on every call, so a container
        // replaced by release or resetContainer takes effect at once.
        String webDomain = CommonSdkManager.INSTANCE.getContainer().getWebServiceCtrl().getWebService().getWebDomain(inMeeting);
        if (webDomain == null) {
            webDomain = "";
        }
        LogHelper.log(TAG, "getWebDomain is called, inMeeting=" + inMeeting + ", domain=[" + webDomain + "]", new Object[0]);
        return webDomain.length() == 0 ? defaultUrl : webDomain;
    }

    public final String getWwwDomain(boolean inMeeting) {
        return "www." + getDomainHost$default(this, inMeeting, false, 2, null);
    }

    /**
     * Only region 1 selects COM_DOMAIN; every other value, including 0 and negatives, selects
     * US_DOMAIN.
     */
    public final void setRegion(int region) {
        String domain;
        if (region == 1) {
            domain = COM_DOMAIN;
        } else {
            domain = US_DOMAIN;
        }
        defaultDomain = domain;
        defaultUrl = HTTPS_PREFIX + defaultDomain;
        wwwDomain = "www." + defaultDomain;
    }
}
