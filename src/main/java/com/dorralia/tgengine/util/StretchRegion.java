package com.dorralia.tgengine.util;

/**
 * Encapsulates a stretch region for a 9-patch.
 */
class StretchRegion {
        /**
         * Start inclusive and end exclusive, in cropped-bitmap pixels.
         */
        public int start;
        public int end;
}
