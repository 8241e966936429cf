package com.dorralia.tgengine.vendor.model.dsl;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * "question":{ "content": "喂？", "ans_a": {AnswerModel}, "ans_b": {AnswerModel} }
 */
public class QuestionModel implements BaseModel {

	/**
	 * Only the keys ans_a and ans_b are read. Gson ignores any other answer key.
	 */
	@SerializedName("ans_a")
	private AnswerModel mAnswerA;

	@SerializedName("ans_b")
	private AnswerModel mAnswerB;

	@SerializedName("content")
	private String mContent;

	/**
	 * The answers present in the JSON, in the order a, b.
	 */
	public List<AnswerModel> getAnswers() {
		// A new list on each call, so changes to it do not reach the model. With neither answer
		// present it is empty, not null.
		List<AnswerModel> answers = new ArrayList<AnswerModel>();
		if (mAnswerA != null) {
			answers.add(mAnswerA);
		}
		if (mAnswerB != null) {
			answers.add(mAnswerB);
		}
		return answers;
	}

	public String getContent() {
		return mContent;
	}
}
