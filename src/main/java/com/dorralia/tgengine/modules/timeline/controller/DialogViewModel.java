/*
 * Takes a snapshot of a dialog item's text and the current game's theme, and classifies the dialog
 * as a Normal or Ending stage so it gets the matching background drawable.
 */
package com.dorralia.tgengine.modules.timeline.controller;

import android.graphics.drawable.Drawable;

import com.dorralia.tgengine.resource.ThemeResources;
import com.dorralia.tgengine.modules.timeline.stage.Stage;
import com.dorralia.tgengine.modules.timeline.model.pojo.TimelineDialogItem;
import com.dorralia.tgengine.vendor.runtime.GameRuntime;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.enumerator.GameTheme;
import com.dorralia.tgengine.vendor.model.helper.SceneHelper;

public class DialogViewModel {
    private GameTheme theme;
    private Stage type;
    private String content;

    public DialogViewModel(TimelineDialogItem item) {
        content = item.getContent();
        GameModel currentGame = GameRuntime.getInstance().getCurrentGame();
        // With no current game the theme falls back to Unknown, and that value is still passed to
        // ThemeResources.
        theme = (currentGame == null) ? GameTheme.Unknown : currentGame.getTheme();
        // An item with no scene counts as an ending. An item with a scene is an ending when either
        // its own scene id or its next scene id is an ending id.
        if (null != item.getScene()) {
            if (SceneHelper.isEndingSceneID(item.getScene().getObjectID())
                    || SceneHelper.isEndingSceneID(item.getNextSceneID())) {
                type = Stage.Ending;
            } else {
                type = Stage.Normal;
            }
        } else {
            type = Stage.Ending;
        }
    }

    public String getContent() {
        return content;
    }

    public Drawable getBackground() {
        Drawable toReturn = null;
        switch (type) {
            case Normal:
                toReturn = ThemeResources.getInstance().getDialogBoxDrawable(theme);
                break;
            case Ending:
                toReturn = ThemeResources.getInstance().getEndContentDrawable(theme);
                break;
            // The constructor only ever sets Normal or Ending, so this branch is reached only for
            // some other Stage value, and the method then returns null.
            default:
                // do nothing
        }
        return toReturn;
    }
}
