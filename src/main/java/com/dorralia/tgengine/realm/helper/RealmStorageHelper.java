package com.dorralia.tgengine.realm.helper;

import android.content.Context;
import android.text.TextUtils;

import io.realm.Realm;
import io.realm.al;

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
        al conf = new al(context).a(fileName).a();

        /*realm*/
        return Realm.b(conf);
    }
}
