package com.dorralia.tgengine.vendor.model.dsl;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.BaseModel;

/**
 * "entry": { "tips": "输入你的名字", "statement": "RMAIN.名字 = USER_INPUT", "goto": "9" }
 */
public class InputModel implements BaseModel {

	/**
	 * Uses the key "goto", the same as ScenarioModel. Answers use "reply_to" and cases use
	 * "true_goto".
	 */
	@SerializedName("goto")
	private String mNextSceneID;

	/**
	 * Ends in "= USER_INPUT"; InputHelper puts the user's text in its place.
	 */
	@SerializedName("statement")
	private String mStatement;

	@SerializedName("tips")
	private String mTips;

	public String getNextSceneID() {
		return mNextSceneID;
	}

	public String getStatement() {
		return mStatement;
	}

	public String getTips() {
		return mTips;
	}
}
