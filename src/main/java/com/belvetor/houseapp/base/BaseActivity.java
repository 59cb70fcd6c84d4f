/*
 * Base activity that fixes the start-up order for each screen: build a loading dialog, run a
 * pre-layout hook, register with ActivityManager, set the subclass layout, run initView and
 * initData, then color the status bar. Subclasses may also wire a shared title bar and a status
 * layout that switches among empty, error, loading and content pages.
 */
package com.belvetor.houseapp.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belvetor.houseapp.R;
import com.belvetor.zhj.mylibrary.utils.ActivityManager;
import com.belvetor.zhj.mylibrary.utils.StatusBarUtil;
import com.belvetor.zhj.mylibrary.views.EmptyLayout;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected EmptyLayout mEmptyLayout;
    protected TextView tv_title, tv_right;
    protected ImageView iv_left;
    /**
     * Indeterminate spinner dialog built in onCreate but not shown by this class; subclasses show
     * and dismiss it.
     */
    protected MaterialDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new MaterialDialog.Builder(this)
                .content("正在加载中")
                .progress(true, 0)
                .build();
        // This hook runs before setContentView, so anything that must come first, such as
        // requesting window features, belongs here.
        onBeforeSetContentLayout();
        ActivityManager.getActivityManager().addActivity(this);
        setContentView(getLayoutId());
        // Runs after setContentView so initView can find views in the inflated layout.
        setAppContentView();
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
    }

    protected abstract void onBeforeSetContentLayout();

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * 初始化标题
     */
    protected void getTopbar() {
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_title = (TextView) findViewById(R.id.tv_title);
        // The layout needs all three ids. Clicks go to the subclass's onClick, because this
        // abstract class implements the listener without defining onClick.
        iv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    /**
     * 初始化缺省页
     */
    protected void initLoadView(int id) {
        mEmptyLayout = (EmptyLayout) findViewById(id);
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the loading page first, so the retry started by onErrorPagerClick is
                // visible at once.
                setLoadingView();
                onErrorPagerClick();
            }
        });
    }

    protected abstract void onErrorPagerClick();

    protected void setAppContentView() {
        initView();
        initData();
    }

    /**
     * 为空的缺省页
     */
    public void setEmptyView() {
        // initLoadView must run before this and the other page switches, or mEmptyLayout is still
        // null.
        mEmptyLayout.setErrorType(3);
    }

    /**
     * 错误的缺省页
     */
    public void setErrorView() {
        mEmptyLayout.setErrorType(1);
    }

    /**
     * 显示正常的缺省页
     */
    public void setMyContentView() {
        mEmptyLayout.dismiss();
    }

    /**
     * 显示正在加载
     */
    public void setLoadingView() {
        mEmptyLayout.setErrorType(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getActivityManager().finishActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计时长
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must pair with MobclickAgent.onResume so Umeng can time the session.
        MobclickAgent.onPause(this);
    }
}
