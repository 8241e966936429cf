/*
 * Stand-in for Realm's RealmConfiguration and its Builder (io.realm.al); Realm is a native database
 * that does not load on the JVM. Names a realm file under the app's files directory.
 */
package io.realm;

import android.content.Context;

import java.io.File;

public class al {

    private final Context mContext;
    private String mName;

    /**
     * new RealmConfiguration.Builder(context)
     */
    public al(Context context) {
        mContext = context;
    }

    /**
     * name(fileName)
     */
    public al a(String fileName) {
        mName = fileName;
        return this;
    }

    /**
     * build()
     */
    public al a() {
        return this;
    }

    String path() {
        return new File(mContext.getFilesDir(), mName).getPath();
    }
}
