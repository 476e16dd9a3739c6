/*
 * Shows a conversation's participants as a five-column grid inside one list row, followed by
 * invite and delete cells whose presence depends on the viewer's memberType and the
 * conversationType. createHolder builds the grid's layout manager, divider decoration and adapter,
 * then hands the adapter to MemberHolder. bindChatInfo first pushes the ConversationData into the
 * adapter, which moves the owner to the front. It then compares the adapter's capped member count
 * with the participant total to decide whether the view-all link appears. Cell taps go to the
 * shared CreateChatMemberListener.
 */
package com.prirara.tribe.android.module.chat.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemCreateChatMemberBinding;
import com.prirara.tribe.android.databinding.ItemCreateChatMemberGridBinding;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.model.conversation.Participant;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.module.chat.entity.ConversationData;
import com.prirara.tribe.android.util.layoutmanager.FixedGridLayoutManager;
import com.prirara.tribe.android.util.DisplayUtil;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.RxViews;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

/**
 * Grid of conversation members with trailing invite and delete cells. Each createHolder call builds
 * a grid adapter for that holder alone.
 */
public class CreateChatMemberItem extends BindingItemBinder {
    private final CreateChatMemberListener listener;

    public CreateChatMemberItem(CreateChatMemberListener l) {
        this.listener = l;
    }

    @NonNull
    @Override
    protected BindingViewHolder createHolder(ViewDataBinding binding) {
        return createHolder((ItemCreateChatMemberBinding) binding);
    }

    @NonNull
    protected MemberHolder createHolder(ItemCreateChatMemberBinding binding) {
        // Five columns; together with the 15-cell cap in getMemberCount, the grid never exceeds
        // three rows.
        binding.rvCreateChat.setLayoutManager(new FixedGridLayoutManager(binding.getRoot().getContext(), 5));
        MemberGridAdapter memberAdapter = new MemberGridAdapter();
        // The same divider is returned for every child position on all four sides, so each cell
        // gets identical spacing wherever it sits.
        binding.rvCreateChat.addItemDecoration(new Y_DividerItemDecoration(binding.getRoot().getContext()) {
            @Override
            public Y_Divider getDivider(int childPos) {
                return new Y_DividerBuilder()
                        .setBottomSideLine(true, 0, 10, 0, 0)
                        .setTopSideLine(true, 0, 10, 0, 0)
                        .setLeftSideLine(true, 0, 5, 0, 0)
                        .setRightSideLine(true, 0, 5, 0, 0).create();
            }
        });
        // With nested scrolling off, the grid does not scroll on its own inside the outer list and
        // moves only with its row.
        binding.rvCreateChat.setNestedScrollingEnabled(false);
        binding.rvCreateChat.setAdapter(memberAdapter);
        return new MemberHolder(binding, memberAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_create_chat_member;
    }

    public interface CreateChatMemberListener {
        void onInviteClick();

        void onDeleteClick();

        void onMoreClick();

        void onMemberClick(String memberId);
    }
    
    /**
     * Non-static so that the view-all click can reach the outer binder's listener.
     */
    class MemberHolder extends BindingViewHolder {

        @Override
        public void bindData(Object item) {
            bindChatInfo((ConversationData) item);
        }

        private final MemberGridAdapter memberAdapter;

        protected MemberHolder(ItemCreateChatMemberBinding binding, MemberGridAdapter memberAdapter) {
            super(binding);
            this.memberAdapter = memberAdapter;
        }

        /**
         * updateChatInfo must run first, because the visibility check reads the adapter's member
         * count for the new data. The link shows only when participants were cut off. For example,
         * an owner of a group with 20 participants gets min(20, 15 - 2) = 13 cells and 13 < 20
         * shows it; with 10 participants, min(10, 13) = 10 hides it.
         */
        public void bindChatInfo(final ConversationData chatInfo) {
            memberAdapter.updateChatInfo(chatInfo);
            RxViews.clicks(((ItemCreateChatMemberBinding) binding).tvViewAllMember)
                    .subscribe(ignored -> {
                        // The listener is null-checked here, while the grid cell clicks call it
                        // directly.
                        if (listener != null) {
                            listener.onMoreClick();
                        }
                    });
            ((ItemCreateChatMemberBinding) binding).tvViewAllMember.setVisibility(memberAdapter.getMemberCount() < chatInfo.participants.size() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * One adapter belongs to one MemberHolder. chatInfo must be set through updateChatInfo before
     * counts are read, because getItemCount dereferences it.
     */
    private class MemberGridAdapter extends RecyclerView.Adapter {
        private ConversationData chatInfo;
        private final int spacing = DisplayUtil.dpToPx(12.5F);

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((GridItemHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createMemberHolder(parent, viewType);
        }

        /**
         * Reorders the caller's participants list in place, so every holder of this
         * ConversationData sees the new order.
         */
        public void updateChatInfo(ConversationData info) {
            chatInfo = info;
            // Move the owner to the front of the participant list
            Member owner = new Member();
            owner.id = info.ownerId;
            int index = chatInfo.participants.indexOf(owner);
            if (index != -1) {
                Participant participant = chatInfo.participants.remove(index);
                chatInfo.participants.add(0, participant);
            }
            // A full refresh is used because both the order and the number of cells can change.
            notifyDataSetChanged();
        }

        public GridItemHolder createMemberHolder(ViewGroup parent, int viewType) {
            ItemCreateChatMemberGridBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_create_chat_member_grid, parent, false);
            return new GridItemHolder(binding);
        }

        /**
         * A stranger sees members only. A member, and an Owner of a Single conversation, see
         * members then invite. An Owner of any other conversation type sees members, invite, then
         * delete. For example, an owner of a group with 3 participants has 5 cells: positions 0 to
         * 2 are members, 3 is invite and 4 is delete. Any other memberType has no extra cells, and
         * its cells are not bound here.
         */
        public void bindItem(GridItemHolder holder, int position) {
            if ("stranger".equals(chatInfo.memberType))
                bindMemberItem(holder, position);
            else if ("member".equals(chatInfo.memberType)) {
                if (position == getItemCount() - 1)
                    bindInviteItem(holder);
                else
                    bindMemberItem(holder, position);
            } else if ("Owner".equals(chatInfo.memberType)) {
                // For an owner, a count of 1 can only come from a Single conversation with no
                // participants, because the other owner case always has two extra cells; that lone
                // cell becomes invite.
                if (getItemCount() == 1)
                    bindInviteItem(holder);
                else if ("Single".equals(chatInfo.conversationType)) {
                    if (position == getItemCount() - 1)
                        bindInviteItem(holder);
                    else
                        bindMemberItem(holder, position);
                } else {
                    if (position == getItemCount() - 1)
                        bindDeleteItem(holder);
                    else if (position == getItemCount() - 2)
                        bindInviteItem(holder);
                    else
                        bindMemberItem(holder, position);
                }
            }
        }

        /**
         * Invite and delete cells reuse the member cell layout, swapping the avatar and level
         * badge for the operation icon. bindMemberItem restores those visibilities when a recycled
         * holder changes kind.
         */
        private void bindInviteItem(GridItemHolder holder) {
            holder.binding.ivLevel.setVisibility(View.GONE);
            holder.binding.ivAvatar.setVisibility(View.GONE);
            holder.binding.ivOperation.setVisibility(View.VISIBLE);
            holder.binding.ivOperation.setImageResource(R.drawable.sel_ic_chat_data_add);
            holder.binding.tvNickname.setText(R.string.invite);
            RxViews.clicks(holder.binding.flAvatar)
                    .subscribe(ignored -> listener.onInviteClick());
        }

        private void bindDeleteItem(GridItemHolder holder) {
            holder.binding.ivLevel.setVisibility(View.GONE);
            holder.binding.ivAvatar.setVisibility(View.GONE);
            holder.binding.ivOperation.setVisibility(View.VISIBLE);
            holder.binding.ivOperation.setImageResource(R.drawable.sel_ic_chat_data_reduce);
            holder.binding.tvNickname.setText(R.string.delete);
            RxViews.clicks(holder.binding.flAvatar)
                    .subscribe(ignored -> listener.onDeleteClick());
        }

        private void bindMemberItem(GridItemHolder holder, int position) {
            // position can index participants directly because member cells always take the first
            // getMemberCount positions, before any extra cell.
            Member item = chatInfo.participants.get(position).member;
            holder.binding.ivLevel.setVisibility(View.VISIBLE);
            holder.binding.ivAvatar.setVisibility(View.VISIBLE);
            holder.binding.ivOperation.setVisibility(View.GONE);
            ImageLoader.loadAvatar(holder.binding.ivAvatar, item.avatar);
            holder.binding.tvNickname.setText(item.getDisplayName());
            holder.binding.ivLevel.setImageDrawable(ImageUtils.getLevelDrawable(
                    holder.binding.getRoot().getContext(), item.level));
            // The click reports the id of the member captured when this cell was bound.
            RxViews.clicks(holder.binding.flAvatar)
                    .subscribe(ignored -> listener.onMemberClick(item.id));
        }

        @Override
        public int getItemCount() {
            // For example, the member role with 30 participants gives min(30, 14) + 1 = 15 cells.
            return getMemberCount() + getExtraItemCount();
        }

        // Trailing invite/delete slots, depending on the viewer's role
        private int getExtraItemCount() {
            // An Owner of a non-Single conversation gets 2 (invite and delete). An Owner of a
            // Single conversation, or a member, gets 1 (invite). A stranger, or any other value,
            // gets 0.
            int count = 0;
            if ("Owner".equals(chatInfo.memberType)) {
                if (!"Single".equals(chatInfo.conversationType))
                    count = 2;
                else
                    count = 1;
            } else if ("member".equals(chatInfo.memberType))
                count = 1;
            return count;
        }

        private int getMemberCount() {
            // Caps the member cells so that members plus extra cells never exceed 15.
            return Math.min(chatInfo.participants.size(), 15 - getExtraItemCount());
        }
    }

    private static class GridItemHolder extends RecyclerView.ViewHolder {

        final ItemCreateChatMemberGridBinding binding;

        GridItemHolder(ItemCreateChatMemberGridBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
