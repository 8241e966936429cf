package com.dorralia.tgengine.modules.timeline.view.item;

/**
 * Steps the dots of an animating row every dotInterval seconds; after STEPS steps the text is
 * plain again and the row's callback is told. A newer start or a reset of the row stops it.
 */
class DotAnimationRunnable implements Runnable {
    private static final int STEPS = 8;

    final TimelineAnimatingItemView owner;
    private final long startTime;
    private int steps = 0;

    DotAnimationRunnable(TimelineAnimatingItemView owner) {
        this.owner = owner;
        this.startTime = owner.startTime;
    }

    @Override
    public void run() {
        // A task left over from an earlier start sees a different startTime and stops, so two
        // starts never step the dots twice as fast.
        if (!owner.animating || owner.startTime != startTime) {
            return;
        }
        owner.animateDots();
        if (++steps < STEPS) {
            // Example: a dotInterval of 0.5 reposts after 500 ms, so the eight steps come half a
            // second apart.
            owner.postDelayed(this, (long) (owner.dotInterval * 1000));
        } else {
            owner.animating = false;
            if (owner.callback != null) {
                owner.callback.onAnimationComplete();
            }
        }
    }
}
