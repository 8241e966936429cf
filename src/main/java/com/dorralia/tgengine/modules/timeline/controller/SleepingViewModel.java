/*
 * Takes a snapshot of a sleeping item's text and the current game's theme, and gives a themed
 * background for it.
 */
package com.dorralia.tgengine.modules.timeline.controller;

import android.graphics.drawable.Drawable;

import com.dorralia.tgengine.resource.ThemeResources;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineSleepingItem;
import com.dorralia.tgengine.vendor.runtime.GameRuntime;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.enumerator.GameTheme;

public class SleepingViewModel {
    private GameTheme theme;
    private String content;

    public SleepingViewModel(TimelineSleepingItem item) {
        this.content = item.getContent();
        GameModel currentGame = GameRuntime.getInstance().getCurrentGame();
        // The theme is captured once and falls back to Unknown when no game is loaded.
        theme = (currentGame == null) ? GameTheme.Unknown : currentGame.getTheme();
    }

    public String getContent() {
        return content;
    }

    public Drawable getBackground() {
        // A sleeping item uses the same themed drawable as loading, not one of its own.
        return ThemeResources.getInstance().getLoadingDrawable(theme);
    }
}
