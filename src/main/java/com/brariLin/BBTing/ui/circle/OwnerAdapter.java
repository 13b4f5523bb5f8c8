/*
 * Shows users as rows with a circular-cropped big avatar and the name. getCount and getItem read
 * the base adapter's mDatas list directly, so a position outside that list throws from List.get.
 */
package com.brariLin.BBTing.ui.circle;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.m;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.bean.user.UserEntity;
import com.brariLin.BBTing.common.adapter.CommonAdapter;
import com.brariLin.BBTing.common.adapter.ViewHolder;
import com.brariLin.BBTing.utils.GlideCircleTransform;

import java.util.List;

public class OwnerAdapter extends CommonAdapter<UserEntity> {

    public OwnerAdapter(Context context, List<UserEntity> items, int itemLayoutId) {
        super(context, items, itemLayoutId);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public UserEntity getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public void convert(ViewHolder helper, UserEntity item) {
        // The avatar's big-size URL is loaded into R.id.avatar with a GlideCircleTransform built
        // on the adapter's context.
        m.c(mContext).a(item.getAvatar().getBig()).d().a(new BitmapTransformation[]{new GlideCircleTransform(mContext)}).a((ImageView)helper.getView(R.id.avatar));
        helper.setText(R.id.expert_name, item.getName());
    }
}
