package com.dorralia.tdgame.dialog;

/**
 * Where the store dialog was opened from, which decides what a tap on a save does. The constant's
 * name is also the dialog's fragment tag.
 */
public enum SnapshotEntry {
    /** From the cover, with no game screen behind: a tap loads the save after a confirm. */
    READ_WITHOUT_FRAGMENT,
    /** From the game screen: a tap stores the running game under a new name or over a save. */
    WRITE
}
