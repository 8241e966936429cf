/*
 * Realm-stored author record with an id, name, description and portrait, all plain strings read
 * and written through getters and setters.
 */
package com.dorralia.tgengine.realm.model;

import io.realm.RealmObject;

/**
 * 作者
 */

public class RLMAuthorModel extends RealmObject
{
    /**
     * Has no primary-key annotation, so Realm does not enforce that this id is unique.
     */
    private String objectID;
    private String name;
    private String desc;
    private String portrait;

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
}
