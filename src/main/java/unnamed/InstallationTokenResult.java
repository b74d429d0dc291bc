/*
 * Immutable value holding a token with its expiration and creation timestamps; equality, hashing
 * and the string form cover all three fields.
 */
package unnamed;

/**
 * An installation token together with its expiration and creation timestamps.
 */
public final class InstallationTokenResult {
  public final String token;
  public final long expirationTimestamp;
  public final long creationTimestamp;

  /**
   * The arguments come timestamps first and token last, unlike the field order.
   */
  public InstallationTokenResult(long expirationTimestamp, long creationTimestamp, String token) {
    this.token = token;
    this.expirationTimestamp = expirationTimestamp;
    this.creationTimestamp = creationTimestamp;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof InstallationTokenResult) {
      InstallationTokenResult that = (InstallationTokenResult) o;
      return (this.token.equals(that.token))
          && (this.expirationTimestamp == that.expirationTimestamp)
          && (this.creationTimestamp == that.creationTimestamp);
    } else {
      return false;
    }
  }

  @Override public int hashCode() {
    // Multiplies by 1000003 before mixing in each field with xor. Each long is folded to an int by
    // xoring its high and low 32 bits.
    int h = 1;
    h *= 1000003;
    h ^= this.token.hashCode();
    h *= 1000003;
    h ^= (this.expirationTimestamp >>> 32) ^ this.expirationTimestamp;
    h *= 1000003;
    h ^= (this.creationTimestamp >>> 32) ^ this.creationTimestamp;
    return h;
  }

  @Override public String toString() {
    // The labels in the string differ from the field names: the timestamps appear as
    // tokenExpirationTimestamp and tokenCreationTimestamp.
    return "InstallationTokenResult{"
        + "token=" + token + ", "
        + "tokenExpirationTimestamp=" + expirationTimestamp + ", "
        + "tokenCreationTimestamp=" + creationTimestamp
        + "}";
  }
}
