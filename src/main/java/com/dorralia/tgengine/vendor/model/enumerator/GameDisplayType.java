package com.dorralia.tgengine.vendor.model.enumerator;

/**
 * How a game is shown: as a timeline or as several scenes.
 * Stored and written in JSON as value().
 */
public enum GameDisplayType {
    Unknown(0),
    Timeline(1),
    Multiscenes(2);

    private int _value;

    private GameDisplayType(int value) {
        _value = value;
    }

    /**
     * JSON holds these numbers, not ordinal(), so keep them fixed when constants are reordered or
     * added.
     */
    public int value() {
        return _value;
    }

    /**
     * Never returns null: any number without a constant becomes Unknown.
     */
    public static GameDisplayType valueOf(int value) {
        GameDisplayType valueOf = Unknown;
        switch (value) {
            case 1:
                valueOf = Timeline;
                break;
            case 2:
                valueOf = Multiscenes;
                break;
            default:
                valueOf = Unknown;
                break;
        }
        return valueOf;
    }
}
