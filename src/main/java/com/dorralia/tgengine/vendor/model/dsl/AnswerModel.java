package com.dorralia.tgengine.vendor.model.dsl;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.BaseModel;

import java.util.List;

/**
 * "ans_a": { "content": "让你赶紧干活。。。", "reply_to": "6", "events": [ { "action":
 * "RMAIN.心情 += 1" } ] }
 */
public class AnswerModel implements BaseModel {

	/**
	 * Keys missing from the JSON leave their fields null, because Gson sets only what it finds.
	 */
	@SerializedName("content")
	private String mContent;

	/**
	 * Statements run when this answer is chosen; null when the key is absent.
	 */
	@SerializedName("events")
	private List<EventModel> mEvents;

	@SerializedName("reply_to")
	private String mNextSceneID;

	public String getContent() {
		return mContent;
	}

	public List<EventModel> getEvents() {
		return mEvents;
	}

	public String getNextSceneID() {
		return mNextSceneID;
	}
}
