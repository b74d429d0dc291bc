package us.zoom.libtools.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

/** The device's network and audio output state. */
public final class AudioTypeUtils {

    /** Network types, as ConnectivityManager's legacy TYPE_* values; -1 when there is no network. */
    public static final int NETWORK_NONE = -1;

    private AudioTypeUtils() {
    }

    @Nullable
    private static NetworkCapabilities capabilities(@Nullable Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        Network n = cm.getActiveNetwork();
        return n == null ? null : cm.getNetworkCapabilities(n);
    }

    /** True when the active network reaches the internet. */
    public static boolean isNetworkAvailable(@Nullable Context context) {
        NetworkCapabilities nc = capabilities(context);
        return nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * The audio this device can join a meeting with: 1 for internet audio when the active network
     * reaches the internet, 2 for a phone call when the device has telephony and a ready SIM, 3 for
     * both, 0 for neither.
     */
    public static int getAudioType(@Nullable Context context) {
        if (context == null) {
            return 0;
        }
        int type = isNetworkAvailable(context) ? 1 : 0;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
                && tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
            type |= 2;
        }
        return type;
    }

    /**
     * The Wi-Fi generation of a WifiInfo.getWifiStandard() value: 4 for 802.11n, 5 for 802.11ac, 6 for
     * 802.11ax, 7 for 802.11be; 0 for the older standards (legacy), 802.11ad and an unknown one.
     */
    public static int toActivePhyMode(int wifiStandard) {
        switch (wifiStandard) {
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 8:
                return 7;
            default:
                return 0;
        }
    }

    public static boolean isWifiConnected(@Nullable Context context) {
        NetworkCapabilities nc = capabilities(context);
        return nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /** True when there is an active data network (Wi-Fi, cellular or other). */
    public static boolean hasDataNetwork(@Nullable Context context) {
        return capabilities(context) != null;
    }

    /** ConnectivityManager.TYPE_WIFI (1), TYPE_MOBILE (0), TYPE_ETHERNET (9), TYPE_VPN (17), or NETWORK_NONE. */
    public static int getNetworkType(@Nullable Context context) {
        NetworkCapabilities nc = capabilities(context);
        if (nc == null) {
            return NETWORK_NONE;
        }
        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            return ConnectivityManager.TYPE_VPN;
        }
        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return ConnectivityManager.TYPE_WIFI;
        }
        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return ConnectivityManager.TYPE_ETHERNET;
        }
        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return ConnectivityManager.TYPE_MOBILE;
        }
        return NETWORK_NONE;
    }

    /** True when a wired or Bluetooth headset (or headphones) is an audio output. */
    public static boolean isHeadsetConnected(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return false;
        }
        for (AudioDeviceInfo d : am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            switch (d.getType()) {
                case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                case AudioDeviceInfo.TYPE_USB_HEADSET:
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    /** True for a literal IPv6 address (no host name lookup is made). */
    public static boolean isValidIpv6Address(@Nullable String address) {
        if (address == null || address.indexOf(':') < 0) {
            return false;
        }
        String a = address.startsWith("[") && address.endsWith("]") ? address.substring(1, address.length() - 1) : address;
        if (!a.matches("[0-9A-Fa-f:.%a-zA-Z0-9]+")) {
            return false;
        }
        try {
            return InetAddress.getByName(a) instanceof Inet6Address;
        } catch (UnknownHostException | SecurityException e) {
            return false;
        }
    }

    /** The SSID of the Wi-Fi network the device is on (in quotes, as the system gives it); null when unknown. */
    @Nullable
    public static String getWifiSsid(@Nullable Context context) {
        android.net.wifi.WifiInfo info = getWifiInfo(context);
        return info == null ? null : info.getSSID();
    }

    /** The BSSID (access point) of the Wi-Fi network the device is on; null when unknown. */
    @Nullable
    public static String getBssid(@Nullable Context context) {
        android.net.wifi.WifiInfo info = getWifiInfo(context);
        return info == null ? null : info.getBSSID();
    }

    /** The device's IPv4 address on the Wi-Fi network (dotted); null when it has none. */
    @Nullable
    public static String getIpAddress(@Nullable Context context) {
        android.net.wifi.WifiInfo info = getWifiInfo(context);
        int ip = info == null ? 0 : info.getIpAddress();
        if (ip == 0) {
            return null;
        }
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >>> 24);
    }

    @Nullable
    private static android.net.wifi.WifiInfo getWifiInfo(@Nullable Context context) {
        if (context == null) {
            return null;
        }
        android.net.wifi.WifiManager manager = (android.net.wifi.WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        return manager == null ? null : manager.getConnectionInfo();
    }

    /** This device's IPv4 and IPv6 addresses on interfaces that are up, loopback left out. */
    public static java.util.List<String> getIpv4Ipv6Address() {
        java.util.List<String> addresses = new java.util.ArrayList<>();
        try {
            java.util.Enumeration<java.net.NetworkInterface> interfaces = java.net.NetworkInterface.getNetworkInterfaces();
            while (interfaces != null && interfaces.hasMoreElements()) {
                java.net.NetworkInterface ni = interfaces.nextElement();
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                java.util.Enumeration<InetAddress> inets = ni.getInetAddresses();
                while (inets.hasMoreElements()) {
                    InetAddress inet = inets.nextElement();
                    if (inet.isLoopbackAddress()) {
                        continue;
                    }
                    String host = inet.getHostAddress();
                    int scope = host == null ? -1 : host.indexOf('%');
                    addresses.add(scope < 0 ? host : host.substring(0, scope));
                }
            }
        } catch (java.net.SocketException e) {
            return addresses;
        }
        return addresses;
    }

    /**
     * The proxies the system would use for the address, in PAC form ("PROXY host:port; SOCKS host:port"),
     * or "DIRECT" when none is set or the address can't be read.
     */
    public static String getProxyConfigsStringForUri(@Nullable Context context, @Nullable String uri) {
        StringBuilder sb = new StringBuilder();
        java.net.ProxySelector selector = java.net.ProxySelector.getDefault();
        if (uri != null && selector != null) {
            try {
                for (java.net.Proxy proxy : selector.select(java.net.URI.create(uri))) {
                    if (proxy.type() == java.net.Proxy.Type.DIRECT || !(proxy.address() instanceof java.net.InetSocketAddress)) {
                        continue;
                    }
                    java.net.InetSocketAddress address = (java.net.InetSocketAddress) proxy.address();
                    if (sb.length() > 0) {
                        sb.append("; ");
                    }
                    sb.append(proxy.type() == java.net.Proxy.Type.SOCKS ? "SOCKS " : "PROXY ")
                            .append(address.getHostString()).append(':').append(address.getPort());
                }
            } catch (IllegalArgumentException e) {
                return "DIRECT";
            }
        }
        return sb.length() > 0 ? sb.toString() : "DIRECT";
    }
}
