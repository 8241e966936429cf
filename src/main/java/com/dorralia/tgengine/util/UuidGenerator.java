/*
 * Returns a random UUID in its 36-character hyphenated text form.
 */
package com.dorralia.tgengine.util;

import java.util.UUID;

public class UuidGenerator {

    public static String generate() {
        return UUID.randomUUID().toString();
    }

}
