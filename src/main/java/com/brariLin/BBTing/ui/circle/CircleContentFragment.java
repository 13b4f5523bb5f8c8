/*
 * Shows one page of a forum topic list for a zone, built with a position that is also used as the
 * zone id; position 0 loads all topics and hides the button row. onCreateExecute sets up the
 * adapter and requests the first page. getTopicList fetches pages of 10: an offset of 0 replaces
 * the list and any other offset appends to it. Pull-down reloads, and pull-up asks from the
 * current item count. The sort choices live in a lazily built popup: flag holds the chosen sort,
 * and setFlagSelected keeps the popup highlight and filter icon in step with it after each
 * successful load.
 */
package com.brariLin.BBTing.ui.circle;

import butterknife.Bind;

import butterknife.ButterKnife;
import butterknife.OnClick;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.bumptech.glide.m;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseFragment;
import com.brariLin.BBTing.bean.circle.TopicData;
import com.brariLin.BBTing.bean.circle.TopicResult;
import com.brariLin.BBTing.common.adapter.CommonAdapter;
import com.brariLin.BBTing.common.adapter.ViewHolder;
import com.brariLin.BBTing.config.App;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.ui.my.LoginActivity;
import com.brariLin.BBTing.utils.GlideCircleTransform;
import com.brariLin.BBTing.utils.ScreenUtils;
import com.brariLin.BBTing.utils.SharedPreUtil;
import com.brariLin.BBTing.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CircleContentFragment extends BaseFragment implements android.view.View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
    @Bind(R.id.circle_post_btn)
    ImageButton circlePostBtn;
    @Bind(R.id.circle_essence_btn)
    ImageButton circleEssenceBtn;
    @Bind(R.id.circle_owner_btn)
    ImageButton circleOwnerBtn;
    @Bind(R.id.lv_content)
    PullToRefreshListView lvContent;
    @Bind(R.id.top_btn_list)
    LinearLayout topBtnList;
    @Bind(R.id.circle_content_divider)
    View circleContentDivider;

    /**
     * Inflated in onCreateViewExecute and bound again in onCreateExecute, so it must be set before
     * that call.
     */
    private View rootView;

    ContentAdapter adapter;
    /**
     * Null until the filter button is first tapped; setFlagSelected and the popup-item branches of
     * onClick depend on that.
     */
    private PopupWindow mPopWindow;


    /**
     * 0:精品
     * 1:最后修改
     * 2:最新发表
     */
    private int flag = 0;
    /**
     * Overwritten with position in onCreateExecute; sent as the zone in list requests and passed
     * on to the owner and posting screens.
     */
    private int zoneId = 1;
    private int position;

    /**
     * Reloads from the first page with the current zone and sort; the old rows stay until the
     * response arrives and clears them.
     */
    public void refresh() {
        getTopicList(0);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_circle_content, null);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    /**
     * The position goes into the arguments, which Android keeps when it recreates the fragment,
     * and into the field, which onCreateExecute uses as the fallback when no argument is found.
     */
    public static CircleContentFragment newInstance(int position) {
        CircleContentFragment fragment = new CircleContentFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        fragment.setPosition(position);
        return fragment;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // Binds against rootView, so onCreateViewExecute must already have run.
        ButterKnife.bind(this, rootView);
        if (getArguments() != null) {
            position = getArguments().getInt("position", position);
        }
        // Position 0 gives zoneId 0, but getTopicList then switches to the all-topics URL, so that
        // zero is never sent as a zone.
        zoneId = position;
        adapter = new ContentAdapter(getActivity(), new ArrayList<TopicData>(), R.layout.list_item_circle_content);
        lvContent.setAdapter(adapter);
        // Hiding the row at position 0 makes the sort popup, posting and owner screens unreachable
        // on that page.
        if (position == 0) {
            topBtnList.setVisibility(View.GONE);
            circleContentDivider.setVisibility(View.GONE);
        } else {
            topBtnList.setVisibility(View.VISIBLE);
            circleContentDivider.setVisibility(View.VISIBLE);
        }
        lvContent.setOnRefreshListener(this);
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id is cast and used as the adapter index, and the topic's own id is
                // passed to the detail screen as extra "id".
                startActivity(new Intent(getActivity(), TopicDetailActivity.class).putExtra("id", ((TopicData)adapter.getItem((int)id)).getId()));
            }
        });
        getTopicList(0);

    }


    /**
     * offset is the number of items already held; 0 means start over and replace the list once the
     * response succeeds.
     */
    public void getTopicList(final int offset) {
        showProgress();
        // Defaults to the essence sort; the switch overrides it for flag 1 or 2, and any other
        // flag keeps this default.
        String url = String.format(UrlUtils.topicList, zoneId, "essence", 10, offset);

        switch (flag) {
            case 0:
                url = String.format(UrlUtils.topicList, zoneId, "essence", 10, offset);
                break;
            case 1:
                url = String.format(UrlUtils.topicList, zoneId, "last_modified", 10, offset);
                break;
            case 2:
                url = String.format(UrlUtils.topicList, zoneId, "created_time", 10, offset);
                break;
        }
        // The all-topics URL takes only page size and offset, so flag and zoneId have no effect
        // when position is 0.
        if (position == 0) {	//全部主题
            url = String.format(UrlUtils.allTopicList, 10, offset);
        }


        // Callbacks may run after onDestroyView has unbound the views, which is why each one
        // checks lvContent for null before ending the refresh.
        HttpRequest.get(url, new BaseHttpRequestCallback<TopicResult>() {

            @Override
            public void onStart() {
                super.onStart();
                showProgress();
            }

            @Override
            public void onFinish() {
                // Progress and refresh state are also cleared in onSuccess and onFailure, so the
                // spinner ends whichever of them runs.
                super.onFinish();
                dismissProgress();
                if (lvContent != null) {
                    lvContent.onRefreshComplete();
                }
            }

            @Override
            protected void onSuccess(TopicResult responseBody) {
                super.onSuccess(responseBody);
                if (responseBody.getError() == 0) {
                    // The list is cleared only when a first-page response succeeds, so a failed
                    // reload keeps the old rows. Example: with 20 rows shown, a pull-up sends
                    // offset 20 and appends the next 10, while a pull-down sends 0 and replaces
                    // all rows.
                    if (offset == 0) {
                        adapter.clear();
                    }
                    //item为空，不加入
                    if(responseBody.getData() != null)
                        adapter.addItems(responseBody.getData());
                    // A sort change therefore closes the popup and swaps the filter icon only
                    // after its first page loads; onFailure leaves the popup as it is.
                    setFlagSelected();
                } else {
                    // A non-zero error code shows the server's message and leaves the list
                    // unchanged.
                    ToastUtil.showMsg(responseBody.getMessage());
                }
                if (lvContent != null) {
                    lvContent.onRefreshComplete();
                }
                dismissProgress();
            }

            @Override
            public void onFailure(int statusCode, String ex) {
                super.onFailure(statusCode, ex);
                dismissProgress();
                ToastUtil.showMsg(ex);
                if (lvContent != null) {
                    lvContent.onRefreshComplete();
                }
            }

        });


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields through the binder's unbind, so late HTTP callbacks find
        // lvContent null.
        ButterKnife.unbind(this);

    }

    /**
     * Handles the three bound buttons and also the popup's three sort items, which showPopupWindow
     * points at this listener.
     */
    @OnClick({R.id.circle_post_btn, R.id.circle_essence_btn, R.id.circle_owner_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Popup items can only be tapped after showPopupWindow has built mPopWindow, so the
            // dismiss calls here never meet a null popup. Picking a different sort reloads from
            // offset 0 and leaves closing the popup to setFlagSelected; picking the current sort
            // just closes it.
            case R.id.essence_btn:
                if (flag != 0) {
                    flag = 0;
                    getTopicList(0);
                } else {
                    mPopWindow.dismiss();
                }
                break;

            case R.id.last_modified_btn:

                if (flag != 1) {
                    flag = 1;
                    getTopicList(0);
                } else {
                    mPopWindow.dismiss();
                }
                break;

            case R.id.created_time_btn:

                if (flag != 2) {
                    flag = 2;
                    getTopicList(0);
                } else {
                    mPopWindow.dismiss();
                }
                break;

            case R.id.circle_owner_btn:		//小板块拥有者
                startActivity(new Intent(getContext(), CircleOwnerActivity.class).putExtra("zone_id", zoneId));
                break;

            case R.id.circle_essence_btn:	//小板块筛选
                showPopupWindow();
                break;
            case R.id.circle_post_btn:		//小版块发帖
        		// Posting needs a login; without one the login screen opens instead. When logged
        		// in, the topic_tag and zone id travel as extras and the screen starts for a
        		// result under request code 1133.
        		if(SharedPreUtil.getInstance().isLogin()) {
                    Intent intent = new Intent(getActivity(), CreateTopicActivity.class);
                    Bundle bundle = new Bundle();
                    // 将进入的标示传递进去
                    bundle.putInt("topic_tag", 1110);
                    bundle.putInt("zone_id", zoneId);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1133);
        		} else {
        			startActivity(new Intent(getActivity(), LoginActivity.class));
        		}

                break;
            default:
                break;
        }
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        getTopicList(0);
    }



    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The current count is used as the offset, so the request asks for the rows after those
        // shown; e.g. with 10 rows loaded the next request starts at 10.
        getTopicList(adapter.getCount());
    }

    /**
     * Found in the popup layout when it is first built and null before that.
     */
    TextView essenceBtn;
    TextView lastModifiedBtn;
    TextView createdTimeBtn;

    private void showPopupWindow() {
        // Built once and reused; later taps only toggle it between shown and dismissed.
        if (mPopWindow == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_circle_selector, null);
            mPopWindow = new PopupWindow(view);

            // A fixed size of 150 by 145 dp; the 150 dp width also enters the centring offset
            // below.
            mPopWindow.setWidth(ScreenUtils.dip2px(150));
            mPopWindow.setHeight(ScreenUtils.dip2px(145));

            essenceBtn = (TextView) view.findViewById(R.id.essence_btn);
            lastModifiedBtn = (TextView) view.findViewById(R.id.last_modified_btn);
            createdTimeBtn = (TextView) view.findViewById(R.id.created_time_btn);


            essenceBtn.setOnClickListener(this);
            lastModifiedBtn.setOnClickListener(this);
            createdTimeBtn.setOnClickListener(this);
            mPopWindow.setFocusable(true);
            mPopWindow.setBackgroundDrawable(new BitmapDrawable());
            // Starts the highlight at the essence sort; setFlagSelected marks that item and calls
            // dismiss on the not-yet-shown popup before it is opened below.
            flag = 0;
            setFlagSelected();
        }

        if (mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        } else {

            // Centres the 150 dp popup within a span one third of the app width, starting at the
            // filter button's left edge. Example: with a width of 1080 px and dip2px(150) of 450
            // px, the offset is (360 - 450) / 2 = -45, moving the popup 45 px left.
            int xOffset = (App.getInstance().getWidth() / 3 - ScreenUtils.dip2px(150)) / 2;
            mPopWindow.showAsDropDown(circleEssenceBtn, xOffset, 0);
        }
    }

    /**
     * Does nothing until the popup exists, because the three sort items are only looked up when it
     * is built, nor once the view is unbound. Otherwise this syncs the highlight and the filter
     * button icon with flag and closes the popup.
     */
    final void setFlagSelected() {
        if (mPopWindow != null && circleEssenceBtn != null) {
            switch (flag) {
                case 0:
                    essenceBtn.setSelected(true);
                    lastModifiedBtn.setSelected(false);
                    createdTimeBtn.setSelected(false);
                    circleEssenceBtn.setImageResource(R.mipmap.circle_essence);
                    break;
                case 1:
                    essenceBtn.setSelected(false);
                    lastModifiedBtn.setSelected(true);
                    createdTimeBtn.setSelected(false);
                    circleEssenceBtn.setImageResource(R.mipmap.circle_last_modified);
                    break;
                case 2:
                    essenceBtn.setSelected(false);
                    lastModifiedBtn.setSelected(false);
                    createdTimeBtn.setSelected(true);
                    circleEssenceBtn.setImageResource(R.mipmap.circle_created_time);
                    break;
            }
            mPopWindow.dismiss();
        }
    }


    /**
     * Fills one list_item_circle_content row per TopicData, showing author, title, body, up to
     * three images, counts and creation time.
     */
    class ContentAdapter extends CommonAdapter<TopicData> {
        public ContentAdapter(Context context, List<TopicData> mData, int layoutId) {
            super(context, mData, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, TopicData data) {
            m.a(CircleContentFragment.this)
                    .a(data.getAuthor().getAvatar().getSmall())
                    .a(new GlideCircleTransform(CircleContentFragment.this.getContext()))
                    .e(ScreenUtils.dip2px(40), ScreenUtils.dip2px(40))
                    .g()
                    .a((ImageView) holder.getView(R.id.avatar));
            holder.setText(R.id.user_name, data.getAuthor().getName());
            holder.setText(R.id.title, data.getTitle());
            holder.setText(R.id.content, data.getContent());

            // Splits the width left after 107 dp into three equal square cells; e.g. 1080 px with
            // dip2px(107) of 321 px gives (1080 - 321) / 3 = 253 px per image.
            int imgWidth = (App.getInstance().getWidth()
                    - ScreenUtils.dip2px(107)) / 3;

            // A null or empty image list hides the whole image row.
            if (data.getImages() != null
                    && data.getImages().size() != 0) {
                holder.setVisible(R.id.image_list, View.VISIBLE);
                // Every branch sets all three image views' visibility, because rows are reused and
                // would otherwise keep the previous topic's state. With one or two images the
                // spare slots are INVISIBLE rather than GONE, so they keep their space and the
                // shown images stay the same size and place.
                switch (data.getImages().size()) {
                    case 0:
                        holder.setVisible(R.id.image1, View.GONE);
                        holder.setVisible(R.id.image2, View.GONE);
                        holder.setVisible(R.id.image3, View.GONE);
                        break;
                    case 1:
                        m.a(CircleContentFragment.this)
                                .a(data.getImages().get(0).getSmall())
                                .j()
                                .f()
                                .a(imgWidth, imgWidth)
                                .a((ImageView) holder.getView(R.id.image1));


                        holder.setVisible(R.id.image1, View.VISIBLE);
                        holder.setVisible(R.id.image2, View.INVISIBLE);
                        holder.setVisible(R.id.image3, View.INVISIBLE);


                        break;
                    case 2:
                        m.a(CircleContentFragment.this)
                                .a(data.getImages().get(0).getSmall())
                                .j()
                                .f()
                                .a(imgWidth, imgWidth)
                                .a((ImageView) holder.getView(R.id.image1));

                        m.a(CircleContentFragment.this)
                                .a(data.getImages().get(1).getSmall())
                                .j()
                                .f()
                                .a(imgWidth, imgWidth)
                                .a((ImageView) holder.getView(R.id.image2));

                        holder.setVisible(R.id.image1, View.VISIBLE);
                        holder.setVisible(R.id.image2, View.VISIBLE);
                        holder.setVisible(R.id.image3, View.INVISIBLE);
                        break;
                    // Three or more images: only the first three are shown and the rest are
                    // ignored.
                    default:
                        m.a(CircleContentFragment.this)
                                .a(data.getImages().get(0).getSmall())
                                .j()
                                .f()
                                .a(imgWidth, imgWidth)
                                .a((ImageView) holder.getView(R.id.image1));

                        m.a(CircleContentFragment.this)
                                .a(data.getImages().get(1).getSmall())
                                .j()
                                .f()
                                .a(imgWidth, imgWidth)
                                .a((ImageView) holder.getView(R.id.image2));

                        m.a(CircleContentFragment.this)
                                .a(data.getImages().get(2).getSmall())
                                .j()
                                .f()
                                .a(imgWidth, imgWidth)
                                .a((ImageView) holder.getView(R.id.image3));

                        holder.setVisible(R.id.image1, View.VISIBLE);
                        holder.setVisible(R.id.image2, View.VISIBLE);
                        holder.setVisible(R.id.image3, View.VISIBLE);
                        break;
                }


            } else {
                holder.setVisible(R.id.image_list, View.GONE);
            }
            // Appending "" turns the numeric counts into text before they are set.
            holder.setText(R.id.comment_no, data.getComment_no() + "");
            holder.setText(R.id.page_view, data.getPageview() + "");
            holder.setText(R.id.diagnosisDate, data.getCreated_time());
        }
    }

}
