package us.zoom.zmsg.view.mm;

import us.zoom.zmsg.view.mm.message.MenuItem2;

/**
 * One entry of the menu a file in a message opens: its label and the action id it reports.
 */
public class FileMenuItem extends MenuItem2 {

    public FileMenuItem(String label, int action) {
        super(label, action);
    }
}
