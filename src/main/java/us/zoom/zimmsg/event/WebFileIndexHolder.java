/*
 * Mutable holder that pairs a PhoneProtos.WebFileIndex with an int count, each with a getter and a
 * setter. The constructor and the setter both reject a null index. The count is unchecked and
 * accepts zero or negative values. There is no equals or hashCode override, so holders compare by
 * identity.
 */
package us.zoom.zimmsg.event;

import com.belrozo.videobox.ptapp.PhoneProtos;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class WebFileIndexHolder {
  public static final int $stable = 8;
  
  @NotNull
  private PhoneProtos.WebFileIndex fileIndex;
  
  private int count;
  
  public WebFileIndexHolder(@NotNull PhoneProtos.WebFileIndex fileIndex, int count) {
    Intrinsics.checkNotNullParameter(fileIndex, "fileIndex");
    this.fileIndex = fileIndex;
    this.count = count;
  }
  
  @NotNull
  public final PhoneProtos.WebFileIndex getFileIndex() {
    return this.fileIndex;
  }
  
  public final void setFileIndex(@NotNull PhoneProtos.WebFileIndex fileIndex) {
    Intrinsics.checkNotNullParameter(fileIndex, "<set-?>");
    this.fileIndex = fileIndex;
  }
  
  public final int getCount() {
    return this.count;
  }
  
  public final void setCount(int count) {
    this.count = count;
  }
}
