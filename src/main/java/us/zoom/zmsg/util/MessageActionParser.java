/*
 * Parses the parameter strings of message button actions into key-value maps and sends the HTTP
 * requests they describe. parseActionParams picks the action type, slices the parameter part out
 * of the action string and hands it to parseKeyValues with the type's keys; parseKeyValues splits
 * a comma list, keeping quoted values that contain commas together, and maps values to keys.
 * sendHttpRequest reads the method, url, text and eventid entries of such a map and issues a GET
 * or POST through the ZoomMessenger.
 */
package us.zoom.zmsg.util;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.TextFormat;

import us.zoom.zmsg.model.MessageActionType;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class MessageActionParser {
    /**
     * Map keys shared with callers; sendHttpRequest reads the method, url, text and eventid keys.
     */
    public static final String TYPE_KEY = "type";
    public static final String MESSAGE_KEY = "message";
    public static final String METHOD_KEY = "method";
    public static final String URL_KEY = "url";
    public static final String EVENT_ID_KEY = "eventid";
    public static final String TEXT_KEY = "text";
    public static final String VALUE_ONE = "1";
    public static final String VALUE_TWO = "2";

    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";

    /**
     * Returns an empty map for empty input; with null keys the values are parsed but nothing is
     * stored.
     */
    public static Map<String, String> parseKeyValues(String keyValues, String... keys) {
        Map<String, String> map = new HashMap<>();

        if (!TextUtils.isEmpty(keyValues)) {
            // Example: the input 'a,b', c splits into three pieces; the piece 'a opens a merge, b'
            // closes it as 'a,b', and c is added on its own, giving two values.
            String[] vSplit = keyValues.split(",");
            if (vSplit.length > 0) {
                ArrayList<String> vList = new ArrayList<>();
                StringBuilder merge = new StringBuilder();
                for (int i = 0; i < vSplit.length; ++i) {
                    // Pieces are trimmed before merging, so spaces after commas inside a quoted
                    // value are lost, and a value whose closing quote never comes stays in merge
                    // and is never added.
                    vSplit[i] = vSplit[i].trim();
                    if (vSplit[i].startsWith("'") || vSplit[i].startsWith("\"")) {
                        if (vSplit[i].length() > 1 && (vSplit[i].endsWith("'") || vSplit[i].endsWith("\""))) {
                            // single word
                            vList.add(vSplit[i]);
                            continue;
                        } else {
                            // begin of one word
                            merge.append(vSplit[i]);
                            continue;
                        }
                    } else if (vSplit[i].endsWith("'") || vSplit[i].endsWith("\"")) {
                        // end of one word
                        merge.append(",");
                        merge.append(vSplit[i]);
                        vList.add(merge.toString());

                        merge = new StringBuilder();
                        continue;
                    } else if (merge.length() <= 0) {
                        // just normal word
                        vList.add(vSplit[i]);
                        continue;
                    }

                    // middle word of a string
                    merge.append(",");
                    merge.append(vSplit[i]);
                }

                vSplit = vList.toArray(new String[vList.size()]);

                if (keys != null) {
                    for (int i = 0; i < keys.length; ++i) {
                        if (i < vSplit.length &&
                                (vSplit[i].startsWith("'") || vSplit[i].startsWith("\"")))
                        {
                            // drop the quote sign for key
                            int end = vSplit[i].length() - 1;
                            // A lone quote character has length 1, so end becomes 1 and the value
                            // turns empty instead of failing in substring.
                            if (end <= 0) {
                                end = vSplit[i].length();
                            }
                            vSplit[i] = vSplit[i].substring(1, end);
                        }

                        // With at least as many values as keys, values map to keys by position and
                        // extras are ignored. With fewer, values align to the last keys and the
                        // leading keys get empty strings. Example: keys k1, k2, k3 and values x, y
                        // give k1 empty, k2 x, k3 y.
                        if (vSplit.length >= keys.length) {
                            // case 1: ("aaa", "bbb", "ccc")
                            map.put(keys[i], vSplit[i]);
                        } else {
                            if (keys.length - i > vSplit.length) {
                                // case 2: ("aaa", "bbb)
                                map.put(keys[i], "");
                            } else {
                                // case 3: ("aaa", "bbb, "ccc")
                                map.put(keys[i], vSplit[vSplit.length - (keys.length - i)]);
                            }
                        }
                    }
                }
            }
        }

        return map;
    }

    /**
     * Sends without adding text and eventid to a POST.
     */
    public static String sendHttpRequest(Map<String, String> params, MessengerInstance messengerInstance) {
        return sendHttpRequest(params, false, messengerInstance);
    }

    /**
     * Returns null when the map lacks a method, the url is empty, no messenger is available or the
     * method is neither GET nor POST, compared ignoring case; otherwise returns whatever the
     * messenger call returns.
     */
    public static String sendHttpRequest(Map<String, String> params, boolean usePostTextAndEventId, MessengerInstance messengerInstance) {
        String ret = null;
        if (params == null || params.isEmpty() || !params.containsKey(METHOD_KEY)) {
            return ret;
        }

        String method = params.get(METHOD_KEY);
        String url = params.get(URL_KEY);

        if (TextUtils.isEmpty(url)) {
            return ret;
        }

        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return ret;
        }

        if (METHOD_GET.equalsIgnoreCase(method)) {
            ret = zoomMessenger.sendGetHttp(url);
        } else if (METHOD_POST.equalsIgnoreCase(method)) {
            // A POST goes to the url with its query removed: the query parameters become the form
            // arguments, one value per name, so a url with query a=1 posts a=1 to the same scheme,
            // authority and path.
            Uri uri = Uri.parse(url);
            if (uri != null) {
                Set<String> names = uri.getQueryParameterNames();
                Map<String, String> args = new HashMap<>();
                for (String name : names) {
                    String value = uri.getQueryParameter(name);
                    args.put(name, value);
                }
                // When requested, text and eventid from the map are added after the query values,
                // so they replace query parameters of the same name.
                if (usePostTextAndEventId) {
                    String text = params.get(TEXT_KEY);
                    if (text != null) {
                        args.put(TEXT_KEY, text);
                    }
                    String eventId = params.get(EVENT_ID_KEY);
                    if (eventId != null) {
                        args.put(EVENT_ID_KEY, eventId);
                    }
                }
                ret = zoomMessenger.sendPostHttp(uri.getScheme() + "://" + uri.getAuthority() + uri.getEncodedPath(), args);
            }
        }

        return ret;
    }

    /**
     * Returns null for an unknown type, a type other than the three handled, or an action not
     * longer than the type's threshold; for the message types the length of "message=", eight, is
     * passed to TextFormat.slice.
     */
    public static Map<String, String> parseActionParams(String buttonAction) {
        MessageActionType type = MessageActionType.parseType(buttonAction);
        String keys;
        if (type != null) {
            List<String> vKeys;
            switch (type) {
                case SENDMSG:
                case COPYMSG:
                    if (buttonAction.length() > 9) {
                        keys = TextFormat.slice(1, (MESSAGE_KEY + "=").length(), buttonAction);
                        vKeys = type.getKeys();
                        if (vKeys.isEmpty()) {
                            // With no keys for the type, the sliced string is parsed again by this
                            // method as an action.
                            return MessageActionParser.parseActionParams(keys);
                        } else {
                            return MessageActionParser.parseKeyValues(keys, vKeys.toArray(new String[vKeys.size()]));
                        }
                    }
                    break;
                case SENDHTTPMSG:
                    if (buttonAction.length() > 13) {
                        keys = TextFormat.slice(1, 12, buttonAction);
                        vKeys = type.getKeys();
                        if (vKeys.isEmpty()) {
                            return MessageActionParser.parseActionParams(keys);
                        } else {
                            return MessageActionParser.parseKeyValues(keys, vKeys.toArray(new String[vKeys.size()]));
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        return null;
    }
}
