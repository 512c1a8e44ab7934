/* Stand-in for TinyPinyin's Android city lexicon (not served by Maven Central): hands on to the served Java city lexicon. */
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinDict;

import java.util.Set;

public final class CnCityDict implements PinyinDict {
    private static volatile CnCityDict instance;

    private final PinyinDict dict = com.github.promeg.tinypinyin.lexicons.java.cncity.CnCityDict.getInstance();

    private CnCityDict() {
    }

    public static CnCityDict getInstance(Context context) {
        if (instance == null) {
            synchronized (CnCityDict.class) {
                if (instance == null) {
                    instance = new CnCityDict();
                }
            }
        }
        return instance;
    }

    @Override
    public Set<String> words() {
        return dict.words();
    }

    @Override
    public String[] toPinyin(String word) {
        return dict.toPinyin(word);
    }
}
