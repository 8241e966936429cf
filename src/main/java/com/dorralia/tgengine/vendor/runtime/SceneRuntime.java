package com.dorralia.tgengine.vendor.runtime;

import android.text.TextUtils;

import com.dorralia.tgengine.vendor.model.ReservedWord;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.dsl.SceneModel;
import com.dorralia.tgengine.vendor.model.helper.ModelsParser;
import com.dorralia.tgengine.vendor.model.helper.SceneHelper;

import java.util.HashMap;
import java.util.List;

/**
 * Holds the scenes of one game, looked up by id, plus the scene currently shown.
 */
public class SceneRuntime {
    private List<SceneModel>  scenes;
    private HashMap<String, SceneModel> scenesById;
    private SceneModel                  currentScene = null;

    public SceneRuntime(GameModel game) {
        // Read from the game's own folder, for example "g1/script/scenes.json".
        String filePath = String.format("%s/script/scenes.json", game.getObjectId());
        scenes = ModelsParser.getSceneModelFromFile(filePath);
        scenesById = new HashMap<String, SceneModel>();

        if (scenes != null) {
            for (SceneModel scene : scenes) {
                if (!TextUtils.isEmpty(scene.getObjectID())) {
                    scenesById.put(scene.getObjectID(), scene);
                }
            }

            // add a virtual Scene for the END id
            SceneModel scene = new SceneModel();
            scene.setObjectID(ReservedWord.RESERVED_ENDINGSCENEID);
            scenesById.put(ReservedWord.RESERVED_ENDINGSCENEID, scene);
        }
    }

    /**
     * Get the current playing scene
     */
    public SceneModel getCurrentScene() {
        return currentScene;
    }

    /**
     * Get scene model by its id
     */
    public SceneModel getScene(String sceneId) {
        // Returns null for an unknown id, and for "END" as well when the scenes file could not be
        // parsed.
        return scenesById.get(sceneId);
    }

    /**
     * To set current showing scene
     */
    public void setCurrentScene(SceneModel scene) {
        currentScene = scene;
    }

    /**
     * Get all scenes, the list may be null
     */
    public List<SceneModel> getScenes() {
        return scenes;
    }

    /**
     * Judge whether the scene is Ending Scene
     */
    public boolean isEndingScene(SceneModel scene) {
        return SceneHelper.isEndingScene(scene);
    }

    /**
     * Get the scenes count
     */
    public int getSceneCount() {
        return (scenes != null)? scenes.size() : 0;
    }

    /**
     * For Game Start, get the first Scene
     */
    public SceneModel getFirstScene() {
        if (getSceneCount() > 0) {
            // The first scene in the file order is the starting scene.
            return scenes.get(0);
        }
        return null;
    }
}
