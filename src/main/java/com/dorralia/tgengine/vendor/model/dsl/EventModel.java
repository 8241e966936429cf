/*
 * Holds one action statement that Gson reads from an event object's "action" key.
 */
package com.dorralia.tgengine.vendor.model.dsl;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.BaseModel;

/**
 * { "action": "RMAIN.心情 += 1" }, a statement for ActionExecutor.
 */
public class EventModel implements BaseModel {

	@SerializedName("action")
	private String mAction;

	public String getAction() {
		// Null when the key is absent.
		return mAction;
	}
}
