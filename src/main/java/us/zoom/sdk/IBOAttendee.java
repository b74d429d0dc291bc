package us.zoom.sdk;

public interface IBOAttendee {

    String getBoName();

    boolean isCanReturnMainSession();

    boolean isHostInThisBO();

    boolean joinBo();

    boolean leaveBo();

    boolean requestForHelp();

    void setEvent(IBOAttendeeEvent event);
}
