package com.dorralia.tgengine.vendor.model.dsl;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.BaseModel;

/**
 * { "if": "RMAIN.心情>=2&&RMAIN.干劲<5", "true_goto": "5" }. A case without "if" is the default.
 */
public class CaseModel implements BaseModel {

	@SerializedName("if")
	private String mExpression;

	/**
	 * Followed only when the expression holds, or whenever it is reached for the default case.
	 */
	@SerializedName("true_goto")
	private String mNextSceneID;

	public String getExpression() {
		return mExpression;
	}

	public String getNextSceneID() {
		return mNextSceneID;
	}
}
