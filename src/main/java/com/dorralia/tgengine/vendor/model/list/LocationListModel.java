/*
 * Gson fills this holder from a locations.json file, and getLocations hands back the parsed list
 * as Gson built it.
 */
package com.dorralia.tgengine.vendor.model.list;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.BaseModel;
import com.dorralia.tgengine.vendor.model.dsl.LocationModel;

import java.util.List;

/**
 * Root of <gameId>/script/locations.json: { "locations": [ ... ] }
 */
public class LocationListModel implements BaseModel {

	/**
	 * Null if the file lacks a "locations" key.
	 */
	@SerializedName("locations")
	private List<LocationModel> mLocations;

	public List<LocationModel> getLocations() {
		return mLocations;
	}
}
