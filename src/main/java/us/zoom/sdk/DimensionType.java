package us.zoom.sdk;

public enum DimensionType {

    Panel_ContentFontSize,
    Panel_LargeIconSize,
    Panel_MainTitleFontSize,
    Panel_SecondTitleFontSize,
    Panel_SmallIconSize
}
