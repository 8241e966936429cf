package com.dorralia.tgengine.util;

/**
 * Holds no members; no code shown here uses it.
 */
class NinePatchMarker {
}
