package com.dorralia.tgengine.record;

import com.dorralia.tgengine.app.SharedPreferencesHelper;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.runtime.GameRuntime;

/**
 * Keeps the option chosen in each scene in the default preferences.
 */
public class AnswerRecorder {

    /**
     * The key holds the current game's id and the scene id, for example "key_answer_g1_4"; a later
     * answer in the same scene replaces the earlier one.
     */
    public static void saveAnswer(String sceneId, int index) {
        // Read on each save, so an answer goes under whichever game is current at that moment.
        GameModel game = GameRuntime.getInstance().getCurrentGame();
        String key = String.format("key_answer_%s_%s", game == null ? "" : game.getObjectId(), sceneId);
        // apply returns at once and writes to disk in the background. A read right after still
        // sees the new value.
        SharedPreferencesHelper.getSharedPreferences().edit().putInt(key, index).apply();
    }
}
