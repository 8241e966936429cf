/*
 * Gson-mapped description of one game. Author, cover, screenshots, tags, theme, display and play
 * modes, update time and version come straight from the JSON keys on each field, and AuthorModel
 * and TagModel objects are deserialized as nested values. Accessors only get and set fields;
 * nothing here validates or links them, so callers must handle any field the JSON left out.
 */
package com.dorralia.tgengine.vendor.model.dsl;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.BaseModel;
import com.dorralia.tgengine.vendor.model.enumerator.GameDisplayType;
import com.dorralia.tgengine.vendor.model.enumerator.GamePlayMode;
import com.dorralia.tgengine.vendor.model.enumerator.GameTheme;

import java.util.Date;
import java.util.List;

public class GameModel implements BaseModel {

	@SerializedName("author")
	private AuthorModel mAuthor;

	/**
	 * Primitive int, so a missing "build" key leaves 0 rather than null, unlike the other fields.
	 */
	@SerializedName("build")
	private int mBuild;

	@SerializedName("cover")
	private String mCover;

	@SerializedName("description")
	private String mDesc;

	@SerializedName("display_type")
	private GameDisplayType mDisplayType;

	@SerializedName("name")
	private String mName;

	@SerializedName("play_mode")
	private GamePlayMode mPlayMode;

	@SerializedName("resource")
	private String mResourceDownloadURLString;

	@SerializedName("id")
	private String mObjectId;

	@SerializedName("screenshots")
	private List<String> mScreenshots;

	@SerializedName("tags")
	private List<TagModel> mTags;

	@SerializedName("theme")
	private GameTheme mTheme;

	/**
	 * Parsed by Gson's Date handling, so the accepted text format depends on how the Gson instance
	 * doing the parsing is configured.
	 */
	@SerializedName("updated")
	private Date mUpdateAt;

	@SerializedName("version")
	private String mVersion;

	public AuthorModel getAuthor() {
		return mAuthor;
	}

	public int getBuild() {
		return mBuild;
	}

	public String getCover() {
		return mCover;
	}

	public String getDesc() {
		return mDesc;
	}

	public GameDisplayType getDisplayType() {
		return mDisplayType;
	}

	public String getName() {
		return mName;
	}

	public String getObjectId() {
		return mObjectId;
	}

	public GamePlayMode getPlayMode() {
		return mPlayMode;
	}

	public String getResourceDownloadURLString() {
		return mResourceDownloadURLString;
	}

	/**
	 * Returns the held list itself, not a copy, so changes a caller makes are seen by this model;
	 * the same holds for getTags.
	 */
	public List<String> getScreenshots() {
		return mScreenshots;
	}

	public List<TagModel> getTags() {
		return mTags;
	}

	public GameTheme getTheme() {
		return mTheme;
	}

	public Date getUpdateAt() {
		return mUpdateAt;
	}

	public String getVersion() {
		return mVersion;
	}

	public void setAuthor(AuthorModel author) {
		mAuthor = author;
	}

	public void setBuild(int build) {
		mBuild = build;
	}

	public void setCover(String cover) {
		mCover = cover;
	}

	public void setDesc(String desc) {
		mDesc = desc;
	}

	public void setDisplayType(GameDisplayType displayType) {
		mDisplayType = displayType;
	}

	public void setName(String name) {
		mName = name;
	}

	public void setObjectId(String objectId) {
		mObjectId = objectId;
	}

	public void setPlayMode(GamePlayMode playMode) {
		mPlayMode = playMode;
	}

	public void setResourceDownloadURLString(
			String resourceDownloadURLString) {
		mResourceDownloadURLString = resourceDownloadURLString;
	}

	public void setScreenshots(List<String> screenshots) {
		mScreenshots = screenshots;
	}

	public void setTags(List<TagModel> tags) {
		mTags = tags;
	}

	public void setTheme(GameTheme theme) {
		mTheme = theme;
	}

	public void setUpdateAt(Date updateAt) {
		mUpdateAt = updateAt;
	}

	public void setVersion(String version) {
		mVersion = version;
	}

}
