/*
 * Base activity that inflates the subclass layout, binds views, optionally registers with
 * EventBus, fills a shared toolbar and styles the status bar. onCreate calls getIntentData first,
 * so subclasses can read the intent before the title and style hooks are queried. initTitle and
 * initImmersionBar then consult the overridable hooks.
 */
package com.alnoto.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.alnoto.R;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseToolBarActivity extends AppCompatActivity {
    public int index = 1;
    public int size = 10;
    public final int DELAY_MILLIS = 200;

    /**
     * 是否开启EventBus
     * default: false
     */
    public boolean openEventBus() {
        return false;
    }

    /**
     * 设置布局文件
     *
     * @return 布局文件ID
     */
    public abstract int getLayoutId();

    /**
     * 获取intent的数据
     */
    public void getIntentData() {

    }

    /**
     * 是否使用自定义的StatusBar
     * true: 自定义
     * false: 默认ImmersionBar
     */
    protected boolean customImmersionBar() {
        return false;
    }

    /**
     * 获取当前界面的标题
     */
    public String getCurrentTitle() {
        return "";
    }

    /**
     * 是否是白色样式的标题，标题文字和返回按钮为白色，隐藏分割线
     */
    public boolean isWhiteStyle() {
        return false;
    }

    /**
     * Returns a colour resource id, not a colour value; initTitle resolves it through
     * getResources().getColor.
     */
    public int getToolBarColor() {
        return R.color.white;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentData();
        setContentView(getLayoutId());
        // Views are bound here, so they are ready for initTitle and for subclass code that runs
        // after super.onCreate.
        ButterKnife.bind(this);
        if (openEventBus()) {
            EventBus.getDefault().register(this);
        }
        initTitle();
        initImmersionBar();
    }

    private void initTitle() {
        RelativeLayout rl_toolbar = findViewById(R.id.rl_toolbar);
        // Layouts without rl_toolbar skip toolbar setup; when it exists, iv_back, view_line and
        // tv_title are expected as well.
        if (rl_toolbar == null)
            return;
        ImageView iv_back = findViewById(R.id.iv_back);
        View view_line = findViewById(R.id.view_line);
        TextView tv_title = findViewById(R.id.tv_title);

        tv_title.setText(getCurrentTitle());

        iv_back.setOnClickListener(v -> finish());
        rl_toolbar.setBackgroundColor(getResources().getColor(getToolBarColor()));

        if (isWhiteStyle()) {
            view_line.setVisibility(View.GONE);
            tv_title.setTextColor(Color.WHITE);
            iv_back.setImageResource(R.drawable.icon_white_back);
        }
    }

    /**
     * default：状态栏白色，字体黑色
     */
    private void initImmersionBar() {
        // Returning true leaves the status bar to the subclass; the default is a white bar with
        // dark text that fits system windows.
        if (customImmersionBar()) {
            return;
        }
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true)
                .fitsSystemWindows(true).init();
    }

    @Override
    protected void onDestroy() {
        // openEventBus must return the same value as in onCreate for register and unregister to
        // pair.
        if (openEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
