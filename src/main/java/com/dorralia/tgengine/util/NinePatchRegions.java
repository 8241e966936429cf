/*
 * Carries the horizontal and vertical stretch regions found in one bitmap.
 */
package com.dorralia.tgengine.util;

import java.util.List;

class NinePatchRegions {
        public List<StretchRegion> horizontalRegions;
        public List<StretchRegion> verticalRegions;
}
