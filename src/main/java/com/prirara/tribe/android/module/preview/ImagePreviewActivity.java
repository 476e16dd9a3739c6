/*
 * Pages through a list of image urls full screen, one ImageView per page filled by ImageLoader,
 * with a "current/total" indicator. ScreenBinder injects the launch values and saves and restores
 * them. initViews then builds the pager adapter, attaches the page listener that keeps the
 * indicator in step, and moves to the starting position.
 */
package com.prirara.tribe.android.module.preview;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityImagePreviewBinding;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.glide.ImageLoader;

import java.util.ArrayList;

import app.navigation.ScreenBinder;

/**
 * Shows a post's or chat's images full size, one page each, starting at the chosen one.
 */
public class ImagePreviewActivity extends MagicTribeActivity<ActivityImagePreviewBinding, BasePresenter> {
    /**
     * Null when no urls were passed; getCount then reports 0, so the pager creates no page and
     * instantiateItem never reads the null list.
     */
    ArrayList<String> imageUrls;
    int position;
    String nickName;

    @Override
    protected void injectDependencies() {
        ScreenBinder.injectExtras(this);
    }

    @Override
    protected void saveState(Bundle bundle) {
        ScreenBinder.saveState(this, bundle);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        ScreenBinder.restoreState(this, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void initViews() {
        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls == null ? 0 : imageUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // its key by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                // Each page gets a new ImageView, and tapping any page closes the preview.
                ImageView imageView = new ImageView(container.getContext());
                imageView.setOnClickListener(v -> finish());
                ImageLoader.load(imageView, imageUrls.get(index));
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                // The page's view is removed from the container as soon as the pager drops it.
                container.removeView((View) object);
            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // The index is 0-based, so page index 2 of 5 urls shows "3/5".
                binding.tvIndicator.setText((index + 1) + "/" + imageUrls.size());
            }
        });
        // When position is 0 the current item does not change, so onPageSelected does not fire;
        // the next line therefore sets the starting text itself.
        binding.viewPager.setCurrentItem(position);
        // A null list shows a total of 0.
        binding.tvIndicator.setText((position + 1) + "/" + (imageUrls == null ? 0 : imageUrls.size()));
    }
}
