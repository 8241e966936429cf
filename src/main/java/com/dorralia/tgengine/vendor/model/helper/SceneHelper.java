package com.dorralia.tgengine.vendor.model.helper;

import com.dorralia.tgengine.vendor.model.ReservedWord;
import com.dorralia.tgengine.vendor.model.dsl.SceneModel;

/**
 * Recognises the ending scene, whose id is the reserved "END"; null scenes and ids are not.
 */
public class SceneHelper {

    public static boolean isEndingScene(SceneModel scene) {
        return scene != null && isEndingSceneID(scene.getObjectID());
    }

    public static boolean isEndingSceneID(String sceneId) {
        // Exact match only, so ids such as "end" or " END" are not the ending scene.
        return ReservedWord.RESERVED_ENDINGSCENEID.equals(sceneId);
    }
}
