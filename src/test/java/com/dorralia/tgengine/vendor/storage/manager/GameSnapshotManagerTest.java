/*
 * Exercises GameSnapshotManager's saves for night_station, the fourth game, on Realm storage. The
 * timeline test makes three saves with pauses between them. It then lists them, reads them by name
 * and by id, overwrites the auto-archive, renames one through updateTimeline and deletes. A second
 * test checks that a create that throws inside TransactionExecutor leaves the Realm out of any
 * transaction, and a third covers multiscenes saves. assertGameAndRoles and describe compare saved
 * and runtime values field by field as text rather than through equals.
 */
package com.dorralia.tgengine.vendor.storage.manager;

import com.dorralia.tgengine.modules.snapshot.realm.CreateObjectTransaction;
import com.dorralia.tgengine.modules.snapshot.realm.TransactionExecutor;
import com.dorralia.tgengine.realm.helper.RealmStorageHelper;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.dsl.PropertyModel;
import com.dorralia.tgengine.vendor.model.dsl.RoleModel;
import com.dorralia.tgengine.vendor.model.snapshot.GameSnapshotModel;
import com.dorralia.tgengine.vendor.model.snapshot.MultiscenesGameSnapshotModel;
import com.dorralia.tgengine.vendor.model.snapshot.TimelineGameSnapshotModel;
import com.dorralia.tgengine.vendor.runtime.GameRuntime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Snapshots through the manager, with the storage strategy the app's own start-up hands it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSnapshotManagerTest {

    private GameModel game;
    private String gameId;
    private List<RoleModel> roles;

    @Before
    public void selectGame() {
        // The fourth game is night_station, so gameId is the id the other tests select by name.
        game = GameRuntime.getInstance().getGames().get(3);
        gameId = game.getObjectId();
        GameRuntime.getInstance().selectGame(gameId);
        roles = GameRuntime.getInstance().getRoleRuntime().getRoles();
    }

    @Test
    public void timelineSavesAreListedReadUpdatedAndDeleted() throws InterruptedException {
        String autoArchive = String.format(GameSnapshotManager.AUTO_ARCHIVE, gameId);
        GameSnapshotManager.saveTimeline("first", game, roles, roles.get(0), "s1", "link1");
        // The 5 ms pauses give the three saves distinct save times, so their order is fixed.
        Thread.sleep(5);
        GameSnapshotManager.saveTimeline(autoArchive, game, roles, roles.get(0), "s2", gameId);
        Thread.sleep(5);
        GameSnapshotManager.saveTimeline("second", game, roles, roles.get(1), "s3", "link2");
        // The auto-archive is left out of this listing, which holds only the two named saves,
        // newest first.
        assertEquals(Arrays.asList("second", "first"), names(GameSnapshotManager.getTimelineGameSnapshotsByGameID(gameId)));

        TimelineGameSnapshotModel first = GameSnapshotManager.getTimelineGameSnapshotBySnapshotName(gameId, "first");
        TimelineGameSnapshotModel byId = GameSnapshotManager.getTimelineGameSnapshotBySnapshotId(gameId, first.getObjectID());
        // Lookups by name and by id must return the same stored values, so one loop checks both.
        for (TimelineGameSnapshotModel snapshot : Arrays.asList(first, byId)) {
            assertEquals("first", snapshot.getName());
            assertEquals("s1", snapshot.getHoldingSceneID());
            assertEquals("link1", snapshot.getExternalLink());
            assertGameAndRoles(snapshot, roles.get(0));
        }

        // A save under a used name overwrites it.
        GameSnapshotManager.saveTimeline(autoArchive, game, roles, roles.get(0), "s5", gameId);
        assertEquals("s5", GameSnapshotManager.getTimelineAutoArchiveGameSnapshot(gameId).getHoldingSceneID());

        // Updating first's id under a new name removes the old name and yields a new object ID, so
        // the update acts as a replace. The renamed save then heads the list as the newest.
        GameSnapshotManager.updateTimeline(first.getObjectID(), "renamed", game, roles, roles.get(1), "s4", "link1");
        assertNull(GameSnapshotManager.getTimelineGameSnapshotBySnapshotName(gameId, "first"));
        TimelineGameSnapshotModel renamed = GameSnapshotManager.getTimelineGameSnapshotBySnapshotName(gameId, "renamed");
        assertEquals("s4", renamed.getHoldingSceneID());
        assertNotEquals(first.getObjectID(), renamed.getObjectID());
        assertGameAndRoles(renamed, roles.get(1));
        assertEquals(Arrays.asList("renamed", "second"), names(GameSnapshotManager.getTimelineGameSnapshotsByGameID(gameId)));

        // Each delete removes only its own entry; the renamed save remains.
        GameSnapshotManager.deleteTimelineGameSnapshotBySnapshotName(gameId, "second");
        GameSnapshotManager.deleteTimelineAutoArchiveGameSnapshot(gameId);
        assertNull(GameSnapshotManager.getTimelineAutoArchiveGameSnapshot(gameId));
        assertEquals(Arrays.asList("renamed"), names(GameSnapshotManager.getTimelineGameSnapshotsByGameID(gameId)));
    }

    @Test
    public void aThrowingCreateLeavesNoTransactionOpen() {
        // A Realm is opened under this game's id through the app's storage helper; the anonymous
        // create throws before anything is written.
        Realm realm = RealmStorageHelper.getRealmForName(RuntimeEnvironment.getApplication(), gameId);
        try {
            TransactionExecutor.executeCreateObjectTransaction(realm, new CreateObjectTransaction<Object>() {
                @Override
                public Object create(Realm realm) {
                    throw new IllegalStateException("create failed");
                }
            });
            // fail() is reached only if the exception was swallowed. In the catch, isInTransaction
            // being false shows nothing was left open after the exception passed through.
            fail();
        } catch (IllegalStateException expected) {
            assertFalse(realm.isInTransaction());
        }
    }

    @Test
    public void multiscenesSaveIsReadAndDeleted() {
        // A multiscenes save takes one main role and no role list; describe on a one-element
        // sublist compares it with roles.get(1).
        GameSnapshotManager.saveMultiscenes("m1", game, "scene", roles.get(1));
        MultiscenesGameSnapshotModel byName = GameSnapshotManager.getMultiscenesGameSnapshotBySnapshotName(gameId, "m1");
        assertEquals("scene", byName.getHoldingSceneID());
        assertEquals(gameId, byName.getGame().getObjectId());
        assertEquals(describe(roles.subList(1, 2)), describe(Arrays.asList(byName.getMainRole())));
        assertEquals("m1", GameSnapshotManager.getMultiscenesGameSnapshotBySnapshotId(gameId, byName.getObjectID()).getName());
        assertEquals(Arrays.asList("m1"), names(GameSnapshotManager.getMultiscenesGameSnapshotsByGameID(gameId)));

        GameSnapshotManager.deleteMultiscenesGameSnapshotBySnapshotName(gameId, "m1");
        assertNull(GameSnapshotManager.getMultiscenesGameSnapshotBySnapshotName(gameId, "m1"));
        assertTrue(GameSnapshotManager.getMultiscenesGameSnapshotsByGameID(gameId).isEmpty());
    }

    /**
     * Compares seven game fields as one list, so a mismatch prints both lists together; only the
     * author's name and the first tag are checked.
     */
    private void assertGameAndRoles(GameSnapshotModel snapshot, RoleModel mainRole) {
        GameModel saved = snapshot.getGame();
        assertEquals(Arrays.asList(gameId, game.getName(), game.getTheme(), game.getUpdateAt(), game.getAuthor().getName(),
                        game.getScreenshots(), game.getTags().get(0).getName()),
                Arrays.asList(saved.getObjectId(), saved.getName(), saved.getTheme(), saved.getUpdateAt(), saved.getAuthor().getName(),
                        saved.getScreenshots(), saved.getTags().get(0).getName()));
        assertEquals(describe(roles), describe(snapshot.getAllRoles()));
        assertEquals(describe(Arrays.asList(mainRole)), describe(Arrays.asList(snapshot.getMainRole())));
    }

    /**
     * Renders each role as id/name: followed by id=value(type) for each property, one role per
     * line. Two role lists are equal as text only when ids, names and every property's value and
     * type match in the same order.
     */
    private static String describe(List<RoleModel> roles) {
        StringBuilder text = new StringBuilder();
        for (RoleModel role : roles) {
            text.append(role.getObjectID()).append('/').append(role.getName()).append(':');
            for (PropertyModel property : role.getProperties()) {
                text.append(' ').append(property.getPropertyId()).append('=').append(property.getValue())
                        .append('(').append(property.getType()).append(')');
            }
            text.append('\n');
        }
        return text.toString();
    }

    /**
     * Keeps list order, so the assertions check order as well as membership.
     */
    private static List<String> names(List<? extends GameSnapshotModel> snapshots) {
        List<String> names = new ArrayList<>();
        for (GameSnapshotModel snapshot : snapshots) {
            names.add(snapshot.getName());
        }
        return names;
    }
}
