/*
 * Provides the entry points for loading the code snippets attached to messages, plus checks for
 * zip entry names and language labels. loadSnippetsWithCallback builds a CodeSnippetLoader and
 * either runs it on the calling thread or hands it to ThreadHelper.post with delivery on the main
 * looper, depending on the callback and maxLines. loadLines reads a plain file of HTML lines
 * directly, with no zip involved. SnippetResult carries the lines, the joined text and the total
 * count from the loaders back to callers, and SnippetCallback receives batched lines in the posted
 * mode.
 */
package us.zoom.zmsg.util;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import us.zoom.libtools.core.ThreadHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;

public class CodeSnippetUtils {

    public static final String LOG_TAG = "CodeSnipptUtils";

    /**
     * 0x1E00000 bytes is 30 MiB; CodeSnippetLoader compares the same literal against the stream's
     * available count.
     */
    private static final int MAX_FILE_SIZE = 0x1E00000;

    /**
     * Equals 1000 characters; loadLines cuts at this length without first removing the trailing
     * tag.
     */
    private static final int MAX_LINE_LENGTH = 0x3E8;

    /**
     * Reads a plain text file, not a zip. It returns null for an empty path, a maxLines of 0 or
     * less, a missing file, or a file over MAX_FILE_SIZE. totalLines counts every line ending in
     * "<br />", but only the first maxLines are kept: with maxLines 3 and 10 tagged lines, 3 lines
     * come back with totalLines 10.
     */
    public static SnippetResult loadLines(String filePath, int maxLines) {
        if (!TextUtils.isEmpty(filePath) && maxLines > 0) {
            File zipFile = new File(filePath);
            if (zipFile.isFile() && zipFile.length() <= MAX_FILE_SIZE) {
                ArrayList lines = new ArrayList();
                int number = 0;
                try (InputStream inputStream = new FileInputStream(filePath);
                     BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                    String line1;
                    while ((line1 = reader.readLine()) != null) {
                        if (line1.endsWith("<br />")) {
                            if (number < maxLines) {
                                if (line1.length() > MAX_LINE_LENGTH) {
                                    line1 = line1.substring(0, MAX_LINE_LENGTH);
                                }

                                // Unlike in the loader, the "<br />" tag is passed to fromHtml as
                                // well, and no dark-mode color inversion is done.
                                Spanned spanned = Html.fromHtml(line1);
                                lines.add(new SpannableString(spanned));
                            }

                            ++number;
                        }
                    }
                } catch (Exception e) {
                    // A read failure keeps the lines gathered so far.
                }

                SnippetResult result = new SnippetResult();
                SnippetResult.setTotalLines(result, number);
                SnippetResult.setLines(result, lines);
                return result;
            }
        }

        return null;
    }

    /**
     * Resolves against the process working directory. The loader calls this on zip entry names, so
     * a name that resolves outside that directory throws IllegalStateException.
     */
    public static String getSafeCanonicalPath(String filePath) throws IOException {
        return canonicalPathWithin(filePath, ".");
    }

    private static String canonicalPathWithin(String filePath, String extractPath) throws IOException {
        String canonicalPath = (new File(filePath)).getCanonicalPath();
        String extractCanonicalPath  = (new File(extractPath)).getCanonicalPath();
        // A plain string prefix test on the two canonical paths.
        if (canonicalPath.startsWith(extractCanonicalPath)) {
            return canonicalPath;
        } else {
            Intrinsics.throwIllegalState("File is outside extraction target directory.");
            return null;
        }
    }


    /**
     * maxLines -1 with no callback means a synchronous full read. Invalid input gives "" instead
     * of null, but the text can still be null when no entry matches.
     */
    public static String loadSnippetText(ZoomMessage message, String language) {
        SnippetResult result = loadSnippets(message, language, -1);
        return result != null ? result.getText() : "";
    }

    public static SnippetResult loadSnippets(ZoomMessage message, String language, int maxLines) {
        return loadSnippetsWithCallback(message, language, maxLines, null);
    }

    /**
     * Returns null for a null message, an empty first local path or an empty language.
     */
    public static SnippetResult loadSnippetsWithCallback(ZoomMessage message, String language, int maxLines, SnippetCallback callback) {
        if (message != null && !TextUtils.isEmpty(message.getLocalFilePath(0)) && !TextUtils.isEmpty(language)) {
            Handler mainHandler = null;
            // Only a callback with unlimited lines gets the main-looper handler and the posted,
            // batched path. A callback with maxLines of 0 or more runs on this thread, and the
            // loader never calls it, because its deliveries need a handler.
            if (callback != null && maxLines < 0) {
                mainHandler = new Handler(Looper.getMainLooper());
            }

            SnippetResult result = new SnippetResult();
            CodeSnippetLoader loader = new CodeSnippetLoader(message, result, language, mainHandler, maxLines, callback);
            if (mainHandler == null) {
                loader.run();
            } else {
                ThreadHelper.post(loader);
            }

            // With a callback, the result is not returned, even when it was filled synchronously.
            return callback == null ? result : null;
        } else {
            return null;
        }
    }

    /**
     * The lookup ignores case but returns the caller's casing: "Java" stays "Java", "foo" becomes
     * "text", and null or empty gives "".
     */
    public static String normalizeLanguage(String language) {
        if (StringUtils.isEmptyOrNull(language)) {
            return "";
        } else {
            return SUPPORTED_LANGUAGES.contains(language.toLowerCase()) ? language : "text";
        }
    }

    /**
     * All entries are lowercase, which matches the toLowerCase() call in normalizeLanguage.
     */
    private static final List<String> SUPPORTED_LANGUAGES = Arrays.asList("abaqus", "ada", "asl", "assembler", "asn.1", "autoit", "avenue", "avisynth", "baan", "blitzbasic", "bullant", "objective caml", "standard ml", "cil", "cmake", "cobol", "coffeescript", "conf(apache)", "c/c++", "c#", "java", "javascript", "idl", "silktest", "flash", "ch", "go", "pike", "swift", "vala", "objective-c", "meson", "csound", "css", "d", "ecl", "eiffel", "erlang", "e-script", "flagship", "forth", "fortran", "freebasic", "gap", "haskell", "s-record", "intel hex", "tektronix extended hex", "html", "xml", "php", "innosetup", "json", "kixtart", "lisp", "scheme", "lot", "lout", "lua", "matlab", "metapost", "mmixal", "modula-3", "nimrod", "nncron", "nsis", "opal", "oscript(osx)", "batch", "diff files", "errorlist", "ini and similar", "makefile", "text", "pascal", "perl", "shell", "pov-ray sdl", "powerpro", "powershell", "postscript", "purebasic(pb)", "python", "r", "rebol", "registration files", "ruby", "rust", "scriptol", "smalltalk", "sorcus installation file(ins)", "specman e", "spice", "sql", "tacl", "tal", "tcl", "tex", "txt2tags", "vb", "xojo", "vb script", "verilog", "vhdl", "yaml");

    /**
     * The loader and loadLines fill this through its static setters; lines may be the loader's own
     * working list rather than a copy.
     */
    public static class SnippetResult {
        private List<CharSequence> lines;
        private String text;
        private int totalLines;
        public static int getTotalLines(SnippetResult snippetResult) {
            return snippetResult.totalLines;
        }

        public static void setTotalLines(SnippetResult snippetResult, int totalLines) {
            snippetResult.totalLines = totalLines;
        }

        public static void setLines(SnippetResult snippetResult, ArrayList lines) {
            snippetResult.lines = lines;
        }

        public static void setText(SnippetResult snippetResult, String text) {
            snippetResult.text = text;
        }

        public List<CharSequence> getLines() {
            return lines;
        }
        public String getText() {
            return text;
        }
        public int getTotalLines() {
            return totalLines;
        }
    }

    /**
     * onLinesLoaded is called on the main looper with batches, and finished is true only on the
     * last call. isCancelled is polled from the loading thread for each line.
     */
    public interface SnippetCallback {
        void onLinesLoaded(List<CharSequence> lines, int totalLines, boolean finished);

        boolean isCancelled();
    }
}
