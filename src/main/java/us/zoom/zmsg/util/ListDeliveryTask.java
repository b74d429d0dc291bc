/*
 * Hands one intermediate batch from a CodeSnippetLoader to its callback with finished false,
 * reading the total line count when it runs, not when it was posted.
 */
package us.zoom.zmsg.util;

import java.util.List;

import us.zoom.zmsg.util.CodeSnippetUtils.SnippetResult;

class ListDeliveryTask implements Runnable {
    final CodeSnippetLoader owner;
    final List results;

    public ListDeliveryTask(CodeSnippetLoader loader, List batch) {
        owner = loader;
        results = batch;
    }

    @Override
    public void run() {
        owner.callback.onLinesLoaded(results, SnippetResult.getTotalLines(owner.result), false);
    }
}
