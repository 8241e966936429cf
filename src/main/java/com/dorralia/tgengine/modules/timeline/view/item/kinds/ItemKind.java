package com.dorralia.tgengine.modules.timeline.view.item.kinds;

/**
 * 目前支持的内容item类别
 *
 * - Animating Item：动画Item
 * - Ending Item: 故事结局Item
 * - Loading Item: Loading Item
 * - QA Item: 提问问答Item
 * - Text Item： 信息文本Item
 * - Title Item： 标题Item
 * - Sleeping Item： 休眠Item
 * - Input Item： 输入Item
 */
public enum ItemKind
{
    /**
     * Codes must stay unique and match fromCode; Unknown doubles as the fallback for any
     * unrecognised code.
     */
    Unknown(0),
    AnimatingItem(1),
    EndingItem(2),
    LoadingItem(3),
    QAItem(4),
    TextItem(5),
    TitleItem(6),
    SleepingItem(7),
    InputItem(8);

    /**
     * Set only by the constructor and never read.
     */
    private int code = 0;
    ItemKind(int code){
        this.code = code;
    }

    public static ItemKind fromCode(int code){
        switch (code){
            case 0: return Unknown;
            case 1: return AnimatingItem;
            case 2: return EndingItem;
            case 3: return LoadingItem;
            case 4: return QAItem;
            case 5: return TextItem;
            case 6: return TitleItem;
            case 7: return SleepingItem;
            case 8: return InputItem;
            // Negative or out-of-range codes map to Unknown rather than throwing, so callers never
            // receive null.
            default: return Unknown;
        }
    }
}
