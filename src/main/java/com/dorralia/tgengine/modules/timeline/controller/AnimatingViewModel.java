/*
 * Built by the controller's bindItem each time an animating row is bound: the constructor copies
 * the item's text and captures the current game's theme once, and the view then reads the
 * duration, the text, the themed loading icon and the completion callback from it.
 */
package com.dorralia.tgengine.modules.timeline.controller;

import android.graphics.drawable.Drawable;

import com.dorralia.tgengine.resource.ThemeResources;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineAnimatingItem;
import com.dorralia.tgengine.modules.timeline.view.item.AnimationCompleteCallback;
import com.dorralia.tgengine.vendor.runtime.GameRuntime;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.enumerator.GameTheme;

/**
 * Snapshot of an animating (walk) item for the view, with the callback told when the walk is over.
 */
public class AnimatingViewModel {
    /**
     * Seconds between two dot steps of the animation.
     */
    private static final float DOT_INTERVAL_IN_SEC = 0.5f;

    private GameTheme theme;
    private String content;
    private AnimationCompleteCallback listener;

    public AnimatingViewModel(TimelineAnimatingItem item, AnimationCompleteCallback listener) {
        content = item.getContent();
        this.listener = listener;
        GameModel currentGame = GameRuntime.getInstance().getCurrentGame();
        // With no game running the theme falls back to GameTheme.Unknown, so getBackground still
        // has a theme to look up.
        theme = (currentGame == null) ? GameTheme.Unknown : currentGame.getTheme();
    }

    /**
     * Returns the fixed 0.5 second dot interval, the same for every item and theme.
     */
    public float getDuration() {
        return DOT_INTERVAL_IN_SEC;
    }

    public String getContent() {
        return content;
    }

    /**
     * The drawable is looked up on each call but from the theme captured at construction, so a
     * later game change does not alter it.
     */
    public Drawable getBackground() {
        return ThemeResources.getInstance().getLoadingIconDrawable(theme);
    }

    public AnimationCompleteCallback getListener() {
        return listener;
    }
}
