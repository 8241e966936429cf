/*
 * Realm object holding a single string value, read and set through plain accessors.
 */
package com.dorralia.tgengine.realm.model;

import io.realm.RealmObject;

/**
 * 字符串(存储字符串列表的项)
 */

public class RLMString extends RealmObject
{
    private String value;

    public String getValue()
    {
        return this.value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
}
