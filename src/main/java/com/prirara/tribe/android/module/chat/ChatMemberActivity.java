/*
 * Lets the user pick people to add to, invite into, or delete from a conversation, as chosen by
 * mType. "Add" and "Invite" list the people the presenter loads with loadFans into allMembers,
 * while "Delete" lists the current members except the user. Typing filters the rows, and each pick
 * goes into selectedMembers, shown as a horizontal strip that can also deselect. Check states are
 * recomputed from selectedMembers on every rebuild, so picks survive filtering. On confirm with
 * selectMode, the presenter sends the change and the resulting view callbacks post a MembersEvent
 * or GroupEvent and close the page; without selectMode, the edited list returns to the caller as
 * CHAT_MEMBERS.
 */
package com.prirara.tribe.android.module.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ChatMemberBinding;
import com.prirara.tribe.android.event.types.GroupEvent;
import com.prirara.tribe.android.event.types.MembersEvent;
import com.prirara.tribe.android.model.api.request.AddMembersRequest;
import com.prirara.tribe.android.model.api.request.ChatRequest;
import com.prirara.tribe.android.model.api.request.DeleteMembersRequest;
import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.model.conversation.Participant;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.chat.adapter.ChatMemberAdapter;
import com.prirara.tribe.android.module.chat.adapter.SelectMemberItem;
import com.prirara.tribe.android.module.chat.entity.CheckStatusItem;
import com.prirara.tribe.android.module.chat.presenter.MemberEditPresenter;
import com.prirara.tribe.android.module.chat.view.ChatParticipantsView;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.KeyboardUtils;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.dialog.CommonDialog;
import com.prirara.tribe.android.util.rx.RxViews;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import app.navigation.ScreenBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ChatMemberActivity extends MagicTribeActivity
        implements ChatParticipantsView, ChatMemberAdapter.ChatMemberListener, SelectMemberItem.SelectMemberListener {

    /**
     * mType, selectMode, conversation and members are not assigned in this class. mType must be
     * non-null because initViews and initItems switch on it, and members must be non-null wherever
     * it is scanned.
     */
    String mType;

    boolean selectMode;

    Conversation conversation;

    ArrayList<Participant> members;

    private MultiTypeAdapter adapter;
    private MultiTypeAdapter selectedAdapter;

    /**
     * Shared with the search-list adapter through setItems; filterMembers and refreshItems clear
     * and refill it in place.
     */
    private Items items = new Items();
    /**
     * Passed to selectedAdapter as its item list, so changes here are what the strip shows after
     * selectedAdapter.notifyDataSetChanged.
     */
    private ArrayList<Participant> selectedMembers = new ArrayList<>();

    /**
     * Loaded people wrapped as participants; only the "Add" and "Invite" paths read it.
     */
    private ArrayList<Participant> allMembers = new ArrayList<>();

    /**
     * True while the search box holds text; onMemberClick uses it to clear the search after a
     * pick.
     */
    private boolean searching = false;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected MemberEditPresenter newPresenter() {
        return new MemberEditPresenter();
    }

    @Override
    protected void injectDependencies() {
        ScreenBinder.injectExtras(this);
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
        return R.layout.activity_chat_member;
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
        // Confirm stays disabled until updateSelectedBar sees at least one selection.
        getToolbar().rightButton.setEnabled(false);
        getToolbar().setLeftText(ResourceUtils.getString(R.string.cancel));
        // Any mType besides the three cases keeps the default title and right text.
        switch (mType) {
            case "Add":
            case "Invite":
                getToolbar().setRightText(ResourceUtils.getString(R.string.invite));
                getToolbar().setTitle(ResourceUtils.getString(R.string.invite_member));
                break;
            case "Delete":
                getToolbar().setRightText(ResourceUtils.getString(R.string.delete));
                getToolbar().setTitle(ResourceUtils.getString(R.string.delete_member));
                break;
        }
        // Clearing also hides the keyboard and restores the unfiltered list.
        RxViews.clicks(((ChatMemberBinding) binding).ivClear).subscribe(aVoid -> {
            ((ChatMemberBinding) binding).etSearch.setText("");
            KeyboardUtils.hideKeyboard(((ChatMemberBinding) binding).etSearch);
            resetSearch();
        });
        RxViews.clicks(getToolbar().rightButton).subscribe(aVoid -> onConfirm());

        // 1.搜索列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ((ChatMemberBinding) binding).rvSearchList.setLayoutManager(layoutManager);
        adapter = new MultiTypeAdapter();
        adapter.register(CheckStatusItem.class, new ChatMemberAdapter(this));
        ((ChatMemberBinding) binding).rvSearchList.setAdapter(adapter);
        ((ChatMemberBinding) binding).rvSearchList.addItemDecoration(new Y_DividerItemDecoration(this) {
            @Override
            public Y_Divider getDivider(int position) {
                Y_DividerBuilder builder = new Y_DividerBuilder();
                return builder
                        .setBottomSideLine(true, ResourceUtils.getColor(ChatMemberActivity.this.getBaseActivity(), R.color.divider_default), 0.5f, 0, 0)
                        .create();
            }
        });
        // 2.选择列表
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((ChatMemberBinding) binding).rvSelectList.setLayoutManager(layoutManager2);
        selectedAdapter = new MultiTypeAdapter();
        selectedAdapter.register(Participant.class, new SelectMemberItem(this));
        ((ChatMemberBinding) binding).rvSelectList.setAdapter(selectedAdapter);
        // Must stay the same list instance that the selection methods change.
        selectedAdapter.setItems(selectedMembers);

        // For "Add" and "Invite", rows fill later, when the presenter calls showLoadedMembers. For
        // "Delete" they fill now, before setItems, which works because that same Items instance is
        // attached right after.
        initItems();
        adapter.setItems(items);

        ((ChatMemberBinding) binding).etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while there is text.
                boolean hasText = !TextUtils.isEmpty(s);
                ((ChatMemberBinding) binding).ivClear.setVisibility(!hasText ? View.INVISIBLE : View.VISIBLE);
                if (hasText) {
                    searching = true;
                    filterMembers(s.toString());
                } else {
                    resetSearch();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    protected void onRefresh() {

    }

    private void resetSearch() {
        searching = false;
        refreshItems();
    }

    /**
     * Rebuilds all rows and keeps those whose display name contains the text, case-sensitive and
     * anywhere in the name. For example, "an" keeps "Dana" and "Ivan" but not "Ann", since "A"
     * differs from "a".
     */
    private void filterMembers(String text) {
        items.clear();
        List<CheckStatusItem> finalItems = buildItems();
        for (CheckStatusItem item : finalItems) {
            Member member = item.participant.member;
            if (member.getDisplayName().contains(text)) {
                // A fresh row is made from the participant, so its state comes from the current
                // selection, not from the row buildItems produced.
                items.add(createItem(item.participant));
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * States are checked in this order. In "Add" mode, anyone already in members is locked as
     * CheckedDisable, even if selected; otherwise a row is Checked when selectedMembers holds the
     * same member id, else Unchecked. "Invite" never locks existing members.
     */
    private CheckStatusItem createItem(Participant participant) {
        CheckStatusItem checkStatusItem = new CheckStatusItem();
        if ("Add".equals(mType) && isAlreadyInGroup(participant.member.id)) {
            checkStatusItem.checkStatus = "CheckedDisable";
        } else if (isSelected(participant.member.id)) {
            checkStatusItem.checkStatus = "Checked";
        } else {
            checkStatusItem.checkStatus = "Unchecked";
        }
        checkStatusItem.participant = participant;
        return checkStatusItem;
    }

    /**
     * Matching here and in isAlreadyInGroup is by member id with a linear scan, not by object
     * identity.
     */
    private boolean isSelected(String id) {
        for (Participant participant : selectedMembers) {
            if (participant.member.id.equals(id)) {
                return true;
            }
        }
        return false;
    }

    private boolean isAlreadyInGroup(String memberId) {
        for (Participant member : members) {
            if (member.member.id.equals(memberId)) {
                return true;
            }
        }
        return false;
    }


    private void initItems() {
        switch (mType) {
            case "Add":
            case "Invite":
                ((MemberEditPresenter) presenter).loadFans();
                break;
            case "Delete":
                refreshItems();
                break;
        }
    }

    /**
     * Rebuilds the full, unfiltered list in place.
     */
    private void refreshItems() {
        items.clear();
        items.addAll(buildItems());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMemberClick(CheckStatusItem item) {
        // Only Checked and Unchecked rows toggle. A CheckedDisable row changes nothing and, by the
        // condition below, leaves the search as it is.
        if ("Checked".equals(item.checkStatus)) {
            item.checkStatus = "Unchecked";
            removeSelected(item.participant);
            updateSelectedBar();
            selectedAdapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        } else if ("Unchecked".equals(item.checkStatus)) {
            item.checkStatus = "Checked";
            // Appended at the end, so the strip shows picks in click order.
            selectedMembers.add(item.participant);
            updateSelectedBar();
            selectedAdapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        }
        // 搜索的话，点击条目后，恢复全部列表
        if (searching && !"CheckedDisable".equals(item.checkStatus)) {
            ((ChatMemberBinding) binding).etSearch.setText("");
            resetSearch();
        }
    }

    @Override
    public void onMemberSelected(Participant participant) {
        removeSelected(participant);
        updateSelectedBar();
        selectedAdapter.notifyDataSetChanged();
        // The raw cast holds because only CheckStatusItem objects are ever put in items.
        ArrayList<CheckStatusItem> checkedItems = (ArrayList<CheckStatusItem>) (ArrayList) adapter.getItems();
        // Only the first row with the same id in the currently shown list is unchecked. A row
        // hidden by a filter gets its state from selectedMembers when it is rebuilt.
        for (CheckStatusItem checkedItem : checkedItems) {
            if (checkedItem.participant.member.id.equals(participant.member.id)) {
                checkedItem.checkStatus = "Unchecked";
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes the first entry with the same member id and does nothing if none matches. It works
     * by index because matching is by id, not by equals.
     */
    private void removeSelected(Participant participant) {
        int removeIndex = -1;
        for (int i = 0; i < selectedMembers.size(); i++) {
            if (selectedMembers.get(i).member.id.equals(participant.member.id)) {
                removeIndex = i;
                break;
            }
        }
        if (removeIndex >= 0) {
            selectedMembers.remove(removeIndex);
        }
    }

    private void updateSelectedBar() {
        if (CollectionUtils.isEmpty(selectedMembers)) {
            ((ChatMemberBinding) binding).ivSearch.setVisibility(View.VISIBLE);
            ((ChatMemberBinding) binding).rvSelectList.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ((ChatMemberBinding) binding).etSearch.getLayoutParams();
            // With nothing selected, the search icon returns and the field goes back to its
            // empty-state margin.
            lp.leftMargin = (int) ResourceUtils.getDimension(R.dimen.search_chat_edit_margin_empty_left);
            ((ChatMemberBinding) binding).etSearch.setLayoutParams(lp);
            getToolbar().rightButton.setEnabled(false);
        } else {
            ((ChatMemberBinding) binding).ivSearch.setVisibility(View.GONE);
            ((ChatMemberBinding) binding).rvSelectList.setVisibility(View.VISIBLE);
            getToolbar().rightButton.setEnabled(true);
            // The strip grows with the selection up to five items, then scrolls to the newest
            // pick. For example, with 7 selected and an item width of 48 px, count is 5 and the
            // strip is 240 px wide; the search field's left margin becomes 240 plus
            // search_chat_edit_margin_left. The dimension is cast to int before multiplying, so
            // any fraction is dropped per item.
            int count = Math.min(5, selectedMembers.size());
            int width = count * (int) ResourceUtils.getDimension(R.dimen.search_chat_select_item_width);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ((ChatMemberBinding) binding).rvSelectList.getLayoutParams();
            lp.width = width;
            ((ChatMemberBinding) binding).rvSelectList.setLayoutParams(lp);
            ((ChatMemberBinding) binding).rvSelectList.scrollToPosition(selectedMembers.size() - 1);
            ViewGroup.LayoutParams lp2 = ((ChatMemberBinding) binding).etSearch.getLayoutParams();
            RelativeLayout.LayoutParams rlp2 = (RelativeLayout.LayoutParams) lp2;
            rlp2.leftMargin = (int) (width + ResourceUtils.getDimension(R.dimen.search_chat_edit_margin_left));
            ((ChatMemberBinding) binding).etSearch.setLayoutParams(rlp2);
        }
    }

    private void onConfirm() {
        // With selectMode, "Add" in a "Single" conversation and "Invite" both open the invite
        // dialog that creates a conversation. "Add" in a "Group" sends an add request, and
        // "Delete" sends a delete request. Any other conversation type does nothing, and
        // conversation must be non-null for "Add".
        if (selectMode) {
            switch (mType) {
                case "Add":
                    switch (conversation.conversationType) {
                        case "Single":
                            showInviteDialog();
                            break;
                        case "Group":
                            sendAddMembers();
                            break;
                    }
                    break;
                case "Delete":
                    sendDeleteMembers();
                    break;
                case "Invite":
                    showInviteDialog();
                    break;
            }
        } else {
            // Without selectMode nothing is sent. ChatAllMemberActivity reads this list under
            // request code 101.
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("CHAT_MEMBERS", buildResultMembers());
            setResult(Activity.RESULT_OK, intent);
            closePage();
        }
    }

    private void sendAddMembers() {
        AddMembersRequest request = new AddMembersRequest();
        request.memberIds = new ArrayList<>();
        for (Participant selectedMember : selectedMembers) {
            // Ids are sent in selection order; the reply arrives through the view callbacks below.
            // sendDeleteMembers builds its list the same way.
            request.memberIds.add(selectedMember.member.id);
        }
        ((MemberEditPresenter) presenter).addMembers(request, conversation.id);
    }

    private void sendDeleteMembers() {
        DeleteMembersRequest request = new DeleteMembersRequest();
        request.memberIds = new ArrayList<>();
        for (Participant selectedMember : selectedMembers) {
            request.memberIds.add(selectedMember.member.id);
        }
        ((MemberEditPresenter) presenter).deleteMembers(request, conversation.id);
    }

    private void showInviteDialog() {
        new CommonDialog.Builder(this)
                .setTitle(R.string.send_chat_invitation)
                .setInput(ResourceUtils.getString(R.string.send_chat_invitation_optional), null, true, input -> {
                    // Runs with the dialog's input. The owner is the page's current member, and
                    // the participants are the ids of members merged with selectedMembers by
                    // CollectionUtils.merge.
                    ChatRequest request = new ChatRequest();
                    request.ownerId = getPageContext().getMember().id;
                    request.participants = new ArrayList<>();
                    ArrayList<Participant> invitedMembers = new ArrayList<>();
                    invitedMembers.addAll(members);
                    CollectionUtils.merge(invitedMembers, selectedMembers);
                    for (Participant invitedMember : invitedMembers) {
                        request.participants.add(invitedMember.member.id);
                    }

                    // A count of exactly 2 gives a one-to-one chat; any other count, for example 1
                    // or 3, gives a group.
                    if (invitedMembers.size() == 2) {
                        request.conversationType = "Single";
                    } else {
                        request.conversationType = "Group";
                    }

                    ((MemberEditPresenter) presenter).createConversation(request, input.toString().trim());
                }).showDialog();
    }

    private ArrayList<Participant> buildResultMembers() {
        ArrayList<Participant> finalMembers = new ArrayList<>();
        // For "Add" and "Invite", picks are appended after the existing members with no id check.
        // For "Delete", every member whose id was picked is dropped; for example, members A, B, C
        // with B picked gives A, C.
        switch (mType) {
            case "Add":
            case "Invite":
                finalMembers.addAll(members);
                finalMembers.addAll(selectedMembers);
                break;
            case "Delete":
                for (Participant member : members) {
                    boolean memberShouldKeep = true;
                    for (Participant selectedMember : selectedMembers) {
                        if (member.member.id.equals(selectedMember.member.id)) {
                            memberShouldKeep = false;
                            break;
                        }
                    }
                    if (memberShouldKeep) {
                        finalMembers.add(member);
                    }
                }
                break;
        }
        return finalMembers;
    }

    /**
     * In "Delete" mode, rows come from members, skipping the current user by id so they cannot
     * pick themselves. Otherwise rows come from the loaded people.
     */
    private List<CheckStatusItem> buildItems() {
        List<CheckStatusItem> newItems = new ArrayList<>();
        if ("Delete".equals(mType)) {
            for (Participant participant : members) {
                if (!participant.member.id.equals(getPageContext().getMember().id)) {
                    newItems.add(createItem(participant));
                }
            }
        } else {
            for (Participant participant : allMembers) {
                newItems.add(createItem(participant));
            }
        }
        return newItems;
    }

    @Override
    public void showLoadedMembers(List<Member> users) {
        allMembers.clear();
        for (Member user : users) {
            // Each loaded person is wrapped in a new Participant with only member set.
            Participant participant = new Participant();
            participant.member = user;
            allMembers.add(participant);
        }

        // Replacing allMembers and rebuilding shows the full list, whatever text is in the search
        // box.
        refreshItems();
    }

    private void submitMembers(List<Participant> participants) {
        // The last argument is true when indexOf does not find the page's current member in the
        // list. The cast requires the caller to pass an ArrayList, otherwise it throws
        // ClassCastException.
        MembersEvent membersEvent = new MembersEvent(getPageContext().getId(), (ArrayList<Participant>) participants,
                conversation.id, participants.indexOf(getPageContext().getMember()) == -1);
        RxBusProvider.getBus().post(membersEvent);
        closePage();
    }

    @Override
    public void showParticipants(List<Participant> participants) {
        // Adding and deleting end the same way: the new participant list is broadcast and the page
        // closes.
        submitMembers(participants);
    }

    @Override
    public void showParticipantsRemoved(List<Participant> participants) {
        submitMembers(participants);
    }

    @Override
    public void showConversationInfo(Conversation conversation, String message) {
        // Opens the new conversation with the message typed in the invite dialog.
        ScreenBinder.chatActivityBuilder(getPageContext().getId(), conversation)
                .setInviteStr(message)
                .start(this);
        // The event carries both the new conversation and the one this page was opened for, tagged
        // with this page's id.
        GroupEvent groupEvent = new GroupEvent(getPageContext().getId(), conversation, this.conversation);
        RxBusProvider.getBus().post(groupEvent);
        closePage();
    }

    @Override
    @Subscribe
    public void onCreateConversationEvent(GroupEvent event) {
        // Closes only for events tagged with this page's id whose conversation matches this page's
        // conversation id, or null when there is none.
        if (!event.matchesTag(getPageContext().getId())
                || !event.matchesConversation(conversation != null ? conversation.id : null)) return;
        closePage();
    }
}
