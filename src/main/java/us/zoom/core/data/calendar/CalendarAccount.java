package us.zoom.core.data.calendar;

/** The device calendar account events are added to; its type is filled in when it is looked up. */
public class CalendarAccount {

    private String accountType;

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }
}
