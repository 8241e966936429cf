package com.dorralia.tgengine.vendor.model.dsl;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.BaseModel;

import java.util.List;

/**
 * "condition":{ "cases":[ { "false_goto": "END", "if": "any.心情 =
 * ok.心情 and any.最近的联系 = ok.最近的联系", "true_goto": "5" }, { "false_goto": "6",
 * "if": "any.干劲 > ok.干劲", "true_goto": "5" }, { "false_goto": "END", "if":
 * "any.地位 != any.心情", "true_goto": "5" }, { "false_goto": "END", "if":
 * "any.地位 = ok.地位", "true_goto": "5" } ] },
 */
public class ConditionModel implements BaseModel {

	@SerializedName("cases")
	private List<CaseModel> mCases;

	/**
	 * Gives 0 when "cases" was absent from the JSON, because Gson then leaves the list null.
	 */
	public int getCaseSize() {
		return (mCases != null) ? mCases.size() : 0;
	}

	/**
	 * May return null when "cases" was missing; use getCaseSize for a null-safe count.
	 */
	public List<CaseModel> getCases() {
		return mCases;
	}

	public void setCases(List<CaseModel> cases) {
		mCases = cases;
	}
}
