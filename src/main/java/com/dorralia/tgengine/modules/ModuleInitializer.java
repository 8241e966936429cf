package com.dorralia.tgengine.modules;

import android.app.Application;

import com.dorralia.tgengine.realm.storage.RealmStorageStrategy;
import com.dorralia.tgengine.vendor.storage.manager.GameSnapshotManager;

/**
 * Sets up the engine's modules when the application starts.
 */
public class ModuleInitializer {

    /**
     * Snapshots are kept through the realm storage.
     */
    public static void initialize(Application application) {
        // Must run before any save is read or written, since the snapshot manager uses the
        // strategy set here.
        GameSnapshotManager.setStorageStrategy(RealmStorageStrategy.getInstance(application));
    }
}
