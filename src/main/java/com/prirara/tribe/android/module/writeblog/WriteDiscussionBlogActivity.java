/*
 * Question-style post editor built on BaseWriteBlogActivity with a DiscussionPresenter. It
 * requires a title of at least 5 characters that contains a question mark, and a body of at least
 * 20 characters as counted by the presenter; otherwise the post is rejected with a message. A
 * small overlay above the editor shows the current body length while it is below 20 characters.
 * The overlay stays hidden until the first non-empty body text arrives through onTextChanged2.
 */
package com.prirara.tribe.android.module.writeblog;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.WriteBlogBinding;
import com.prirara.tribe.android.model.api.request.PostRequest;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.writeblog.presenter.DiscussionPresenterContract;
import com.prirara.tribe.android.module.writeblog.view.DiscussionBlogView;
import com.prirara.tribe.android.module.writeblog.presenter.impl.DiscussionPresenter;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.StringUtils2;

/**
 * 发布讨论帖
 */
public class WriteDiscussionBlogActivity extends BaseWriteBlogActivity implements DiscussionBlogView {

    /**
     * Overlay added to rootLayout in initViews; it is null before initViews runs, which
     * onTextChanged2 guards against.
     */
    private TextView hintView;
    /**
     * Latches to true the first time the body has a non-zero length. After that, the hint keeps
     * updating even if the body is emptied again.
     */
    private boolean hintShown;

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        // Subclasses swap the presenter through createDiscussionPresenter. presenter is cast to
        // DiscussionPresenterContract throughout, so the result must implement it.
        return createDiscussionPresenter();
    }

    @Override
    protected void initViews() {
        // super.initViews() runs first so that binding and presenter exist before they are cast
        // and used below.
        super.initViews();
        ((DiscussionPresenterContract) presenter)
                .setLocation(ResourceUtils.getString(R.string.hint_please_enter_title_with_question_mark));
        hintView = new TextView(this);
        hintView.setTextSize(12);
        hintView.setTextColor(Color.parseColor("#f67d52"));
        hintView.setBackgroundColor(Color.parseColor("#e5ffffff"));
        hintView.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) ResourceUtils.dpToPx(30));
        int paddingHorizontal = (int) ResourceUtils.dpToPx(10);
        hintView.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
        // The view is positioned with RelativeLayout rules and RelativeLayout.LayoutParams, so
        // rootLayout is assumed to be a RelativeLayout. It sits just above editorContainer, is
        // 30dp tall and has 10dp of horizontal padding.
        layoutParams.addRule(RelativeLayout.ABOVE, ((WriteBlogBinding) binding).editorContainer.getId());

        hintView.setVisibility(View.GONE);
        ((WriteBlogBinding) binding).rootLayout.addView(hintView, layoutParams);
    }

    /**
     * Subclasses may override this to return a different DiscussionPresenterContract
     * implementation.
     */
    @Nullable
    protected DiscussionPresenterContract createDiscussionPresenter() {
        return new DiscussionPresenter();
    }

    @Override
    protected void initData() {
        ((DiscussionPresenterContract) presenter).setSourceName(ResourceUtils.getString(R.string.discussion_hint));
        super.initData();
        ((WriteBlogBinding) binding).toolbar.setTitle(ResourceUtils.getString(R.string.ask_question));
    }

    /**
     * Creating a new draft needs no extra step for this post type.
     */
    @Override
    protected void createDraft() {}

    @Nullable
    @Override
    protected PostRequest prepareBlog(PostRequest blog) {
        // Checks run in order and stop at the first failure, returning null in place of the
        // request. For example, the title "Why?" has 4 characters and fails the length check
        // before the question-mark check is reached.
        if (blog.title.length() < 5) {
            showMsgRes(R.string.alert_title_length_not_enough);
            return null;
        }

        if (!StringUtils2.containsQuestionMark(blog.title)) {
            showMsgRes(R.string.alert_input_title_with_question_mark);
            return null;
        }

        // The body length comes from the presenter's countTextLength, not from the request.
        if (((DiscussionPresenterContract) presenter).countTextLength() < 20) {
            showMsgRes(R.string.alert_discussion_content_length);
            return null;
        }

        return blog;
    }

    @Override
    public void onTextChanged2(int length, String content) {
        super.onTextChanged2(length, content);

        if (hintView != null) {
            int contentLength = ((DiscussionPresenterContract) presenter).countTextLength();
            // For example, a length of 12 shows the template text with 12 in it, while a length of
            // 20 or more hides the overlay. A length of 0 before any typing leaves the hint
            // untouched.
            if (contentLength != 0 || hintShown) {
                hintShown = true;
                if (contentLength < 20) {
                    hintView.setText(ResourceUtils.getString(R.string.template_alert_discussion_content_length, contentLength));
                    hintView.setVisibility(View.VISIBLE);
                } else {
                    hintView.setVisibility(View.GONE);
                }
            }
        }
    }

}
