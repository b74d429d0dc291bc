package us.zoom.zmsg.dataflow;

/**
 * What a DataflowAction.Jump carries for places that need more than an id.
 */
public abstract class DataflowParams {

    /**
     * Open the contact picker: its parameters (who may be picked, hints, what is returned), extras for
     * the page (null: none) and the request code its result comes back with.
     */
    public static class SelectContacts extends DataflowParams {
        private final Object parameter;
        private final Object extras;
        private final int requestCode;

        public SelectContacts(Object parameter, Object extras, int requestCode) {
            this.parameter = parameter;
            this.extras = extras;
            this.requestCode = requestCode;
        }

        public Object getParameter() {
            return parameter;
        }

        public Object getExtras() {
            return extras;
        }

        public int getRequestCode() {
            return requestCode;
        }
    }
}
