/*
 * Gson-filled tag entry from a game's JSON, mapping "id" and "name". Unlike LocationModel it has
 * setters, so both fields can be changed after parsing.
 */
package com.dorralia.tgengine.vendor.model.dsl;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.BaseModel;

/**
 * "tags": [ { "id": "mystery", "name": "悬疑" } ]
 */
public class TagModel implements BaseModel {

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

	public void setName(String name) {
		mName = name;
	}

	public void setObjectID(String objectID) {
		mObjectID = objectID;
	}
}
