/*
 * Checks the game list and night_station's script as GameRuntime loads them. The first test reads
 * four games and the JSON form of the fourth, with the theme enum written as the number 1 and the
 * date as a formatted string. It also checks that an unknown id selects nothing and leaves no
 * scene runtime. The second test follows the script's scenes through the scene, role and location
 * runtimes and the condition, event and input helpers, making the same state change the timeline
 * test makes with a tap.
 */
package com.dorralia.tgengine.vendor.runtime;

import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.dsl.QuestionModel;
import com.dorralia.tgengine.vendor.model.dsl.RoleModel;
import com.dorralia.tgengine.vendor.model.dsl.SceneModel;
import com.dorralia.tgengine.vendor.model.enumerator.GamePlayMode;
import com.dorralia.tgengine.vendor.model.enumerator.GameTheme;
import com.dorralia.tgengine.vendor.model.helper.ModelsParser;
import com.dorralia.tgengine.vendor.varconvert.ActionExecutor;
import com.dorralia.tgengine.vendor.varconvert.ConditionEvaluator;
import com.dorralia.tgengine.vendor.varconvert.InputHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * games.json and a game's script, loaded through GameRuntime and played by the script language.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRuntimeTest {

    @Test
    public void loadsGamesAndConvertsEnumsAndDates() {
        GameRuntime runtime = GameRuntime.getInstance();
        assertEquals(4, runtime.getGames().size());
        GameModel game = runtime.getGames().get(3);
        assertEquals("night_station", game.getObjectId());
        assertEquals(GameTheme.TimelineDefaultPurple, game.getTheme());
        assertEquals(GamePlayMode.Timeline, game.getPlayMode());
        String json = ModelsParser.toJson(game);
        assertTrue(json, json.contains("\"theme\":1") && json.contains("\"updated\":\"2017-05-20 23:05:00\""));

        // An unknown id returns null, and getSceneRuntime is null after it as well.
        assertNull(runtime.selectGame("no_such_game"));
        assertNull(runtime.getSceneRuntime());
    }

    @Test
    public void selectGameLoadsAScriptThatPlays() {
        GameRuntime.getInstance().selectGame("night_station");
        SceneRuntime scenes = GameRuntime.getInstance().getSceneRuntime();
        // RMAIN resolves to the main role, whose object ID is 旅人.
        RoleModel main = GameRuntime.getInstance().getRoleRuntime().getRole("RMAIN");
        assertEquals("旅人", main.getObjectID());
        assertEquals("站台", GameRuntime.getInstance().getLocationRuntime().getLocation("站台").getName());
        assertEquals(2, scenes.getFirstScene().getScenario().getTexts().size());

        QuestionModel question = scenes.getScene("2").getQuestion();
        assertEquals("3", question.getAnswers().get(0).getNextSceneID());
        assertEquals("4", question.getAnswers().get(1).getNextSceneID());
        SceneModel condition = scenes.getScene("5");
        // While 勇气 is 0, scene 5's cases lead to 7. Running the first answer's events raises 勇气 to
        // 1, and the same cases then lead to 6.
        assertEquals("7", ConditionEvaluator.findNextSceneId(condition.getCondition().getCases()));
        ActionExecutor.executeEvents(question.getAnswers().get(0).getEvents());
        assertEquals(1, main.getIntegerValueForProperty("勇气"));
        assertEquals("6", ConditionEvaluator.findNextSceneId(condition.getCondition().getCases()));

        InputHelper.assignUserInput(scenes.getScene("8").getInput().getStatement(), "小林");
        assertEquals("小林", main.getStringValueForProperty("名字"));
        assertTrue(scenes.getScene("9").getScenario().getWalk() != null);
        assertEquals(60, scenes.getScene("10").getScenario().getSleepSeconds());
        // Scene 11, the one after the 60-second sleep in scene 10, points straight to an ending
        // scene.
        assertTrue(scenes.isEndingScene(scenes.getScene(scenes.getScene("11").getScenario().getNextSceneID())));
    }
}
