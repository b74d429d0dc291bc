/*
 * Reads a code snippet stored as a zip archive at the message's first local file path and turns
 * its HTML-formatted lines into styled text. It first looks for an entry whose name ends in
 * "_properties" and reads "total_lines" from it into the shared SnippetResult. It then streams the
 * entries whose names end in "_" plus the language, keeping only lines that end with "<br />".
 * When a handler is set, lines go to the callback on that handler in batches of 500 through
 * ListDeliveryTask, followed by a last batch marked finished. Without a handler, up to maxLines
 * lines and their joined text are stored in the result. A callback that reports cancellation stops
 * the loading.
 */
package us.zoom.zmsg.util;

import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import com.google.gson.stream.JsonReader;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.util.CodeSnippetUtils.SnippetCallback;
import us.zoom.zmsg.util.CodeSnippetUtils.SnippetResult;

class CodeSnippetLoader implements Runnable {

    /**
     * Non-null only in the asynchronous mode; its presence switches the line loop from
     * maxLines-bounded collection to batched posting.
     */
    final Handler handler;

    final SnippetResult result;

    final SnippetCallback callback;

    /**
     * A negative value means no limit; it is ignored when a handler is set.
     */
    final int maxLines;

    final String language;

    final ZoomMessage message;

    public CodeSnippetLoader(ZoomMessage message, SnippetResult result, String language, Handler handler, int maxLines, SnippetCallback callback) {
        this.message = message;
        this.result = result;
        this.language = language;
        this.handler = handler;
        this.maxLines = maxLines;
        this.callback = callback;
    }

    @Override
    public void run() {
        final ArrayList<CharSequence> loadedBatch = new ArrayList<>();
        boolean isDarkMode = UiUtils.isDarkMode();
        ZipFile zipFile = null;

        InputStream propertyInputStream = null;
        InputStream snippetInputStream = null;

        BufferedReader reader = null;
        ZipInputStream snippetZipInputStream = null;
        JsonReader propertiesReader = null;

        try {
            String filePath = message.getLocalFilePath(0);
            zipFile = new ZipFile(filePath);

            // This second stream over the same file walks the entries in stored order, while the
            // entry bytes are read through zipFile.
            InputStream inputStream = new BufferedInputStream(new FileInputStream(filePath));
            snippetZipInputStream = new ZipInputStream(inputStream);
            // Uses the same 30 MiB ceiling as MAX_FILE_SIZE. The early return still runs finally,
            // so an async callback gets an empty finished batch.
            if (inputStream.available() > 0x1E00000) {
                return;
            }

            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (!entry.isDirectory()) {
                    // A name that resolves outside the working directory throws, and the catch
                    // below then aborts the whole load.
                    String entryName = CodeSnippetUtils.getSafeCanonicalPath(entry.getName());
                    if (!TextUtils.isEmpty(entryName) && entryName.endsWith("_properties")) {
                        propertyInputStream = zipFile.getInputStream(entry);
                        // Only the first properties entry is used.
                        break;
                    }
                }
            }

            // The properties entry is a JSON object that carries the total line count.
            if (propertyInputStream != null) {
                propertiesReader = new JsonReader(new InputStreamReader(propertyInputStream));
                propertiesReader.beginObject();

                while (propertiesReader.hasNext()) {
                    if (StringUtils.isSameString(propertiesReader.nextName(), "total_lines")) {
                        // A non-numeric value throws and ends the load; when the key is absent,
                        // totalLines stays 0.
                        SnippetResult.setTotalLines(result, propertiesReader.nextInt());
                    } else {
                        propertiesReader.skipValue();
                    }
                }

                propertiesReader.endObject();
                propertiesReader.close();
            }

            StringBuilder textBuilder = new StringBuilder();
            int lineCount = 0;

            ZipEntry entry;
            while ((entry = snippetZipInputStream.getNextEntry()) != null) {
                String entryName = CodeSnippetUtils.getSafeCanonicalPath(entry.getName());
                // Matching is by suffix, so language "java" accepts "a_java". Every matching entry
                // is read, and the batch list, builder and counter carry across them.
                if (entry.isDirectory() || TextUtils.isEmpty(entryName) || !entryName.endsWith("_" + language)) {
                    continue;
                }
                snippetInputStream = zipFile.getInputStream(entry);
                reader = new BufferedReader(new InputStreamReader(snippetInputStream));

                String line;
                while ((line = reader.readLine()) != null) {
                    // Untagged lines are dropped and not counted.
                    if (!line.endsWith("<br />")) {
                        continue;
                    }
                    // Drop the trailing "<br />" unless the line is cut to the length limit.
                    if (line.length() > 1006) {
                        // Output is capped at 1000 characters either way. A 1006-character line
                        // keeps its 1000 characters of content, while a 1500-character line keeps
                        // its first 1000 characters and loses the tag along with 494 characters of
                        // content.
                        line = line.substring(0, 1000);
                    } else {
                        line = line.substring(0, line.length() - 6);
                    }

                    // fromHtml turns the markup into spans, and dark mode rewrites the color spans
                    // among them.
                    Spanned spanned = Html.fromHtml(line);
                    SpannableString spannable = new SpannableString(spanned);
                    if (isDarkMode) {
                        ForegroundColorSpan[] spans = spannable.getSpans(0, spannable.length(), ForegroundColorSpan.class);
                        if (spans != null) {
                            for (ForegroundColorSpan span : spans) {
                                int color = UiUtils.invertColor(span.getForegroundColor());
                                ForegroundColorSpan newSpan = new ForegroundColorSpan(color);
                                int start = spannable.getSpanStart(span);
                                int end = spannable.getSpanEnd(span);
                                spannable.removeSpan(span);
                                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; each inverted span is
                                // put back on the same range as the span it replaces.
                                spannable.setSpan(newSpan, start, end, 33);
                            }
                        }
                    }

                    if (handler != null) {
                        // Checked for every line. Returning here also suppresses the final
                        // delivery in finally, because that delivery re-checks cancellation.
                        if (callback.isCancelled()) {
                            return;
                        }

                        loadedBatch.add(spannable);
                        // The batch is copied because the list is cleared right away and the post
                        // runs later. For example, 1234 lines post 500, then 500, then 234 from
                        // finally.
                        if (loadedBatch.size() % 500 == 0) {
                            List<CharSequence> batchCopy = new ArrayList<>(loadedBatch);
                            handler.post(new ListDeliveryTask(this, batchCopy));
                            loadedBatch.clear();
                        }
                        continue;
                    }

                    // A maxLines of 0 keeps nothing; once the limit is reached, break skips the
                    // rest of this entry.
                    if (lineCount < maxLines || maxLines < 0) {
                        loadedBatch.add(spannable);
                        textBuilder.append(spannable).append('\n');
                        ++lineCount;
                        continue;
                    }
                    break;
                }
                reader.close();

                if (handler == null) {
                    // The result holds the live list, so a later matching entry keeps adding to
                    // it.
                    SnippetResult.setLines(result, loadedBatch);
                    SnippetResult.setText(result, textBuilder.toString());
                }
                // reader.close() already closed this stream, and clearing it avoids a second close
                // in finally.
                snippetInputStream = null;
            }
        } catch (Exception e) {
            // Errors are logged and swallowed; the lines gathered so far still reach the async
            // callback in finally.
            LogHelper.error("CodeSnipptUtils", e, e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }

            if (propertiesReader != null) {
                try {
                    propertiesReader.close();
                } catch (IOException ignored) {
                }
            }

            if (propertyInputStream != null) {
                try {
                    propertyInputStream.close();
                } catch (IOException ignored) {
                }
            }

            if (snippetInputStream != null) {
                try {
                    snippetInputStream.close();
                } catch (IOException ignored) {
                }
            }

            if (snippetZipInputStream != null) {
                try {
                    snippetZipInputStream.closeEntry();
                    snippetZipInputStream.close();
                } catch (IOException closeError) {
                    LogHelper.error("CodeSnipptUtils", closeError, closeError.getMessage());
                }
            }

            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ignored) {
                }
            }

            // Runs after success, early return or error, unless cancelled. It sends the remaining
            // lines with finished true and the total read from the properties entry.
            if (callback != null && !callback.isCancelled() && handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLinesLoaded(new ArrayList<>(loadedBatch), SnippetResult.getTotalLines(result), true);
                        loadedBatch.clear();
                    }
                });
            }
        }
    }
}
