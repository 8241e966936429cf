/*
 * Gson maps a roles.json file onto this holder, and getRoles returns its parsed role list.
 */
package com.dorralia.tgengine.vendor.model.list;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.BaseModel;
import com.dorralia.tgengine.vendor.model.dsl.RoleModel;

import java.util.List;

/**
 * Root of <gameId>/script/roles.json: { "roles": [ ... ] }
 */
public class RoleListModel implements BaseModel {

	/**
	 * Left null when "roles" is absent from the JSON.
	 */
	@SerializedName("roles")
	private List<RoleModel> mRoles;

	public List<RoleModel> getRoles() {
		return mRoles;
	}
}
