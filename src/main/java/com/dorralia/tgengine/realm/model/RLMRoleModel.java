/*
 * Stores one character role as a Realm object with an id, name, portrait reference, description
 * and a list of property records. Snapshot models refer to roles both as their main role and in
 * their full role list. Accessors only read or write fields, and setters on a managed instance
 * need an open write transaction.
 */
package com.dorralia.tgengine.realm.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * 角色
 */

public class RLMRoleModel extends RealmObject
{
    private String objectID;
    private String name;
    private String portrait;
    private String desc;

    private RealmList<RLMPropertyModel> properties;

    public String getDesc()
    {
        return this.desc;
    }

    public String getName()
    {
        return this.name;
    }

    public String getObjectID()
    {
        return this.objectID;
    }

    public String getPortrait()
    {
        return this.portrait;
    }

    public RealmList<RLMPropertyModel> getProperties()
    {
        return this.properties;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setObjectID(String objectID)
    {
        this.objectID = objectID;
    }

    public void setPortrait(String portrait)
    {
        this.portrait = portrait;
    }

    public void setProperties(RealmList<RLMPropertyModel> properties)
    {
        this.properties = properties;
    }
}
