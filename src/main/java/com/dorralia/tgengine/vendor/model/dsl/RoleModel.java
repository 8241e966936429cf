/*
 * Holds one role from the DSL, with typed read and write access to its PropertyModel list by
 * property ID. Every property access goes through getPropertyByPropertyId, which scans the list
 * and caches hits in mAllPropertyInfo. The typed getters and setters then check the type with
 * PropertyHelper before touching the stored string value. The ByNameOrID methods treat name,
 * description and portrait as built-in string fields instead of list entries.
 */
package com.dorralia.tgengine.vendor.model.dsl;

import com.google.gson.annotations.SerializedName;
import com.dorralia.tgengine.vendor.model.BaseModel;
import com.dorralia.tgengine.vendor.model.helper.PropertyHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class RoleModel implements BaseModel {

    @SerializedName("description")
    private String mDesc;

    // 按属性ID缓存已查找到的属性
    private HashMap<String, PropertyModel> mAllPropertyInfo;
    /**
     * Reserved keys that name the role's own fields; the ByNameOrID methods test them before the
     * property list, so a list entry with one of these IDs is never reached through those methods.
     */
    private static final String YMLKEY_desc = "description";
    private static final String YMLKEY_name = "name";
    private static final String YMLKEY_portrait = "portrait";
    @SerializedName("name")
    private String mName;

    // 角色ID，例如"主角"
    @SerializedName("id")
    private String mObjectID;
    @SerializedName("portrait")
    private String mPortrait;
    @SerializedName("properties")
    private List<PropertyModel> mProperties;

    public String getDesc() {
        return mDesc;
    }

    /**
     * Returns 0 when the property is missing or not an int property; otherwise it parses the
     * stored string, so text that is not a valid int throws NumberFormatException.
     */
    public synchronized int getIntegerValueForProperty(String propertyId) {
        int rtn = 0;
        PropertyModel property = getPropertyByPropertyId(propertyId);
        if (property != null && PropertyHelper.isIntProperty(property)) {
            String valueStr = property.getValue();
            rtn = Integer.valueOf(valueStr);
        }
        return rtn;
    }

    public String getName() {
        return mName;
    }

    public String getObjectID() {
        return mObjectID;
    }

    public String getPortrait() {
        return mPortrait;
    }

    public List<PropertyModel> getProperties() {
        return mProperties;
    }

    /**
     * Returns the first list entry whose ID equals propertyId, or null. Hits are cached by ID but
     * misses are not, so each failed lookup rescans the list. The cache holds the same
     * PropertyModel objects as the list, so setValue through either is seen by both.
     */
    public synchronized PropertyModel getPropertyByPropertyId(
            String propertyId) {
        PropertyModel property = null;

        if (mAllPropertyInfo == null) {
            mAllPropertyInfo = new HashMap<>();
        }

        if (mAllPropertyInfo.containsKey(propertyId)) {
            property = mAllPropertyInfo.get(propertyId);
        }

        if (property == null && mProperties != null) {
            Iterator<PropertyModel> iterator = mProperties.iterator();
            while (iterator.hasNext()) {
                PropertyModel prop = iterator.next();
                // Calls equals on propertyId, so a null ID throws once the scan reaches any entry.
                if (propertyId.equals(prop.getPropertyId())) {
                    property = prop;
                    break;
                }
            }
            if (property != null) {
                mAllPropertyInfo.put(propertyId, property);
            }
        }

        return property;
    }

    /**
     * Returns "string" for the three built-in keys, otherwise the property's declared type, or an
     * empty result when no such property exists; VarConverter maps only "string" and "int" to
     * variable types.
     */
    public String getPropertyTypeByNameOrID(String propertyNameOrId) {
        String type;
        // return "string" for name/desc/portrait
        if (YMLKEY_name.equals(propertyNameOrId)
                || YMLKEY_desc.equals(propertyNameOrId)
                || YMLKEY_portrait.equals(propertyNameOrId)) {
            type = "string";
        } else {
            PropertyModel property = getPropertyByPropertyId(propertyNameOrId);
            type = property == null ? "" : property.getType();
        }
        return type;
    }

    public synchronized String getStringValueForProperty(String propertyId) {
        String rtn = null;
        PropertyModel property = getPropertyByPropertyId(propertyId);
        if (property != null && PropertyHelper.isStringProperty(property)) {
            rtn = property.getValue();
        }
        return rtn;
    }

    /**
     * Example: "name" returns mName even if the list holds an entry with ID "name"; any other key
     * reads only a string-typed property and gives null otherwise.
     */
    public String getStringValueForPropertyByNameOrID(String propertyNameOrId) {
        if (YMLKEY_name.equals(propertyNameOrId)) {
            return mName;

        } else if (YMLKEY_portrait.equals(propertyNameOrId)) {
            return mPortrait;

        } else if (YMLKEY_desc.equals(propertyNameOrId)) {
            return mDesc;

        } else {
            return getStringValueForProperty(propertyNameOrId);
        }
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    /**
     * Does nothing when the property is missing or not int-typed; the value is stored as decimal
     * text, so 7 becomes "7".
     */
    public synchronized void setIntegerValueForProperty(String propertyId, int valueInt) {
        PropertyModel property = getPropertyByPropertyId(propertyId);
        if (property != null && PropertyHelper.isIntProperty(property)) {
            property.setValue(Integer.toString(valueInt));
        }
    }

    public void setName(String name) {
        mName = name;
    }

    public void setObjectID(String objectID) {
        mObjectID = objectID;
    }

    public void setPortrait(String portrait) {
        mPortrait = portrait;
    }

    public void setProperties(List<PropertyModel> properties) {
        mProperties = properties;
    }

    public synchronized void setStringValueForProperty(String propertyId, String valueStr) {
        PropertyModel property = getPropertyByPropertyId(propertyId);
        if (property != null && PropertyHelper.isStringProperty(property)) {
            property.setValue(valueStr);
        }
    }

    /**
     * Built-in keys are set directly with no type check; other keys change only an existing
     * string-typed property and are otherwise ignored.
     */
    public void setStringValueForPropertyByNameOrID(String propertyNameOrId,
                                                    String valueStr) {
        if (YMLKEY_name.equals(propertyNameOrId)) {
            mName = valueStr;

        } else if (YMLKEY_portrait.equals(propertyNameOrId)) {
            mPortrait = valueStr;

        } else if (YMLKEY_desc.equals(propertyNameOrId)) {
            mDesc = valueStr;

        } else {
            setStringValueForProperty(propertyNameOrId, valueStr);
        }
    }

    @Override
    public String toString() {
        return String.format("propertyId: %s \n name: %s \n", getObjectID(),
                getName());
    }

    /**
     * A null dsl leaves the role unchanged. The cache is cleared first because cached entries
     * point into the old property list and would be returned stale after the list is replaced. The
     * new list is shared with dsl.
     */
    public void update(RoleModel dsl) {
        if (dsl != null) {
            if (mAllPropertyInfo != null) {
                mAllPropertyInfo.clear();
            }

            setDesc(dsl.getDesc());
            setName(dsl.getName());
            setObjectID(dsl.getObjectID());
            setPortrait(dsl.getPortrait());
            setProperties(dsl.getProperties());
        }
    }

}
