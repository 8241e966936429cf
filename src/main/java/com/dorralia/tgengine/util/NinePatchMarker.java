package com.dorralia.tgengine.util;

/**
 * Holds no members.
 */
class NinePatchMarker {
}
