/*
 * Shows a paged list of members who follow, or are followed by, the member in memberId, with
 * isFollow choosing which list. ScreenBinder is handed the activity for extras and saved state,
 * and FollowIntents in this package also writes memberId and isFollow directly. initViews settles
 * isMine and wires the RecyclerView, and initData sets the title and asks for the first page.
 * Pages come back through showMembers and appendMembers, and row taps return positions that index
 * into users.
 */
package com.prirara.tribe.android.module.follow;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import app.navigation.ScreenBinder;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.FollowBinding;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.follow.adapter.FollowAdapter;
import com.prirara.tribe.android.module.follow.presenter.FollowPresenter;
import com.prirara.tribe.android.module.follow.presenter.impl.FollowPresenterImpl;
import com.prirara.tribe.android.module.follow.view.FollowView;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.listener.EndlessScrollListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class FollowActivity extends MagicTribeActivity implements
    FollowAdapter.FollowItemListener, FollowView {

  /**
   * 会员id
   */
  String memberId;

  /**
   * 关注或者粉丝 true为关注
   */
  boolean isFollow;

  private final List<Member> users = new ArrayList<>();
  /**
   * The adapter is built on this same list, so rows change only by mutating users and then calling
   * a notify method.
   */
  private final MultiTypeAdapter adapter = new MultiTypeAdapter(users);

  // 是否是我的关注或者粉丝
  private boolean isMine = false;

  @Override
  protected BasePresenter createPresenter() {
    return newPresenter();
  }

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
    return R.layout.activity_follow;
  }

  protected FollowPresenter newPresenter() {
    return new FollowPresenterImpl();
  }

  @Override
  protected boolean isSwipeBackEnabled() {
    return true;
  }

  @Override
  protected void initViews() {
    // isMine must be settled before the FollowAdapter below is built, because the adapter receives
    // it once, at construction. The empty check keeps a missing memberId from reaching equals.
    if (!TextUtils.isEmpty(memberId) && memberId.equals(getPageContext().getMember().id)) {
      isMine = true;
    }

    LinearLayoutManager manager = new LinearLayoutManager(this);
    ((FollowBinding) binding).rvFollow.setLayoutManager(manager);
    adapter.register(Member.class, new FollowAdapter(getPageContext(), this, isMine));
    ((FollowBinding) binding).rvFollow.setAdapter(adapter);

    // 加载更多
    ((FollowBinding) binding).rvFollow.addOnScrollListener(new EndlessScrollListener(EndlessScrollListener.LayoutType.LINEAR) {
      @Override
      public void onLoadMore() {
        // Paging stops once the presenter reports no more pages. The null check covers a scroll
        // callback that arrives while there is no presenter.
        if (presenter != null && ((FollowPresenter) presenter).hasMore()) {
          loadMembers();
        }
      }
    });
  }

  @Override
  protected void initData() {
    // The following list always uses the plain title; only the fans list tells the user's own list
    // apart from someone else's.
    if (isFollow) {
      getToolbar().setTitle(ResourceUtils.getString(R.string.following));
    } else if (isMine) {
      getToolbar().setTitle(ResourceUtils.getString(R.string.my_fans));
    } else {
      getToolbar().setTitle(ResourceUtils.getString(R.string.ta_fans));
    }
    loadMembers();
  }

  @Override
  protected boolean hasToolbar() {
    return true;
  }

  @Override
  public boolean hasBackButton() {
    return true;
  }

  public void loadMembers() {
    if (isFollow) {
      ((FollowPresenter) presenter).loadFollowing(memberId);
    } else {
      ((FollowPresenter) presenter).loadFans(memberId);
    }
  }

  @Override
  public void showMembers(List<Member> result) {
    // Adds to the rows already listed, then redraws every row.
    users.addAll(result);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void appendMembers(List<Member> result) {
    users.addAll(result);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onMemberUpdated(Member member) {
    // Finds the row by Member equality, so the presenter must pass an object equal to the one held
    // in users.
    int index = users.indexOf(member);
    adapter.notifyItemChanged(index);
  }

  @Override
  public void openProfile(String uid) {
    ScreenBinder.personalActivityBuilder(getPageContext().getId(), uid).start(this);
  }

  @Override
  public void onFollowClick(int position) {
    // position is the row's layout position, which matches the index in users because the adapter
    // is backed by that list.
    Member member = users.get(position);
    ((FollowPresenter) presenter).follow(member);
  }

  @Override
  public void onUnfollowClick(int position) {
    Member member = users.get(position);
    ((FollowPresenter) presenter).unfollow(member);
  }
}
