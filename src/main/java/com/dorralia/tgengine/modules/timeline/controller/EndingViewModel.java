/*
 * Built by bindItem for an ending row; the constructor copies the item's text and fixes the
 * current game's theme, which getBackground later maps to the ending header drawable.
 */
package com.dorralia.tgengine.modules.timeline.controller;

import android.graphics.drawable.Drawable;

import com.dorralia.tgengine.resource.ThemeResources;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineEndingItem;
import com.dorralia.tgengine.vendor.runtime.GameRuntime;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.enumerator.GameTheme;

/**
 * Snapshot of an ending item for the view; its background is the theme's ending header.
 */
public class EndingViewModel {
    private GameTheme theme;
    private String content;

    public EndingViewModel(TimelineEndingItem item) {
        content = item.getContent();
        GameModel currentGame = GameRuntime.getInstance().getCurrentGame();
        // No running game yields GameTheme.Unknown rather than a null theme.
        theme = (currentGame == null) ? GameTheme.Unknown : currentGame.getTheme();
    }

    public String getContent() {
        return content;
    }

    public Drawable getBackground() {
        return ThemeResources.getInstance().getEndHeaderDrawable(theme);
    }
}
