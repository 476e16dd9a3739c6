/*
 * Link-post editor built on BaseWriteBlogActivity. It inserts a URL and title section into the
 * editor and, when a link is needed, prompts for a URL in a dialog. The URL goes to the
 * LinkPresenter's fetchLinks, and the presenter fills in the title through showOptions or
 * showLink. The URL and title flow into drafts (collectDraft and applyDraft) and into the outgoing
 * request (prepareBlog). After a successful saveDraft they are also stored in the key-value store
 * under community-scoped keys, which applyDraft reads back in "create" mode.
 */
package com.prirara.tribe.android.module.writeblog;

import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.LayoutWriteBlogLinkBinding;
import com.prirara.tribe.android.databinding.WriteBlogBinding;
import com.prirara.tribe.android.model.api.request.PostRequest;
import com.prirara.tribe.android.model.conversation.LinkPreview;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.writeblog.presenter.LinkPresenterContract;
import com.prirara.tribe.android.module.writeblog.view.WriteBlogEditView;
import com.prirara.tribe.android.module.writeblog.presenter.impl.LinkPresenter;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.dialog.AppDialog;
import com.prirara.tribe.android.util.cache.CacheKeys;

/**
 * 发布链接帖
 */
public class WriteLinkBlogActivity extends BaseWriteBlogActivity implements WriteBlogEditView {

    /**
     * Binding for the inserted link section; it is assigned in initViews before super.initViews()
     * runs.
     */
    private LayoutWriteBlogLinkBinding linkBinding;

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return createLinkPresenter();
    }

    @Nullable
    protected LinkPresenterContract createLinkPresenter() {
        return new LinkPresenter();
    }

    @Override
    protected void initViews() {
        // The section is added at child index 1 of editorContainer, which requires the container
        // to already hold at least one child. This happens before the base setup runs.
        linkBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.layout_write_blog_link, ((WriteBlogBinding) binding).editorContainer, false);
        ((WriteBlogBinding) binding).editorContainer.addView(linkBinding.getRoot(), 1);
        super.initViews();
    }

    @Override
    protected void initData() {
        ((LinkPresenterContract) presenter).setSourceName(ResourceUtils.getString(R.string.link_hint));
        super.initData();
    }

    @Override
    protected void createDraft() {
        // A new draft starts by asking for the link.
        showLinkDialog();
    }

    @Override
    protected void applyDraft() {
        super.applyDraft();

        // Only in "create" mode are the cached URL and title, keyed by community id, read back. If
        // either is empty the dialog is shown; if both are present the fields are filled from the
        // cache.
        if ("create".equals(mType)) {
            String link = MagicTribeApplication.getKeyValueStore()
                    .getString(CacheKeys.key("blog_link", getPageContext().getCommunityModel().id));
            String linkTitle = MagicTribeApplication.getKeyValueStore()
                    .getString(CacheKeys.key("blog_link_title", getPageContext().getCommunityModel().id));
            if (TextUtils.isEmpty(link) || TextUtils.isEmpty(linkTitle)) {
                showLinkDialog();
            } else {
                linkBinding.linkContainer.setVisibility(View.VISIBLE);
                linkBinding.linkTitle.setText(linkTitle);
                linkBinding.linkUrl.setText(link);
            }
        }

        // Draft values replace any text set above.
        if (!TextUtils.isEmpty(draft.link)) {
            linkBinding.linkUrl.setText(draft.link);
        }

        if (!TextUtils.isEmpty(draft.linkTitle)) {
            linkBinding.linkTitle.setText(draft.linkTitle);
        }

        // The link section is made visible unconditionally, including when neither the cache nor
        // the draft supplied values.
        linkBinding.linkContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void collectDraft() {
        super.collectDraft();

        // Both fields are stored as plain text; empty fields become empty strings.
        draft.link = linkBinding.linkUrl.getText().toString();
        draft.linkTitle = linkBinding.linkTitle.getText().toString();
    }

    @Nullable
    @Override
    protected PostRequest prepareBlog(PostRequest blog) {
        // No validation is done here, so empty URL or title strings are passed through in the
        // request.
        blog.linkUrl = linkBinding.linkUrl.getText().toString();
        blog.linkTitle = linkBinding.linkTitle.getText().toString();
        return blog;
    }

    @Override
    protected boolean saveDraft(boolean cache) {
        // The link is cached only when the base save reports success. The keys include the
        // community id, so each community keeps its own last link.
        boolean saved = super.saveDraft(cache);

        if (saved) {
            MagicTribeApplication.getKeyValueStore().putString(
                    CacheKeys.key("blog_link", getPageContext().getCommunityModel().id),
                    linkBinding.linkUrl.getText().toString());
            MagicTribeApplication.getKeyValueStore().putString(
                    CacheKeys.key("blog_link_title", getPageContext().getCommunityModel().id),
                    linkBinding.linkTitle.getText().toString());
        }

        return saved;
    }

    private void showLinkDialog() {
        linkBinding.linkContainer.setVisibility(View.VISIBLE);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_link, null);
        AppDialog dialog = new AppDialog(this, R.style.Dialog);
        // The dialog cannot be dismissed by an outside touch; it closes only through OK, Cancel or
        // Back, and the last two also close the page.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();

        EditText editText = (EditText) view.findViewById(R.id.link_edit);
        TextView linkOk = (TextView) view.findViewById(R.id.ok);

        // OK is enabled, and restyled, only while the input is non-empty. The subscription ends
        // when the activity is destroyed.
        RxTextView.textChanges(editText).compose(bindUntilDestroy()).subscribe((io.reactivex.functions.Consumer<CharSequence>) charSequence -> {
            // 设置是否可以完成编辑

            linkOk.setEnabled(!TextUtils.isEmpty(charSequence));
            linkOk.setBackgroundResource(TextUtils.isEmpty(charSequence) ? R.drawable.round_color_a514c078 : R.drawable.bg_save);
            linkOk.setTextColor(TextUtils.isEmpty(charSequence) ? ContextCompat.getColor(this, R.color.color_7FFFFFFF) :
                    ContextCompat.getColor(this, R.color.bg_save_color_selector));
        });

        view.findViewById(R.id.cancel).setOnClickListener(v -> {
            dialog.dismiss();
            closePage();
        });

        // The URL is shown at once and handed to the presenter. The title arrives later through
        // showOptions or showLink.
        linkOk.setOnClickListener(v -> {
            dialog.dismiss();
            String url = editText.getText().toString();
            ((LinkPresenterContract) presenter).fetchLinks(url);
            linkBinding.linkUrl.setText(url);
        });

        // Back on key-up closes the whole page. Returning false lets the dialog's own Back
        // handling run as well.
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    closePage();
                }
            }
            return false;
        });
    }

    /**
     * The fetched title is stored in the presenter and also displayed in the title field.
     */
    @Override
    public void showOptions(LinkPreview preview) {
        ((LinkPresenterContract) presenter).setTitle(preview.linkTitle);
        linkBinding.linkTitle.setText(preview.linkTitle);
    }

    @Override
    public void showLink(String text) {
        // Fills the title field, not the URL field, with the given text.
        linkBinding.linkTitle.setText(text);
    }
}
