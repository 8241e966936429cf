/*
 * Gson reads games.json into this root object, whose only field holds the list of games.
 */
package com.dorralia.tgengine.vendor.model.list;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.BaseModel;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;

import java.util.List;

/**
 * Root of games.json: { "games": [ ... ] }
 */
public class GameListModel implements BaseModel {

	/**
	 * Stays null when the JSON has no "games" key, since the field has no initial value.
	 */
	@SerializedName("games")
	private List<GameModel> mGames;

	public List<GameModel> getGames() {
		return mGames;
	}
}
