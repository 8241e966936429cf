package com.dorralia.tgengine.modules.timeline.stage;

/**
 * Three values only; nothing maps them to anything else.
 */
public enum Stage {
    Unknown,
    Normal,
    Ending,
}
