package com.dorralia.tgengine.vendor.model.enumerator;

/**
 * How a game is played: along one timeline or across several scenes.
 * Stored and written in JSON as value().
 */
public enum GamePlayMode {
    Unknown(0),
    Timeline(1),
    Multiscenes(2);

    private int _value;

    private GamePlayMode(int value) {
        _value = value;
    }

    public int value() {
        return _value;
    }

    /**
     * Never returns null: any number without a constant becomes Unknown.
     */
    public static GamePlayMode valueOf(int value) {
        // 0 has no case of its own and reaches Unknown through default, like any unlisted number.
        GamePlayMode valueOf = Unknown;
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
