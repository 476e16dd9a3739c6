/*
 * Shows a conversation's profile screen: a collapsing header with the owner's avatar, cover,
 * nickname, level and role, above a list built from up to three row types (group header, member
 * grid, actions row). bindConversation rebuilds the header and the whole list from the
 * conversation field, and it runs again whenever that field changes, whether through presenter
 * callbacks or through RxBus events carrying this page's id. The activity registers itself on the
 * bus in injectDependencies so the @Subscribe handlers get those events. Row callbacks either open
 * member, invite or delete screens or call the presenter to mute, add or remove members, or change
 * the cover.
 */
package com.prirara.tribe.android.module.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.jakewharton.rxbinding2.support.design.widget.RxAppBarLayout;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ChatProfileBinding;
import com.prirara.tribe.android.event.types.GroupEvent;
import com.prirara.tribe.android.event.types.MemberEvent;
import com.prirara.tribe.android.event.types.MembersEvent;
import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.model.conversation.Participant;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.chat.adapter.ChatProfileFooterItem;
import com.prirara.tribe.android.module.chat.adapter.CreateChatMemberItem;
import com.prirara.tribe.android.module.chat.adapter.ProfileHeaderItem;
import com.prirara.tribe.android.module.chat.entity.ConversationData;
import com.prirara.tribe.android.module.chat.entity.MemberInfo;
import com.prirara.tribe.android.module.chat.presenter2.ConversationSettingsView;
import com.prirara.tribe.android.module.chat.presenter.ConversationSettingsPresenter;
import com.prirara.tribe.android.module.chat.view.ChatConversationView;
import com.prirara.tribe.android.util.ImagePicker;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.RxViews;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import app.navigation.ScreenBinder;

public class ChatProfileActivity extends MagicTribeActivity<ChatProfileBinding, ConversationSettingsView> implements ChatConversationView, ChatProfileFooterItem.FooterListener, CreateChatMemberItem.CreateChatMemberListener {

    /**
     * Read without a null check in initViews and bindConversation, so it must be set before the
     * views are built. Bus handlers and presenter callbacks replace it wholesale.
     */
    Conversation conversation;

    /**
     * Recomputed on every bind from the current member's id; later compared against "Owner" and
     * "stranger".
     */
    private String role;
    /**
     * A single instance that each bind mutates and re-adds, so the actions row always shows the
     * same object.
     */
    private final MemberInfo actionsItem = new MemberInfo();
    private MultiTypeAdapter adapter;
    /**
     * Refilled from the conversation on each bind, so the member screens opened from this page get
     * the latest participants.
     */
    private ArrayList<Participant> members = new ArrayList<>();

    @Override protected ConversationSettingsView createPresenter() {
        return newPresenter();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_chat_profile;
    }

    @Override protected void injectDependencies() {
        ScreenBinder.injectExtras(this);
        RxBusProvider.getBus().register(this);
    }

    @Override protected void restoreState(@NonNull Bundle savedInstanceState) {
        ScreenBinder.restoreState(this, savedInstanceState);
    }

    @Override protected void saveState(@NonNull Bundle outState) {
        ScreenBinder.saveState(this, outState);
    }

    protected ConversationSettingsView newPresenter() {
        return new ConversationSettingsPresenter();
    }

    @NonNull @Override protected ImmersionBar createImmersionBar() {
        return super.createImmersionBar().titleBar(binding.toolbar);
    }

    @Override protected void initData() {
    }

    @Override protected void initViews() {
        binding.rvProfile.setLayoutManager(new LinearLayoutManager(this));
        binding.rvProfile.addItemDecoration(new Y_DividerItemDecoration(this) {
            @Override public Y_Divider getDivider(int index) {
                // Only the member-grid row gets 10-unit top and bottom lines; every other row gets
                // an empty divider. The adapter field is assigned further down, but the decoration
                // only reads it at layout time.
                return adapter.getItems().get(index) instanceof ConversationData ? new Y_DividerBuilder().setTopSideLine(true, 0, 10, 0, 0)
                        .setBottomSideLine(true, 0, 10, 0, 0)
                        .create() : new Y_DividerBuilder().create();
            }
        });

        adapter = new MultiTypeAdapter();
        adapter.register(Conversation.class, new ProfileHeaderItem());
        adapter.register(ConversationData.class, new CreateChatMemberItem(this));
        adapter.register(MemberInfo.class, new ChatProfileFooterItem(this));
        binding.rvProfile.setAdapter(adapter);

        RxViews.clicks(binding.back).subscribe(o -> onBackPressed());

        // Fades and moves the creator info along with the collapsing app bar
        RxAppBarLayout.offsetChanges(binding.appBar).compose(bindUntilDestroy()).subscribe(
                new Consumer<Integer>() {
                    // Both heights are 0 before layout, so 0 means "not measured yet" and they are
                    // read again on the next offset.
                    int toolbarHeight = 0;
                    int appBarHeight = 0;

                    @Override public void accept(Integer offset) throws Exception {
                        // Skips repeated offsets, so the alpha and translation are only set when
                        // the app bar has actually moved.
                        if (appBarOffset != offset) {
                            appBarOffset = offset;

                            if (toolbarHeight == 0) {
                                toolbarHeight = binding.toolbar.getHeight();
                            }
                            if (appBarHeight == 0) {
                                appBarHeight = binding.appBar.getHeight();
                            }

                            int miniHeight = appBarHeight - toolbarHeight;

                            // The alpha runs from 1 when expanded to 0 when fully collapsed.
                            // Example: appBar 300 and toolbar 100 give miniHeight 200, so an
                            // offset of -100 gives alpha 0.5 and an offset of -200 gives 0.
                            float alpha = (offset + miniHeight) * 1.0f / miniHeight;
                            binding.llCreator.setAlpha(alpha);
                            binding.llCreator.setTranslationY(offset);
                        }
                    }
                });

        // Single chats keep the header collapsed: it is collapsed without animation, and both
        // nested scrolling and dragging are turned off so the user cannot expand it.
        if ("Single".equals(conversation.conversationType)) {
            binding.appBar.setExpanded(false, false);
            binding.rvProfile.setNestedScrollingEnabled(false);
            // The cast expects the app bar's CoordinatorLayout params to carry an
            // AppBarLayout.Behavior; a null behavior just leaves dragging as it is.
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) binding.appBar.getLayoutParams()).getBehavior();
            if (behavior != null) {
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        return false;
                    }
                });
            }
        }

        bindConversation();
    }

    /**
     * Starts at -1 so that a first offset of 0 is not skipped as a repeat.
     */
    private int appBarOffset = -1;

    /**
     * Safe to call repeatedly: it resets every header view and visibility and replaces all adapter
     * items on each call.
     */
    private void bindConversation() {
        role = conversation.getMemberRole(getPageContext().getMember().id);
        Member member = conversation.getOwnerParticipant();
        ImageLoader.load(binding.ivAvatar, member.avatar);

        // Single chats use the viewer's own avatar as the cover behind a shadow. Groups use the
        // conversation cover, or wall_default when it is empty.
        if ("Single".equals(conversation.conversationType)) {
            binding.coverImage.setForeground(ResourceUtils.getDrawable(R.drawable.bg_header_shadow));
            ImageLoader.loadCover(binding.coverImage, getPageContext().getMember().avatar);
        } else {
            binding.coverImage.setForeground(ResourceUtils.getDrawable(R.drawable.fg_chat_profile_cover));
            if (!TextUtils.isEmpty(conversation.coverImage)) {
                ImageLoader.load(binding.coverImage, conversation.coverImage);
            } else {
                binding.coverImage.setImageResource(R.drawable.wall_default);
            }
        }

        binding.tvNickname.setText(member.getDisplayName());
        binding.ivLevel.setImageDrawable(ImageUtils.getLevelDrawable(binding.getRoot().getContext(), member.level));

        binding.tvRole.setRole(member.role);

        members.clear();
        members.addAll(conversation.participants);
        Items items = new Items();

        // The group header row appears only for non-Single chats, and its divider shows only when
        // the group has a name.
        if (!"Single".equals(conversation.conversationType)) {
            items.add(conversation);
            if (!TextUtils.isEmpty(conversation.name)) {
                binding.vDividerHeader.setVisibility(View.VISIBLE);
            } else {
                binding.vDividerHeader.setVisibility(View.GONE);
            }
        } else {
            binding.vDividerHeader.setVisibility(View.GONE);
        }
        ConversationData conversationData = new ConversationData();
        conversationData.memberType = role;
        conversationData.conversationType = conversation.conversationType;
        // In a Single chat the viewer's id stands as the owner of the member row; otherwise the
        // conversation's owner id is used.
        if ("Single".equals(conversation.conversationType)) {
            conversationData.ownerId = getPageContext().getMember().id;
        } else {
            conversationData.ownerId = conversation.ownerId;
        }
        conversationData.participants = new ArrayList<>();
        // Fills its own list, so later changes to the row's participants do not alter
        // conversation.participants.
        conversationData.participants.addAll(conversation.participants);
        items.add(conversationData);

        // The edit button is shown only to the owner of a Group chat.
        if ("Group".equals(conversation.conversationType) && "Owner".equals(role)) {
            binding.ivEditProfile.setVisibility(View.VISIBLE);
            RxViews.clicks(binding.ivEditProfile).subscribe(o -> openChatEditor());
        } else {
            binding.ivEditProfile.setVisibility(View.GONE);
        }

        // Members get the actions row with their current mute state. A "stranger" gets the join
        // bar instead, whose button calls onClearChatHistory.
        if (!"stranger".equals(role)) {
            actionsItem.muted = conversation.isMutedBy(getPageContext().getMember().id);
            actionsItem.memberType = role;
            binding.rlJoin.setVisibility(View.GONE);
            items.add(actionsItem);
        } else {
            binding.rlJoin.setVisibility(View.VISIBLE);
            RxViews.clicks(binding.tvJoin).subscribe(aVoid -> onClearChatHistory());
        }
        // setItems only swaps the backing list; notifyDataSetChanged makes the list redraw.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    private void openChatEditor() {
        ScreenBinder.createChatBuilder(getPageContext().getId(), conversation).start(ChatProfileActivity.this);
    }

    /**
     * Handles only MemberEvents tagged with this page's id, which includes the ones
     * setConversation posts. It replaces the conversation and rebinds.
     */
    @Override
    @Subscribe
    public void onUpdateConversationEvent(MemberEvent event) {
        if (event.matchesTag(getPageContext().getId())) {
            conversation = event.member;
            bindConversation();
        }
    }

    @Override
    @Subscribe
    public void onUpdateParticipantsEvent(MembersEvent event) {
        // The admin flag decides the outcome: true closes the page, false swaps in the new
        // participants and rebinds. showRemovedParticipants posts admin=true for this page and
        // conversation, so a removal ends up here and closes the page.
        if (event.matchesTag( getPageContext().getId()) && conversation.id.equals(event.groupId)) {
            if (event.admin) {
                closePage();
            } else {
                conversation.participants = event.members;
                bindConversation();
            }
        }
    }

    @Override
    @Subscribe
    public void onCreateConversationEvent(GroupEvent event) {
        // A null conversation passes a null id to matchesConversation, so that check decides for
        // itself how to handle it.
        if (event.matchesTag(getPageContext().getId()) && event.matchesConversation(conversation != null ? conversation.id : null)) {
            closePage();
        }
    }

    @Override
    public void onInviteClick() {
        // Invite, delete and "more" all pass the members list refreshed by the last bind.
        ScreenBinder.chatMemberActivityBuilder(getPageContext().getId(), members, "Add", conversation, true).start(ChatProfileActivity.this);
    }

    @Override
    public void onDeleteClick() {
        ScreenBinder.chatMemberActivityBuilder(getPageContext().getId(), members, "Delete", conversation, true).start(ChatProfileActivity.this);
    }

    @Override
    public void onMemberClick(String userId) {
        ScreenBinder.personalActivityBuilder(getPageContext().getId(), userId).start(ChatProfileActivity.this);
    }

    @Override
    public void onMoreClick() {
        ScreenBinder.chatAllMemberActivityBuilder(getPageContext().getId(), this.members, role, conversation, true).start(ChatProfileActivity.this);
    }

    @Override
    public void onSwitchChanged(boolean isChecked) {
        // The switch state picks mute or unmute for this conversation.
        if (isChecked) {
            presenter.muteConversation(conversation.id);
        } else {
            presenter.unmuteConversation(conversation.id);
        }
    }

    @Override
    public void onOwnerClick() {
        // Request code 101 is matched in onActivityResult.
        ImagePicker.startSingleImagePick(this, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. For 101, the first picked image is compressed, and
        // the compressed file is sent to the presenter as this conversation's new cover.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    String filePath = getFirstImagePath(com.bilibili.boxing.Boxing.getResult(data));
                    ImageUtils.compressImage(new File(filePath), file -> presenter.updateConversationCover(file.getPath(), conversation.id));
                    break;
            }
        }
    }

    private String getFirstImagePath(List<com.bilibili.boxing.model.entity.BaseMedia> medias) {
        // A null pick result yields an empty path; otherwise the first item's path is used.
        return medias == null ? "" : medias.get(0).getPath();
    }

    @Override public void showConversation(Conversation conversation) {
        setConversation(conversation);
    }

    /**
     * Wired to the join bar: asks the presenter to add members to this conversation.
     */
    private void onClearChatHistory() {
        presenter.addMembers(conversation.id);
    }

    /**
     * This no-argument variant asks the presenter to delete members from this conversation.
     */
    @Override public void onMemberClick() {
        presenter.deleteMembers(conversation.id);
    }

    @Override public void showAddedParticipants(List<Participant> participants) {
        // The cast means the presenter must hand over an ArrayList. admin=false tells subscribers
        // this was an addition, so they update their lists rather than close.
        RxBusProvider.getBus().post(new MembersEvent(getPageContext().getId(), (ArrayList<Participant>) participants, conversation.id, false));

        conversation.participants = participants;
        bindConversation();
    }

    @Override public void showRemovedParticipants(List<Participant> participants) {
        // Posts admin=true, which makes this page's own participants handler close it. The list
        // below is updated, but the page is not rebound.
        RxBusProvider.getBus().post(new MembersEvent(getPageContext().getId(), (ArrayList<Participant>) participants, conversation.id, true));

        conversation.participants = participants;
    }

    @Override public void updateConversation(Conversation conversation) {
        setConversation(conversation);
    }

    /**
     * Keeps the field, tells other subscribers with this page's id about the new conversation,
     * then redraws.
     */
    private void setConversation(Conversation c) {
        this.conversation = c;
        RxBusProvider.getBus().post(new MemberEvent(getPageContext().getId(), c));
        bindConversation();
    }
}
