/*
 * Keeps track of one visible fragment in a FragmentManager and switches to another by hiding the
 * current one, then showing or adding the new one. Each switch is a single transaction committed
 * with commitAllowingStateLoss. add looks up a fragment by tag first, so repeated calls with the
 * same tag reuse the instance the manager already holds, and it passes already-added fragments to
 * addOrShowFragment. currentFragment is the shared state: it is replaced after every switch, and
 * setCurrentFragment seeds it, again preferring the tagged instance.
 */
package com.draravo.YouMiWalk.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentHelp {
    private FragmentManager fragmentManager;
    //主要用于管理显示的fragment
    private Fragment currentFragment;

    /**
     * 设置当前显示的fragment，优先使用已按tag添加的fragment
     * @param tag
     * @param currentFragment
     */
    public void setCurrentFragment(String tag,Fragment currentFragment){
        this.currentFragment = fragmentManager.findFragmentByTag(tag);
        if(this.currentFragment == null) this.currentFragment = currentFragment;
    }
    public FragmentHelp(FragmentManager fragmentManager){
        this.fragmentManager = fragmentManager;
    }

    public void add(Fragment fragment,int placeId,String tag){
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment taggedFragment = fragmentManager.findFragmentByTag(tag);
        // A fragment the manager already holds under this tag wins over the passed instance, so
        // the caller's new instance is dropped whenever one exists.
        if(taggedFragment!=null) fragment = taggedFragment;
        //当前要显示的fragment已经被添加了
        if(fragment.isAdded()){
            addOrShowFragment(transaction,fragment,placeId,tag);
        }else{
            //新fragment没有被添加的时候，（如果当前fragment显示了，先隐藏当前的，然后添加新的fragment）
            if(this.currentFragment!=null && this.currentFragment.isAdded()){
                transaction.hide(this.currentFragment).add(placeId,fragment,tag).commitAllowingStateLoss();
            }else{
                transaction.add(placeId,fragment,tag).commitAllowingStateLoss();
            }
            this.currentFragment = fragment;
        }
    }
    /**
     * 隐藏当前的fragment，显示（或添加）传入的fragment
     * @param transaction
     * @param fragment
     * @param placeId
     * @param tag
     */
    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment, int placeId,String tag) {
        // Nothing changes when the target is already current or when no current fragment is known;
        // in the second case currentFragment also stays null, so this call neither shows nor
        // records the fragment.
        if(this.currentFragment == fragment || this.currentFragment==null) return;
        if(fragment.isAdded() && !fragment.isDetached()){
            transaction.hide(this.currentFragment).show(fragment).commitAllowingStateLoss();
        }else{
            transaction.hide(this.currentFragment).add(placeId,fragment,tag).commitAllowingStateLoss();
        }
        // The hints are flipped after the commit call, so the old fragment is marked hidden and
        // the new one visible.
        this.currentFragment.setUserVisibleHint(false);
        this.currentFragment = fragment;
        this.currentFragment.setUserVisibleHint(true);
    }
}
