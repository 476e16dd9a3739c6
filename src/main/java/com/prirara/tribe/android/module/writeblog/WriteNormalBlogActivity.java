/*
 * Plain post editor built on BaseWriteBlogActivity. It supplies a NormalPresenter through an
 * overridable factory and sets the presenter's source name before the base initData runs. It adds
 * no step when a new draft is created and passes the post request through unchanged.
 */
package com.prirara.tribe.android.module.writeblog;

import android.support.annotation.Nullable;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.api.request.PostRequest;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.writeblog.presenter.NormalPresenterContract;
import com.prirara.tribe.android.module.writeblog.view.NormalBlogView;
import com.prirara.tribe.android.module.writeblog.presenter.impl.NormalPresenter;
import com.prirara.tribe.android.util.ResourceUtils;

/**
 * 写普通帖子
 */
public class WriteNormalBlogActivity extends BaseWriteBlogActivity implements NormalBlogView {

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return createNormalPresenter();
    }

    /**
     * Subclasses may override this, but initData casts the presenter to NormalPresenterContract,
     * so any replacement must implement it.
     */
    @Nullable
    protected NormalPresenterContract createNormalPresenter() {
        return new NormalPresenter();
    }

    @Override
    protected void initData() {
        ((NormalPresenterContract) presenter).setSourceName(ResourceUtils.getString(R.string.blog_hint));
        // Set before super.initData() so the value is in place when the base class loads.
        super.initData();
    }

    /**
     * No prompt or extra setup is needed when a new draft is created.
     */
    @Override
    protected void createDraft() {}

    /**
     * There are no extra checks for this post type; the request is returned as received.
     */
    @Override
    protected PostRequest prepareBlog(PostRequest blog) {
        return blog;
    }
}
