/*
 * A dialog line of a scene, holding the scene it came from and its index in that scene's scenario;
 * it is built only through get, so its content is unescaped first.
 */
package com.dorralia.tgengine.modules.timeline.model.pojo;

import android.text.TextUtils;

import com.dorralia.tgengine.modules.timeline.model.pojo.emuerator.TimelineItemStyle;
import com.dorralia.tgengine.vendor.model.dsl.SceneModel;

public class TimelineDialogItem extends TimelineItem {
    private SceneModel mScene;
    private int mDialogIndexOfScenario;

    private TimelineDialogItem(SceneModel scene, String content, int dialogIndexOfScenario) {
        super(TimelineItemStyle.Dialog);
        mScene = scene;
        mDialogIndexOfScenario = dialogIndexOfScenario;
        setContent(content);
    }

    /**
     * Turns each literal backslash-n pair into a real newline before the content goes through
     * setContent's parsing; null or empty content skips the replace.
     */
    public static TimelineDialogItem get(SceneModel scene, String content, int dialogIndexOfScenario) {
        if (!TextUtils.isEmpty(content)) {
            content = content.replace("\\n", "\n");
        }
        return new TimelineDialogItem(scene, content, dialogIndexOfScenario);
    }

    public int getDialogIndexOfScenario() {
        return mDialogIndexOfScenario;
    }

    /**
     * Falls back to an empty string when there is no scene or no scenario.
     */
    public String getNextSceneID() {
        String nextSceneID = "";
        if (mScene != null && mScene.getScenario() != null) {
            nextSceneID = mScene.getScenario().getNextSceneID();
        }
        return nextSceneID;
    }

    public SceneModel getScene() {
        return mScene;
    }
}
