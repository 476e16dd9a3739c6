/*
 * Base for member-row binders. It keeps the MemberActions passed in at construction and hands
 * them, with the page context, to each holder it creates. createHolder casts the generic binding
 * and goes through the final createMemberHolder, so a subclass only implements newHolder to build
 * its concrete holder.
 */
package com.prirara.tribe.android.module.search.adapter2;

import android.databinding.ViewDataBinding;

import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.module.base.adapter.BaseBindingItemBinder;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.util.manager.Community;

/**
 * //  成员列表 ItemBinder 的基类
 *
 */

public abstract class BaseMemberBinder<Binding extends ViewDataBinding, T, VH extends BaseMemberBinder
        .BaseMemberHolder<Binding, T>> extends BaseBindingItemBinder {

    /**
     * Click callbacks shared by every holder this binder creates; set once in the constructor.
     */
    private final MemberActions actions;

    public BaseMemberBinder(MemberActions actions, Community pageContext) {
        super(pageContext);
        this.actions = actions;
    }

    @Override
    protected BindingItemBinder.BindingViewHolder createHolder(ViewDataBinding binding) {
        // Because of erasure this cast is not checked at run time, so a wrong binding type only
        // fails where the holder casts it.
        return createMemberHolder((Binding) binding);
    }

    protected final VH createMemberHolder(Binding binding) {
        return newHolder(binding, pageContext, actions);
    }

    protected abstract VH newHolder(Binding binding, Community pageContext, MemberActions actions);


    abstract static class BaseMemberHolder<Binding extends ViewDataBinding, T>
            extends BaseBindingItemBinder.BaseBindingHolder<Binding, T> {

        protected final MemberActions actions;

        protected BaseMemberHolder(Binding binding, Community pageContext, MemberActions action) {
            super(binding, pageContext);
            this.actions = action;
        }

    }

    /**
     * Callbacks a row raises with the member it shows; MemberBinder wires the follow button, whole
     * row and avatar taps to these three.
     */
    public interface MemberActions {

        void onFollowClick(Member member);

        void onItemClick(Member member);

        void onAvatarClick(Member member);
    }

}
