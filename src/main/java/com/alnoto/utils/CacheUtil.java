/*
 * Saves three objects as JSON strings in the MMKV store with id "app", each under its own key.
 * Each setter writes an empty string for null, and each getter returns null for an empty or absent
 * value, so passing null to a setter clears that entry. Each call opens the store by id and builds
 * its own Gson instance.
 */
package com.alnoto.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.alnoto.login.entity.User;
import com.alnoto.opportunity.entity.SearchHistory;
import com.alnoto.work.entity.CreateCorrectiveInfo;

public class CacheUtil {
    public static void setCorrectiveInfo(CreateCorrectiveInfo info) {
        // MMKV must be initialized before this call, or opening the store fails.
        MMKV mmkv = MMKV.mmkvWithID("app");
        if (info == null) {
            // An empty string is stored rather than removing the key, because the getter treats
            // empty as absent.
            mmkv.encode("correctiveInfo", "");
        } else {
            Gson gson = new Gson();
            mmkv.encode("correctiveInfo", gson.toJson(info));
        }
    }

    public static CreateCorrectiveInfo getCorrectiveInfo() {
        MMKV mmkv = MMKV.mmkvWithID("app");
        String correctiveInfo = mmkv.decodeString("correctiveInfo");
        // decodeString returns null for a key never written; isEmpty covers both that and a
        // cleared entry.
        if (TextUtils.isEmpty(correctiveInfo)) {
            return null;
        } else {
            Gson gson = new Gson();
            // Gson matches JSON names to field names, so renaming fields in the stored class drops
            // those values from data saved earlier, and malformed JSON makes fromJson throw.
            return gson.fromJson(correctiveInfo, CreateCorrectiveInfo.class);
        }
    }
    public static void setModeResource(User.ModeResource modeResource) {
        MMKV mmkv = MMKV.mmkvWithID("app");
        if (modeResource == null) {
            mmkv.encode("modeResource", "");
        } else {
            Gson gson = new Gson();
            mmkv.encode("modeResource", gson.toJson(modeResource));
        }
    }

    public static User.ModeResource getModeResource() {
        MMKV mmkv = MMKV.mmkvWithID("app");
        String modeResource = mmkv.decodeString("modeResource");
        if (TextUtils.isEmpty(modeResource)) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.fromJson(modeResource, User.ModeResource.class);
        }
    }
    /**
     * Each call replaces the whole stored history; nothing is merged.
     */
    public static void setSearchHistory(SearchHistory history) {
        MMKV mmkv = MMKV.mmkvWithID("app");
        if (history == null) {
            mmkv.encode("searchHistory", "");
        } else {
            Gson gson = new Gson();
            mmkv.encode("searchHistory", gson.toJson(history));
        }
    }
    public static SearchHistory getSearchHistory() {
        MMKV mmkv = MMKV.mmkvWithID("app");
        String searchHistory = mmkv.decodeString("searchHistory");
        if (TextUtils.isEmpty(searchHistory)) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.fromJson(searchHistory, SearchHistory.class);
        }
    }
}
