/*
 * Value object holding a token, its expiry timestamp and a response code, where code 0 means no
 * code.
 */
package unnamed;

import java.util.Objects;

public final class TokenResult {
    public final String token;
    public final long expiresAt;
    public final int responseCode;

    public TokenResult(String token, long expiresAt, int responseCode) {
        super();
        this.token = token;
        this.expiresAt = expiresAt;
        this.responseCode = responseCode;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Code 0 only equals 0. Other codes are compared with IntEnums.isSame.
        return (other instanceof TokenResult)
                && Objects.equals(token, ((TokenResult) other).token)
                && expiresAt == ((TokenResult) other).expiresAt
                && (responseCode == 0
                        ? ((TokenResult) other).responseCode == 0
                        : IntEnums.isSame(responseCode, ((TokenResult) other).responseCode));
    }

    @Override
    public int hashCode() {
        String tokenStr = token;
        int h = tokenStr == null ? 0 : tokenStr.hashCode();
        h = ((h ^ 1000003) * 1000003);
        long exp = expiresAt;
        // The long timestamp is folded to an int by XORing its high and low halves, then mixed
        // with the prime 1000003 like the token hash. A code of 0 contributes 0, consistent with
        // equals.
        h = (int) ((exp >>> 32) ^ exp) ^ h;
        return (h * 1000003) ^ (responseCode != 0 ? IntEnums.hash(responseCode) : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("TokenResult{token=").append(token)
                .append(", tokenExpirationTimestamp=").append(expiresAt)
                .append(", responseCode=");
        String responseName;
        switch (responseCode) {
            case 1:
                responseName = "OK";
                break;
            case 2:
                responseName = "BAD_CONFIG";
                break;
            case 3:
                responseName = "AUTH_ERROR";
                break;
            // Any code besides 1 to 3, including 0, prints as null.
            default:
                responseName = "null";
                break;
        }
        sb.append(responseName).append("}");
        return sb.toString();
    }

    public static ResultBuilder createDefault() {
        // Only the timestamp is set here, to 0; the rest comes from the ResultBuilder constructor
        // arguments.
        ResultBuilder builder = new ResultBuilder((byte) 2, false);
        builder.timestamp = 0L;
        return builder;
    }
}
