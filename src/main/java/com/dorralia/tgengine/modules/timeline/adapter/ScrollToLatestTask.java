package com.dorralia.tgengine.modules.timeline.adapter;

/**
 * Jumps the list to its last row.
 */
class ScrollToLatestTask implements Runnable {
    final TimelineAdapter adapter;

    ScrollToLatestTask(TimelineAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Jumps without animation; the row count is read when the task runs.
        adapter.listView.setSelection(adapter.getCount() - 1);
    }
}
