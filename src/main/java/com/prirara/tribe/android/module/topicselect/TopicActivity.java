/*
 * Shows a topic list and, by mType, either lets the user pick one topic to return to the caller
 * (1) or opens the tapped topic's feed (0). ScreenBinder handles the extras and saved state, and
 * the presenter is built with mType. initViews puts the Topic and separator binders over the
 * presenter's item list, and initToolbar sets up the toolbar and starts loading topics. The
 * selection lives in topicId; onTopicsLoaded copies it into each Topic's selected flag and redraws
 * only the rows whose flag changed.
 */
package com.prirara.tribe.android.module.topicselect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import app.navigation.ScreenBinder;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityTopicBinding;
import com.prirara.tribe.android.model.conversation.Topic;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.feed.FeedType;
import com.prirara.tribe.android.module.topicselect.adapter.TopicItemBinder;
import com.prirara.tribe.android.module.topicselect.adapter.TopicSeparatorBinder;
import com.prirara.tribe.android.module.topicselect.presenter.TopicSelectView;
import com.prirara.tribe.android.module.topicselect.presenter.impl.TopicSelectPresenter;
import com.prirara.tribe.android.module.topicselect.view.TopicListView;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.dialog.CommonDialog;
import com.prirara.tribe.android.util.loadsir.ErrorCallback;
import com.prirara.tribe.android.util.loadsir.RetryCallback;
import com.prirara.tribe.android.util.rx.RxViews;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class TopicActivity extends MagicTribeActivity implements TopicItemBinder.OnTopicClickListener, TopicListView {
    private final MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
    /**
     * 1 selects a topic and 0 browses; other values do nothing on tap.
     */
    int mType;                      //  跳转参数:根据type 标识进入不同的话题类型
    /**
     * Currently selected topic id in selection mode, or null when none is selected;
     * finishWithTopic returns this value.
     */
    String topicId;  //  专题id

    private LoadService loadService;

    @Override
    protected void injectDependencies() {
        ScreenBinder.injectExtras(this);
    }

    @Override
    protected void saveState(Bundle outState) {
        ScreenBinder.saveState(this, outState);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        ScreenBinder.restoreState(this, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic;
    }

    protected TopicSelectView createPresenter() {
        // mType must already hold its launch value here, since the presenter is built with it.
        return new TopicSelectPresenter(mType);
    }

    @Override
    protected boolean hasToolbar() {
        return true;  //  支持toolBar
    }

    @Override
    protected void initViews() {
        // loadSir wraps the recycler view so retry, error and success states replace it; this
        // activity is the reload listener.
        loadService = LoadSir.getDefault().register(((ActivityTopicBinding) binding).recyclerView, this);//  注册bind控件 回调loadService

        multiTypeAdapter.register(Topic.class, new TopicItemBinder(getPageContext(), this, mType));  //  各种话题item
        // Registered for Object, so rows of classes other than Topic render as separators.
        multiTypeAdapter.register(Object.class, new TopicSeparatorBinder());
        // The adapter shares the presenter's list instance, so the presenter's changes show after
        // a notify call.
        multiTypeAdapter.setItems(((TopicSelectView) presenter).getItems());  //  需要展示的数据集,
        ((ActivityTopicBinding) binding).recyclerView.setAdapter(multiTypeAdapter);
        ((ActivityTopicBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));//垂直列表布局
        ((ActivityTopicBinding) binding).recyclerView.addItemDecoration(new Y_DividerItemDecoration(this) {//  分割线样式
            // Every position gets the same 0.5 bottom line with no end insets.
            @Override
            public com.yanyusong.y_divideritemdecoration.Y_Divider getDivider(int position) {  // position 为绘制位置
                return new Y_DividerBuilder()   //  线样式的构造者
                        .setBottomSideLine(true,   //  是否需要绘制分割线
                                ResourceUtils.getColor(TopicActivity.this, R.color.color_E2E2E2),  //  分割线颜色
                                0.5f, 0, 0).create();
            }
        });

        // The right button returns the current selection.
        RxViews.clicks(getToolbar().rightButton).subscribe(click -> finishWithTopic());
    }

    @Override
    protected void initToolbar() {
        getToolbar().setTitle(ResourceUtils.getString(R.string.select_category));
        switch (mType) {
            case 1:   // 选择话题
                // Stays disabled until onTopicsLoaded finds a non-empty topicId.
                getToolbar().rightButton.setEnabled(false);   //  按钮可用性 key
                getToolbar().setRightText(ResourceUtils.getString(R.string.compile));
                getToolbar().setLeftText(ResourceUtils.getString(R.string.cancel));
                break;
            default:
                break;
        }
        ((TopicSelectView) presenter).refreshTopics(); //  查询话题
    }

    private void finishWithTopic() {
        Intent result = new Intent();
        result.putExtra("topic_id", topicId); //  最终点击的专题id
        setResult(Activity.RESULT_OK, result);
        // The result is set before the screen closes, so the caller receives topic_id with
        // RESULT_OK.
        onBackPressed();
    }

    @Override
    public void onTopicClick(Topic topic) {  //  话题item的点击事件
        switch (mType) {
            case 1:  // 选择话题
                // A member below the topic's minimum level gets a dialog, and the selection is
                // left unchanged.
                if (getPageContext().getMember().level < topic.minLevel) {
                    new CommonDialog.Builder(this).setTitle(getString(R.string.level_limited))
                            .setMessage(getString(R.string.level_limited_des, Integer.valueOf(topic.minLevel)))
                            .setCancelable(false)
                            .setPositiveButton(R.string.ok_know_it_a).showDialog();
                    break;
                }
                // Members whose role is User cannot pick locked topics; other roles can.
                if ("User".equals(getPageContext().getMember().role) && topic.locked) {
                    new CommonDialog.Builder(this).setTitle(getString(R.string.admin_permission))
                            .setMessage(R.string.admin_permission_des).setCancelable(false)
                            .setPositiveButton(R.string.ok_know_it_a).showDialog();
                    break;
                }
                // Tapping the selected topic clears the selection and tapping another replaces it,
                // so at most one topic is selected.
                topicId = topic.selected ? null : topic.id;     //  未选择的赋值id; 已选择的设置null
                // Reused here to sync the selected flags and the toolbar button with the new
                // topicId.
                onTopicsLoaded();
                break;
            case 0:  //  话题列表
                ScreenBinder.feedActivityBuilder(getPageContext().getId(), FeedType.TOPIC_BLOG,// 跳转到列表
                        topic.title)
                        .userId(topic.id)
                        .start(this);
                // The feed opens with the topic id passed as userId, and this screen then closes.
                closePage();
                break;
            default:
                break;
        }
    }

    @Override  //  以下代码为 loadSir的适配
    public void showRetryView() {
        loadService.showCallback(RetryCallback.class);
    }

    @Override
    public void showContent() {   //  show 填充内容
        loadService.showSuccess();
    }

    @Override
    public void showEmptyPage() {
        // Empty results use the success state too, so the list is shown as is.
        loadService.showSuccess();
    }

    @Override
    public void showErrorPage() {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onReload(View v) {
        ((TopicSelectView) presenter).refreshTopics();  // 回调presenter
    }

    @Override
    public void notifyDataSetChanged() {
        multiTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTopicsLoaded() {
        List<Integer> indexs = new ArrayList<>();
        for (int i = 0; i < multiTypeAdapter.getItems().size(); i++) {   //多类型的数据适配item
            Object item = multiTypeAdapter.getItems().get(i);
            if (item instanceof Topic) {   //  话题类型
                boolean selected = TextUtils.equals(topicId, ((Topic) item).id);  //  与当前所选 topicId 相同则为选中
                if (selected != ((Topic) item).selected) {
                    indexs.add(i);  // 将position记录下来
                }
                ((Topic) item).selected = selected;
            }
        }
        // Notifies after the loop, so every flag is already updated when the rows rebind.
        for (int index : indexs) {
            multiTypeAdapter.notifyItemChanged(index);
        }
        getToolbar().rightButton.setEnabled(!TextUtils.isEmpty(topicId));     // topicId 不为空时
    }
}
