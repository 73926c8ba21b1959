package com.draravo.YouMiWalk.activity.walk;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.base.BaseActivity;
import com.draravo.YouMiWalk.net.ConfigConstant;

/**
 * 赚钱攻略: the earning guide page under the server's base address, in a WebView.
 */
public class GongLueActivity extends BaseActivity {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.web)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gong_lue;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("赚钱攻略");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(ConfigConstant.BASE_URL + "gonglue.html");
    }

    @OnClick(R.id.backRl)
    public void onViewClicked(View view) {
        finish();
    }
}
