package com.dorralia.tgengine.vendor.model;

/**
 * Marker interface of the models that Gson fills from a game's JSON files.
 */
public interface BaseModel {
}
