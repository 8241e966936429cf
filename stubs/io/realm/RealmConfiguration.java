/*
 * Stand-in for Realm's RealmConfiguration and its Builder (io.realm.RealmConfiguration); Realm is a
 * native database that does not load on the JVM. Names a realm file under the app's files directory.
 */
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {

    private final String mPath;

    private RealmConfiguration(String path) {
        mPath = path;
    }

    String path() {
        return mPath;
    }

    public static class Builder {

        private final Context mContext;
        private String mName;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder name(String fileName) {
            mName = fileName;
            return this;
        }

        public RealmConfiguration build() {
            // An unset name throws here; Realm uses default.realm.
            return new RealmConfiguration(new File(mContext.getFilesDir(), mName).getPath());
        }
    }
}
