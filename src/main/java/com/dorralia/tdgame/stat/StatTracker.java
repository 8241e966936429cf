/*
 * Wraps the StatService analytics library in static methods. configure sets a global mode once,
 * and each public track method resolves an event id from a string resource and hands a flat string
 * map to trackCustomEvent. The private helpers differ only in the keys they add on top of game_id,
 * game_name and game_build, namely snapshot, index or scene fields, and numbers are sent as
 * decimal strings. Nothing is reported in debug mode, and failures inside trackCustomEvent are
 * swallowed so reporting cannot interrupt the caller.
 */
package com.dorralia.tdgame.stat;

import android.content.Context;
import android.support.annotation.StringRes;

import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.dorralia.hanlingdi.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class StatTracker {

    /**
     * Shared by every call. It is false until configure runs, so events tracked before configure
     * are still passed to StatService.
     */
    private static boolean debugMode = false;

    /**
     * Call once at startup, before tracking. Debug mode disables the service and automatic
     * exception capture. Release mode turns on reporting, exception capture and smart reporting,
     * records the install channel and starts the service with the app key from resources. Native
     * crash debugging is off in both modes.
     */
    public static void configure(Context context, String channel, boolean debugMode) {
        // The class name is needed because the parameter shadows the field. The field is set
        // before the try, so the mode holds even if the setup below throws.
        StatTracker.debugMode = debugMode;
        try {
            if (debugMode) {
                StatConfig.setDebugEnable(true);
                StatConfig.setEnableStatService(false);

                StatConfig.setAutoExceptionCaught(false);
                StatConfig.setNativeCrashDebugEnable(false);
            } else {
                StatConfig.setDebugEnable(false);
                StatConfig.setEnableStatService(true);

                StatConfig.setAutoExceptionCaught(true);
                StatConfig.setNativeCrashDebugEnable(false);
                StatConfig.setInstallChannel(channel);
                StatConfig.setEnableSmartReporting(true);

                // Runs only in release mode and comes last, so the service starts with every
                // setting above already applied.
                StatService.startStatService(context, context.getString(R.string.key_mta_appkey), "2.1.0");
            }
        } catch (Exception e) {
            // Setup errors are printed only in debug mode; otherwise they are dropped silently.
            if (debugMode) {
                e.printStackTrace(System.err);
            }
        }
    }

    /**
     * Copies props into a java.util.Properties and sends it as one key-value event. A null map
     * sends the event with no properties, and in debug mode nothing is sent.
     */
    public static void trackCustomEvent(Context context, String eventId, Map<String, String> props) {
        try {
            if (!debugMode) {
                Properties properties = new Properties();
                if (props != null) {
                    for (String key : props.keySet()) {
                        // Properties rejects null values with a NullPointerException. A null
                        // entry, such as a game name that was never found, therefore ends in the
                        // catch below and the whole event is dropped.
                        properties.setProperty(key, props.get(key));
                    }
                }
                StatService.trackCustomKVEvent(context, eventId, properties);
            }
        } catch (Exception e) {
            // do nothing if tracking event failed
        }
    }

    //other stats
    public static void trackStringEvent(Context context, @StringRes int eventResId) {
        // The resolved string itself is the event id, and no properties are attached.
        trackCustomEvent(context, context.getString(eventResId), null);
    }

    /**
     * Base property set for game events. For gameBuild 12 the map holds game_build="12" next to
     * the id and name.
     */
    private static void trackGameEvent(Context context, @StringRes int eventResId, String gameId, String gameName, int gameBuild) {
        Map<String, String> props = new HashMap<>();
        props.put("game_id", gameId);
        props.put("game_name", gameName);
        props.put("game_build", Integer.toString(gameBuild));
        trackCustomEvent(context, context.getString(eventResId), props);
    }

    /**
     * Adds snapshot_id and snapshot_name to the three game keys; the load and store dialog and
     * result events use this.
     */
    private static void trackSnapshotEvent(Context context, @StringRes int eventResId,
                                           String gameId, String gameName, int gameBuild,
                                           String snapshotId, String snapshotName) {
        Map<String, String> props = new HashMap<>();
        props.put("game_id", gameId);
        props.put("game_name", gameName);
        props.put("game_build", Integer.toString(gameBuild));
        props.put("snapshot_id", snapshotId);
        props.put("snapshot_name", snapshotName);
        trackCustomEvent(context, context.getString(eventResId), props);
    }

    /**
     * Adds index as a decimal string, so index 3 is sent as index="3".
     */
    private static void trackGameIndexEvent(Context context, @StringRes int eventResId,
                                            String gameId, String gameName, int gameBuild,
                                            int index) {
        Map<String, String> props = new HashMap<>();
        props.put("game_id", gameId);
        props.put("game_name", gameName);
        props.put("game_build", Integer.toString(gameBuild));
        props.put("index", Integer.toString(index));
        trackCustomEvent(context, context.getString(eventResId), props);
    }

    /**
     * Adds scene_id to the three game keys.
     */
    private static void trackGameSceneEvent(Context context, @StringRes int eventResId,
                                            String gameId, String gameName, int gameBuild,
                                            String sceneId) {
        Map<String, String> props = new HashMap<>();
        props.put("game_id", gameId);
        props.put("game_name", gameName);
        props.put("game_build", Integer.toString(gameBuild));
        props.put("scene_id", sceneId);
        trackCustomEvent(context, context.getString(eventResId), props);
    }

    /**
     * Adds both scene_id and index; for index 0 the value sent is "0".
     */
    private static void trackGameSceneIndexEvent(Context context, @StringRes int eventResId,
                                                 String gameId, String gameName, int gameBuild,
                                                 String sceneId, int index) {
        Map<String, String> props = new HashMap<>();
        props.put("game_id", gameId);
        props.put("game_name", gameName);
        props.put("game_build", Integer.toString(gameBuild));
        props.put("scene_id", sceneId);
        props.put("index", Integer.toString(index));
        trackCustomEvent(context, context.getString(eventResId), props);
    }

    /**
     * Each public method below only binds one string resource to a helper. The event id reported
     * is that resource's text, so changing the text changes the id.
     */
    public static void trackGameAccess(Context context, String gameId, String gameName, int gameBuild) {
        trackGameEvent(context, R.string.stat_game_access, gameId, gameName, gameBuild);
    }

    public static void trackGameSnapshotStore(Context context, String gameId, String gameName, int gameBuild) {
        trackGameEvent(context, R.string.stat_game_snapshot_store, gameId, gameName, gameBuild);
    }

    public static void trackGameSnapshotLoad(Context context, String gameId, String gameName, int gameBuild) {
        trackGameEvent(context, R.string.stat_game_snapshot_load, gameId, gameName, gameBuild);
    }

    /**
     * Menu open and close take no game details. They go through trackStringEvent and are reported
     * with an empty property set.
     */
    public static void trackGameMenuOpen(Context context) {
        trackStringEvent(context, R.string.stat_game_menu_open);
    }

    public static void trackGameMenuClose(Context context) {
        trackStringEvent(context, R.string.stat_game_menu_close);
    }

    public static void trackGameExit(Context context, String gameId, String gameName, int gameBuild) {
        trackGameEvent(context, R.string.stat_game_exit, gameId, gameName, gameBuild);
    }

    public static void trackCoverAccess(Context context, String gameId, String gameName, int gameBuild) {
        trackGameEvent(context, R.string.stat_cover_access, gameId, gameName, gameBuild);
    }

    public static void trackCoverStart(Context context, String gameId, String gameName, int gameBuild) {
        trackGameEvent(context, R.string.stat_cover_start, gameId, gameName, gameBuild);
    }

    public static void trackCoverContinue(Context context, String gameId, String gameName, int gameBuild) {
        trackGameEvent(context, R.string.stat_cover_continue, gameId, gameName, gameBuild);
    }

    public static void trackCoverRestart(Context context, String gameId, String gameName, int gameBuild) {
        trackGameEvent(context, R.string.stat_cover_restart, gameId, gameName, gameBuild);
    }

    public static void trackCoverSnapshot(Context context, String gameId, String gameName, int gameBuild) {
        trackGameEvent(context, R.string.stat_cover_snapshot, gameId, gameName, gameBuild);
    }

    public static void trackCoverShare(Context context, String gameId, String gameName, int gameBuild) {
        trackGameEvent(context, R.string.stat_cover_share, gameId, gameName, gameBuild);
    }

    public static void trackSnapshotLoadAccess(Context context, String gameId, String gameName, int gameBuild) {
        trackGameEvent(context, R.string.stat_snapshot_load_access, gameId, gameName, gameBuild);
    }

    /**
     * Sends the chosen position as the index property along with the game keys.
     */
    public static void trackSnapshotLoadIndex(Context context, String gameId, String gameName, int gameBuild, int index) {
        trackGameIndexEvent(context, R.string.stat_snapshot_load_index, gameId, gameName, gameBuild, index);
    }

    /**
     * The snapshot dialog events all send the same five properties; only the event resource
     * differs.
     */
    public static void trackSnapshotLoadDialogAppear(Context context, String gameId, String gameName, int gameBuild,
                                                     String snapshotId, String snapshotName) {
        trackSnapshotEvent(context, R.string.stat_snapshot_load_dialog_appear, gameId, gameName, gameBuild, snapshotId, snapshotName);
    }

    public static void trackSnapshotLoadDialogConfirm(Context context, String gameId, String gameName, int gameBuild,
                                                      String snapshotId, String snapshotName) {
        trackSnapshotEvent(context, R.string.stat_snapshot_load_dialog_confirm, gameId, gameName, gameBuild, snapshotId, snapshotName);
    }

    public static void trackSnapshotLoadDialogCancel(Context context, String gameId, String gameName, int gameBuild,
                                                     String snapshotId, String snapshotName) {
        trackSnapshotEvent(context, R.string.stat_snapshot_load_dialog_cancel, gameId, gameName, gameBuild, snapshotId, snapshotName);
    }

    /**
     * Success and failure of a load share the snapshot property set, so the two events can be
     * compared per snapshot.
     */
    public static void trackSnapshotLoadSucc(Context context, String gameId, String gameName, int gameBuild,
                                             String snapshotId, String snapshotName) {
        trackSnapshotEvent(context, R.string.stat_snapshot_load_succ, gameId, gameName, gameBuild, snapshotId, snapshotName);
    }

    public static void trackSnapshotLoadFail(Context context, String gameId, String gameName, int gameBuild,
                                             String snapshotId, String snapshotName) {
        trackSnapshotEvent(context, R.string.stat_snapshot_load_fail, gameId, gameName, gameBuild, snapshotId, snapshotName);
    }

    public static void trackSnapshotStoreAccess(Context context, String gameId, String gameName, int gameBuild) {
        trackGameEvent(context, R.string.stat_snapshot_store_access, gameId, gameName, gameBuild);
    }

    /**
     * Store-side counterpart of trackSnapshotLoadIndex, with the same property layout.
     */
    public static void trackSnapshotStoreIndex(Context context, String gameId, String gameName, int gameBuild, int index) {
        trackGameIndexEvent(context, R.string.stat_snapshot_store_index, gameId, gameName, gameBuild, index);
    }

    public static void trackSnapshotStoreDialogEditAppear(Context context, String gameId, String gameName, int gameBuild,
                                                          String snapshotId, String snapshotName) {
        trackSnapshotEvent(context, R.string.stat_snapshot_store_dialog_edit_appear, gameId, gameName, gameBuild, snapshotId, snapshotName);
    }

    public static void trackSnapshotStoreDialogCoverAppear(Context context, String gameId, String gameName, int gameBuild,
                                                           String snapshotId, String snapshotName) {
        trackSnapshotEvent(context, R.string.stat_snapshot_store_dialog_cover_appear, gameId, gameName, gameBuild, snapshotId, snapshotName);
    }

    public static void trackSnapshotStoreSucc(Context context, String gameId, String gameName, int gameBuild,
                                              String snapshotId, String snapshotName) {
        trackSnapshotEvent(context, R.string.stat_snapshot_store_succ, gameId, gameName, gameBuild, snapshotId, snapshotName);
    }

    public static void trackSnapshotStoreFail(Context context, String gameId, String gameName, int gameBuild,
                                              String snapshotId, String snapshotName) {
        trackSnapshotEvent(context, R.string.stat_snapshot_store_fail, gameId, gameName, gameBuild, snapshotId, snapshotName);
    }

    /**
     * ShareDialog calls the share events right after starting each share, passing the game id,
     * name and build it resolved in create.
     */
    public static void trackShareWechat(Context context, String gameId, String gameName, int gameBuild) {
        trackGameEvent(context, R.string.stat_share_wechat, gameId, gameName, gameBuild);
    }

    public static void trackShareMoment(Context context, String gameId, String gameName, int gameBuild) {
        trackGameEvent(context, R.string.stat_share_moment, gameId, gameName, gameBuild);
    }

    public static void trackShareQq(Context context, String gameId, String gameName, int gameBuild) {
        trackGameEvent(context, R.string.stat_share_qq, gameId, gameName, gameBuild);
    }

    public static void trackShareQzone(Context context, String gameId, String gameName, int gameBuild) {
        trackGameEvent(context, R.string.stat_share_qzone, gameId, gameName, gameBuild);
    }

    /**
     * Recorded by ShareDialog after the link is copied and the panel is dismissed.
     */
    public static void trackShareCopy(Context context, String gameId, String gameName, int gameBuild) {
        trackGameEvent(context, R.string.stat_share_copy, gameId, gameName, gameBuild);
    }

    /**
     * Help events carry the scene id but no index.
     */
    public static void trackGameHelp(Context context, String gameId, String gameName, int gameBuild, String sceneId) {
        trackGameSceneEvent(context, R.string.stat_game_help, gameId, gameName, gameBuild, sceneId);
    }

    /**
     * Option events carry both the scene id and the chosen index.
     */
    public static void trackGameOption(Context context, String gameId, String gameName, int gameBuild, String sceneId, int index) {
        trackGameSceneIndexEvent(context, R.string.stat_game_option, gameId, gameName, gameBuild, sceneId, index);
    }


}
