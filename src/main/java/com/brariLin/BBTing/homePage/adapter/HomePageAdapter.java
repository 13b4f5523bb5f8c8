/*
 * Builds the home page from four fixed header rows followed by one row per HomePageQuestion.
 * Position 0 is the user card, 1 a grid of feature entries, 2 an image carousel and 3 a static
 * row; positions 4 and later map to questionList index position - 4. getItemViewType and
 * getViewTypeCount make ListView recycle each kind only into its own layout. The carousel advances
 * from a background scheduler: ScrollTask bumps currentItem under a lock and posts to handler,
 * which moves the ViewPager on the main thread. MyPageChangeListener keeps currentItem and the dot
 * indicators in step with manual swipes. The feature-grid entries share this adapter's onClick,
 * which routes by view id.
 */
package com.brariLin.BBTing.homePage.adapter;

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
import com.brariLin.BBTing.NewCircle.NewCircleDetailActivity;
import com.brariLin.BBTing.NewCircle.model.QuestionDetail;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.application.util.SharedPreUtil;
import com.brariLin.BBTing.appointment.AppointmentActivity;
import com.brariLin.BBTing.common.utils.RoundCornerImageView;
import com.brariLin.BBTing.common.utils.SmileUtils;
import com.brariLin.BBTing.evaluation.StartEvaluationActivity;
import com.brariLin.BBTing.homePage.DoctorActivity;
import com.brariLin.BBTing.homePage.HospitalActivity;
import com.brariLin.BBTing.homePage.NewCircleActivity;
import com.brariLin.BBTing.homePage.SchoolActivity;
import com.brariLin.BBTing.homePage.model.HomePageQuestion;
import com.brariLin.BBTing.inquirycard.InquiryCardActivity;
import com.brariLin.BBTing.loginAndRegister.LoginActivity;
import com.brariLin.BBTing.user.UserInfoActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 首页适配器
 */
public class HomePageAdapter extends BaseAdapter implements View.OnClickListener
{
    private Activity activity;
    private LayoutInflater layoutInflater;
    private List<HomePageQuestion> questionList;
    /**
     * This is a field, not a local, because ScrollTask, handler and MyPageChangeListener reach it
     * outside getView. It points to the holder of the carousel row that was built or rebound most
     * recently.
     */
    private ViewHolder2 viewHolder2 = null;
    /**
     * Drives the carousel auto-scroll; it is replaced each time a carousel row is inflated.
     */
    private ScheduledExecutorService scheduledExecutorService;

    public HomePageAdapter(Activity activity,List<HomePageQuestion> questionList)
    {
        this.activity = activity;
        this.questionList = questionList;
        layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount()
    {
        // Four header rows come before the questions, so an empty questionList still gives 4 rows.
        return questionList.size() + 4;
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position itself, not a question object.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Positions 0 to 3 each get their own type, and every later position shares type 4. For
        // example, position 7 gives type 4 and question index 3.
        return position >= 4? 4:position;
    }

    @Override
    public int getViewTypeCount()
    {
        // Must match the five values getItemViewType can return (0 to 4), since ListView keeps one
        // recycle pool per type.
        return 5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder = null;
        ViewHolder1 viewHolder1 = null;
        ViewHolder5 viewHolder5 = null;
        // Computed once so the same type chooses both the layout to inflate and the holder class
        // to read back from the tag.
        final int type = getItemViewType(position);

        if (null == convertView)
        {
            switch (type)
            {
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
                    // The holder's constructor builds the carousel page images and looks up the
                    // dot views inside this row, so it needs the inflated view.
                    convertView = layoutInflater.inflate(R.layout.listitem_home_page3, null);
                    viewHolder2= new ViewHolder2(activity,convertView);
                    viewHolder2.viewPager = (ViewPager) convertView.findViewById(R.id.vp);
                    viewHolder2.viewPager.setAdapter(new MyViewPagerAdapter(activity, viewHolder2.imageViews));
                    viewHolder2.viewPager.setOnPageChangeListener(new MyPageChangeListener());
                    // Stopping any earlier scheduler before creating a new one leaves a single
                    // timer advancing the carousel.
                    if (scheduledExecutorService != null)
                    {
                        scheduledExecutorService.shutdownNow();
                    }
                    scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
                    // The first tick comes after 1 second, then one every 4 seconds.
                    scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 4, TimeUnit.SECONDS);
                    convertView.setTag(viewHolder2);
                    break;
                case 3:
                    // Type 3 gets no holder and no binding; the inflated layout is shown as it is.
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
        }
        else
        {
            // There is no case 3 because that row never had a tag set.
            switch (type)
            {
                case 0:
                    viewHolder = (ViewHolder) convertView.getTag();
                    break;
                case 1:
                    viewHolder1 = (ViewHolder1) convertView.getTag();
                    break;
                case 2:
                    // Rebinding reassigns the shared field, so the timer and the page listener
                    // follow this view's holder.
                    viewHolder2 = (ViewHolder2) convertView.getTag();
                    break;
                case 4:
                    viewHolder5 = (ViewHolder5) convertView.getTag();
                    break;
            }
        }

        switch (type)
        {
            case 0:
                // Login state is read on every bind, so the row switches between the login prompt
                // and the user card whenever the list is redrawn.
                if (!SharedPreUtil.getInstance().isLogin())
                {
                    viewHolder.userName.setText("点击登录");
                    viewHolder.userInfo.setText("登录查看更多");
                    convertView.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                        }
                    });
                }
                else
                {
                    // Avatar and name come from the stored user at bind time. Tapping the row goes
                    // to the user's info screen.
                    ImageLoader.getInstance().displayImage(SharedPreUtil.getInstance().getUser().getAvatarFile(), viewHolder.userIcon);
                    viewHolder.userName.setText(SharedPreUtil.getInstance().getUser().getUserName());
                    convertView.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            activity.startActivity(new Intent(activity, UserInfoActivity.class));
                        }
                    });

                    viewHolder.userInfo.setText("宝宝5个月");
                }
                break;
            case 1:
                // All seven entries point to this adapter's onClick, which tells them apart by
                // view id. Setting them again on each bind just replaces the same listener.
                viewHolder1.inqureCard.setOnClickListener(this);
                viewHolder1.circle.setOnClickListener(this);
                viewHolder1.doctor.setOnClickListener(this);
                viewHolder1.hospital.setOnClickListener(this);
                viewHolder1.yuanSuo.setOnClickListener(this);
                viewHolder1.appointment.setOnClickListener(this);
                viewHolder1.evaluation.setOnClickListener(this);
                break;
            case 4:
                // Skips the four header rows; for example, position 4 reads questionList.get(0).
                HomePageQuestion question = questionList.get(position - 4);
                // Same missing-avatar rule as the other adapters: null, an empty string and the
                // text "null" count as no avatar.
                if (question.user.avatarFile != null && !question.user.avatarFile.equals("") && !question.user.avatarFile.equals("null"))
                {
                    ImageLoader.getInstance().displayImage(question.user.avatarFile, viewHolder5.icon);
                }
                else
                {
                    // The empty-address image, also over the avatar a recycled row still shows.
                    ImageLoader.getInstance().displayImage(null, viewHolder5.icon);
                }

                // The prefix is four characters long, which is why the span below covers 0 to 4
                // and colors exactly the prefix. The combined text goes through SmileUtils before
                // the span is applied.
                Spannable sp = SmileUtils.getSmiledText(activity, "【推荐】" + question.questionContent);
                sp.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.home_page_blue)),
                        0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                viewHolder5.content.setText(sp, TextView.BufferType.SPANNABLE);

                // Each pass overwrites the detail text, so only the last entry's result remains:
                // an empty string if it is an image, otherwise its content parsed as HTML.
                int size = question.questionDetail.size();
                for (int i = 0; i < size; i++)
                {
                    QuestionDetail questionDetail = question.questionDetail.get(i);
                    if (questionDetail.isImg())
                    {
                        viewHolder5.detail.setText("");
                    }
                    else
                    {
                        viewHolder5.detail.setText(Html.fromHtml(questionDetail.getContent()));
                    }
                }
                viewHolder5.viewVount.setText(question.viewCount);
                viewHolder5.commentCount.setText(question.answerCount);
                // The id is captured as final, so the click opens the question bound now, not one
                // from a later reuse of this row.
                final String id = question.questionId;
                convertView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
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
     * Views of the user card row (type 0).
     */
    static class ViewHolder
    {
        private CircleImageView userIcon;
        private TextView userName;
        private TextView userInfo;
    }

    /**
     * The seven feature-entry views in the type-1 row; only their click listeners are set.
     */
    static class ViewHolder1
    {
        private View circle;
        private View yuanSuo;
        private View doctor;
        private View hospital;
        private View inqureCard;
        private View appointment;
        private View evaluation;
    }

    /**
     * State for the carousel row: the page images, the dot indicators and the index of the shown
     * page. The timer thread and the main thread both use the index.
     */
    static class ViewHolder2
    {
        /**
         * Five images, matched one to one with the five dots looked up below. The counts must stay
         * equal, because onPageSelected indexes the dots by page position.
         */
        private int[] imageResId = {
                R.drawable.bbt_home1,
                R.drawable.bbt_home2,
                R.drawable.bbt_home3,
                R.drawable.bbt_home4,
                R.drawable.bbt_home5};
        private List<ImageView> imageViews = new ArrayList<>();
        private List<View> dots;
        private ViewPager viewPager;
        /**
         * Written by ScrollTask on the scheduler thread and by onPageSelected on the main thread,
         * both inside a lock on viewPager.
         */
        private int currentItem = 0;

        public ViewHolder2(Activity activity,View convertView)
        {
            for (int i = 0; i < imageResId.length; i++)
            {
                ImageView imageView = new ImageView(activity);
                imageView.setImageResource(imageResId[i]);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageViews.add(imageView);
            }

            dots = new ArrayList<>();
            dots.add(convertView.findViewById(R.id.v_dot0));
            dots.add(convertView.findViewById(R.id.v_dot1));
            dots.add(convertView.findViewById(R.id.v_dot2));
            dots.add(convertView.findViewById(R.id.v_dot3));
            dots.add(convertView.findViewById(R.id.v_dot4));
        }
    }

    static class ViewHolder5
    {
        private RoundCornerImageView icon;
        private TextView content;
        private TextView detail;
        private TextView viewVount;
        private TextView commentCount;
    }

    /**
     * Shared click handler for the feature grid; each view id opens its own screen. The inquiry
     * card first sends users who are not logged in to LoginActivity instead.
     */
    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent();
        switch (v.getId())
        {
            case R.id.doctor:
                intent.setClass(activity, DoctorActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.hospital:
                intent.setClass(activity, HospitalActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.circle:
                intent.setClass(activity, NewCircleActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.yuan_suo:
                intent.setClass(activity, SchoolActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.inquiry_card:
                if (!SharedPreUtil.getInstance().isLogin())
                {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
                else
                {
                    intent.setClass(activity, InquiryCardActivity.class);
                    activity.startActivity(intent);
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

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener
    {
        /**
         * Index of the dot that is currently highlighted. It starts at 0 to match currentItem's
         * starting value.
         */
        private int oldPosition = 0;

        @Override
        public void onPageScrollStateChanged(int arg0){}

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2){}

        @Override
        public void onPageSelected(int position)
        {
            // Locks the same ViewPager object as ScrollTask, so a swipe and a timer tick cannot
            // interleave their writes to currentItem.
            synchronized (viewHolder2.viewPager)
            {
                viewHolder2.currentItem = position;
            }
            // The old dot is cleared before the new one is lit. If both positions are the same,
            // the second call wins and that dot ends up focused.
            viewHolder2.dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
            viewHolder2.dots.get(position).setBackgroundResource(R.drawable.dot_focused);
            oldPosition = position;
        }
    }

    /**
     * Runs on the scheduler thread, so it does not touch the ViewPager itself. It only computes
     * the next index and leaves the view change to handler.
     */
    private class ScrollTask implements Runnable
    {
        @Override
        public void run()
        {
            synchronized (viewHolder2.viewPager)
            {
                // The index wraps around: with five images, index 4 becomes (4 + 1) % 5 = 0, which
                // returns to the first page.
                viewHolder2.currentItem = (viewHolder2.currentItem+1)%viewHolder2.imageViews.size();
                handler.obtainMessage().sendToTarget();
            }
        }
    }

    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that creates
     * the adapter. It moves the pager to currentItem on that thread.
     */
    private Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            // Changing the page also fires onPageSelected, which moves the dot highlight and
            // writes the same index back.
            viewHolder2.viewPager.setCurrentItem(viewHolder2.currentItem);
        }
    };
}
