/*
 * Realm-stored tag record with an id and a name, the same two fields TagModel reads from a game's
 * JSON.
 */
package com.dorralia.tgengine.realm.model;

import io.realm.RealmObject;

/**
 * 标签
 */

public class RLMTagModel extends RealmObject
{
    private String objectID;
    private String name;

    public String getName()
    {
        return this.name;
    }

    public String getObjectID()
    {
        return this.objectID;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setObjectID(String objectID)
    {
        this.objectID = objectID;
    }
}
