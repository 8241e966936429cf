package com.dorralia.tgengine.vendor.state;

/**
 * The states GameRuntime goes through while a game is played.
 */
public enum PlaybackState {
    // no game is selected, or the game was stopped
    Terminate,
    // a game has just been selected
    Launched,
    // the game is being played
    Running,
    // the game is paused
    Pause
}
