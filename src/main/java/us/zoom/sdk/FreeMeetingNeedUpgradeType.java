package us.zoom.sdk;

public enum FreeMeetingNeedUpgradeType {

    BY_ADMIN,
    BY_GIFTURL
}
