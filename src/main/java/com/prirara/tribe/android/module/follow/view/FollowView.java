/*
 * Receives pages and single-member updates from the follow presenter: the first page replaces the
 * list, later pages append to it, and onMemberUpdated redraws one changed member.
 */
package com.prirara.tribe.android.module.follow.view;

import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.module.base.view.MagicTribeView;

import java.util.List;

/**
 * The follows or fans list of one member.
 */
public interface FollowView extends MagicTribeView {
    /**
     * The first page.
     */
    void showMembers(List<Member> members);

    /**
     * A later page.
     */
    void appendMembers(List<Member> members);

    void onMemberUpdated(Member member);
}
