package com.dorralia.tgengine.modules.timeline.model.storage;

/**
 * One stored timeline item: its JSON and the name of its class, so it can be read back as that
 * class.
 */
class TimelineItemBox {
    private String mClassName;
    private String mBoxedItem;

    private TimelineItemBox(String className, String boxedItem) {
        mClassName = className;
        mBoxedItem = boxedItem;
    }

    static TimelineItemBox boxItem(Class itemClass, String json) {
        // getName gives the binary name, for example Outer$Inner for a nested class, which is the
        // form Class.forName reads back.
        return new TimelineItemBox(itemClass.getName(), json);
    }

    /**
     * Null when the stored class no longer exists.
     */
    Class getClassInfo() {
        try {
            return Class.forName(mClassName);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    String getBoxedItem() {
        return mBoxedItem;
    }
}
