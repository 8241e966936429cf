/*
 * Loads game data from JSON assets and turns it into model lists, and serializes objects back to
 * JSON. Each public getter follows the same path: read the asset into a string, parse it into a
 * wrapper list model with the shared parser, then unwrap that model's list. Parsing and toJson
 * both go through one static parser, so the custom conversions for the three enum types and Date
 * apply to reading and writing alike. A getter returns null, not an empty list, when the asset
 * text is null or empty or when parsing yields null.
 */
package com.dorralia.tgengine.vendor.model.helper;

import android.text.TextUtils;

import com.dorralia.tgengine.util.AssetReader;
import com.dorralia.tgengine.util.JsonParser;
import com.dorralia.tgengine.util.JsonParserBuilder;
import com.dorralia.tgengine.vendor.model.dsl.GameModel;
import com.dorralia.tgengine.vendor.model.dsl.LocationModel;
import com.dorralia.tgengine.vendor.model.dsl.RoleModel;
import com.dorralia.tgengine.vendor.model.dsl.SceneModel;
import com.dorralia.tgengine.vendor.model.enumerator.GameDisplayType;
import com.dorralia.tgengine.vendor.model.enumerator.GamePlayMode;
import com.dorralia.tgengine.vendor.model.enumerator.GameTheme;
import com.dorralia.tgengine.vendor.model.list.GameListModel;
import com.dorralia.tgengine.vendor.model.list.LocationListModel;
import com.dorralia.tgengine.vendor.model.list.RoleListModel;
import com.dorralia.tgengine.vendor.model.list.SceneListModel;
import com.dorralia.tgengine.vendor.model.serializer.DateSerializer;
import com.dorralia.tgengine.vendor.model.serializer.EnumGameDisplayTypeSerializer;
import com.dorralia.tgengine.vendor.model.serializer.EnumGamePlayModeSerializer;
import com.dorralia.tgengine.vendor.model.serializer.EnumGameThemeSerializer;

import java.util.Date;
import java.util.List;

/**
 * 代表数据模型的帮助类,提供了获取数据模型列表的方法
 * The helper class of data models and provides the method to acquire the list of data models.
 */
public class ModelsParser {

    /**
     * Built once when the class loads and shared by every method here, so a new type adapter added
     * to this chain takes effect for all model kinds and for toJson at once.
     */
    private static JsonParser sJsonParser = (new JsonParserBuilder())
            .registerTypeAdapter(GameDisplayType.class, new EnumGameDisplayTypeSerializer())
            .registerTypeAdapter(GamePlayMode.class, new EnumGamePlayModeSerializer())
            .registerTypeAdapter(GameTheme.class, new EnumGameThemeSerializer())
            .registerTypeAdapter(Date.class, new DateSerializer())
            .create();

    public static List<GameModel> getGameModelFromFile(String filePath) {
        String jsonString = getStringFromFile(filePath);
        GameListModel model = getModelFromString(jsonString, GameListModel.class);
        // Null means there was nothing to parse or parsing gave no model, so callers must check
        // for null before iterating.
        return model != null ? model.getGames() : null;
    }

    private static <T> List<T> getListOfModelFromString(String jsonString, Class<T> clazz) {
        List<T> entities = null;
        if (!TextUtils.isEmpty(jsonString)) {
            entities = sJsonParser.fromJsonList(jsonString, clazz);
        }
        return entities;
    }

    public static List<LocationModel> getLocationModelFromFile(String filePath) {
        String jsonString = getStringFromFile(filePath);
        LocationListModel model = getModelFromString(jsonString, LocationListModel.class);
        return model != null ? model.getLocations() : null;
    }

    private static <T> T getModelFromString(String jsonString, Class<T> clazz) {
        T entity = null;
        // TextUtils.isEmpty is true for both null and "", so neither case reaches the parser and
        // the result stays null.
        if (!TextUtils.isEmpty(jsonString)) {
            entity = sJsonParser.fromJson(jsonString, clazz);
        }
        return entity;
    }

    public static List<RoleModel> getRoleModelFromFile(String filePath) {
        String jsonString = getStringFromFile(filePath);
        RoleListModel model = getModelFromString(jsonString, RoleListModel.class);
        return model != null ? model.getRoles() : null;
    }

    public static List<SceneModel> getSceneModelFromFile(String filePath) {
        String jsonString = getStringFromFile(filePath);
        SceneListModel model = getModelFromString(jsonString, SceneListModel.class);
        return model != null ? model.getScenes() : null;
    }

    private static String getStringFromFile(String filePath) {
        return AssetReader.readAsset(filePath);
    }

    public static String toJson(Object obj) {
        // Uses the same registered adapters as parsing, so enums and dates are written in the form
        // the getters read back.
        return sJsonParser.toJson(obj);
    }

}
