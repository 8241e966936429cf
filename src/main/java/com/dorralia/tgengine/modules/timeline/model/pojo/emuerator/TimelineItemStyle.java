package com.dorralia.tgengine.modules.timeline.model.pojo.emuerator;

/**
 * The numbers returned by value() are fixed per style; keep them stable when adding styles.
 */
public enum TimelineItemStyle {
    Unknown(0),
    Header(1),
    Dialog(2),
    Input(3),
    Options(4),
    Loading(5),
    Animating(6),
    Sleeping(7),
    Ending(8);

    private int _value;

    private TimelineItemStyle(int value) {
        _value = value;
    }

    public int value() {
        return _value;
    }

    /**
     * Unlike the built-in valueOf(String), this never throws and never returns null: any number
     * outside 0 to 8 becomes Unknown.
     */
    public static TimelineItemStyle valueOf(int value) {
        TimelineItemStyle valueOf = null;
        switch (value) {
            case 0:
                valueOf = Unknown;
                break;
            case 1:
                valueOf = Header;
                break;
            case 2:
                valueOf = Dialog;
                break;
            case 3:
                valueOf = Input;
                break;
            case 4:
                valueOf = Options;
                break;
            case 5:
                valueOf = Loading;
                break;
            case 6:
                valueOf = Animating;
                break;
            case 7:
                valueOf = Sleeping;
                break;
            case 8:
                valueOf = Ending;
                break;
            default:
                valueOf = Unknown;
                break;
        }
        return valueOf;
    }
}
