/*
 * Lists the stored drafts for the current page context and member, ordered by updatedAt, and lets
 * the user delete a draft or reopen it in the editor. The drafts list is the adapter's backing
 * list, so every change to it is followed by a notify call. The list is queried again on each
 * onResume, so drafts saved or deleted in the editor show up when the user returns.
 */
package com.prirara.tribe.android.module.writeblog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.DraftBinding;
import com.prirara.tribe.android.database.DbQueries;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.writeblog.cache.Draft;
import com.prirara.tribe.android.module.writeblog.cache.DraftColumns;
import com.prirara.tribe.android.module.writeblog.presenter.DraftPresenter;
import com.prirara.tribe.android.module.writeblog.presenter.impl.DraftPresenterImpl;
import com.prirara.tribe.android.module.writeblog.util.BlogPublisher;
import com.prirara.tribe.android.module.writeblog.view.DraftView;
import com.prirara.tribe.android.module.writeblog.adapter.DraftAdapter;
import com.prirara.tribe.android.util.ResourceUtils;
import app.navigation.ScreenBinder;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class DraftActivity extends MagicTribeActivity implements DraftView, DraftAdapter.DraftListener {
    private final List<Draft> drafts = new ArrayList<>();
    private final MultiTypeAdapter adapter = new MultiTypeAdapter(drafts);

    @Override protected BasePresenter createPresenter() {
        return createDraftPresenter();
    }

    @Override protected void injectDependencies() {
        ScreenBinder.injectExtras(this);
    }

    @Override protected void restoreState(Bundle savedInstanceState) {
        ScreenBinder.restoreState(this, savedInstanceState);
    }

    @Override protected void saveState(Bundle outState) {
        ScreenBinder.saveState(this, outState);
    }

    @Override protected int getLayoutId() { return R.layout.activity_draft; }

    @Override protected boolean hasToolbar() { return true; }

    /**
     * Overridable factory used by createPresenter.
     */
    protected DraftPresenter createDraftPresenter() {
        return new DraftPresenterImpl();
    }

    @Override protected void initViews() {
        getToolbar().setTitle(ResourceUtils.getString(R.string.draft));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ((DraftBinding) binding).rvDraft.setLayoutManager(layoutManager);
        adapter.register(Draft.class, new DraftAdapter(this));
        ((DraftBinding) binding).rvDraft.setAdapter(adapter);
    }

    @Override public void onDelete(Draft draft) {
        // Found by equals; a draft not in the list is neither removed from the screen nor deleted
        // from storage.
        int pos = drafts.indexOf(draft);
        if (pos >= 0) {
            drafts.remove(pos);
            adapter.notifyItemRemoved(pos);
            draft.delete();
        }
    }

    @Override public void onEdit(Draft draft) {
        // TextUtils.isEmpty treats a null postId as empty, so such drafts go to editPost; drafts
        // that have a postId go to editDraft, both with the draft's postType.
        if (TextUtils.isEmpty(draft.postId)) {
            BlogPublisher.editPost(this, draft.postType, draft);
        } else {
            BlogPublisher.editDraft(this, draft.postType, draft);
        }
    }

    @Override protected void initData() {
        // Filters on both the page-context id and the member id, so only that member's drafts in
        // this context appear. The list is then replaced and fully refreshed.
        List<Draft> list = DbQueries.queryListOrdered(Draft.class, DraftColumns.updatedAtOrder, false,
                DraftColumns.userKeyColumn.eq(getPageContext().getId()),
                DraftColumns.userIdColumn.eq(getPageContext().getMember().id));
        drafts.clear();
        drafts.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override protected void onResume() {
        super.onResume();
        initData();
    }

    @Override public boolean isSwipeBackEnabled() { return true; }
}
