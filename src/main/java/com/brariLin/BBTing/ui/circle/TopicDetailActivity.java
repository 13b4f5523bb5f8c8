/*
 * Shows one topic and one page of its replies in a pull-to-refresh list. Every fetch goes through
 * getTopicDetail, which builds its URL from topicId and the shared currentPage counter. Pull-down
 * and pull-up move that counter before fetching. An empty response moves it back. The collect
 * button toggles the topic's favorite state on the server. The reply button opens
 * CreateTopicActivity for a result, and on return the list is refetched so the new reply shows.
 */
package com.brariLin.BBTing.ui.circle;

import butterknife.Bind;

import butterknife.ButterKnife;
import butterknife.OnClick;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseActivity;
import com.brariLin.BBTing.bean.Result;
import com.brariLin.BBTing.bean.circle.TopicData;
import com.brariLin.BBTing.bean.circle.TopicDetailResult;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.ui.my.LoginActivity;
import com.brariLin.BBTing.utils.SharedPreUtil;
import com.brariLin.BBTing.utils.ToastUtil;

public class TopicDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {

  /**
   * One-based page number used by the request URL, the adapter and the page label.
   */
  int currentPage = 1;
  @Bind(R.id.lv_content) PullToRefreshListView lvContent;
  @Bind(R.id.page_sum) TextView pageSum;
  @Bind(R.id.current_page_num) TextView currentPageNum;
  @Bind(R.id.collect_btn) ImageView collectBtn;
  TopicDetailAdapter adapter;
  private int topicId;//帖子主题ID
  private TopicData topicData;

  @Override protected int getContentView() {
    return R.layout.activity_circle_detail;
  }

  @Override protected void onCreateExecute(Bundle savedInstanceState) {
    ButterKnife.bind(this);
    // The id comes from the "id" extra and falls back to 0 if the extra is absent.
    topicId = getIntent().getIntExtra("id", 0);
    getTopicDetail();
    lvContent.setOnRefreshListener(this);
  }

  //获取帖子详情
  private void getTopicDetail() {
    // For example, topicId 42 and currentPage 3 are formatted into the showTopic template to give
    // the URL for page 3 of topic 42.
    String url = String.format(UrlUtils.showTopic, topicId, currentPage);
    RequestParams params = new RequestParams();
    // The token is added only for a logged-in user, so anonymous readers can still load the topic.
    if (SharedPreUtil.getInstance().isLogin())
      params.addFormDataPart("access_token", SharedPreUtil.getInstance().getCurrentUser().getToken());
    HttpRequest.get(url, params, new BaseHttpRequestCallback<TopicDetailResult>() {
      @Override public void onStart() {
        super.onStart();
        showProgress();
      }

      @Override public void onFinish() {
        super.onFinish();
        dismissProgress();
        lvContent.onRefreshComplete();
      }

      @Override protected void onSuccess(TopicDetailResult topicDetailResult) {
        super.onSuccess(topicDetailResult);
        dismissProgress();
        // A non-zero error code shows nothing and leaves the list as it was.
        if (topicDetailResult.getError() == 0) {
          // No replies and no topic means the page lies past the end. Undoing the increment keeps
          // the counter on the last real page: pulling up from page 3 asks for page 4, gets
          // nothing and returns to 3.
          if ((topicDetailResult.getData().getReplies() == null
              || topicDetailResult.getData().getReplies().size() == 0)
              && topicDetailResult.getData().getTopic() == null) {
            currentPage--;
            ToastUtil.showMsg("没有更多回复了");
          } else {
            // Later loads reuse the adapter with new data. The first load builds it, which needs a
            // non-null topic to read the author id.
            if (adapter != null) {
              adapter.setTopicData(topicDetailResult.getData());
              adapter.setCurrentPage(currentPage);
              adapter.notifyDataSetChanged();
            } else {
              adapter =
                  new TopicDetailAdapter(topicDetailResult.getData(), TopicDetailActivity.this,
                      currentPage, topicDetailResult.getData().getTopic().getAuthor().getId());
              // The favorite state is applied only when the adapter is first built.
              collectBtn.setSelected(topicDetailResult.getData().getTopic().getIs_favored());
            }
            lvContent.setAdapter(adapter);
            currentPageNum.setText(currentPage + "");
            // The total page count from the response is shown after the current page, as in "3"
            // followed by "/5页".
            pageSum.setText("/" + topicDetailResult.getData().getPage() + "页");
          }
        }
        lvContent.onRefreshComplete();
      }

      @Override public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        dismissProgress();
        ToastUtil.showMsg(msg);
        lvContent.onRefreshComplete();
      }
    });
  }

  /**
   * Only the result code is checked, so any child activity returning RESULT_OK triggers a refetch.
   * An adapter count of 11 on page 1, or 10 on later pages, counts as a full page, so the counter
   * moves on before fetching. Otherwise the same page is reloaded.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (resultCode) {
      case RESULT_OK:
        if (adapter == null) {
          getTopicDetail();
        } else if (currentPage == 1) {
          if (adapter.getCount() == 11) {
            currentPage += 1;
            getTopicDetail();
          } else {
            getTopicDetail();
          }
        } else {
          if (adapter.getCount() == 10) {
            currentPage += 1;
            getTopicDetail();
          } else {
            getTopicDetail();
          }
        }
        break;
    }
  }

  /**
   * Both actions need a logged-in user; otherwise the login screen opens instead.
   */
  @OnClick({ R.id.collect_btn, R.id.create_reply }) public void onClick(View v) {
    switch (v.getId()) {
      case R.id.collect_btn:
        if (SharedPreUtil.getInstance().isLogin()) {
          //收藏
          RequestParams params = new RequestParams();
          params.addFormDataPart("access_token", SharedPreUtil.getInstance().getCurrentUser().getToken());
          params.addFormDataPart("topic_id", topicId);
          HttpRequest.post(UrlUtils.favoriteTopic, params, new BaseHttpRequestCallback<Result>() {
            @Override public void onStart() {
              super.onStart();
              showProgress();
            }

            @Override public void onFinish() {
              super.onFinish();
              dismissProgress();
            }

            @Override protected void onSuccess(Result result) {
              super.onSuccess(result);
              dismissProgress();
              if (result.getError() == 0) {
                // The server reports the new state in the data JSON. Status 1 marks the topic as
                // favored, and any other value as not favored, so the button follows the server's
                // state rather than flipping locally.
                int status = com.alibaba.fastjson.JSON.parseObject(result.getData()).getInteger("status").intValue();
                if (status == 1) {
                  //收藏成功
                  collectBtn.setSelected(true);
                } else {
                  //取消收藏成功
                  collectBtn.setSelected(false);
                }
              } else {
                ToastUtil.showMsg(result.getMessage());
              }
            }

            @Override public void onFailure(int code, String msg) {
              super.onFailure(code, msg);
              dismissProgress();
              ToastUtil.showMsg(msg);
            }
          });
        } else {
          startActivity(new Intent(this, LoginActivity.class));
        }
        break;
      case R.id.create_reply:
        if (SharedPreUtil.getInstance().isLogin()) {
          // The reply screen gets the topic id and returns through onActivityResult, which reloads
          // the list.
          Intent intent2 = new Intent(this, CreateTopicActivity.class);
          Bundle bundle = new Bundle();
          bundle.putInt("topic_tag", 1111);
          bundle.putInt("topic_id", topicId);
          intent2.putExtras(bundle);
          startActivityForResult(intent2, 1133);
        } else {
          startActivity(new Intent(this, LoginActivity.class));
        }
    }
  }

  @Override public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    // Pulling down moves back one page but never below page 1. On page 1 it simply reloads page 1.
    if (currentPage >= 2) {
      currentPage -= 1;
      getTopicDetail();
    } else {
      currentPage = 1;
      getTopicDetail();
    }
  }

  @Override public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    // The counter moves forward before the fetch. If the response is empty, onSuccess moves it
    // back.
    currentPage += 1;
    getTopicDetail();
  }
}
