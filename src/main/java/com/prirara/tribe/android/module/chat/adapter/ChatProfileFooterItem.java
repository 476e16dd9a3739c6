/*
 * Renders the settings footer of a chat profile from a MemberInfo, choosing which controls appear
 * from the viewer's memberType string. The binder hands its FooterListener to each FooterHolder it
 * creates. The holder wires the mute switch once in its constructor and wires the role-specific
 * button each time bindRole runs, forwarding every interaction to the listener.
 */
package com.prirara.tribe.android.module.chat.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemChatProfileFooterBinding;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.module.chat.entity.MemberInfo;
import com.prirara.tribe.android.util.rx.RxViews;

public class ChatProfileFooterItem extends BindingItemBinder {
    private final FooterListener listener;

    public ChatProfileFooterItem(FooterListener l) {
        this.listener = l;
    }

    @NonNull
    @Override
    protected BindingViewHolder createHolder(ViewDataBinding binding) {
        return createHolder((ItemChatProfileFooterBinding) binding);
    }

    @NonNull
    protected FooterHolder createHolder(ItemChatProfileFooterBinding binding) {
        return new FooterHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_profile_footer;
    }

    public interface FooterListener {
        void onSwitchChanged(boolean isChecked);

        void onOwnerClick();

        void onMemberClick();
    }

    static class FooterHolder extends BindingViewHolder {
        private final FooterListener listener;

        @Override
        public void bindData(Object item) {
            bindRole((MemberInfo) item);
        }

        protected FooterHolder(ItemChatProfileFooterBinding binding, FooterListener l) {
            super(binding);
            listener = l;
            // The switch listener is attached once for the holder's lifetime, so every user toggle
            // reaches onSwitchChanged whichever MemberInfo is bound; bindRole sets the switch
            // state through setCheckedImmediatelyNoEvent.
            binding.muteSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> listener.onSwitchChanged(isChecked));
        }

        public void bindRole(final MemberInfo info) {
            // memberType comparisons are exact and case sensitive: "stranger" and "member" are
            // lower case while "Owner" is capitalised. A stranger sees only the blank spacer, and
            // the mute switch is left untouched for them.
            if ("stranger".equals(info.memberType)) {
                ((ItemChatProfileFooterBinding) binding).llSettings.setVisibility(View.GONE);
                ((ItemChatProfileFooterBinding) binding).blankView.setVisibility(View.VISIBLE);
            } else {
                ((ItemChatProfileFooterBinding) binding).llSettings.setVisibility(View.VISIBLE);
                ((ItemChatProfileFooterBinding) binding).blankView.setVisibility(View.GONE);
                // An Owner gets the background row and no exit button, and a member gets the
                // reverse. Any other non-stranger value still shows the settings block, but leaves
                // tvExit and rlSetBg as an earlier bind set them.
                if ("Owner".equals(info.memberType)) {
                    ((ItemChatProfileFooterBinding) binding).tvExit.setVisibility(View.GONE);
                    ((ItemChatProfileFooterBinding) binding).rlSetBg.setVisibility(View.VISIBLE);
                    // The callback carries no MemberInfo, so the listener gets no data from this
                    // row about which member was bound.
                    RxViews.clicks(((ItemChatProfileFooterBinding) binding).rlSetBg)
                            .subscribe(ignored -> listener.onOwnerClick());
                } else if ("member".equals(info.memberType)) {
                    ((ItemChatProfileFooterBinding) binding).tvExit.setVisibility(View.VISIBLE);
                    ((ItemChatProfileFooterBinding) binding).rlSetBg.setVisibility(View.GONE);
                    RxViews.clicks(((ItemChatProfileFooterBinding) binding).tvExit)
                            .subscribe(ignored -> listener.onMemberClick());
                }
                ((ItemChatProfileFooterBinding) binding).muteSwitch.setCheckedImmediatelyNoEvent(info.muted);
            }
        }
    }
}
