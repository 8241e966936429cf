/*
 * Loads one game's locations from the file at "<objectId>/script/locations.json" and indexes them
 * by id, so the scene flow can look a location up by its id. Entries with an empty id stay in the
 * list but can't be found by id.
 */
package com.dorralia.tgengine.vendor.runtime;

import android.text.TextUtils;

import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.dsl.LocationModel;
import com.dorralia.tgengine.vendor.model.helper.ModelsParser;

import java.util.HashMap;
import java.util.List;

/**
 * Runtime to store all Location data which is parsed from Location json file
 */
public class LocationRuntime {
    private List<LocationModel>  locations;
    private HashMap<String, LocationModel> locationsById;

    public LocationRuntime(GameModel game) {
        String filePath = String.format("%s/script/locations.json", game.getObjectId());
        locations = ModelsParser.getLocationModelFromFile(filePath);
        locationsById = new HashMap<String, LocationModel>();
        // A null parse result leaves the map empty, so every lookup returns null; with duplicate
        // ids the later entry wins.
        if (locations != null) {
            for (LocationModel location : locations) {
                if (!TextUtils.isEmpty(location.getObjectID())) {
                    locationsById.put(location.getObjectID(), location);
                }
            }
        }
    }

    /**
     * Get the location model by Id
     */
    public LocationModel getLocation(String locationId) {
        return locationsById.get(locationId);
    }
}
