/*
 * Drives the home screen list: four fixed header rows followed by one row per question, each kind
 * with its own layout and view holder. The first header shows the signed-in state read from
 * MyApplication.sp, the second holds seven shortcut tiles routed through this adapter's onClick,
 * the third is an image carousel and the fourth is static. A single-thread scheduler ticks every
 * four seconds and posts to the handler, which advances the carousel; the owner ends this with
 * stopScroll. Question rows open NewCircleDetailActivity with the question id.
 */
package com.brariLin.homePage.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brariLin.BBTing.R;
import com.brariLin.NewCircle.NewCircleDetailActivity;
import com.brariLin.NewCircle.model.QuestionDetail;
import com.brariLin.application.MyApplication;
import com.brariLin.appointment.AppointmentActivity;
import com.brariLin.common.utils.RoundCornerImageView;
import com.brariLin.common.utils.SmileUtils;
import com.brariLin.evaluation.StartEvaluationActivity;
import com.brariLin.homePage.DoctorActivity;
import com.brariLin.homePage.HospitalActivity;
import com.brariLin.homePage.NewCircleActivity;
import com.brariLin.homePage.SchoolActivity;
import com.brariLin.homePage.model.HomePageQuestion;
import com.brariLin.inquirycard.InquiryCardActivity;
import com.brariLin.loginAndRegister.LoginActivity;
import com.brariLin.user.UserInfoActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HomePageAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Package-private because the click listener classes in this package start their activities
     * through it.
     */
    Activity activity;

    private List<HomePageQuestion> questionList;

    /**
     * Shared by getView, the page listener and the handler: it points at the holder of the
     * carousel row most recently inflated or rebound, and the auto-scroll position lives there.
     */
    private ViewHolder2 viewHolder2 = null;


    /**
     * At most one scheduler is held; inflating a new carousel row shuts down the previous one
     * before replacing it.
     */
    private ScheduledExecutorService scheduledExecutorService;
    private LayoutInflater layoutInflater = null;

    public HomePageAdapter(Activity activity, List<HomePageQuestion> questionList) {
        this.activity = activity;
        this.questionList = questionList;
        layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        // Four header rows come before the questions, so an empty list still gives four rows, and
        // any position p of 4 or more shows question p − 4.
        return questionList.size() + 4;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // The first four rows are fixed header rows; every later row is a question.
    @Override
    public int getItemViewType(int position) {
        // Example: positions 0 to 3 map to types 0 to 3, while position 9 maps to type 4 and
        // getView binds it to questionList.get(5).
        return position >= 4 ? 4 : position;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay in step with getItemViewType, whose values run from 0 to 4, giving five types.
        return 5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        ViewHolder1 viewHolder1 = null;
        ViewHolder5 viewHolder5 = null;
        // The type picks both the layout to inflate and the holder class read back from the tag,
        // so a recycled view of a given type always carries that type's holder.
        int type = getItemViewType(position);
        if (convertView == null) {
            switch (type) {
                case 0:
                    viewHolder = new ViewHolder();
                    convertView = layoutInflater.inflate(R.layout.listitem_home_page1, null);
                    viewHolder.userIcon = (CircleImageView) convertView.findViewById(R.id.user_icon);
                    viewHolder.userName = (TextView) convertView.findViewById(R.id.user_name);
                    viewHolder.userInfo = (TextView) convertView.findViewById(R.id.user_info);
                    convertView.setTag(viewHolder);
                    break;
                case 1:
                    viewHolder1 = new ViewHolder1();
                    convertView = layoutInflater.inflate(R.layout.listitem_home_page2, null);
                    viewHolder1.circle = convertView.findViewById(R.id.circle);
                    viewHolder1.yuanSuo = convertView.findViewById(R.id.yuan_suo);
                    viewHolder1.doctor = convertView.findViewById(R.id.doctor);
                    viewHolder1.hospital = convertView.findViewById(R.id.hospital);
                    viewHolder1.inqureCard = convertView.findViewById(R.id.inquiry_card);
                    viewHolder1.appointment = convertView.findViewById(R.id.appointment);
                    viewHolder1.evaluation = convertView.findViewById(R.id.evaluation);
                    convertView.setTag(viewHolder1);
                    break;
                case 2:
                    convertView = layoutInflater.inflate(R.layout.listitem_home_page3, null);
                    // The holder builds the five pages and reads the five dot views from this row
                    // before the pager is wired, because the pager adapter and page listener use
                    // both.
                    viewHolder2 = new ViewHolder2(activity, convertView);
                    viewHolder2.viewPager = (ViewPager) convertView.findViewById(R.id.vp);
                    viewHolder2.viewPager.setAdapter(new MyViewPagerAdapter(activity, viewHolder2.imageViews));
                    viewHolder2.viewPager.setOnPageChangeListener(new MyPageChangeListener());
                    // Shutting down the old scheduler first keeps a single ticker; without it
                    // every newly inflated carousel row would add another four-second task.
                    if (scheduledExecutorService != null) {
                        scheduledExecutorService.shutdownNow();
                    }
                    scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
                    // First tick after one second, then every four seconds at a fixed rate; the
                    // ticks run on the scheduler's thread and only post to the handler.
                    scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 4, TimeUnit.SECONDS);
                    convertView.setTag(viewHolder2);
                    break;
                case 3:
                    // Static content: no holder or tag is set, and neither the recycled path nor
                    // the binding switch does anything for this type.
                    convertView = layoutInflater.inflate(R.layout.listitem_home_page4, null);
                    break;
                case 4:
                    viewHolder5 = new ViewHolder5();
                    convertView = layoutInflater.inflate(R.layout.listitem_home_page5, null);
                    viewHolder5.icon = (RoundCornerImageView) convertView.findViewById(R.id.icon);
                    viewHolder5.content = (TextView) convertView.findViewById(R.id.content);
                    viewHolder5.detail = (TextView) convertView.findViewById(R.id.detail);
                    viewHolder5.viewVount = (TextView) convertView.findViewById(R.id.view_count);
                    viewHolder5.commentCount = (TextView) convertView.findViewById(R.id.answer_count);
                    convertView.setTag(viewHolder5);
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    viewHolder = (ViewHolder) convertView.getTag();
                    break;
                case 1:
                    viewHolder1 = (ViewHolder1) convertView.getTag();
                    break;
                case 2:
                    viewHolder2 = (ViewHolder2) convertView.getTag();
                    break;
                case 4:
                    viewHolder5 = (ViewHolder5) convertView.getTag();
                    break;
            }
        }
        switch (type) {
            case 0:
                // A positive COUNT in shared preferences is taken as signed in. The row's listener
                // is replaced on each bind, so a recycled row opens the profile or the login
                // screen to match the current state.
                if (MyApplication.sp.getInt("COUNT", 0) > 0) {
                    ImageLoader.getInstance().displayImage(MyApplication.sp.getString("AVATAR_FILE", ""), viewHolder.userIcon);
                    viewHolder.userName.setText(MyApplication.sp.getString("USER_NAME", ""));
                    System.out.println("得到的URL是" + MyApplication.sp.getString("AVATAR_FILE", ""));
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.startActivity(new Intent(activity, UserInfoActivity.class));
                        }
                    });
                    viewHolder.userInfo.setText("宝宝5个月");
                } else {
                    viewHolder.userName.setText("点击登录");
                    viewHolder.userInfo.setText("登录查看更多");
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                        }
                    });
                }
                break;
            case 1:
                // All seven tiles share the adapter as their listener; onClick tells them apart by
                // view id.
                viewHolder1.inqureCard.setOnClickListener(this);
                viewHolder1.circle.setOnClickListener(this);
                viewHolder1.doctor.setOnClickListener(this);
                viewHolder1.hospital.setOnClickListener(this);
                viewHolder1.yuanSuo.setOnClickListener(this);
                viewHolder1.appointment.setOnClickListener(this);
                viewHolder1.evaluation.setOnClickListener(this);
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                // Header rows take positions 0 to 3, so position 4 is the first question.
                HomePageQuestion question = questionList.get(position - 4);
                String avatarFile = question.user.avatarFile;
                if (avatarFile != null && !avatarFile.equals("") && !avatarFile.equals("null")) {
                    ImageLoader.getInstance().displayImage(question.user.avatarFile, viewHolder5.icon);
                } else {
                    // The empty-address image, also over the avatar a recycled row still shows.
                    ImageLoader.getInstance().displayImage(null, viewHolder5.icon);
                }
                Spannable sp = SmileUtils.getSmiledText(activity, "【推荐】" + question.questionContent);
                // Indexes 0 to 4 cover the four-character prefix prepended above, so only that tag
                // is coloured and the question text keeps its normal colour.
                sp.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.home_page_blue)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder5.content.setText(sp,
                        TextView.BufferType.SPANNABLE);
                int size = question.questionDetail.size();
                // Each entry overwrites the detail text, so the last entry decides what is shown:
                // an image entry clears it and a text entry is rendered from HTML.
                for (int i = 0; i < size; i++) {
                    QuestionDetail p = question.questionDetail.get(i);
                    if (p.isImg()) {
                        viewHolder5.detail.setText("");
                    } else {
                        viewHolder5.detail.setText(Html.fromHtml(p.getContent()));
                    }
                }
                viewHolder5.viewVount.setText(question.viewCount);
                viewHolder5.commentCount.setText(question.answerCount);
                // Captured as final so the listener, replaced on each bind, opens the question
                // this row currently shows.
                final String id = question.questionId;
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle b = new Bundle();
                        b.putString("qid", id);
                        intent.putExtras(b);
                        intent.setClass(activity, NewCircleDetailActivity.class);
                        activity.startActivity(intent);
                    }
                });

                break;
        }
        return convertView;
    }

    /**
     * Stops the carousel's auto-scroll; the screen calls it when it is destroyed.
     */
    public void stopScroll() {
        // Null while no carousel row has been inflated; shutdownNow also cancels the pending
        // repeating tick.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Dispatches the seven shortcut tiles of the second header row by view id; any other id
        // does nothing.
        switch (v.getId()) {
            case R.id.circle:
                intent.setClass(activity, NewCircleActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.hospital:
                intent.setClass(activity, HospitalActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.doctor:
                intent.setClass(activity, DoctorActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.yuan_suo:
                intent.setClass(activity, SchoolActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.inquiry_card:
                // The inquiry card uses the same signed-in check as the first header row; without
                // it the login screen opens instead.
                if (MyApplication.sp.getInt("COUNT", 0) > 0) {
                    intent.setClass(activity, InquiryCardActivity.class);
                    activity.startActivity(intent);
                } else {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.appointment:
                intent.setClass(activity, AppointmentActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.evaluation:
                intent.setClass(activity, StartEvaluationActivity.class);
                activity.startActivity(intent);
                break;
        }
    }

    static class ViewHolder {
        private CircleImageView userIcon;
        private TextView userName;
        private TextView userInfo;
    }

    static class ViewHolder1 {
        private View circle;
        private View yuanSuo;
        private View doctor;
        private View hospital;
        private View inqureCard;
        private View appointment;
        private View evaluation;
    }

    /**
     * Holds the carousel state: its pages, the index of the page shown and the dots beneath it.
     */
    static class ViewHolder2 {
        private ViewPager viewPager;
        /**
         * Index of the page last selected by the user or reached by auto-scroll; the handler
         * advances it modulo the page count.
         */
        private int currentItem = 0;
        private List<View> dots;
        /**
         * Five drawables give five pages; the dot list holds five views too, since onPageSelected
         * indexes the dots by page position.
         */
        private int[] imageResId = {
                R.drawable.bbt_home1,
                R.drawable.bbt_home2,
                R.drawable.bbt_home3,
                R.drawable.bbt_home4,
                R.drawable.bbt_home5
        };
        private List<ImageView> imageViews = new ArrayList<>();

        public ViewHolder2(Activity activity, View converView) {
            // Pages are built in array order, so page i shows imageResId[i] and lines up with dot
            // i.
            for (int i = 0; i < imageResId.length; i++) {
                ImageView imageView = new ImageView(activity);
                imageView.setImageResource(imageResId[i]);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageViews.add(imageView);
            }
            dots = new ArrayList<>();
            dots.add(converView.findViewById(R.id.v_dot0));
            dots.add(converView.findViewById(R.id.v_dot1));
            dots.add(converView.findViewById(R.id.v_dot2));
            dots.add(converView.findViewById(R.id.v_dot3));
            dots.add(converView.findViewById(R.id.v_dot4));
        }
    }

    static class ViewHolder5 {
        private RoundCornerImageView icon;
        private TextView content;
        private TextView detail;
        private TextView viewVount;
        private TextView commentCount;
    }

    /**
     * Runs on the scheduler's thread and touches no views; it only sends an empty message so the
     * page change happens on the handler's thread.
     */
    private class ScrollTask implements Runnable {

        @Override
        public void run() {
            handler.obtainMessage().sendToTarget();
        }
    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Starts at 0 to match the first page shown; each new listener, made per inflated carousel
         * row, starts there again.
         */
        private int oldPosition = 0;

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // Storing the selection makes the next auto-scroll tick continue from the page the
            // user swiped to.
            viewHolder2.currentItem = position;
            viewHolder2.dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
            viewHolder2.dots.get(position).setBackgroundResource(R.drawable.dot_focused);
            oldPosition = position;

        }
    }

    /**
     * Created in a field initialiser, so it binds to the looper of the thread that constructs the
     * adapter, and the pager is changed there rather than on the scheduler's thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Wraps at the page count: with five pages, index 4 moves to (4 + 1) % 5 = 0.
            viewHolder2.currentItem = (viewHolder2.currentItem + 1) % viewHolder2.imageViews.size();
            viewHolder2.viewPager.setCurrentItem(viewHolder2.currentItem);
        }
    };

}
