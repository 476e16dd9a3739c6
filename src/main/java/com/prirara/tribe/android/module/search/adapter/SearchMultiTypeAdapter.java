/*
 * Sets up a multi-type list for search results. Member items render through MemberBinder with the
 * given member actions and community, and FeedHeaderItem items render through NoMoreBinder.
 */
package com.prirara.tribe.android.module.search.adapter;

import android.support.annotation.NonNull;

import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.module.feed.model.FeedHeaderItem;
import com.prirara.tribe.android.module.search.adapter2.BaseMemberBinder;
import com.prirara.tribe.android.module.search.adapter2.MemberBinder;
import com.prirara.tribe.android.module.search.adapter2.NoMoreBinder;
import com.prirara.tribe.android.util.manager.Community;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class SearchMultiTypeAdapter extends MultiTypeAdapter {

    public SearchMultiTypeAdapter(BaseMemberBinder.MemberActions memberActions, Community community) {
        register(Member.class, new MemberBinder(memberActions, community));
        register(FeedHeaderItem.class, new NoMoreBinder());
    }

    /**
     * Narrows the base adapter's item list to List<Object> with an unchecked cast, so callers can
     * add items of any registered type.
     */
    @Override
    public @NonNull List<Object> getItems() {
        return (List<Object>) super.getItems();
    }

}
