/*
 * Timeline entry styles, each tied to a fixed integer code from 0 to 8 that value() returns and
 * valueOf(int) maps back.
 */
package com.dorralia.tgengine.modules.timeline.model.pojo.emuerator;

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
     * Overloads the enum's own valueOf(String) by taking the numeric code. It never returns null:
     * codes outside 0 to 8, such as 9 or -1, fall to Unknown, the same result as code 0.
     */
    public static TimelineItemStyle valueOf(int value) {
        TimelineItemStyle style = null;
        switch (value) {
            case 0:
                style = Unknown;
                break;
            case 1:
                style = Header;
                break;
            case 2:
                style = Dialog;
                break;
            case 3:
                style = Input;
                break;
            case 4:
                style = Options;
                break;
            case 5:
                style = Loading;
                break;
            case 6:
                style = Animating;
                break;
            case 7:
                style = Sleeping;
                break;
            case 8:
                style = Ending;
                break;
            default:
                style = Unknown;
                break;
        }
        return style;
    }
}
