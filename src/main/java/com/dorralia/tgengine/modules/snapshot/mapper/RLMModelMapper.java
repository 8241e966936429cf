/*
 * Converts game data between the Realm-persisted models (the RLM types) and the plain DSL and
 * snapshot models, in both directions. The read methods copy fields into fresh plain objects and
 * convert nested authors, roles, tags and games with their sibling methods; lists go through
 * RLMModelCollectionMapper. The write methods pass a CreateObjectTransaction to
 * TransactionExecutor.executeCreateObjectTransaction. The transaction's create callback makes a
 * managed object with realm.createObject and fills it, calling the other write methods with the
 * same realm for nested objects. Both snapshot kinds share setup helpers for the common snapshot
 * fields (ID, game, name, update time, roles) and then add their own fields.
 */
package com.dorralia.tgengine.modules.snapshot.mapper;

import android.text.TextUtils;

import com.dorralia.tgengine.modules.snapshot.realm.CreateObjectTransaction;
import com.dorralia.tgengine.modules.snapshot.realm.TransactionExecutor;
import com.dorralia.tgengine.realm.model.RLMAuthorModel;
import com.dorralia.tgengine.realm.model.RLMGameModel;
import com.dorralia.tgengine.realm.model.RLMPropertyModel;
import com.dorralia.tgengine.realm.model.RLMRoleModel;
import com.dorralia.tgengine.realm.model.RLMString;
import com.dorralia.tgengine.realm.model.RLMTagModel;
import com.dorralia.tgengine.realm.snapshot.IRLMGameSnapshotModel;
import com.dorralia.tgengine.realm.snapshot.RLMMultiscenesGameSnapshotModel;
import com.dorralia.tgengine.realm.snapshot.RLMTimelineGameSnapshotModel;
import com.dorralia.tgengine.util.DebugLog;
import com.dorralia.tgengine.vendor.model.dsl.AuthorModel;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.dsl.PropertyModel;
import com.dorralia.tgengine.vendor.model.dsl.RoleModel;
import com.dorralia.tgengine.vendor.model.dsl.TagModel;
import com.dorralia.tgengine.vendor.model.enumerator.GameDisplayType;
import com.dorralia.tgengine.vendor.model.enumerator.GamePlayMode;
import com.dorralia.tgengine.vendor.model.enumerator.GameTheme;
import com.dorralia.tgengine.vendor.model.snapshot.GameSnapshotModel;
import com.dorralia.tgengine.vendor.model.snapshot.MultiscenesGameSnapshotModel;
import com.dorralia.tgengine.vendor.model.snapshot.TimelineGameSnapshotModel;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stateless holder of static conversion methods; each public conversion returns null when its
 * model argument is null, so nested optional objects map to null fields instead of failing.
 */
public class RLMModelMapper {

    /**
     * Only the description changes name along the way: the stored getDesc becomes setDescription
     * on the plain model, and the write method below maps it back.
     */
    public static AuthorModel rawAuthorModelFromRealmAuthorModel(RLMAuthorModel realmAuthorModel) {
        if (realmAuthorModel == null) {
            return null;
        }

        AuthorModel result = new AuthorModel();
        result.setObjectID(realmAuthorModel.getObjectID());
        result.setName(realmAuthorModel.getName());
        result.setDescription(realmAuthorModel.getDesc());
        result.setPortrait(realmAuthorModel.getPortrait());

        return result;
    }

    /**
     * The author is converted with the sibling mapper, so a game without an author yields a null
     * author rather than an exception.
     */
    public static GameModel rawGameModelFromRealmGameModel(RLMGameModel realmGameModel) {

        if (realmGameModel == null) {
            return null;
        }

        GameModel rawGameModel = new GameModel();
        rawGameModel.setAuthor(rawAuthorModelFromRealmAuthorModel(realmGameModel.getAuthor()));
        rawGameModel.setBuild(realmGameModel.getBuild());
        rawGameModel.setCover(realmGameModel.getCover());
        rawGameModel.setDesc(realmGameModel.getDesc());
        // Display type, play mode and theme are stored as numbers and rebuilt through each enum's
        // valueOf. This is the inverse of value(), which the write path uses, and that path stores
        // 0 for a null enum.
        rawGameModel.setDisplayType(GameDisplayType.valueOf(realmGameModel.getDisplayType()));
        rawGameModel.setName(realmGameModel.getName());
        rawGameModel.setObjectId(realmGameModel.getObjectID());
        rawGameModel.setPlayMode(GamePlayMode.valueOf(realmGameModel.getPlayMode()));
        rawGameModel.setResourceDownloadURLString(
                realmGameModel.getResourceDownloadURLString());
        // Screenshot strings and tags are stored as lists of Realm objects, so the collection
        // mapper unwraps them into plain lists.
        rawGameModel.setScreenshots(
                RLMModelCollectionMapper.rawStringsFromRealmStrings(
                        realmGameModel.getScreenshots()));
        rawGameModel.setTags(
                RLMModelCollectionMapper.rawTagModelsFromRealmTagModels(
                        realmGameModel.getTags()));
        rawGameModel.setTheme(GameTheme.valueOf(realmGameModel.getTheme()));
        rawGameModel.setUpdateAt(realmGameModel.getUpdateAt());
        rawGameModel.setVersion(realmGameModel.getVersion());

        return rawGameModel;
    }

    /**
     * The shared setup helper fills ID, game, name, update time, all roles and main role; only the
     * fields specific to multiscene snapshots are set here.
     */
    public static MultiscenesGameSnapshotModel rawMultiscenesGameSnapshotModelFromRealmModel(
            RLMMultiscenesGameSnapshotModel model) {

        if (model == null) {
            return null;
        }

        MultiscenesGameSnapshotModel result = new MultiscenesGameSnapshotModel();
        setupGameSnapshotModel(model, result);

        result.setHoldingSceneID(model.getHoldingSceneID());
        result.setMainRole(RLMModelMapper.rawRoleModelFromRealmRoleModel(model.getMainRole()));

        return result;
    }

    /**
     * The stored objectID becomes propertyId on the plain model, and
     * realmPropertyModelFromRawModel maps it back the same way.
     */
    public static PropertyModel rawPropertyModelFromRealmPropertyModel(
            RLMPropertyModel realmPropertyModel) {

        if (realmPropertyModel == null) {
            return null;
        }

        PropertyModel result = new PropertyModel();
        result.setPropertyId(realmPropertyModel.getObjectID());
        result.setName(realmPropertyModel.getName());
        result.setValue(realmPropertyModel.getValue());
        result.setType(realmPropertyModel.getType());
        result.setUnit(realmPropertyModel.getUnit());

        return result;
    }

    /**
     * Properties are converted as a list through the collection mapper; the scalar fields are
     * copied as they are.
     */
    public static RoleModel rawRoleModelFromRealmRoleModel(RLMRoleModel realmRoleModel) {

        if (realmRoleModel == null) {
            return null;
        }

        RoleModel rawRoleModel = new RoleModel();
        rawRoleModel.setName(realmRoleModel.getName());
        rawRoleModel.setObjectID(realmRoleModel.getObjectID());
        rawRoleModel.setDesc(realmRoleModel.getDesc());
        rawRoleModel.setPortrait(realmRoleModel.getPortrait());
        rawRoleModel.setProperties(
                RLMModelCollectionMapper.rawPropertiesModelFromRealmModels(
                        realmRoleModel.getProperties()));

        return rawRoleModel;
    }

    /**
     * Strings are persisted wrapped in RLMString objects so they can live in Realm lists; this
     * unwraps one, passing null through.
     */
    public static String rawStringFromRealmString(RLMString realmString) {

        if (realmString == null) {
            return null;
        }

        return realmString.getValue();
    }

    public static TagModel rawTagModelFromRealmTagModel(RLMTagModel realmTagModel) {

        if (realmTagModel == null) {
            return null;
        }

        TagModel result = new TagModel();
        result.setObjectID(realmTagModel.getObjectID());
        result.setName(realmTagModel.getName());

        return result;
    }

    /**
     * Fills the common snapshot fields through the shared helper, then adds the holding scene ID
     * and external link used by timeline snapshots.
     */
    public static TimelineGameSnapshotModel rawTimelineGameSnapshotModelFromRealmModel(
            RLMTimelineGameSnapshotModel model) {

        if (model == null) {
            return null;
        }

        TimelineGameSnapshotModel result = new TimelineGameSnapshotModel();
        setupGameSnapshotModel(model, result);

        result.setHoldingSceneID(model.getHoldingSceneID());
        result.setExternalLink(model.getExternalLink());

        return result;
    }

    /**
     * Each call creates a new managed author with createObject instead of looking one up by object
     * ID, so converting the same author twice stores two objects.
     */
    public static RLMAuthorModel realmAuthorModelFromRawModel(
            Realm realm,
            final AuthorModel rawAuthorModel) {

        if (rawAuthorModel == null) {
            return null;
        }

        return TransactionExecutor.executeCreateObjectTransaction(
                realm,
                new CreateObjectTransaction<RLMAuthorModel>() {

                    @Override
                    public RLMAuthorModel create(Realm realm) {
                        // The realm used here is the one handed to the callback by the executor,
                        // which shadows the outer parameter.
                        RLMAuthorModel realmAuthor = realm.createObject(RLMAuthorModel.class);

                        realmAuthor.setDesc(rawAuthorModel.getDescription());
                        realmAuthor.setName(rawAuthorModel.getName());
                        realmAuthor.setObjectID(rawAuthorModel.getObjectID());
                        realmAuthor.setPortrait(rawAuthorModel.getPortrait());

                        return realmAuthor;
                    }
                });
    }

    /**
     * Builds a managed game and creates its author, screenshots and tags as separate managed
     * objects in the same realm before linking them in.
     */
    public static RLMGameModel realmGameModelFromRawModel(
            Realm realm,
            final GameModel rawGameModel) {

        if (rawGameModel == null) {
            return null;
        }

        return TransactionExecutor.executeCreateObjectTransaction(
                realm,
                new CreateObjectTransaction<RLMGameModel>() {

                    @Override
                    public RLMGameModel create(Realm realm) {
                        RLMGameModel result = realm.createObject(RLMGameModel.class);
                        // A null raw author makes the nested call return null, so the game's
                        // author link is left null.
                        result.setAuthor(
                                RLMModelMapper.realmAuthorModelFromRawModel(realm,
                                        rawGameModel.getAuthor()));
                        result.setBuild(rawGameModel.getBuild());
                        result.setCover(rawGameModel.getCover());
                        result.setDesc(rawGameModel.getDesc());
                        // A null enum is stored as 0; on read this goes back through valueOf(0)
                        // and does not restore null.
                        result.setDisplayType(
                                rawGameModel.getDisplayType() != null ? rawGameModel.getDisplayType()
                                        .value() : 0);
                        result.setName(rawGameModel.getName());
                        result.setObjectID(rawGameModel.getObjectId());
                        result.setPlayMode(
                                rawGameModel.getPlayMode() != null ? rawGameModel.getPlayMode()
                                        .value() : 0);
                        result.setResourceDownloadURLString(
                                rawGameModel.getResourceDownloadURLString());
                        // The collection mapper may return null, for example for a null input
                        // list; the guard keeps the managed screenshot list empty in that case.
                        // Items are appended to the list that the new managed object already owns,
                        // not swapped for a new list.
                        List<RLMString> realmScreenshots =
                                RLMModelCollectionMapper.realmStringsFromRawStrings(
                                        realm,
                                        rawGameModel.getScreenshots());
                        if (realmScreenshots != null) {
                            for (RLMString string : realmScreenshots) {
                                result.getScreenshots().add(string);
                            }
                        }

                        // Tags follow the same pattern as screenshots: convert to managed tags,
                        // then append each one to the game's own list.
                        List<RLMTagModel> realmTags =
                                RLMModelCollectionMapper.realmTagModelsFromRawModels(
                                        realm,
                                        rawGameModel.getTags());
                        if (realmTags != null) {
                            for (RLMTagModel model : realmTags) {
                                result.getTags().add(model);
                            }
                        }
                        result.setTheme(
                                rawGameModel.getTheme() != null ? rawGameModel.getTheme()
                                        .value() : 0);
                        result.setUpdateAt(rawGameModel.getUpdateAt());
                        result.setVersion(rawGameModel.getVersion());

                        return result;
                    }
                });
    }

    /**
     * Creates the managed snapshot and delegates all field filling to
     * setupRLMMultiscenesGameSnapshotModel, which can also refill an object that already exists.
     */
    public static RLMMultiscenesGameSnapshotModel realmMultiScenesGameSnapshotModelFromRawModel(
            Realm realm, final MultiscenesGameSnapshotModel rawModel) {

        if (rawModel == null) {
            return null;
        }

        return TransactionExecutor.executeCreateObjectTransaction(
                realm,
                new CreateObjectTransaction<RLMMultiscenesGameSnapshotModel>() {

                    @Override
                    public RLMMultiscenesGameSnapshotModel create(Realm realm) {

                        RLMMultiscenesGameSnapshotModel result = realm.createObject(
                                RLMMultiscenesGameSnapshotModel.class);

                        setupRLMMultiscenesGameSnapshotModel(realm, rawModel, result);

                        return result;
                    }
                });
    }

    /**
     * A property whose ID is null or empty is not stored: the method returns null, the same as for
     * a null property, so callers must tolerate null results.
     */
    public static RLMPropertyModel realmPropertyModelFromRawModel(
            Realm realm, final PropertyModel rawPropertyModel) {
        if (rawPropertyModel == null) {
            return null;
        }
        if (TextUtils.isEmpty(rawPropertyModel.getPropertyId())) {
            return null;
        }
        return TransactionExecutor.executeCreateObjectTransaction(
                realm,
                new CreateObjectTransaction<RLMPropertyModel>() {
                    @Override
                    public RLMPropertyModel create(Realm realm) {
                        RLMPropertyModel property = realm.createObject(RLMPropertyModel.class);
                        property.setObjectID(rawPropertyModel.getPropertyId());
                        property.setName(rawPropertyModel.getName());
                        property.setValue(rawPropertyModel.getValue());
                        property.setType(rawPropertyModel.getType());
                        property.setUnit(rawPropertyModel.getUnit());
                        return property;
                    }
                }
        );
    }

    /**
     * Creates the managed role, copies its scalar fields, then creates each property and appends
     * it to the role's property list.
     */
    public static RLMRoleModel realmRoleModelFromRawModel(
            Realm realm,
            final RoleModel rawRoleModel) {

        if (rawRoleModel == null) {
            return null;
        }

        return TransactionExecutor.executeCreateObjectTransaction(
                realm,
                new CreateObjectTransaction<RLMRoleModel>() {

                    @Override
                    public RLMRoleModel create(Realm realm) {

                        RLMRoleModel realmRole = realm.createObject(RLMRoleModel.class);

                        // Logs the raw role's string form before copying, once for every role
                        // stored.
                        DebugLog.log(rawRoleModel.toString());
                        realmRole.setName(rawRoleModel.getName());
                        realmRole.setObjectID(rawRoleModel.getObjectID());
                        realmRole.setDesc(rawRoleModel.getDesc());
                        realmRole.setPortrait(rawRoleModel.getPortrait());

                        // Null results from the collection mapper are skipped, which leaves the
                        // role's property list empty.
                        List<RLMPropertyModel> properties =
                                RLMModelCollectionMapper.realmPropertiesModelFromRawModels(
                                        realm,
                                        rawRoleModel.getProperties());
                        if (properties != null) {
                            for (RLMPropertyModel model : properties) {
                                realmRole.getProperties().add(model);
                            }
                        }

                        return realmRole;
                    }
                });
    }

    /**
     * Unlike the other write methods, this one also returns null when the realm is null or already
     * closed, and it checks that before the null string.
     */
    public static RLMString realmStringFromRawString(Realm realm, final String rawString) {

        if (realm == null || realm.isClosed()) {
            return null;
        }

        if (rawString == null) {
            return null;
        }

        return TransactionExecutor.executeCreateObjectTransaction(
                realm,
                new CreateObjectTransaction<RLMString>() {

                    @Override
                    public RLMString create(Realm realm) {

                        RLMString realmString = realm.createObject(RLMString.class);

                        realmString.setValue(rawString);

                        return realmString;
                    }
                });
    }

    /**
     * Copies only the object ID and the name into a newly created managed tag.
     */
    public static RLMTagModel realmTagModelFromRawModel(Realm realm, final TagModel rawTagModel) {

        if (rawTagModel == null) {
            return null;
        }

        return TransactionExecutor.executeCreateObjectTransaction(
                realm,
                new CreateObjectTransaction<RLMTagModel>() {

                    @Override
                    public RLMTagModel create(Realm realm) {

                        RLMTagModel realmTagModel = realm.createObject(RLMTagModel.class);

                        realmTagModel.setObjectID(rawTagModel.getObjectID());
                        realmTagModel.setName(rawTagModel.getName());

                        return realmTagModel;
                    }
                });
    }

    /**
     * Creates the managed timeline snapshot and fills it with setupRLMTimelineGameSnapshotModel.
     */
    public static RLMTimelineGameSnapshotModel realmTimelineGameSnapshotModelFromRawModel(
            Realm realm, final TimelineGameSnapshotModel rawModel) {

        if (rawModel == null) {
            return null;
        }

        return TransactionExecutor.executeCreateObjectTransaction(
                realm,
                new CreateObjectTransaction<RLMTimelineGameSnapshotModel>() {

                    @Override
                    public RLMTimelineGameSnapshotModel create(Realm realm) {

                        RLMTimelineGameSnapshotModel result = realm.createObject(
                                RLMTimelineGameSnapshotModel.class);

                        setupRLMTimelineGameSnapshotModel(realm, rawModel, result);

                        return result;
                    }
                });
    }

    /**
     * Read-direction helper: it fills the plain snapshot in place and does nothing if either side
     * is null.
     */
    private static void setupGameSnapshotModel(
            IRLMGameSnapshotModel realmModel,
            GameSnapshotModel rawModel) {

        if (realmModel == null || rawModel == null) {
            return;
        }

        rawModel.setObjectID(realmModel.getObjectID());
        rawModel.setGame(RLMModelMapper.rawGameModelFromRealmGameModel(realmModel.getGame()));
        rawModel.setName(realmModel.getName());
        rawModel.setUpdateAt(realmModel.getUpdateAt());

        List<RoleModel> allRoleModels = new ArrayList<RoleModel>();
        // Each stored role is converted into a new plain list; the Realm role list is iterated
        // directly, so it has to be non-null, and a null entry would become a null list element.
        for (Iterator<RLMRoleModel> iterator = realmModel.getAllRoles()
                .iterator(); iterator.hasNext(); ) {
            RLMRoleModel role = iterator.next();
            allRoleModels.add(RLMModelMapper.rawRoleModelFromRealmRoleModel(role));
        }

        rawModel.setAllRoles(allRoleModels);
        rawModel.setMainRole(
                RLMModelMapper.rawRoleModelFromRealmRoleModel(realmModel.getMainRole()));
    }

    /**
     * Write-direction helper that fills the fields shared by both managed snapshot kinds, using
     * the realm to create nested game and role objects.
     */
    private static void setupRLMGameSnapshotModel(
            Realm realm,
            GameSnapshotModel rawModel,
            IRLMGameSnapshotModel realmModel) {

        if (rawModel == null || realmModel == null) {
            return;
        }

        realmModel.setObjectID(rawModel.getObjectID());
        realmModel.setGame(RLMModelMapper.realmGameModelFromRawModel(realm, rawModel.getGame()));
        realmModel.setName(rawModel.getName());
        realmModel.setUpdateAt(rawModel.getUpdateAt());

        // Clears existing roles first, so running this again on an already filled snapshot
        // replaces its roles instead of adding duplicates.
        realmModel.getAllRoles().clear();
        if (rawModel.getAllRoles() != null) {
            for (RoleModel role : rawModel.getAllRoles()) {
                // Roles that convert to null, meaning null entries in the raw list, are left out,
                // so the stored list can be shorter than the raw one.
                RLMRoleModel roleModel = RLMModelMapper.realmRoleModelFromRawModel(realm, role);
                if (roleModel != null) {
                    realmModel.getAllRoles().add(roleModel);
                }
            }
        }

        // The main role is created as a separate managed role even when an equal role already
        // appears in all roles, since every call creates a new object.
        realmModel.setMainRole(RLMModelMapper.realmRoleModelFromRawModel(realm, rawModel.getMainRole()));
    }

    /**
     * Public so it can fill a snapshot created elsewhere; it runs the shared setup first, then
     * sets the multiscene-specific fields on top.
     */
    public static void setupRLMMultiscenesGameSnapshotModel(
            Realm realm,
            MultiscenesGameSnapshotModel rawModel,
            RLMMultiscenesGameSnapshotModel realmModel) {

        if (rawModel == null || realmModel == null) {
            return;
        }

        setupRLMGameSnapshotModel(realm, rawModel, realmModel);

        realmModel.setMainRole(realmRoleModelFromRawModel(realm, rawModel.getMainRole()));
        realmModel.setHoldingSceneID(rawModel.getHoldingSceneID());
    }

    /**
     * Same order as the multiscene setup: shared fields first, then the holding scene ID and
     * external link that only timeline snapshots have.
     */
    public static void setupRLMTimelineGameSnapshotModel(
            Realm realm,
            TimelineGameSnapshotModel rawModel,
            RLMTimelineGameSnapshotModel realmModel) {

        if (rawModel == null || realmModel == null) {
            return;
        }

        setupRLMGameSnapshotModel(realm, rawModel, realmModel);

        realmModel.setHoldingSceneID(rawModel.getHoldingSceneID());
        realmModel.setExternalLink(rawModel.getExternalLink());
    }
}
