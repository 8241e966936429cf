package com.dorralia.tgengine.vendor.model.dsl;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.BaseModel;

import java.util.List;

/**
 * "scenario":{ "text": [ "接通语音电话" ], "walk": "走向食堂……", "sleep": "睡着了……",
 * "sleep_seconds": 60, "goto": "5" }. The dialog lines come first, then the walk or the sleep,
 * then the scene goes on to "goto".
 */
public class ScenarioModel implements BaseModel {

	@SerializedName("goto")
	private String mNextSceneID;

	/**
	 * Text of a sleep step; null when the scene has none.
	 */
	@SerializedName("sleep")
	private String mSleep;

	/**
	 * 0 when the key is absent, because Gson leaves an int field at its default.
	 */
	@SerializedName("sleep_seconds")
	private int mSleepSeconds;

	/**
	 * Null when the "text" key is absent.
	 */
	@SerializedName("text")
	private List<String> mTexts;

	/**
	 * Text of a walk step; null when the scene has none.
	 */
	@SerializedName("walk")
	private String mWalk;

	public String getNextSceneID() {
		return mNextSceneID;
	}

	public String getSleep() {
		return mSleep;
	}

	public int getSleepSeconds() {
		return mSleepSeconds;
	}

	public List<String> getTexts() {
		return mTexts;
	}

	public String getWalk() {
		return mWalk;
	}
}
