package com.dorralia.tgengine.vendor.model.dsl;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.BaseModel;

/**
 * "scenes":[ { "condition":{ "cases":[ { "false_goto": "END", "if": "any.心情 =
 * ok.心情 and any.最近的联系 = ok.最近的联系", "true_goto": "5" }, { "false_goto": "6",
 * "if": "any.干劲 > ok.干劲", "true_goto": "5" }, { "false_goto": "END", "if":
 * "any.地位 != any.心情", "true_goto": "5" }, { "false_goto": "END", "if":
 * "any.地位 = ok.地位", "true_goto": "5" } ] }, "question":{ "content": "喂？",
 * "portrait": "BlueBorderMan2.png", "ans_a": { "content":
 * "让你赶紧干活。。。", "reply_to": "6" }, "ans_b": { "content": "喂什么喂。。。我说说你。",
 * "reply_to": "6" } }, "location": "吃饭", "scenario":{ "portrait": "bg01.jpg",
 * "text": [ "接通语音电话" ] }, "entry": { "timed": "69", "rolename": "USER_INPUT",
 * "propertyname": "最近的联系", "accept": "RAccept.CAN_BE_EMPTY" }, "id": "4" },
 */
public class SceneModel implements BaseModel {

	/**
	 * Each field mirrors one JSON key of a scene, shown in the sample above. A key missing from
	 * the JSON leaves its field null after Gson parsing.
	 */
	@SerializedName("condition")
	private ConditionModel mCondition;

	@SerializedName("entry")
	private InputModel mInput;

	/**
	 * Scene ID that "goto" and "reply_to" values point at. The reserved ID "END" in ReservedWord
	 * ends the game.
	 */
	@SerializedName("id")
	private String mObjectID;

	@SerializedName("question")
	private QuestionModel mQuestion;

	@SerializedName("location")
	private String mLocationID;

	@SerializedName("scenario")
	private ScenarioModel mScenario;

	public ConditionModel getCondition() {
		return mCondition;
	}

	public InputModel getInput() {
		return mInput;
	}

	public String getLocationID() {
		return mLocationID;
	}

	public String getObjectID() {
		return mObjectID;
	}

	public QuestionModel getQuestion() {
		return mQuestion;
	}

	public ScenarioModel getScenario() {
		return mScenario;
	}

	public void setCondition(ConditionModel condition) {
		mCondition = condition;
	}

	public void setInput(InputModel input) {
		mInput = input;
	}

	public void setLocationID(String locationID) {
		mLocationID = locationID;
	}

	public void setObjectID(String objectID) {
		mObjectID = objectID;
	}

	public void setQuestion(QuestionModel question) {
		mQuestion = question;
	}

	public void setScenario(ScenarioModel scenario) {
		mScenario = scenario;
	}

}
