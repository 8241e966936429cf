package com.dorralia.tgengine.resource;

/**
 * Holds the single ThemeResources, created when the class is first used.
 */
class InstanceHolder {
    /**
     * Class initialisation runs this only once, even across threads, without any locking here.
     */
    static final ThemeResources instance = new ThemeResources();
}
