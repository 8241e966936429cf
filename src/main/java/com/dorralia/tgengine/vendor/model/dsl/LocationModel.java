/*
 * Gson-filled location entry from a game's JSON, mapping the "id" key to the object id and "name"
 * to the name. Both fields are read-only.
 */
package com.dorralia.tgengine.vendor.model.dsl;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.BaseModel;

/**
 * "locations": [ { "id": "吃饭", "name": "食堂" } ]
 */
public class LocationModel implements BaseModel {

	@SerializedName("name")
	private String mName;

	@SerializedName("id")
	private String mObjectID;

	public String getName() {
		return mName;
	}

	public String getObjectID() {
		return mObjectID;
	}
}
