/*
 * Runs the card form screen: a two-page pager with CardCaseFragment first and CardRebuildFragment
 * second, both built from one InquiryCardData. onCreate sends a logged-out user to LoginActivity.
 * Otherwise it takes the card from the launch extras or, with no extras, fetches it over HTTP and
 * either forwards a filled card to InquiryCardDetailActivity or builds the form. Every path that
 * builds the form sets the layout, binds pager through onCreateExecute, installs FillCardAdapter
 * and shows page 0. currentItem mirrors the shown page, and both back handlers use it.
 */
package com.brariLin.BBTing.ui.home;

import butterknife.Bind;

import butterknife.ButterKnife;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpCycleContext;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseFragment;
import com.brariLin.BBTing.bean.InquiryCardData;
import com.brariLin.BBTing.bean.InquiryCardResult;
import com.brariLin.BBTing.components.AnimationProgressDialog;
import com.brariLin.BBTing.components.NoScrollViewPager;
import com.brariLin.BBTing.config.App;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.ui.my.LoginActivity;
import com.brariLin.BBTing.utils.SharedPreUtil;
import com.brariLin.BBTing.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class FillCardActivity extends FragmentActivity implements HttpCycleContext{

    public String TAG = getClass().getSimpleName();

    /**
     * Set in onCreateExecute, so it stays null until a form layout has been set up. After that it
     * holds the most recently set-up instance until that instance is destroyed.
     */
    private static FillCardActivity instance;
    public static FillCardActivity getInstance()
    {
        return instance;
    }

    /**
     * Index of the page last shown through switchFragment, 0 or 1 in this code; the back handling
     * acts on no other value.
     */
    int currentItem;

    /**
     * Created on the first showProgress call and reused after that; stays null until then, which
     * dismissProgress checks.
     */
    protected AnimationProgressDialog dialog;

    @Bind(R.id.view_pager)
    NoScrollViewPager pager;

    protected int getContentView()
    {
        return R.layout.activity_fill_card;
    }

    /**
     * Must run after setContentView, since binding looks up view_pager in the content just set;
     * pager is null before this.
     */
    protected void onCreateExecute(Bundle savedInstanceState)
    {
        ButterKnife.bind(this);

        instance = this;
    }

    /**
     * Jumps without the smooth scroll animation (false) and records the index so back handling
     * knows the page. Example: switchFragment(1) shows CardRebuildFragment and sets currentItem to
     * 1.
     */
    public void switchFragment(int position)
    {
        currentItem = position;

        pager.setCurrentItem(position, false);

    }

    /**
     * Same rule as onBackPressed, for a View-based callback: page 0 closes the screen, page 1
     * returns to page 0, and any other value does nothing.
     */
    public void back(View view)
    {
        switch ( currentItem )
        {
            case 0:
                finish();
                break;
            case 1:
                switchFragment(0);
                break;
            default:
                break;
        }
    }

    /**
     * super is never called, so the default finish happens only through the case 0 branch; from
     * page 1 the user lands on page 0 instead of leaving.
     */
    @Override
    public void onBackPressed()
    {
        switch ( currentItem )
        {
            case 0:
                finish();
                break;
            case 1:
                switchFragment(0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        // The pages are built again below with the card's data; restored ones would have none.
        super.onCreate(null);

        // A launcher start (MAIN action with LAUNCHER category) that is not the root of its task
        // ends here, so the existing task comes forward as it was rather than gaining another copy
        // of this screen.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if(intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)){
                finish();
                return;
            }
        }

        // Extras are present when a caller passes the card under "data"; null extras mean the card
        // must be fetched with the user's token.
        Bundle bundle = getIntent().getExtras();

        if ( SharedPreUtil.getInstance().isLogin() )
        {
            if(bundle==null){
                HttpRequest.get(String.format(UrlUtils.inquiryCardDetail, SharedPreUtil.getInstance().getCurrentUser().getToken()), new BaseHttpRequestCallback<InquiryCardResult>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgress();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissProgress();

                    }

                    protected void onSuccess(InquiryCardResult result) {
                        super.onSuccess(result);
                        dismissProgress();

                        // Error 0 with a non-empty Q_1_1 means the card is already filled, so it
                        // is passed under "data" to InquiryCardDetailActivity and this screen
                        // finishes. Error 0 with no data or an empty Q_1_1, and any non-zero
                        // error, build the form instead.
                        if(result.getError()==0){
                            if(result.getData()!=null &&!result.getData().getQ_1_1().equals("")){
                                Intent intent = new Intent(FillCardActivity.this, InquiryCardDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", result.getData());
                                intent.putExtras(bundle);
                                startActivity(intent);
                                finish();
                            }else {
                                // Form setup order: store the screen width in App, paint the
                                // window white, set the layout, colour the status bar, then bind
                                // pager, which exists only after setContentView and
                                // onCreateExecute.
                                DisplayMetrics dm = new DisplayMetrics();
                                getWindowManager().getDefaultDisplay().getMetrics(dm);

                                int screenW = dm.widthPixels;
                                int screenH = dm.heightPixels;

                                float density = dm.density;//屏幕密度
                                int densityDpi = dm.densityDpi;//屏幕密度dpi

                                App.getInstance().setWidth(screenW);

                                getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));

                                setContentView(getContentView());

                                setStatusBar();

                                onCreateExecute(savedInstanceState);

                                currentItem = 0;

                                // result.getData() may be null on this branch, in which case both
                                // pages receive null data.
                                FillCardAdapter fillCardAdapter = new FillCardAdapter(getSupportFragmentManager(), result.getData());

                                pager.setAdapter(fillCardAdapter);

                                // With only two pages, a limit of 2 keeps both pages created while
                                // switching between them.
                                pager.setOffscreenPageLimit(2);

                                switchFragment(0);
                            }
                        }else{
                            DisplayMetrics dm = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(dm);

                            int screenW = dm.widthPixels;
                            int screenH = dm.heightPixels;

                            float density = dm.density;//屏幕密度
                            int densityDpi = dm.densityDpi;//屏幕密度dpi

                            App.getInstance().setWidth(screenW);

                            getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));

                            setContentView(getContentView());

                            setStatusBar();

                            onCreateExecute(savedInstanceState);

                            currentItem = 0;

                            FillCardAdapter fillCardAdapter = new FillCardAdapter(getSupportFragmentManager(), result.getData());

                            pager.setAdapter(fillCardAdapter);

                            pager.setOffscreenPageLimit(2);

                            switchFragment(0);
                        }
                    }

                    // No form is built on failure; the dialog is closed and the message is shown
                    // as a toast.
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        dismissProgress();
                        ToastUtil.showMsg(msg);
                    }
                });
            }else{
                // The card came with the launch extras, so the form is built at once without a
                // request.
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);

                int screenW = dm.widthPixels;
                int screenH = dm.heightPixels;

                float density = dm.density;//屏幕密度
                int densityDpi = dm.densityDpi;//屏幕密度dpi

                App.getInstance().setWidth(screenW);

                getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));

                setContentView(getContentView());

                setStatusBar();

                onCreateExecute(savedInstanceState);


                // Read under the same "data" key this activity uses when it forwards a card to
                // InquiryCardDetailActivity.
                InquiryCardData inquiryCardData = (InquiryCardData)bundle.getSerializable("data");

                currentItem = 0;

                FillCardAdapter fillCardAdapter = new FillCardAdapter(getSupportFragmentManager(), inquiryCardData);

                pager.setAdapter(fillCardAdapter);

                pager.setOffscreenPageLimit(2);

                switchFragment(0);
            }
        } else
        {
            // This activity is finished here, since its form is built only in onCreate.
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    /**
     * Colours the status bar with the login_button_text_color resource, read through App.
     */
    protected void setStatusBar()
    {
        com.brariLin.library.d.StatusBarCompat.setStatusBarColor(this, App.getInstance().getColor(R.color.login_button_text_color));
    }

    /**
     * Creates the dialog once with the loading text and the frame2 drawable, then shows it on
     * every call.
     */
    public void showProgress() {
        if(dialog==null){
            dialog = new AnimationProgressDialog(FillCardActivity.this, "玩命加载中...", R.drawable.frame2);
            dialog.show();
        }else{
            dialog.show();
        }
    }
    /**
     * Does nothing before the first showProgress, since the dialog is created there.
     */
    public void dismissProgress() {
        if(dialog!=null){
            dialog.dismiss();
        }
    }

    /**
     * Supplies the two pages, which share the data given at construction; the one-argument
     * constructor leaves data null.
     */
    class FillCardAdapter extends FragmentPagerAdapter {

        private InquiryCardData data;

        public FillCardAdapter(FragmentManager fm, InquiryCardData data) {
            super(fm);
            this.data = data;
        }

        public FillCardAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Only positions 0 and 1 are asked for, because getCount returns 2; any other position
         * returns null.
         */
        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment;

            switch ( position )
            {
                case 0:
                    fragment = CardCaseFragment.newInstance(data);
                    break;
                case 1:
                    fragment = CardRebuildFragment.newInstance(data);
                    break;
                default:
                    fragment = null;
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Paired with MobclickAgent.onPause in onPause so the analytics agent sees when this screen is
     * in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }

    /**
     * Clears the static instance only while it still points at this activity, so a newer instance
     * set up meanwhile keeps its reference.
     */
    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Key for HTTP requests tied to this activity through HttpCycleContext; it is the simple class
     * name held in TAG.
     */
    @Override
    public String getHttpTaskKey() {
        return TAG;
    }
}
