/*
 * Singleton that stores a user's edited profile as JSON under USER_SAVE_EDIT_USER_INFO in
 * JsonDataManage and mirrors it in userData. hasPendingEdit starts false, becomes true on every
 * save and false again in clearEditedInfo. That flag decides whether a save first deletes the
 * existing record. loadUserInfo rereads the stored JSON into userData.
 */
package com.zaldavex.voice.user;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.zaldavex.voice.json.jsonmodle.UserData;
import com.http.okhttp.greendao.JsonData;
import com.http.okhttp.greendao.JsonDataManage;

public class UserInfoCache {

    public static UserInfoCache instance;

    public UserData userData;

    public boolean hasPendingEdit = false;  //是否有未保存的编辑数据

    public static UserInfoCache getInstance() {
        if (instance == null) {
            instance = new UserInfoCache();
        }
        return instance;
    }

    public static void saveUserInfo(UserData userData) {
        UserInfoCache.getInstance().replaceEditedInfo(userData);

    }


    private void cacheUser(UserData userData) {
        this.userData = userData;
        this.hasPendingEdit = true;
    }


    /**
     * 保存信息
     * 保存编辑的数据
     */
    public void saveEditedInfo(UserData userData) {
        // With no pending edit the record is written directly; with one, saveUserInfo routes to
        // replaceEditedInfo, which deletes the old record before writing. Either way userData is
        // cached and the flag set.
        if (hasPendingEdit) {
            saveUserInfo(userData);
        } else {
            JsonData jsonData = new JsonData();
            jsonData.setId(null);
            jsonData.setKey("USER_SAVE_EDIT_USER_INFO");
            jsonData.setVal(JSON.toJSONString(userData));
            JsonDataManage.getInstance().saveData(jsonData);
            cacheUser(userData);
        }
    }

    private void replaceEditedInfo(UserData userData) {
        if (hasPendingEdit) {
            JsonDataManage.getInstance().delete("USER_SAVE_EDIT_USER_INFO");
        }
        JsonData jsonData = new JsonData();
        jsonData.setId(null);
        jsonData.setKey("USER_SAVE_EDIT_USER_INFO");
        jsonData.setVal(JSON.toJSONString(userData));
        JsonDataManage.getInstance().saveData(jsonData);
        cacheUser(userData);
    }

    /**
     * 清除数据
     */
    public void clearEditedInfo() {
        this.hasPendingEdit = false;
        JsonDataManage.getInstance().delete("USER_SAVE_EDIT_USER_INFO");
        LogUtils.i("清除修改用户资料用户信息");
    }

    public UserData loadUserInfo() {
        JsonData jsonData = JsonDataManage.getInstance().getData("USER_SAVE_EDIT_USER_INFO");
        // Expects a record to exist under the key, so call it after a save.
        userData = JSON.parseObject(jsonData.getVal(), UserData.class);
        return userData;
    }
}
