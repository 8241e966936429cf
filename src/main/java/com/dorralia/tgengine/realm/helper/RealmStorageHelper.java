package com.dorralia.tgengine.realm.helper;

import android.content.Context;
import android.text.TextUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Helper for RLM storage
 */

public class RealmStorageHelper
{
    /**
     * 按名称打开Realm存储
     *
     * @param context 上下文
     * @param uid     唯一标识，用于Realm的存储文件创建，没有后缀自动添加".realm"
     * @return Realm实例，参数无效时返回null
     */
    public static Realm getRealmForName(Context context, String uid)
    {
        /*parameters check*/
        if (context == null || TextUtils.isEmpty(uid)) { return null; }

        /*realm file name*/
        String fileName;
        // A uid already ending in ".realm" is used unchanged, so "save" and "save.realm" open the
        // same file.
        if (!uid.endsWith(".realm"))
            fileName = String.format("%s.realm", uid);
        else
            fileName = uid;

        /*realm config*/
        RealmConfiguration conf = new RealmConfiguration.Builder(context).name(fileName).build();

        /*realm*/
        return Realm.getInstance(conf);
    }
}
