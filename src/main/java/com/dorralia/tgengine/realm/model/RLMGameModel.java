/*
 * Persists one game's descriptive record as a Realm object: identity, name, a version string with
 * an integer build, cover and description, update time, an author link, screenshot and tag lists,
 * a resource download URL, and three integer settings. Snapshot models link to it through their
 * game field, so saved games can refer to one shared record. Each member is a getter or setter
 * over one private field, and Realm stores each non-static field as a column. When the object is
 * managed by an open Realm, every setter must run inside a write transaction, or Realm throws.
 */
package com.dorralia.tgengine.realm.model;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Date;

/**
 * 内容简介
 */

public class RLMGameModel extends RealmObject
{
    private String objectID;

    private String name;
    private String version;
    /**
     * The integer build number is kept beside the free-form version string, and nothing here
     * compares the two.
     */
    private int build;

    private String cover;
    private String desc;

    private Date updateAt;

    /**
     * Points to a separate author object rather than copying its fields, and stays null until one
     * is set.
     */
    private RLMAuthorModel author;
    /**
     * Each screenshot entry is an RLMString element of a RealmList rather than a plain String.
     */
    private RealmList<RLMString> screenshots;
    private String resourceDownloadURLString;

    /**
     * Theme, display type and play mode are raw int codes with no mapping to named values here, so
     * readers and writers must agree on their meaning.
     */
    private int theme;
    private int displayType;
    private int playMode;

    private RealmList<RLMTagModel> tags;

    public RLMAuthorModel getAuthor()
    {
        return this.author;
    }

    public int getBuild()
    {
        return this.build;
    }

    public String getCover()
    {
        return this.cover;
    }

    public String getDesc()
    {
        return this.desc;
    }

    public int getDisplayType()
    {
        return this.displayType;
    }

    public String getName()
    {
        return this.name;
    }

    public String getObjectID()
    {
        return this.objectID;
    }

    public int getPlayMode()
    {
        return this.playMode;
    }

    public String getResourceDownloadURLString()
    {
        return this.resourceDownloadURLString;
    }

    public RealmList<RLMString> getScreenshots()
    {
        return this.screenshots;
    }

    public RealmList<RLMTagModel> getTags()
    {
        return this.tags;
    }

    public int getTheme()
    {
        return this.theme;
    }

    public Date getUpdateAt()
    {
        return this.updateAt;
    }

    public String getVersion()
    {
        return this.version;
    }

    public void setAuthor(RLMAuthorModel author)
    {
        this.author = author;
    }

    public void setBuild(int build)
    {
        this.build = build;
    }

    public void setCover(String cover)
    {
        this.cover = cover;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public void setDisplayType(int displayType)
    {
        this.displayType = displayType;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setObjectID(String objectID)
    {
        this.objectID = objectID;
    }

    public void setPlayMode(int playMode)
    {
        this.playMode = playMode;
    }

    public void setResourceDownloadURLString(String resourceDownloadURLString)
    {
        this.resourceDownloadURLString = resourceDownloadURLString;
    }

    public void setScreenshots(RealmList<RLMString> screenshots)
    {
        this.screenshots = screenshots;
    }

    public void setTags(RealmList<RLMTagModel> tags)
    {
        this.tags = tags;
    }

    public void setTheme(int theme)
    {
        this.theme = theme;
    }

    public void setUpdateAt(Date updateAt)
    {
        this.updateAt = updateAt;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }
}
