package com.dorralia.tgengine.vendor.model.helper;

import com.dorralia.tgengine.vendor.model.dsl.PropertyModel;

/**
 * Tells a property's declared type ("int" or "string"); a null property or type is neither.
 */
public class PropertyHelper {
    private static final String TYPE_INT = "int";
    private static final String TYPE_STRING = "string";

    public static boolean isIntProperty(PropertyModel property) {
        // The constant is the receiver of equals, so a null type gives false instead of throwing.
        // "Int" in any other case is not a match.
        return property != null && TYPE_INT.equals(property.getType());
    }

    public static boolean isStringProperty(PropertyModel property) {
        return property != null && TYPE_STRING.equals(property.getType());
    }
}
