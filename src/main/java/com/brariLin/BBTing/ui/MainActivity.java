/*
 * Hosts the app's four bottom tabs (home, circle, discovery and my), each shown as a fragment in
 * main_container. A tab click goes through onClick to changeFragment, which creates the tab's
 * fragment on first use. handlerFragmentByTag then hides the current fragment and shows or adds
 * the target, and setSelection marks the tab's button and label as selected. currentId and
 * currentFragment are the shared state; currentId is saved across recreation and used to take up
 * the fragments the manager restores by tag. The my tab opens LoginActivity instead while the user
 * is not logged in.
 */
package com.brariLin.BBTing.ui;

import butterknife.Bind;

import butterknife.ButterKnife;
import butterknife.OnClick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseActivity;
import com.brariLin.BBTing.ui.circle.CircleFragment;
import com.brariLin.BBTing.ui.discovery.DiscoveryFragment;
import com.brariLin.BBTing.ui.home.HomeFragment;
import com.brariLin.BBTing.ui.my.LoginActivity;
import com.brariLin.BBTing.ui.my.UserFragment;
import com.brariLin.BBTing.utils.SharedPreUtil;
import com.brariLin.BBTing.utils.ToastUtil;

public class MainActivity extends BaseActivity {

    @Bind(R.id.main_container)
    FrameLayout mainContainer;

    // 底部导航栏
    @Bind(R.id.home_btn)
    LinearLayout homeBtn;
    @Bind(R.id.circle_btn)
    LinearLayout postBtn;
    @Bind(R.id.discovery_btn)
    LinearLayout discoveryBtn;
    @Bind(R.id.my_btn)
    LinearLayout myBtn;

    // 标签文本
    @Bind(R.id.home_btn_text)
    TextView homeBtnText;
    @Bind(R.id.circle_btn_text)
    TextView circleBtnText;
    @Bind(R.id.discovery_btn_text)
    TextView discoveryBtnText;
    @Bind(R.id.my_btn_text)
    TextView myBtnText;

    /**
     * Set to the latest MainActivity in onCreateExecute and not cleared anywhere in this class, so
     * getInstance returns null only before the first creation.
     */
    private static MainActivity instance;
    /**
     * The fragment now visible in main_container; handlerFragmentByTag hides it before showing the
     * next one and then replaces it.
     */
    private Fragment currentFragment;

    public static MainActivity getInstance() {
        return instance;
    }

    /**
     * Index of the selected tab: 0 home, 1 circle, 2 discovery, 3 my. The same numbering drives
     * changeFragment, setSelection and the restore array in onCreateExecute.
     */
    private int currentId = 0;

    private HomeFragment homeFragment;
    private CircleFragment circleFragment;
    private DiscoveryFragment expertFragment;
    private UserFragment userFragment;

    /**
     * Tags given to the tab fragments when they are added, and looked up again after recreation to
     * find the restored fragments.
     */
    private final String HOME = "home";
    private final String CIRCLE = "circle";
    private final String DISCOVERY = "discovery";
    private final String MY = "my";

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // Views must be bound before setSelection runs, since it sets the selected state on the
        // bound tab views.
        ButterKnife.bind(this);
        instance = this;

        if (savedInstanceState != null) {
            // The fragment manager has put the added tabs back; they are taken up again, with the
            // tab that was current, instead of adding a second home.
            homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HOME);
            circleFragment = (CircleFragment) getSupportFragmentManager().findFragmentByTag(CIRCLE);
            expertFragment = (DiscoveryFragment) getSupportFragmentManager().findFragmentByTag(DISCOVERY);
            userFragment = (UserFragment) getSupportFragmentManager().findFragmentByTag(MY);
            currentId = savedInstanceState.getInt("currentId");
            // For example, a saved currentId of 2 picks expertFragment as the fragment to hide on
            // the next switch.
            currentFragment = new Fragment[]{homeFragment, circleFragment, expertFragment, userFragment}[currentId];
            setSelection(currentId);
            return;
        }
        // On a fresh start homeFragment is still null here, so the home tab is created, marked
        // selected and added. With currentFragment also null, handlerFragmentByTag takes its plain
        // add branch.
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        currentId = 0;
        setSelection(currentId);
        handlerFragmentByTag(homeFragment, HOME);
    }

    /**
     * Switches to the circle tab even if it is already current. A newly created CircleFragment is
     * only added; an existing one is shown again and then told to setMoreTopic.
     */
    public void setMoreTopic() {
        if (circleFragment == null) {
            circleFragment = new CircleFragment();
            handlerFragmentByTag(circleFragment, CIRCLE);
            currentId = 1;
            setSelection(currentId);
        } else {
            handlerFragmentByTag(circleFragment, CIRCLE);
            currentId = 1;
            setSelection(currentId);
            circleFragment.setMoreTopic();
        }
    }

    /**
     * Does nothing when index is the current tab or outside 0 to 3, so repeated clicks on the
     * selected tab start no transaction.
     */
    public void changeFragment(int index) {
        switch (index) {
            case 0:
                if (currentId != 0) {
                    if (homeFragment == null) {
                        homeFragment = new HomeFragment();
                    }
                    handlerFragmentByTag(homeFragment, HOME);
                    currentId = 0;
                    setSelection(currentId);
                }
                break;
            case 1:
                if (currentId != 1) {
                    if (circleFragment == null) {
                        circleFragment = new CircleFragment();
                    }
                    handlerFragmentByTag(circleFragment, CIRCLE);
                    currentId = 1;
                    setSelection(currentId);
                }
                break;
            case 2:
                if (currentId != 2) {
                    if (expertFragment == null) {
                        expertFragment = new DiscoveryFragment();
                    }
                    handlerFragmentByTag(expertFragment, DISCOVERY);
                    currentId = 2;
                    setSelection(currentId);
                }
                break;
            case 3:
                if (currentId != 3) {
                    // 我的
                    if (SharedPreUtil.getInstance().isLogin()) {
                        if (userFragment == null) {
                            userFragment = new UserFragment();
                        }
                        handlerFragmentByTag(userFragment, MY);
                        currentId = 3;
                        setSelection(currentId);
                    } else {
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any new intent delivered to this activity brings the user back to the home tab, creating
        // its fragment if needed.
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        currentId = 0;
        setSelection(currentId);
        handlerFragmentByTag(homeFragment, HOME);
    }

    /**
     * Fragment切换
     */
    public void handlerFragmentByTag(Fragment toFragment, String tag) {
        // An already-added fragment is only shown again, so its state is kept rather than rebuilt.
        if (toFragment.isAdded()) {
            // 如果已经在添加过，则隐藏当前Fragment，显示需要显示的
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(currentFragment).show(toFragment);
            transaction.commit();
        } else if (currentFragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.main_container, toFragment, tag);
            transaction.commit();
        } else {
            // 如果没有添加过，则隐藏当前Fragment，加载目标Fragment
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Added with its tag so that findFragmentByTag can recover it after the activity is
            // recreated.
            transaction.hide(currentFragment).add(R.id.main_container, toFragment, tag);
            transaction.commit();
        }
        // Updated in every branch, so the next switch hides this fragment.
        currentFragment = toFragment;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreateExecute to choose the restored tab.
        outState.putInt("currentId", currentId);
    }

    @Override
    public void onBackPressed() {
        long timeMillis = System.currentTimeMillis();
        // Two back presses less than 500 ms apart close the activity; otherwise the time is stored
        // and a toast asks for a second press. For example, presses at 1000 and 1400 ms finish the
        // activity, while presses at 1000 and 1600 ms only show the toast again.
        if (timeMillis - mTimePress < 500) {
            finish();
        } else {
            mTimePress = timeMillis;
            ToastUtil.showMsg(R.string.click_to_exit);
        }
    }

    private long mTimePress;

    // -------------------------------点击事件------------------------------

    @OnClick({
            R.id.home_btn,
            R.id.circle_btn,
            R.id.discovery_btn,
            R.id.my_btn
    })
    public void onClick(View view) {
        // Maps each bottom-tab layout id to its index for changeFragment; the clicks reach here
        // through the ViewBinder's listeners.
        switch (view.getId()) {
            //首页
            case R.id.home_btn:
                changeFragment(0);
                break;
            //圈子
            case R.id.circle_btn:
                changeFragment(1);
                break;
            //发现
            case R.id.discovery_btn:
                changeFragment(2);
                break;
            //我的
            case R.id.my_btn:
                changeFragment(3);
                break;
        }
    }

    /***
     * 设置选中
     */
    private void setSelection(int index) {
        // Exactly one button and its label end up selected; an index outside 0 to 3 changes
        // nothing.
        switch (index) {
            case 0:
                homeBtn.setSelected(true);
                postBtn.setSelected(false);
                discoveryBtn.setSelected(false);
                myBtn.setSelected(false);

                homeBtnText.setSelected(true);
                circleBtnText.setSelected(false);
                discoveryBtnText.setSelected(false);
                myBtnText.setSelected(false);

                break;
            case 1:
                homeBtn.setSelected(false);
                postBtn.setSelected(true);
                discoveryBtn.setSelected(false);
                myBtn.setSelected(false);

                homeBtnText.setSelected(false);
                circleBtnText.setSelected(true);
                discoveryBtnText.setSelected(false);
                myBtnText.setSelected(false);
                break;
            case 2:
                homeBtn.setSelected(false);
                postBtn.setSelected(false);
                discoveryBtn.setSelected(true);
                myBtn.setSelected(false);

                homeBtnText.setSelected(false);
                circleBtnText.setSelected(false);
                discoveryBtnText.setSelected(true);
                myBtnText.setSelected(false);
                break;
            case 3:
                homeBtn.setSelected(false);
                postBtn.setSelected(false);
                discoveryBtn.setSelected(false);
                myBtn.setSelected(true);

                homeBtnText.setSelected(false);
                circleBtnText.setSelected(false);
                discoveryBtnText.setSelected(false);
                myBtnText.setSelected(true);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and only while the circle tab is current; in that case the
        // circle fragment is refreshed. The request code is not checked, so any started activity
        // that returns OK triggers the refresh.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (currentId) {
                    case 1:
                        if (circleFragment != null) {
                            circleFragment.refresh();
                        }
                        break;
                }
                break;
        }
    }
}
