/*
 * Base for fragments used as MVP views: onCreateView inflates the subclass layout, scales it,
 * binds it, registers with PresenterManager and subscribes to EventBus. The subclass init is
 * guarded by isFrist so it runs once, either from onActivityCreated or from setUserVisibleHint,
 * whichever first finds the fragment visible, and again from onActivityCreated whenever saved
 * state is being restored. Errors close the shared dialog and usually show a toast.
 */
package com.draravo.YouMiWalk.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.draravo.YouMiWalk.Presenter.PresenterManager;
import com.draravo.YouMiWalk.net.ConfigConstant;
import com.draravo.YouMiWalk.utils.ToastUtils;
import com.draravo.YouMiWalk.utils.UtilsDialog;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment implements IBaseView {
    /**
     * True until init has run by either path; the restore branch in onActivityCreated does not
     * check it.
     */
    private boolean isFrist = true;
    protected View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutId(), container, false);

        //缩放加载
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);

        ButterKnife.bind(this, view);

        PresenterManager.getSingleton().register(this);

        // The view can be created more than once for the same fragment, so registration is checked
        // to avoid registering it twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    /**
     * EventBus订阅方法
     *
     * @param baseBean EventBus传递数据的实体类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeData(BaseBean baseBean) {
    }

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        PresenterManager.getSingleton().unRegister(this);
    }

    @Override
    public void showSuccess(Object data, int requestCode) {
    }

    @Override
    public void showError(int code, String msg, int requestCode) {
        // The dialog is closed for every request code, before the code decides whether a toast
        // follows.
        UtilsDialog.hintDialog();
        // An error of ConfigConstant.Activity.ADDSIGNIN only closes the dialog and shows no toast.
        if (requestCode == ConfigConstant.Activity.ADDSIGNIN) {
            return;
        } else {
            ToastUtils.showShortToast(getContext(), msg);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A fragment shown directly has its hint true and isFrist true, so init runs here with
        // null state; a fragment whose hint is false waits for setUserVisibleHint.
        if ((getUserVisibleHint() && isFrist) || savedInstanceState != null) {
            isFrist = false;
            init(savedInstanceState);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is false until the fragment is added with its view attached, so a hint that
        // arrives before that leaves init to onActivityCreated.
        if (isVisibleToUser && isVisible() && isFrist) {
            isFrist = false;
            init(null);
        }
    }
}
