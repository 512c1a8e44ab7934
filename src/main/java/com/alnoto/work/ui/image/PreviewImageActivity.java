/*
 * Shows a swipeable full-screen gallery of images given as strings, opening on a chosen one. start
 * puts the list and a zero-based index into the intent under "imageList" and "position", and
 * onCreate reads both back. The list goes into SimplePagerAdapter, which builds one zoomable
 * PhotoView per page on demand, has Glide load the string into it, and removes the view when the
 * pager drops the page. The back icon only finishes the activity.
 */
package com.alnoto.work.ui.image;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;

import java.util.ArrayList;

public class PreviewImageActivity extends BaseToolBarActivity {

    @BindView(R.id.iv_back_home)
    ImageView iv_back_home;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * The extra keys must stay equal to those read in onCreate; for example, passing three images
     * with position 2 opens on the third image.
     */
    public static void start(Context context, ArrayList<String> images, int
            position) {
        Intent intent = new Intent(context, PreviewImageActivity.class);
        intent.putStringArrayListExtra("imageList", images);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // viewPager must already be bound here, so binding has to happen inside super.onCreate.
        // The "imageList" extra must be present, because the adapter calls size() on it directly.
        viewPager.setAdapter(new SimplePagerAdapter(getIntent().getStringArrayListExtra("imageList")));
        // Opens on the first page when no position extra was given.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_image;
    }

    @OnClick(R.id.iv_back_home)
    public void onViewClicked() {
        finish();
    }

    /**
     * Each page object is the PhotoView itself, so isViewFromObject can compare by identity and
     * destroyItem can cast the object back to a View.
     */
    static class SimplePagerAdapter extends PagerAdapter {

        private ArrayList<String> imageList;

        public SimplePagerAdapter(ArrayList<String> list) {
            imageList = list;
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @NonNull
        @Override
        public View instantiateItem(@NonNull ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // The string goes straight to Glide, so any form that Glide's load(String) accepts
            // works as an entry.
            Glide.with(container.getContext()).load(imageList.get(position)).into(photoView);
            // The pager does not attach page views itself, so the view must be added to the
            // container before it is returned.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
