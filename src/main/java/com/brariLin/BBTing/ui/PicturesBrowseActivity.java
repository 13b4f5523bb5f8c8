/*
 * Shows a swipeable gallery of images. The activity reads a list of Image objects and a start
 * position from its intent, and a FragmentPagerAdapter builds one ImageFragment per page, passing
 * that page's Image as an argument. Each fragment loads its image's big version into its view and
 * closes the activity when tapped.
 */
package com.brariLin.BBTing.ui;

import butterknife.Bind;

import butterknife.ButterKnife;
import butterknife.OnClick;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.m;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseActivity;
import com.brariLin.BBTing.base.BaseFragment;
import com.brariLin.BBTing.bean.Image;

import java.util.ArrayList;

/**
 * 描述：图片
 */
public class PicturesBrowseActivity extends BaseActivity {

    @Bind(R.id.view_pager)
    ViewPager viewPager;

    private ArrayList<Image> imageList;

    private int position;

    @Override
    protected int getContentView() {
        return R.layout.activity_pictures_browse;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Callers must put a serializable ArrayList<Image> under image_list and an int under
        // position. A missing position reads as 0.
        Bundle bundle = getIntent().getExtras();
        imageList = (ArrayList<Image>) bundle.getSerializable("image_list");
        position = bundle.getInt("position");
        viewPager.setAdapter(new PicturesBrowseAdapter(getSupportFragmentManager(), imageList));
        viewPager.setCurrentItem(position);
    }

    /**
     * 图片
     */
    class PicturesBrowseAdapter extends FragmentPagerAdapter {

        private ArrayList<Image> imageList;

        public PicturesBrowseAdapter(FragmentManager fm, ArrayList<Image> imageList) {
            super(fm);
            this.imageList = imageList;
        }

        /**
         * FragmentPagerAdapter asks for a page only when the fragment manager has no fragment for
         * it yet, and keeps the one returned. The Image travels in the argument bundle, so a
         * recreated fragment still finds it.
         */
        @Override
        public Fragment getItem(int position) {
            ImageFragment fragment = ImageFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putSerializable("image", imageList.get(position));
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count follows the list passed in, so an empty list gives a pager with no
            // pages.
            return imageList.size();
        }
    }

    public static class ImageFragment extends BaseFragment{

        @Bind(R.id.image_view)
        ImageView imageView;

        private View rootView;

        private Image image;

        public static ImageFragment newInstance() {
            ImageFragment f = new ImageFragment();
            return f;
        }

        @Override
        protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // rootView is kept so that onCreateExecute can bind fields against it.
            rootView = View.inflate(getActivity(), R.layout.fragment_image, null);
            return rootView;
        }

        @Override
        protected void onCreateExecute(Bundle savedInstanceState) {
            ButterKnife.bind(this, rootView);
            Bundle bundle = getArguments();
            // With no arguments nothing is loaded and the image view stays empty.
            if(bundle != null) {
                image = (Image) bundle.getSerializable("image");
                m.c(getContext()).a(image.getBig()).j().a(imageView);
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Clears imageView so the fragment holds no reference to a view that has been
            // destroyed.
            ButterKnife.unbind(this);
        }

        @OnClick(R.id.image_view)
        public void onClick() {
            getActivity().finish();
        }
    }
}
