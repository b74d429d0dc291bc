/*
 * Immutable error value of a byte code and a possibly null cause, with value-based equality,
 * hashing and string form.
 */
package unnamed;

/**
 * A state error made of a {@link #code} and an optional {@link #cause}.
 */
public final class StateError {

  public final byte code;

  public final Throwable cause;

  public StateError(int code, Throwable cause) {
    // Only the low eight bits of the int survive the narrowing; for example, 300 becomes 44.
    this.code = (byte) code;
    this.cause = cause;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof StateError) {
      StateError that = (StateError) o;
      // Causes are compared with equals, and two null causes count as equal.
      return (this.code == that.code)
          && ((this.cause == null) ? (that.cause == null) : this.cause.equals(that.cause));
    } else {
      return false;
    }
  }

  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The byte is sign-extended, so negative codes give negative ints here.
    h ^= ((int) this.code);
    h *= 1000003;
    h ^= (this.cause == null) ? 0 : this.cause.hashCode();
    return h;
  }

  @Override public String toString() {
    return "StateError{"
        + "code=" + code + ", "
        + "cause=" + cause
        + "}";
  }
}
