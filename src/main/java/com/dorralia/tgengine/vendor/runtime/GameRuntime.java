package com.dorralia.tgengine.vendor.runtime;

import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.helper.ModelsParser;
import com.dorralia.tgengine.vendor.state.PlaybackState;

import java.util.List;

/**
 * The GameRuntime is the basic runtime context of the engine, it keeps the data needed while a game is played.
 *
 * Its state goes through:
 *   Terminate: no game is selected, or the game was stopped,
 *   Launched: a game has just been selected,
 *   Running: the game is being played,
 *   Pause: the game is paused
 */
public class GameRuntime {

    /**
     * Created lazily by getInstance and kept for the whole process; reset() does not clear it.
     */
    private static GameRuntime instance;

    /** The overall data store */
    private List<GameModel>  games;

    /** Current selected game context */
    private GameModel        currentGame;
    private LocationRuntime  locationRuntime;
    private RoleRuntime      roleRuntime;
    private SceneRuntime     sceneRuntime;
    private PlaybackState    state;

    /**
     * The constructor starts from the same cleared state that stop() returns to.
     */
    private GameRuntime() {
        reset();
    }

    /**
     * Synchronized so that two threads calling this at once cannot each create an instance.
     */
    public synchronized static GameRuntime getInstance() {
        if (instance == null) {
            instance = new GameRuntime();
        }
        return instance;
    }

    /**
     * Clears the selected game and drops the three runtimes, so their getters return null until a
     * game is selected again.
     */
    private void reset() {
        currentGame = null;
        state = PlaybackState.Terminate;
        locationRuntime = null;
        roleRuntime = null;
        sceneRuntime = null;
    }

    /**
     * Find appointed Game by objectId
     */
    public GameModel findGame(String objectId) {
        // Goes through getGames() so the first lookup loads the list; returns null when no game
        // has a matching id or the list could not be loaded.
        List<GameModel> games = getGames();
        if (games != null) {
            for (GameModel game : games) {
                if (game.getObjectId().equals(objectId)) {
                    return game;
                }
            }
        }

        return null;
    }

    /**
     * Select the game to play by objectId, if over 1 item in list matches the last one is chosen
     */
    public GameModel selectGame(String objectId) {
        // Resetting first means a failed selection leaves no game selected and the state as
        // Terminate, not the previous game.
        reset();

        List<GameModel> games = getGames();
        if (games != null) {
            for (GameModel game : games) {
                if (game.getObjectId().equals(objectId)) {
                    currentGame = game;
                    state = PlaybackState.Launched;
                    // The runtimes are rebuilt for every match, so with duplicate ids the last
                    // match wins and the earlier runtimes are discarded.
                    createRuntimes(currentGame);
                }
            }
        }

        return currentGame;
    }

    /**
     * Get all available games
     */
    public List<GameModel> getGames() {
        // Loaded once and cached; if the parse returns null it is tried again on the next call.
        if (games == null) {
            games = ModelsParser.getGameModelFromFile("games.json");
        }
        return games;
    }

    /**
     * Start playback the selected game
     */
    public void start() {
        // Without a selected game, start, pause and stop do nothing and the state stays as it is.
        if (currentGame == null) {
            return;
        }

        state = PlaybackState.Running;
    }

    /**
     * Pause the Running game
     */
    public void pause() {
        if (currentGame == null) {
            return;
        }

        state = PlaybackState.Pause;
    }

    /**
     * Terminate the running game
     */
    public void stop() {
        if (currentGame == null) {
            return;
        }
        // Stopping drops the runtimes, so any role or scene changes made during play are lost.
        reset();
    }

    private void createRuntimes(GameModel game) {
        locationRuntime = new LocationRuntime(game);
        roleRuntime = new RoleRuntime(game);
        sceneRuntime = new SceneRuntime(game);
    }

    /**
     * Get the runtime to support location access
     */
    public LocationRuntime getLocationRuntime() {
        return locationRuntime;
    }

    /**
     * Get the runtime to support role access
     */
    public RoleRuntime getRoleRuntime() {
        return roleRuntime;
    }

    /**
     * Get current playing game
     */
    public GameModel getCurrentGame() {
        return currentGame;
    }

    public SceneRuntime getSceneRuntime() {
        return sceneRuntime;
    }
}
