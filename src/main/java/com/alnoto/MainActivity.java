/*
 * Main screen that hosts three tab fragments in a pager with swiping turned off, driven by a
 * bottom navigation bar. onCreate builds the fragment list, attaches it through
 * SaveStateFragmentAdapter and wires tab selection. It then runs a version check that may show an
 * update dialog. When the dialog reports a downloaded APK path, the activity opens the
 * unknown-sources settings page and installs that file once the result comes back OK. It also
 * shows an unread badge on the second tab through msgCount, and it needs two back presses within
 * two seconds to exit.
 */
package com.alnoto;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gyf.immersionbar.ImmersionBar;
import com.alnoto.adapter.SaveStateFragmentAdapter;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.enity.NavigationSelectEvent;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.me.MeFragment;
import com.alnoto.message.MessageFragment;
import com.alnoto.message.MsgPageCallBack;
import com.alnoto.push.PushUtil;
import com.alnoto.utils.AppUpdateUtils;
import com.alnoto.utils.StatisticsUtil;
import com.alnoto.widget.NoScrollViewPager;
import com.alnoto.widget.UpdateDialog;
import com.alnoto.work.WorkFragment;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.VersionCheck;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseToolBarActivity implements MsgPageCallBack {

    /**
     * Badge text inflated into the second tab by initBottomNavigation; msgCount relies on it
     * having been set.
     */
    private TextView tvMsgCount;

    @Override
    public boolean customImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.status_bar_color)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init();
        return true;
    }

    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationView bottomNavigationBar;

    /**
     * List order is the pager order, so positions 0 to 2 must match the indexes the tab listener
     * selects.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Time of the last back press that showed the toast; starting at 0 means the first press
     * always shows it.
     */
    private long exitTime = 0; // 退出时间


    /**
     * Path handed over by the update dialog, kept until onActivityResult installs it.
     */
    private String mApkPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list has to be filled before the adapter is built from it.
        getFragments();
        // Only the bottom bar changes tabs, because swiping is disabled.
        viewPager.setNoScroll(true);
        // A null tint keeps each icon's own colors instead of the bar's tint.
        bottomNavigationBar.setItemIconTintList(null);
        SaveStateFragmentAdapter adapter = new SaveStateFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        initBottomNavigation();
        showMainPageDialog();
        eventTrack();
        PushUtil.registerService();
    }

    private void initBottomNavigation(){
        // Reaches into the bar's internal view tree: child 0 is the menu view, and its child 1 is
        // the second tab, which receives the badge.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationBar.getChildAt(0);
        BottomNavigationItemView iconView = (BottomNavigationItemView) menuView.getChildAt(1);
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_msg_num, bottomNavigationBar, false);
        iconView.addView(view);
        tvMsgCount = view.findViewById(R.id.tv_msg_count);
        bottomNavigationBar.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.item_tab1:
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.item_tab2:
                    viewPager.setCurrentItem(1);
                    break;
                case R.id.item_tab3:
                    viewPager.setCurrentItem(2);
                    break;
            }
            //通知工作台刷新
            EventBus.getDefault().post(new NavigationSelectEvent());
            // Returning true marks the tapped item as selected in the bar.
            return true;
        });
    }

    private void showMainPageDialog(){
        showUpdateDialog();
    }

    private void eventTrack(){
        StatisticsUtil.activeUser();
    }

    private void showUpdateDialog(){
        WorkBiz.versionCheck().subscribe(new ObserverAdapter<VersionCheck>() {
            @Override
            public void onNext(VersionCheck versionCheck) {
                // The dialog shows only for a non-null result that has a version string, and only
                // when AppUpdateUtils judges the upgrade level and version worth prompting.
                if (versionCheck != null
                        && !TextUtils.isEmpty(versionCheck.version)
                        && AppUpdateUtils.isShowUpdateDialog(MainActivity.this, versionCheck.upgradeLevel, versionCheck.version)) {
                    UpdateDialog updateDialog = new UpdateDialog(MainActivity.this, versionCheck,
                            filePath -> {
                                mApkPath = filePath;
                            // The package URI points the settings page at this app's own
                            // unknown-sources entry; the result returns to onActivityResult under
                            // REQUEST_CODE_PERMISSION_MULTI.
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            //注意这个是8.0新API
                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                            startActivityForResult(intent, Constant.REQUEST_CODE_PERMISSION_MULTI);
                        });
                    updateDialog.show();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    private void getFragments() {
        fragmentList.add(new WorkFragment());
        fragmentList.add(new MessageFragment());
        fragmentList.add(new MeFragment());
    }


    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a first press at 10000 ms with exitTime 0 shows the toast and stores 10000;
            // a press at 11500 is within 2000 ms and finishes; a press at 12500 would show the
            // toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.show("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }

            // The back event is consumed in both branches, so the default back handling never
            // runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void msgCount(int count) {
        if (count > 0) {
            tvMsgCount.setVisibility(View.VISIBLE);
            // Counts above 99 show as 99+, so 150 displays as 99+; zero or a negative count hides
            // the badge instead.
            tvMsgCount.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            tvMsgCount.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for this request code starts the install; a cancelled result does
        // nothing here.
        if (resultCode == RESULT_OK && requestCode == Constant.REQUEST_CODE_PERMISSION_MULTI) {
            //通过跳转设置界面，管理所有文件位置，开启允许来自此来源，返回值也是RESULT_OK
            AppUpdateUtils.installNormal(this, mApkPath);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
