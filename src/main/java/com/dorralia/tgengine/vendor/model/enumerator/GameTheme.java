package com.dorralia.tgengine.vendor.model.enumerator;

/**
 * The look of a game's timeline; ThemeResources names the images of each theme.
 * Stored and written in JSON as value().
 */
public enum GameTheme {
    Unknown(0),
    /**
     * A new theme needs its own case in valueOf, or stored data carrying its number reads back as
     * Unknown.
     */
    TimelineDefaultPurple(1);

    private int _value;

    private GameTheme(int value) {
        _value = value;
    }

    public int value() {
        return _value;
    }

    /**
     * Never returns null: any number without a constant becomes Unknown.
     */
    public static GameTheme valueOf(int value) {
        GameTheme valueOf = Unknown;
        switch (value) {
            case 1:
                valueOf = TimelineDefaultPurple;
                break;
            default:
                valueOf = Unknown;
                break;
        }
        return valueOf;
    }
}
