package com.draravo.YouMiWalk.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.base.BaseActivity;

/**
 * Shows the page of the "url" extra. The title is the "title" extra, or the page's own title when
 * none is passed.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.rightIv)
    ImageView rightIv;
    @BindView(R.id.rightTv)
    TextView rightTv;
    @BindView(R.id.rc_web_progressbar)
    ProgressBar mProgressBar;
    @BindView(R.id.rc_webview)
    WebView mWebView;
    @BindView(R.id.titleRelativeLayout)
    RelativeLayout titleRelativeLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        final String title = getIntent().getStringExtra("title");
        titleTv.setText(title);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(title)) {
                    titleTv.setText(pageTitle);
                }
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick({R.id.backRl, R.id.rightRl})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.backRl) {
            finish();
        }
    }
}
