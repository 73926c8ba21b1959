/*
 * Base for activities that act as MVP views. On creation it registers with PresenterManager, sets
 * the subclass layout, binds views, styles the status bar, runs the subclass init and subscribes
 * to EventBus, and onDestroy undoes both registrations. Request errors close the shared dialog and
 * show the message as a toast.
 */
package com.draravo.YouMiWalk.base;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.draravo.YouMiWalk.Presenter.PresenterManager;
import com.draravo.YouMiWalk.utils.StatusBarUtil;
import com.draravo.YouMiWalk.utils.ToastUtils;
import com.draravo.YouMiWalk.utils.UtilsDialog;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends FragmentActivity implements IBaseView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PresenterManager.getSingleton().register(this);
        setContentView(getLayoutId());
        // Binding needs the views created by setContentView, so it must come after it, and init
        // then runs with the views already bound.
        ButterKnife.bind(this);

        //修改状态栏
        StatusBarUtil.setStatusBar(this, false,0,false);

        init(savedInstanceState);

        // EventBus refuses to register a class with no @Subscribe method, which the empty
        // changeData below provides for every subclass.
        if (!EventBus.getDefault().isRegistered(this)){

            EventBus.getDefault().register(this);
        }

        ScreenAdapterTools.getInstance().loadView((ViewGroup) getWindow().getDecorView());

    }
    private BarColor getBarColor() {
        return BarColor.GREEN;
    }


    /**
     * view_top is passed straight to StatusBarUtil; GREEN passes true where any other value passes
     * false.
     */
    protected final void setBarColor(BarColor color,int view_top) {

        if (color.equals(BarColor.GREEN)) {
            StatusBarUtil.setStatusBar(this, true,view_top,true);
        } else {
            StatusBarUtil.setStatusBar(this, false,view_top,true);
        }
    }

    public abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    public enum BarColor {
        GREEN, WRITE
    }

    /**
     * 失败
     *
     * @param code
     */
    @Override
    public void showError(int code, String msg, int requestCode) {
        UtilsDialog.hintDialog();
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    public void showSuccess(Object data, int requestCode) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registrations made in onCreate, so the activity is not kept by EventBus or
        // PresenterManager after it is destroyed.
        EventBus.getDefault().unregister(this);
        PresenterManager.getSingleton().unRegister(this);
    }

    /**
     * EventBus订阅方法
     *
     * @param baseBean EventBus传递数据的实体类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeData(BaseBean baseBean) {

    }
}
