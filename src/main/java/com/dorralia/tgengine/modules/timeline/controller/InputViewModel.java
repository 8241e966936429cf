/*
 * Takes a snapshot of an input item's text, tips and input state, plus the current game's theme,
 * for an input view to read together with its themed background.
 */
package com.dorralia.tgengine.modules.timeline.controller;

import android.graphics.drawable.Drawable;

import com.dorralia.tgengine.resource.ThemeResources;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineInputItem;
import com.dorralia.tgengine.vendor.runtime.GameRuntime;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.enumerator.GameTheme;

public class InputViewModel {
    private GameTheme theme;
    private boolean needsInput;
    private String content;
    private String tips;

    public InputViewModel(TimelineInputItem item) {
        // This is the inverse of the item's flag: it is true until the user has entered something.
        // It is copied at construction, so input made afterwards does not update this instance.
        needsInput = !item.isUserDidInput();
        tips = item.getTips();
        content = item.getContent();
        GameModel currentGame = GameRuntime.getInstance().getCurrentGame();
        // The theme falls back to Unknown when no game is loaded.
        theme = (currentGame == null) ? GameTheme.Unknown : currentGame.getTheme();
    }

    public boolean getNeedsInput() {
        return needsInput;
    }

    public String getContent() {
        return content;
    }

    public String getTips() {
        return tips;
    }

    public Drawable getBackground() {
        return ThemeResources.getInstance().getInputDrawable(theme);
    }
}
