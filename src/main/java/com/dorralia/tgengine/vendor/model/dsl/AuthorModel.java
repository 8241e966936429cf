/*
 * Plain Gson-mapped record of an author: each JSON key named in a @SerializedName annotation fills
 * the matching private field, and the accessors only read or replace those fields, with no checks,
 * defaults or copying.
 */
package com.dorralia.tgengine.vendor.model.dsl;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.BaseModel;

/**
 * "author": { "id": "...", "name": "...", "desc": "...",
 * "portrait": "BlueBorderMan2.png" }
 */
public class AuthorModel implements BaseModel {

	@SerializedName("desc")
	private String mDescription;

	@SerializedName("name")
	private String mName;

	@SerializedName("id")
	private String mObjectID;

	/**
	 * Keys absent from the JSON leave their field null, since Gson sets only the keys it finds.
	 */
	@SerializedName("portrait")
	private String mPortrait;

	public String getDescription() {
		return mDescription;
	}

	public String getName() {
		return mName;
	}

	public String getObjectID() {
		return mObjectID;
	}

	public String getPortrait() {
		return mPortrait;
	}

	public void setDescription(String description) {
		mDescription = description;
	}

	public void setName(String name) {
		mName = name;
	}

	public void setObjectID(String objectID) {
		mObjectID = objectID;
	}

	public void setPortrait(String portrait) {
		mPortrait = portrait;
	}
}
