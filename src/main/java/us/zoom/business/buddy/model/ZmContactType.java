package us.zoom.business.buddy.model;

import java.util.ArrayList;
import java.util.List;

/** One account's part of an address-book contact: the phone numbers saved under that account. */
public class ZmContactType {
    public List<ZmPhoneNumber> phoneNumbers = new ArrayList<>();
}
