/*
 * Converts between realm-stored lists and the engine's plain model lists, in both directions, for
 * strings, tags and properties, and from realm to plain for both snapshot kinds. Each method walks
 * its input in order, asks RLMModelMapper to convert one element and appends only non-null
 * results, so the output keeps input order but may be shorter. Realm-to-raw methods take only the
 * list. Raw-to-realm methods also take a Realm, which they pass to RLMModelMapper for each
 * element.
 */
package com.dorralia.tgengine.modules.snapshot.mapper;

import com.dorralia.tgengine.realm.model.RLMPropertyModel;
import com.dorralia.tgengine.realm.model.RLMString;
import com.dorralia.tgengine.realm.model.RLMTagModel;
import com.dorralia.tgengine.realm.snapshot.RLMMultiscenesGameSnapshotModel;
import com.dorralia.tgengine.realm.snapshot.RLMTimelineGameSnapshotModel;
import com.dorralia.tgengine.vendor.model.dsl.PropertyModel;
import com.dorralia.tgengine.vendor.model.dsl.TagModel;
import com.dorralia.tgengine.vendor.model.snapshot.MultiscenesGameSnapshotModel;
import com.dorralia.tgengine.vendor.model.snapshot.TimelineGameSnapshotModel;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps lists element by element with RLMModelMapper. A null list gives null; elements that map to
 * null are left out. The lists returned can be changed by the caller.
 */
public class RLMModelCollectionMapper {

    public static List<String> rawStringsFromRealmStrings(RealmList<RLMString> realmStrings) {
        if (realmStrings == null) {
            return null;
        }
        // A fresh list each call, never the realm list itself; an empty input gives an empty,
        // non-null list.
        List<String> result = new ArrayList<>();
        for (RLMString realmString : realmStrings) {
            String rawString = RLMModelMapper.rawStringFromRealmString(realmString);
            // If the middle one of three elements maps to null, the result has two entries, so
            // indexes no longer line up with the input.
            if (rawString != null) {
                result.add(rawString);
            }
        }
        return result;
    }

    public static List<TagModel> rawTagModelsFromRealmTagModels(RealmList<RLMTagModel> realmTagModels) {
        if (realmTagModels == null) {
            return null;
        }
        List<TagModel> result = new ArrayList<>();
        for (RLMTagModel realmTagModel : realmTagModels) {
            // Each tag is converted on its own; a tag mapping to null is skipped, and the rest
            // keep their order.
            TagModel tagModel = RLMModelMapper.rawTagModelFromRealmTagModel(realmTagModel);
            if (tagModel != null) {
                result.add(tagModel);
            }
        }
        return result;
    }

    public static List<PropertyModel> rawPropertiesModelFromRealmModels(RealmList<RLMPropertyModel> realmModels) {
        if (realmModels == null) {
            return null;
        }
        List<PropertyModel> result = new ArrayList<>();
        for (RLMPropertyModel realmModel : realmModels) {
            // Properties convert one by one through RLMModelMapper; any that come back null are
            // left out of the result.
            PropertyModel propertyModel = RLMModelMapper.rawPropertyModelFromRealmPropertyModel(realmModel);
            if (propertyModel != null) {
                result.add(propertyModel);
            }
        }
        return result;
    }

    public static List<RLMString> realmStringsFromRawStrings(Realm realm, List<String> rawStrings) {
        if (rawStrings == null) {
            return null;
        }
        List<RLMString> result = new ArrayList<>();
        for (String rawString : rawStrings) {
            // The same realm is passed to each element conversion in turn.
            RLMString realmString = RLMModelMapper.realmStringFromRawString(realm, rawString);
            if (realmString != null) {
                result.add(realmString);
            }
        }
        return result;
    }

    public static List<RLMTagModel> realmTagModelsFromRawModels(Realm realm, List<TagModel> rawModels) {
        if (rawModels == null) {
            return null;
        }
        List<RLMTagModel> result = new ArrayList<>();
        for (TagModel rawModel : rawModels) {
            // As with strings, the realm goes to every element conversion, and nulls from it are
            // skipped.
            RLMTagModel realmModel = RLMModelMapper.realmTagModelFromRawModel(realm, rawModel);
            if (realmModel != null) {
                result.add(realmModel);
            }
        }
        return result;
    }

    /**
     * Properties without an id map to null and are dropped.
     */
    public static List<RLMPropertyModel> realmPropertiesModelFromRawModels(Realm realm, List<PropertyModel> rawModels) {
        // Null input gives null, while an empty input gives an empty list; a caller that wants no
        // list must pass null.
        if (rawModels == null) {
            return null;
        }
        List<RLMPropertyModel> result = new ArrayList<>();
        for (PropertyModel rawModel : rawModels) {
            RLMPropertyModel realmModel = RLMModelMapper.realmPropertyModelFromRawModel(realm, rawModel);
            if (realmModel != null) {
                result.add(realmModel);
            }
        }
        return result;
    }

    /**
     * The input is any List, not only a RealmList, so query results can be passed in and are read
     * element by element.
     */
    public static List<MultiscenesGameSnapshotModel> rawMultiscensGameSnapshotModelsFromRealmObjects(
            List<RLMMultiscenesGameSnapshotModel> realmModels) {
        if (realmModels == null) {
            return null;
        }
        List<MultiscenesGameSnapshotModel> result = new ArrayList<>();
        for (RLMMultiscenesGameSnapshotModel realmModel : realmModels) {
            MultiscenesGameSnapshotModel model = RLMModelMapper.rawMultiscenesGameSnapshotModelFromRealmModel(realmModel);
            if (model != null) {
                result.add(model);
            }
        }
        return result;
    }

    public static List<TimelineGameSnapshotModel> rawTimelineGameSnapshotModelsFromRealmObjects(
            List<RLMTimelineGameSnapshotModel> realmModels) {
        if (realmModels == null) {
            return null;
        }
        List<TimelineGameSnapshotModel> result = new ArrayList<>();
        for (RLMTimelineGameSnapshotModel realmModel : realmModels) {
            // A snapshot that maps to null is dropped, so the list can hold fewer saves than the
            // input.
            TimelineGameSnapshotModel model = RLMModelMapper.rawTimelineGameSnapshotModelFromRealmModel(realmModel);
            if (model != null) {
                result.add(model);
            }
        }
        return result;
    }
}
