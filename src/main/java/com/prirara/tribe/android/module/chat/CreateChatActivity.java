/*
 * Creates a new group chat, or edits an existing one when editingChat is supplied. The list has
 * two rows: chatDraft, shown by CreateChatItem for the cover, name and notice, and infoItem, shown
 * as the member grid. Typed name and intro values are kept in fields and copied into chatDraft
 * only just before a redraw. Member picks come back through activity results 102 and 103, and a
 * picked cover goes through compression and presenter.uploadCover before returning through
 * showToast. submitChat builds a ChatRequest and either creates or updates;
 * showConversationChanged then opens the chat, posts a GroupEvent and closes this page.
 */
package com.prirara.tribe.android.module.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;

import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.CreateChatBinding;
import com.prirara.tribe.android.event.types.GroupEvent;
import com.prirara.tribe.android.event.types.MemberEvent;
import com.prirara.tribe.android.model.api.request.ChatRequest;
import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.model.conversation.Participant;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.chat.adapter.CreateChatItem;
import com.prirara.tribe.android.module.chat.adapter.CreateChatMemberItem;
import com.prirara.tribe.android.module.chat.entity.ConversationData;
import com.prirara.tribe.android.module.chat.presenter2.ConversationEditView;
import com.prirara.tribe.android.module.chat.presenter.ConversationEditPresenter;
import com.prirara.tribe.android.module.chat.view.ChatInfoView;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.ImagePicker;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.rx.RxViews;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import app.navigation.ScreenBinder;

public class CreateChatActivity extends MagicTribeActivity<CreateChatBinding, ConversationEditView> implements ChatInfoView, CreateChatMemberItem.CreateChatMemberListener, CreateChatItem.CreateChatListener {

    /**
     * Null means create mode; otherwise its participants and fields seed the draft, and its id is
     * used on submit.
     */
    Conversation editingChat;

    private MultiTypeAdapter adapter;
    /**
     * Backs the member grid row; activity results replace its participants.
     */
    private ConversationData infoItem = new ConversationData();

    /**
     * Set only by onNameChanged and onIntroChanged, so both stay null until the user types.
     */
    private String mName;
    private String description;

    private boolean isEditMode;
    /**
     * Holds what CreateChatItem shows. Only its coverImage is read back by submitChat.
     */
    private Conversation chatDraft = new Conversation();

    @Override protected ConversationEditView createPresenter() {
        return newPresenter();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_create_chat;
    }

    @Override protected void injectDependencies() {
        ScreenBinder.injectExtras(this);
    }

    @Override protected void restoreState(@NonNull Bundle savedInstanceState) {
        ScreenBinder.restoreState(this, savedInstanceState);
    }

    @Override protected void saveState(@NonNull Bundle outState) {
        ScreenBinder.saveState(this, outState);
    }

    protected ConversationEditView newPresenter() {
        return new ConversationEditPresenter();
    }

    @Override protected boolean hasToolbar() {
        return true;
    }

    @Override protected boolean isStatusBarTranslucent() {
        return true;
    }

    @Override protected void initViews() {
        RxViews.clicks(getToolbar().rightButton).subscribe(o -> submitChat());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rvCreateChat.setLayoutManager(layoutManager);

        adapter = new MultiTypeAdapter();
        adapter.register(Conversation.class, new CreateChatItem(this));
        adapter.register(ConversationData.class, new CreateChatMemberItem(this));
        binding.rvCreateChat.setAdapter(adapter);

        Items items = new Items();
        infoItem.participants = new ArrayList<>();
        // The screen's user is always treated as owner here, and the owner id comes from the page
        // context's id.
        infoItem.memberType = "Owner";
        infoItem.ownerId = getPageContext().getId();
        // In create mode the list starts with the current member as its only participant. In edit
        // mode it copies the chat's participants, cover, name and notice.
        if (editingChat == null) {
            isEditMode = false;
            getToolbar().setRightText(ResourceUtils.getString(R.string.create));
            getToolbar().setTitle(ResourceUtils.getString(R.string.create_new_group_chat));
            Participant participant = new Participant();
            participant.member = getPageContext().getMember();
            infoItem.participants.add(participant);
        } else {
            infoItem.participants.addAll(editingChat.participants);
            chatDraft.coverImage = editingChat.coverImage;
            chatDraft.name = editingChat.name;
            chatDraft.conversationNotice = editingChat.conversationNotice;
            getToolbar().setRightText(ResourceUtils.getString(R.string.submit));
            getToolbar().setTitle(ResourceUtils.getString(R.string.edit_chat));
            isEditMode = true;
        }

        items.add(chatDraft);
        items.add(infoItem);
        adapter.setItems(items);

        RxView.layoutChangeEvents(binding.rvCreateChat)
                .subscribe(scrollEvent -> {
                    // When the list's bottom edge moves up, as when the window shrinks, the list
                    // scrolls down 140dp; otherwise scrollBy(0, 0) leaves it where it is.
                    if (scrollEvent.bottom() < scrollEvent.oldBottom()) {
                        binding.rvCreateChat.scrollBy(0, (int) ResourceUtils.dpToPx(140));
                    } else {
                        binding.rvCreateChat.scrollBy(0, 0);
                    }
                });
    }

    @Override protected void initData() {
    }

    @NonNull @Override protected ImmersionBar createImmersionBar() {
        return super.createImmersionBar().keyboardEnable(true).keyboardMode(18);
    }

    @Override
    public void onAddClick() {
        ImagePicker.startSingleImagePick(this, 101);
    }

    @Override
    public void onMemberClick(String userId) {
    }

    @Override
    public void onNameChanged(String name) {
        mName = name;
    }

    @Override
    public void onIntroChanged(String intro) {
        description = intro;
    }

    @Override
    public void onInviteClick() {
        // Sends a copy of the current participants with the mode and no conversation. The result
        // returns under code 102.
        Intent intent = ScreenBinder.chatMemberActivityBuilder(getPageContext().getId(), new ArrayList<Participant>(infoItem.participants), "Add", null, false)
                .buildIntent(this);
        startActivityForResult(intent, 102);
    }

    @Override
    public void onDeleteClick() {
        Intent intent = ScreenBinder.chatMemberActivityBuilder(getPageContext().getId(), new ArrayList<Participant>(infoItem.participants), "Delete", null, false)
                .buildIntent(this);
        startActivityForResult(intent, 102);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    String filePath = getFirstImagePath(com.bilibili.boxing.Boxing.getResult(data));
                    // The compressed image is uploaded, and the resulting cover arrives later
                    // through showToast.
                    ImageUtils.compressImage(new File(filePath), file -> presenter.uploadCover(file.getPath()));
                    break;
                case 102:
                case 103:
                    // Request codes 102 and 103 both return the chosen members under
                    // "CHAT_MEMBERS". A null or empty list leaves the grid with no participants.
                    Bundle bundle = data.getExtras();
                    ArrayList<Participant> selectedMembers = bundle.getParcelableArrayList("CHAT_MEMBERS");
                    infoItem.participants.clear();
                    if (!CollectionUtils.isEmpty(selectedMembers)) {
                        infoItem.participants.addAll(selectedMembers);
                    }
                    notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Copies the typed name and intro into the draft first, so rebinding the draft row shows the
     * current text rather than the older values.
     */
    private void notifyDataSetChanged() {
        chatDraft.name = mName;
        chatDraft.conversationNotice = description;
        adapter.notifyDataSetChanged();
    }

    /**
     * Receives the uploaded cover and redraws the draft row with it.
     */
    @Override public void showToast(String coverImage, String place) {
        chatDraft.coverImage = coverImage;
        notifyDataSetChanged();
    }

    private String getFirstImagePath(List<com.bilibili.boxing.model.entity.BaseMedia> medias) {
        return medias == null ? "" : medias.get(0).getPath();
    }

    @Override
    public void onMoreClick() {
        // Opens the full member list as "Owner" and returns under code 103.
        Intent intent = ScreenBinder
                .chatAllMemberActivityBuilder(getPageContext().getId(), new ArrayList<Participant>(infoItem.participants), "Owner", null, false)
                .toIntent(this);
        startActivityForResult(intent, 103);
    }

    /**
     * The request is always a Group chat owned by the current member, and it sends participant ids
     * rather than objects. Every participant must have a non-null member.
     */
    private void submitChat() {
        ChatRequest chatRequest = new ChatRequest();

        chatRequest.coverImage = chatDraft.coverImage;
        chatRequest.name = mName;
        chatRequest.conversationType = "Group";
        chatRequest.conversationNotice = description;
        chatRequest.ownerId = getPageContext().getMember().id;
        chatRequest.participants = new ArrayList<>();

        for (Participant participant : infoItem.participants) {
            chatRequest.participants.add(participant.member.id);
        }

        if (!isEditMode) {
            presenter.createConversation(chatRequest);
        } else {
            // Edit mode updates the existing chat by editingChat's id.
            presenter.updateConversation(chatRequest, editingChat.id);
        }
    }

    @Override public void showConversationChanged(Conversation conversation) {
        // Opens the resulting chat, notifies subscribers with this page's id, then closes this
        // screen.
        ScreenBinder.chatActivityBuilder(getPageContext().getId(), conversation).start(CreateChatActivity.this);

        RxBusProvider.getBus().post(new GroupEvent(getPageContext().getId(), conversation));
        closePage();
    }

    @Override public void showConversationLeft(Conversation chat) {
        // Reports success to the caller and broadcasts the updated chat before going back.
        setResult(RESULT_OK, new Intent());

        RxBusProvider.getBus().post(new MemberEvent(getPageContext().getId(), chat));
        onBackPressed();
    }
}
