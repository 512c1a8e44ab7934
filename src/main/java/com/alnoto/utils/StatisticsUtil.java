package com.alnoto.utils;

import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.entity.Empty;
import com.alnoto.work.biz.WorkBiz;

/**
 * Usage statistics reported to the backend: each app start (version/startApp, from the splash
 * screen once the user has agreed) and each active session of a logged-in user (version/activeUser,
 * from MainActivity).
 */
public class StatisticsUtil {

    public static void statisticsStart() {
        WorkBiz.startApp().subscribe(new ObserverAdapter<Empty>() {
            @Override
            public void onNext(Empty empty) {
            }
        });
    }

    public static void activeUser() {
        WorkBiz.activeUser().subscribe(new ObserverAdapter<Empty>() {
            @Override
            public void onNext(Empty empty) {
            }
        });
    }
}
