package com.dorralia.tgengine.modules.timeline.view.item;

/**
 * Ends a loading row's wait: calls the listener the row held when the wait was scheduled, if any.
 */
class LoadingDelayTask implements Runnable {
    final TimelineLoadingItemView owner;
    /**
     * Taken when the wait is scheduled, so binding the row again meanwhile does not change it.
     */
    final ContinueCallback listener;

    LoadingDelayTask(TimelineLoadingItemView owner) {
        this.owner = owner;
        this.listener = owner.listener;
    }

    @Override
    public void run() {
        // A row that had no listener when the wait was scheduled just ends its wait, with nothing
        // called.
        if (listener != null) {
            listener.onContinue();
        }
    }
}
