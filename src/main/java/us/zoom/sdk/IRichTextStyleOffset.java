package us.zoom.sdk;

public interface IRichTextStyleOffset {

    int getPositionEnd();

    int getPositionStart();

    String getReserve();
}
