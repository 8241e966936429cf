/*
 * Takes a snapshot of an options item's answers and selected index, together with the answer
 * listener and the current game's theme, so an options view can draw its buttons and report taps.
 */
package com.dorralia.tgengine.modules.timeline.controller;

import android.graphics.drawable.Drawable;

import com.dorralia.tgengine.resource.ThemeResources;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineOptionsItem;
import com.dorralia.tgengine.modules.timeline.view.item.QaAnswerSelectListener;
import com.dorralia.tgengine.vendor.runtime.GameRuntime;
import com.dorralia.tgengine.vendor.model.dsl.AnswerModel;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.enumerator.GameTheme;

import java.util.List;

public class OptionsViewModel {
    private GameTheme theme;
    private List<AnswerModel> options;
    private int selectedIndex;
    private QaAnswerSelectListener listener;


    public OptionsViewModel(TimelineOptionsItem item, QaAnswerSelectListener listener) {
        // The list is kept as the item returns it, and the options view reads the same object.
        options = item.getAllOptions();
        // The selected index is copied once, so a selection made later appears only in a newly
        // built model.
        selectedIndex = item.getSelectedOptionIndex();
        this.listener = listener;
        GameModel currentGame = GameRuntime.getInstance().getCurrentGame();
        // The theme falls back to Unknown when no game is loaded.
        theme = (currentGame == null) ? GameTheme.Unknown : currentGame.getTheme();
    }

    public Drawable getBackgroundDrawable() {
        // This gives the general button background. The two getters below give the selected-button
        // and per-option drawables, all for the same theme.
        return ThemeResources.getInstance().getOptionButtonDrawable(theme);
    }

    public List<AnswerModel> getOptions() {
        return options;
    }

    public Drawable getSelectedDrawable() {
        return ThemeResources.getInstance().getSelectedOptionButtonDrawable(theme);
    }

    public Drawable getOptionDrawable() {
        // This calls getOptionsButtonDrawable (plural), which is a different ThemeResources method
        // from getOptionButtonDrawable used above.
        return ThemeResources.getInstance().getOptionsButtonDrawable(theme);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public QaAnswerSelectListener getListener() {
        return listener;
    }
}
