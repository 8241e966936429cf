package com.dorralia.tgengine.vendor.model.dsl;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.BaseModel;

/**
 * "properties": [ { "id": "心情", "name": "心情", "type": "int", "value": "3", "unit": "点" } ].
 * The value is kept as text whatever the type ("int" or "string").
 */
public class PropertyModel implements BaseModel {

	@SerializedName("name")
	private String mName;

	/**
	 * The id may be the same text as the name, as in the example, and RolePropertyVar accepts
	 * either.
	 */
	@SerializedName("id")
	private String mPropertyId;

	/**
	 * PropertyHelper compares this with "int" and "string" case-sensitively, so any other text is
	 * neither type.
	 */
	@SerializedName("type")
	private String mType;

	@SerializedName("unit")
	private String mUnit;

	@SerializedName("value")
	private String mValue;

	public String getName() {
		return mName;
	}

	public String getPropertyId() {
		return mPropertyId;
	}

	public String getType() {
		return mType;
	}

	public String getUnit() {
		return mUnit;
	}

	public String getValue() {
		return mValue;
	}

	public void setName(String name) {
		mName = name;
	}

	public void setPropertyId(String propertyId) {
		mPropertyId = propertyId;
	}

	public void setType(String type) {
		mType = type;
	}

	public void setUnit(String unit) {
		mUnit = unit;
	}

	public void setValue(String value) {
		mValue = value;
	}
}
