/*
 * Shows a conversation's members as a five-column grid, led by an "add" tile unless mType is
 * "stranger" and, for "Owner", a "delete" tile. The tiles open the member picker in "Add" or
 * "Delete" mode under request code 101, and the list it returns replaces members. A matching
 * MembersEvent on the RxBus triggers the same rebuild of the shared items list. Pressing back
 * hands the current members to the caller as the CHAT_MEMBERS extra.
 */
package com.prirara.tribe.android.module.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityChatAllMemberBinding;
import com.prirara.tribe.android.event.types.MembersEvent;
import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.model.conversation.Participant;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.chat.adapter.MemberGridAdapter;
import com.prirara.tribe.android.module.chat.entity.ChatItem;
import com.prirara.tribe.android.module.chat.presenter2.ChatAllMemberPresenter;
import com.prirara.tribe.android.module.chat.presenter.ChatAllMemberPresenterImpl;
import com.prirara.tribe.android.module.chat.view.ChatAllMemberView;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.layoutmanager.FixedGridLayoutManager;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.ArrayList;

import app.navigation.ScreenBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ChatAllMemberActivity extends MagicTribeActivity
        implements ChatAllMemberView, MemberGridAdapter.MemberActionListener {

    /**
     * Only members is assigned in this class. initViews dereferences members, so it must already
     * hold a list once ScreenBinder has injected extras or restored state.
     */
    String mType;
    boolean selectMode;
    ArrayList<Participant> members;
    Conversation conversation;

    private MultiTypeAdapter adapter;
    private final Items items = new Items();

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void injectDependencies() {
        ScreenBinder.injectExtras(this);
        // Registering lets onUpdateParticipantsEvent receive MembersEvent posts, such as the one
        // ChatMemberActivity.submitMembers sends.
        RxBusProvider.getBus().register(this);
    }

    @Override
    protected void restoreState(Bundle state) {
        ScreenBinder.restoreState(this, state);
    }

    @Override
    protected void saveState(Bundle outState) {
        ScreenBinder.saveState(this, outState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_all_member;
    }

    protected ChatAllMemberPresenter newPresenter() {
        return new ChatAllMemberPresenterImpl();
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void initViews() {
        getToolbar().setTitle(getString(R.string.all_member, members.size()));
        ((ActivityChatAllMemberBinding) binding).rvAllMember.setLayoutManager(new FixedGridLayoutManager(this, 5));
        adapter = new MultiTypeAdapter();
        adapter.register(ChatItem.class, new MemberGridAdapter(this));
        ((ActivityChatAllMemberBinding) binding).rvAllMember.addItemDecoration(new Y_DividerItemDecoration(this) {
            @Override
            public Y_Divider getDivider(int position) {
                // Colour 0 is fully transparent, so the top and bottom lines only add 10-unit gaps
                // around each cell.
                return new Y_DividerBuilder().setBottomSideLine(true, 0, 10.0F, 0.0F, 0.0F).setTopSideLine(true, 0, 10.0F, 0.0F, 0.0F).create();
            }
        });
        ((ActivityChatAllMemberBinding) binding).rvAllMember.setAdapter(adapter);
        // The adapter keeps this same Items instance. refreshMemberList clears and refills it
        // rather than replacing it, so the adapter sees the new content after
        // notifyDataSetChanged.
        adapter.setItems(items);
        refreshMemberList();
    }

    protected void onRefresh() {

    }

    @Subscribe
    public void onUpdateParticipantsEvent(MembersEvent event) {
        // Ignores events tagged for another page, events that arrive before a conversation is
        // known, and events for another group.
        if (!event.matchesTag(getPageContext().getId()) || conversation == null ||
                !TextUtils.equals(conversation.id, event.groupId)) return;
        // An event with admin set closes this page instead of redrawing the grid.
        if (event.admin) {
            closePage();
        } else {
            // members now refers to the event's own list, so a later clear in onActivityResult
            // edits that same list.
            members = event.members;
            refreshMemberList();
        }
    }

    /**
     * Tiles come first, then one entry per member in list order. For example, "Owner" with 3
     * members gives add, delete, m1, m2, m3 (5 items); "stranger" gives only the 3 members; any
     * other value gives add plus the members.
     */
    private void refreshMemberList() {
        items.clear();
        if (!"stranger".equals(mType)) {
            ChatItem addItem = new ChatItem();
            addItem.viewType = "add";
            items.add(addItem);
        }
        if ("Owner".equals(mType)) {
            ChatItem deleteItem = new ChatItem();
            deleteItem.viewType = "delete";
            items.add(deleteItem);
        }
        for (Participant participant : members) {
            ChatItem chatItem = new ChatItem();
            chatItem.viewType = "member";
            chatItem.participant = participant;
            items.add(chatItem);
        }
        getToolbar().setTitle(getString(R.string.all_member, members.size()));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAvatarClick(String userId) {
        ScreenBinder.personalActivityBuilder(getPageContext().getId(), userId)
                .start(this);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The caller receives the list as last changed by events or by the picker.
        intent.putParcelableArrayListExtra("CHAT_MEMBERS", members);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void onInvite() {
        Intent intent = ScreenBinder.chatMemberActivityBuilder(getPageContext().getId(), members, "Add", conversation, selectMode)
                .buildIntent(this);
        // 101 is the code onActivityResult matches to read the picker's CHAT_MEMBERS list;
        // onDelete uses the same code.
        startActivityForResult(intent, 101);
    }

    @Override
    public void onDelete() {
        Intent intent = ScreenBinder.chatMemberActivityBuilder(getPageContext().getId(), members, "Delete", conversation, selectMode)
                .buildIntent(this);
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101:
                    // Assumes data is non-null whenever the result is RESULT_OK.
                    ArrayList<Participant> chatMembers = data.getExtras().getParcelableArrayList("CHAT_MEMBERS");
                    // Clears and refills the existing list instead of assigning the returned one.
                    // A null or empty result leaves members empty, and the title then shows 0.
                    members.clear();
                    if (!CollectionUtils.isEmpty(chatMembers)) {
                        members.addAll(chatMembers);
                    }
                    refreshMemberList();
                    break;
            }
        }
    }
}
