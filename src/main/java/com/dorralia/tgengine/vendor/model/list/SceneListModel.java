/*
 * Gson maps a scenes.json file onto this holder, and getScenes returns its parsed scene list.
 */
package com.dorralia.tgengine.vendor.model.list;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.BaseModel;
import com.dorralia.tgengine.vendor.model.dsl.SceneModel;

import java.util.List;

/**
 * Root of <gameId>/script/scenes.json: { "scenes": [ ... ] }
 */
public class SceneListModel implements BaseModel {

	/**
	 * Left null when "scenes" is absent from the JSON.
	 */
	@SerializedName("scenes")
	private List<SceneModel> mScenes;

	public List<SceneModel> getScenes() {
		return mScenes;
	}
}
