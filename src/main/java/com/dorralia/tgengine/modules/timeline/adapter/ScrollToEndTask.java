package com.dorralia.tgengine.modules.timeline.adapter;

/**
 * Scrolls the list smoothly down to its last row.
 */
class ScrollToEndTask implements Runnable {
    final TimelineAdapter adapter;

    ScrollToEndTask(TimelineAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // The row count is read when the task runs, so rows added before then are reached.
        adapter.listView.smoothScrollToPosition(adapter.getCount() - 1);
    }
}
