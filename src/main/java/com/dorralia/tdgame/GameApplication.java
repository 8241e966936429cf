package com.dorralia.tdgame;

import com.dorralia.tdgame.activity.GameActivity;
import com.dorralia.tdgame.stat.StatTracker;
import com.dorralia.tgengine.TGEngine;
import com.dorralia.tgengine.base.TGApplication;
import com.dorralia.tgengine.config.GameConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The app's Application: attaches the engine, names the activity that wake-up notifications open,
 * and starts stat reporting and the image loader.
 */
public class GameApplication extends TGApplication {

    @Override
    public void onCreate() {
        // The base application's setup runs first, before the launcher activity and stat reporting
        // are set.
        super.onCreate();
        // GameActivity is the screen the engine's wake-up notifications open.
        TGEngine.setLauncherActivity(GameActivity.class);
        StatTracker.configure(this, "official", GameConfig.debugEnabled);
        // ImageLoader must be initialised before any screen calls displayImage.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
