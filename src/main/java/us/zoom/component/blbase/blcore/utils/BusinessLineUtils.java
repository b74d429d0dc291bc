/*
 * Maps the running process to a business-line index and keeps small UTF-8 text files in the app's
 * files directory. The line index comes from matching the current process name against each
 * IZmBusinessLine entry, and it is cached in a static field shared by all callers.
 * isCurrentProcessLine combines that index with the enabled-line map held by BLCoreMgr. The file
 * helpers all build their path through getFilePath, then pass the File to the private byte read
 * and write helpers.
 */
package us.zoom.component.blbase.blcore.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import us.zoom.component.blbase.blcore.BLCoreMgr;
import us.zoom.component.blbase.blcore.IZmBusinessLine;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.AppVersionUtil;

// utils for the business line, like get business line index
public final class BusinessLineUtils {

  public static final BusinessLineUtils instance = new BusinessLineUtils();
  public static final int MAX_LINES = 8;
  private static final String TAG = "ZmBusinessLineUtils";
  /**
   * -1 means not yet resolved; it stays -1 when no entry matches, so each later call scans again.
   */
  private static int cachedLineIndex = -1;


  private BusinessLineUtils() {
  }

  public int getBusinessLineIndex(Context appContext) {
    if (cachedLineIndex == -1) {
      String currentProcessName = AppVersionUtil.getProcessName(appContext);
      String packageName = appContext.getPackageName();
      // Expected process name is the package name alone for an empty extension, else
      // "package:ext". The loop has no break, so if two entries matched, the later ordinal would
      // win.
      for (IZmBusinessLine lineEnum : (Iterable<IZmBusinessLine>) IZmBusinessLine.getEntries()) {
        StringBuilder processNameBuilder = new StringBuilder().append(packageName);
        if (lineEnum.getProcessExtName().length() > 0) {
          processNameBuilder.append(":");
          processNameBuilder.append(lineEnum.getProcessExtName());
        }
        String processName = processNameBuilder.toString();
        if (processName.equals(currentProcessName)) {
          cachedLineIndex = lineEnum.ordinal();
        }
      }
    }
    return cachedLineIndex;
  }

  public boolean deleteStringFile(Context appContext, String fileName) {
    String filePath = getFilePath(appContext, fileName);
    if (filePath == null) {
      return false;
    }
    boolean result = true;
    File targetFile = new File(filePath);
    // A file that is already absent counts as deleted, so this returns true.
    if (targetFile.exists()) {
      result = targetFile.delete();
    }
    return result;
  }

  public final String getStringFromFile(Context appContext, String fileName) {
    LogHelper.log(TAG, "getStringFromFile called, fileName=" + fileName, new Object[0]);
    String filePath = getFilePath(appContext, fileName);
    if (filePath == null) {
      return null;
    }
    File targetFile = new File(filePath);
    byte[] readBytes = readBytesFromFile(targetFile);
    if (readBytes == null) {
      return null;
    }
    // Returns null, not an empty string, when the directory is unavailable, the file is missing or
    // reading fails.
    String result = new String(readBytes, Charsets.UTF_8);
    LogHelper.log(TAG, "getStringFromFile end, ret=" + result, new Object[0]);
    return result;
  }

  public boolean isLineEnabled(int position) {
    // Positions absent from the map count as disabled.
    return BLCoreMgr.INSTANCE.getBusinessLineMap().getOrDefault(position, Boolean.FALSE);
  }

  public boolean isCurrentProcessLine(int lineIndex) {
    // A disabled line is treated as belonging to the current process, so callers handle it
    // locally.
    if (!isLineEnabled(lineIndex)) {
      return true;
    }
    Context appContext = BLCoreMgr.INSTANCE.getAppContext();
    return getBusinessLineIndex(appContext) == lineIndex;
  }

  public boolean writeStringToFile(Context appContext, String fileName,
                                   String value) throws IOException {
    LogHelper.log(TAG, "writeStringToFile called, fileName=" + fileName + ", value=" + value,
        new Object[0]);
    String filePath = getFilePath(appContext, fileName);
    if (filePath == null) {
      return false;
    }
    File targetFile = new File(filePath);
    // Returns false only when no files directory is available; write failures are decided in
    // writeBytesToFile.
    byte[] bytes = value.getBytes(Charsets.UTF_8);
    return writeBytesToFile(targetFile, bytes);
  }

  private String getFilePath(Context appContext, String fileName) {
    String path;
    File filesDir = appContext.getFilesDir();
    if (filesDir == null) {
      return null;
    }
    // The mkdir result is ignored; the exists and isDirectory check below decides whether a path
    // is returned.
    filesDir.mkdir();
    if (!filesDir.exists() || !filesDir.isDirectory()) {
      return null;
    }
    String absolutePath = filesDir.getAbsolutePath();
    // Avoids a doubled separator: "/data/files/" plus "a.txt" gives "/data/files/a.txt", the same
    // result as "/data/files" plus "/" plus "a.txt".
    if (StringsKt.endsWith(absolutePath, "/", false)) {
      path = absolutePath + fileName;
    } else {
      path = absolutePath + "/" + fileName;
    }
    return path;
  }

  private boolean writeBytesToFile(File targetFile, byte[] bytes) throws IOException {
    boolean written;
    FileOutputStream fos = null;
    try {
      try {
        // Any existing content is overwritten, since the stream opens without append.
        targetFile.createNewFile();
        fos = new FileOutputStream(targetFile);
        fos.write(bytes);
        fos.flush();
        written = true;
      } catch (Exception e) {
        LogHelper.log(TAG, "writeValueToFile called, e=" + e, new Object[0]);
        written = false;
      }
    } finally {
      if (fos != null) {
        fos.close();
      }
    }
    return written;
  }

  private byte[] readBytesFromFile(File targetFile) {
    if (!targetFile.exists()) {
      return null;
    }
    byte[] result;
    FileInputStream fis = null;
    try {
      try {
        fis = new FileInputStream(targetFile);
        // The buffer is sized from available() and filled by a single read call.
        byte[] buffer = new byte[fis.available()];
        fis.read(buffer);
        result = buffer;
      } catch (Exception e) {
        LogHelper.log(TAG, "readValueFromFile called, e=" + e, new Object[0]);
        result = null;
      }
    } finally {
      if (fis != null) {
        try {
          fis.close();
        } catch (IOException e) {
          // A close failure escapes as an undeclared checked exception, because this method
          // declares no throws clause.
          throw sneakyThrow(e);
        }
      }
    }
    return result;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
