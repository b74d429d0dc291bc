/*
 * Immutable value pairing an instance type with a user id and a stream id; the two-argument
 * constructor sets the stream id to 0.
 */
package com.belrozo.videobox.conference.module.confinst;

public class ConfInstUser {

  private final int mConfInstTyp;
  private final long mUserId;
  private final long mStreamId;

  public ConfInstUser(int paramInt, long paramLong) {
    this(paramInt, paramLong, 0L);
  }

  public ConfInstUser(int paramInt, long paramLong1, long paramLong2) {
    this.mConfInstTyp = paramInt;
    this.mUserId = paramLong1;
    this.mStreamId = paramLong2;
  }

  public int getConfInstType() {
    return mConfInstTyp;
  }

  public long getStreamId() {
    return this.mStreamId;
  }

  public long getUserId() {
    return this.mUserId;
  }

  /**
   * A user id of 0 counts as absent, so hasUserId returns false for it.
   */
  public boolean hasUserId() {
    return this.mUserId != 0L;
  }

  /**
   * Prints the three fields in declaration order, for example ConfInstUser{mConfInstTyp=1,
   * mUserId=16, mStreamId=0}.
   */
  @Override
  public String toString() {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("ConfInstUser{mConfInstTyp=");
    localStringBuilder.append(this.mConfInstTyp);
    localStringBuilder.append(", mUserId=");
    localStringBuilder.append(this.mUserId);
    localStringBuilder.append(", mStreamId=");
    localStringBuilder.append(this.mStreamId);
    localStringBuilder.append('}');
    return localStringBuilder.toString();
  }
}
