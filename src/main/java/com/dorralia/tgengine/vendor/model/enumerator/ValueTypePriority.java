package com.dorralia.tgengine.vendor.model.enumerator;

/**
 * 代表表达式中值的类型的枚举
 * The enumerator that represent the type of the value in an expression.
 */
public enum ValueTypePriority {
    // 未知类型，用于代表算式中的nil或者null
    // The unknown type. This type stands for the nil or null in expressions.
    Unknown(-1),
    // 空类型，用于代表不存在的值
    // The empty(void) type. This type is used to represent the non-existing value.
    Void(0),
    // 整型
    // The integer type.
    Int(10),
    // 文本类型
    // The text type.
    String(20),
    // 经过无法处理的未知类型
    // The other unprocessable type.
    Object(40);

    private int _value;

    ValueTypePriority(int value) {
        this._value = value;
    }

    /**
     * Maps a stored priority number back to its constant; any number other than 0, 10, 20 or 40,
     * including -1, yields Unknown. Keep these cases in step with the constructor arguments above.
     */
    public static ValueTypePriority valueOf(int value) {
        ValueTypePriority valueTypePriority = Unknown;
        switch (value) {
            case 0:
                valueTypePriority = Void;
                break;
            case 10:
                valueTypePriority = Int;
                break;
            case 20:
                valueTypePriority = String;
                break;
            case 40:
                valueTypePriority = Object;
                break;
        }

        return valueTypePriority;
    }

    /**
     * Returns the numeric priority; the order of the numbers, from Unknown -1 up to Object 40,
     * ranks the types.
     */
    public int getValue() {
        return _value;
    }
}
