/*
 * Shows a URL in an embedded AgentWeb browser placed inside the bound container. The title bar
 * shows either the caller's title or the page's own title. Callers use one of the start overloads,
 * which put "url" and optionally "title" into the intent; getIntentData reads them back into mUrl
 * and mTitle. onCreate attaches AgentWeb to container and loads mUrl. Key events go to AgentWeb
 * first, and pause, resume and destroy are forwarded to its web lifecycle.
 */
package com.alnoto.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;

public class WebActivity extends BaseToolBarActivity {

    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private AgentWeb mAgentWeb;
    private String mUrl;
    private String mTitle;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * No "title" extra is set, so mTitle reads back as null and the page's own title is shown.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void getIntentData() {
        mUrl = getIntent().getStringExtra("url");
        mTitle = getIntent().getStringExtra("title");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AgentWeb fills container at full width and height, draws its default progress indicator
        // in the given colour, and reports page events to mWebChromeClient.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(Color.parseColor("#1890FF"), 1)
                .setWebChromeClient(mWebChromeClient)
                .createAgentWeb()
                .ready()
                .go(mUrl);
    }

    /**
     * Field initializers run while the activity is constructed, so this client already exists when
     * onCreate passes it to AgentWeb.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A null or empty caller title falls back to the title the page reports; a non-empty
            // one overrides every page title, including pages reached by links.
            if (TextUtils.isEmpty(mTitle)) {
                if (tvTitle != null) {
                    tvTitle.setText(title);
                }
            } else {
                tvTitle.setText(mTitle);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If AgentWeb reports the key as handled, it is consumed here; otherwise the default
        // activity handling runs.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity's own pause, and on resume it is resumed
        // before the activity's own resume.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // AgentWeb's lifecycle is torn down after the activity's own onDestroy.
        mAgentWeb.getWebLifeCycle().onDestroy();
    }


}
