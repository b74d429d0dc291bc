package us.zoom.hybrid.safeweb.data;

/**
 * What native code hands back to page script: a status code, the script or message to deliver
 * (null when there is nothing to send) and the object that produced it.
 */
public class JsResponse {
    private final int code;
    private final String data;
    private final Object source;

    private JsResponse(JsResponseBuilder builder) {
        this.code = builder.code;
        this.data = builder.data;
        this.source = builder.source;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public Object getSource() {
        return source;
    }

    @Override
    public String toString() {
        return "JsResponse{code=" + code + ", data=" + data + "}";
    }

    public static class JsResponseBuilder {
        private int code;
        private String data;
        private Object source;

        public JsResponseBuilder setCode(int code) {
            this.code = code;
            return this;
        }

        public JsResponseBuilder setData(String data) {
            this.data = data;
            return this;
        }

        public JsResponseBuilder setSource(Object source) {
            this.source = source;
            return this;
        }

        public JsResponse build() {
            return new JsResponse(this);
        }
    }
}
