/*
 * Realm-stored property record that holds id, name, value, type and unit as strings, mirroring the
 * fields of PropertyModel.
 */
package com.dorralia.tgengine.realm.model;

import io.realm.RealmObject;

/**
 * 角色属性
 */

public class RLMPropertyModel extends RealmObject
{
    private String objectID;
    private String name;
    /**
     * Kept as text whatever the type says, for example "3" for an int property. Callers convert
     * it.
     */
    private String value;
    private String type;
    /**
     * Like every field here, it stays null until its setter is called.
     */
    private String unit;

    public String getName()
    {
        return this.name;
    }

    public String getObjectID()
    {
        return this.objectID;
    }

    public String getType()
    {
        return this.type;
    }

    public String getUnit()
    {
        return this.unit;
    }

    public String getValue()
    {
        return this.value;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setObjectID(String objectID)
    {
        this.objectID = objectID;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setUnit(String unit)
    {
        this.unit = unit;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
}
