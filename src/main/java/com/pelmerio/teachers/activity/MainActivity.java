/*
 * Hosts the main screen: a pager of four fragments (MainFragment, DetailedListFragment,
 * NoticeFragment, MineFragment) tied to a tab bar, which is itself linked to the action bar.
 * initView builds the fragments, the adapter and the listeners. A tab click refreshes the chosen
 * fragment and records its index as the current selection. The activity also relays between
 * fragments. MainFragment delivers course data through courseCallBack, and that data is forwarded
 * to DetailedListFragment. The list asks for fresh data through fechCourseCallBack, which
 * refreshes MainFragment and stores a pull flag for the next delivery. Every resume runs
 * LoginUtils' login, and MineFragment's logout clears the list.
 */
package com.pelmerio.teachers.activity;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;

import butterknife.BindView;

import com.elvishew.xlog.XLog;
import com.pelmerio.customview.ActionBarMainView;
import com.pelmerio.customview.NoScrollViewPager;
import com.pelmerio.customview.TabViewPager;
import com.pelmerio.teachers.R;
import com.pelmerio.teachers.Utils.LoginUtils;
import com.pelmerio.teachers.adapter.FgPagerAdapter;
import com.pelmerio.teachers.aop.BehaviorTrace;
import com.pelmerio.teachers.fragment.DetailedListFragment;
import com.pelmerio.teachers.fragment.MainFragment;
import com.pelmerio.teachers.fragment.MineFragment;
import com.pelmerio.teachers.fragment.NoticeFragment;
import com.pelmerio.teachers.model.Course;
import com.pelmerio.teachers.permission.annotation.NeedPermission;
import com.pelmerio.teachers.permission.annotation.PermissionCanceled;
import com.pelmerio.teachers.permission.annotation.PermissionDenied;
import com.pelmerio.teachers.permission.bean.CancelBean;
import com.pelmerio.teachers.permission.bean.DenyBean;
import com.pelmerio.teachers.presener.BasePresener;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, MainFragment.CourseCallBack, DetailedListFragment.FechCourseCallBack, MineFragment.LogoutCallBack {

    @BindView(R.id.viewpage)
    NoScrollViewPager viewPager;
    @BindView(R.id.tab_view)
    TabViewPager tabView;
    @BindView(R.id.actionBar_view)
    ActionBarMainView actionBarView;
    /**
     * Pager pages in order: index 0 is MainFragment, 1 is DetailedListFragment, 2 is
     * NoticeFragment and 3 is MineFragment. Tab click indices and onPageSelected positions use the
     * same numbering.
     */
    private ArrayList<Fragment> mFragmentArray = new ArrayList<>();
    FgPagerAdapter mFgPagerAdapter;
    /**
     * Index of the last tab clicked. Only the tab click listener updates it; onPageSelected does
     * not.
     */
    private int m_nSelFragment = 0;
    public int getCurSelFragment(){
        return m_nSelFragment;
    }

    private  void  setCurSelFragment(int nSel){
        m_nSelFragment = nSel;
    }
    public MainFragment mainFragment;
    private DetailedListFragment detailedListFragment;
    private MineFragment mineFragment;
    private NoticeFragment noticeFragment;
    /**
     * Pull flag set by fechCourseCallBack. The next courseCallBack reads it and then resets it to
     * false.
     */
    private Boolean m_bMsgListPull =  false;
    @Override
    int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getStatusBarColor() {
        return Color.parseColor("#41AEE2");
    }

    @Override
    void initData(Bundle savedInstanceState) {
    }

    @Override
    protected BasePresener createPresener() {
        return null;
    }

    @Override
    void initView() {
        tabView.setTabViewPager(actionBarView);
        detailedListFragment = new DetailedListFragment();
        mainFragment = new MainFragment();
        detailedListFragment.setCallBack(this);
        mineFragment = new MineFragment();
        noticeFragment = new NoticeFragment();
        mFragmentArray.add(mainFragment);
        mFragmentArray.add(detailedListFragment);
        mFragmentArray.add(noticeFragment);
        mFragmentArray.add(mineFragment);
        // With four pages and a limit of two, pages within two of the current one stay alive. For
        // example, on page 0 pages 1 and 2 are kept and page 3 may be destroyed.
        viewPager.setOffscreenPageLimit(2);
        mFgPagerAdapter = new FgPagerAdapter(getSupportFragmentManager(), mFragmentArray, 1);
        Log.e("MainActivity","  viewpage count="+mFgPagerAdapter.getCount()+"");
        viewPager.setAdapter(mFgPagerAdapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(0);
        // Swiping is turned off on the pager with false here. tabView is linked to the pager just
        // below.
        viewPager.setCanScrollble(false);
        tabView.setViewPager(viewPager);
        tabView.setOnItemClickListner(new TabViewPager.iOnItemClickListener() {
            @Override
            public void onClicked(int nItem) {
                // A tab click refreshes the fragment at that index and then records the index as
                // selected. An index outside 0–3 only updates the selection.
                switch (nItem){
                    case 0:
                        mainFragment.refreshCourse(false,true);
                        break;
                    case  1:
                        detailedListFragment.refreshByHanld();
                        break;
                    case 2:
                        noticeFragment.refresh();
                        break;
                    case  3:
                        mineFragment.reFreshView();
                        break;
                }
                setCurSelFragment(nItem);
            }
        });
        mainFragment.setCallBack(this);
        mineFragment.setCallBack(this);
    }

    @NeedPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private void needStorage() {
    }

    @PermissionDenied
    public void dealPermission(DenyBean bean) {
    }

    @PermissionCanceled
    public void dealCancelPermission(CancelBean bean) {
    }

    @BehaviorTrace("滑动统计")
    @Override
    public void onPageSelected(int position) {
        Log.e("lhr", " position=" + position + "");
        // Keeps the tab bar's highlight in step with the pager, then hands the page's fragment and
        // index to the adapter's replaceFragment.
        tabView.setSelector(position);
        if(mFgPagerAdapter !=null){
            mFgPagerAdapter.replaceFragment(mFragmentArray.get(position), position);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume: the first one after creation and each return from another screen.
        LoginUtils.getInstance().login(this);
    }

    @Override
    public void onBackPressed() {
        onBackPreTask();
    }

    @Override
    public void courseCallBack(Object o) {
        // A null course is only logged and no tip is shown, but it is still passed on to the list
        // below.
        if (o == null) {
            XLog.d("courseCallBack o is null!");
        } else if (tabView != null && viewPager != null && 1 != viewPager.getCurrentItem()) {
            tabView.showNewMessageTip();
        }
        if (detailedListFragment != null){
            // The stored pull flag goes with this delivery and is then reset, so it applies to one
            // delivery only. For example, after fechCourseCallBack(true), the next delivery passes
            // true and the one after it passes false.
            detailedListFragment.toAddMsgData((Course) o,m_bMsgListPull);
            m_bMsgListPull = false;
        }
    }
    @Override
    public void fechCourseCallBack(Boolean bPull){
        if (mainFragment != null){
            // Answers the list's request by having MainFragment refresh its courses. The flag
            // stored below is read by the next courseCallBack.
            mainFragment.refreshCourse(false, false);
        }
        XLog.d("fechCourseCallBack fech data!");
        m_bMsgListPull = bPull;
    }

    @Override
    public void logoutCallBack() {
        // On logout only the list fragment is cleared.
        detailedListFragment.clear();
    }
}
