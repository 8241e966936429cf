package com.dorralia.tgengine.debug;

/**
 * Switches for the engine's own debug output (stack traces, DebugLog).
 */
public class DebugSettings {
    /**
     * Off by default. It is static, so it holds for the whole process once set.
     */
    public static boolean debugEnabled = false;
}
