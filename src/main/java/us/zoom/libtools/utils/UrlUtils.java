/*
 * Two URL helpers. appendQueryParam rebuilds a URL with one query parameter set, and extractUrl
 * pulls an embedded http or https URL out of a larger string and percent-decodes it.
 */
package us.zoom.libtools.utils;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import us.zoom.core.helper.LogHelper;

public class UrlUtils {

    private static final String TAG = UrlUtils.class.getSimpleName();

    private static final String ENCODING = "UTF-8";

    private static final String HTTP_SCHEME = "http";

    /**
     * 将指定键值对追加到总链接后面.
     *
     * @param fullUrl  URL
     * @param key   参数名
     * @param value 参数值
     * @return 新链接
     */
    public static String appendQueryParam(String fullUrl, String key, String value)
            throws UnsupportedEncodingException, URISyntaxException {

        URI oldUri = new URI(fullUrl);
        String oldQuery = oldUri.getRawQuery();
        // Keys are decoded into a map, so a repeated key keeps only its last value and the new key
        // replaces any existing one. Because HashMap has no fixed order, parameters may be written
        // back in a different order.
        HashMap<String, String> paramValueSet = new HashMap<String, String>();

        if (oldQuery != null) {
            String[] querys = oldQuery.split("&");
            for (String item : querys) {
                // Limit 2 keeps any '=' inside a value, and a pair without '=' gets an empty
                // value.
                String[] params = item.split("=", 2);
                String itemKey = URLDecoder.decode(params.length > 0 ? params[0] : "", ENCODING);
                String itemvalue = URLDecoder.decode(params.length > 1 ? params[1] : "", ENCODING);

                paramValueSet.put(itemKey, itemvalue);
            }
        }

        paramValueSet.put(key, value);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> item : paramValueSet.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(URLEncoder.encode(item.getKey(), ENCODING));
            sb.append("=");
            // URLEncoder form-encodes, so a space becomes '+'. All keys and values are re-encoded
            // this way, whatever escaping they arrived in.
            sb.append(URLEncoder.encode(item.getValue(), ENCODING));
        }

        StringBuilder result = new StringBuilder();
        if (oldUri.getScheme() != null) {
            result.append(oldUri.getScheme()).append(':');
        }
        if (oldUri.getRawAuthority() != null) {
            result.append("//").append(oldUri.getRawAuthority());
        }
        if (oldUri.getRawPath() != null) {
            result.append(oldUri.getRawPath());
        }
        result.append('?').append(sb);
        if (oldUri.getRawFragment() != null) {
            result.append('#').append(oldUri.getRawFragment());
        }
        return result.toString();
    }

    /**
     * 从字符串中截取以 http 开头的部分并解码
     *
     * @param uri 深链URI
     * @return 解析后的URL
     */
    public static String extractUrl(String uri) {
        if (StringUtils.isEmptyOrNull(uri)) {
            return null;
        }
        int start;
        if ((start = uri.indexOf(HTTP_SCHEME)) == -1){
            return null;
        }
        String decode;
        try {
            decode = URLDecoder.decode(uri.substring(start), ENCODING);
        } catch (Exception e) {
            LogHelper.e(TAG, "url decode UnsupportedEncodingException");
            return null;
        }
        if (StringUtils.isEmptyOrNull(decode)) {
            return null;
        }
        return decode;
    }
}
