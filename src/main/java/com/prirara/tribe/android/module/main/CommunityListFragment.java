/*
 * Shows one of two community lists, chosen by mType, which ScreenBinder injects from the screen
 * extras and also saves and restores. initViews registers the row adapters for that type, and
 * initData then loads the rows. Both load paths build the whole row list and swap it into items
 * before redrawing. Row clicks open the splash screen or the intro screen, and clicks on the join
 * row go to the DiscoverListener the host sets.
 */
package com.prirara.tribe.android.module.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import app.navigation.ScreenBinder;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.CommunityListBinding;
import com.prirara.tribe.android.model.conversation.Community;
import com.prirara.tribe.android.module.base.MagicTribeFragment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.blogdetail.model.PlaceholderItem;
import com.prirara.tribe.android.module.main.adapter.CommunityJoinAdapter;
import com.prirara.tribe.android.module.main.adapter.CommunityLabelAdapter;
import com.prirara.tribe.android.module.main.adapter.MyCommunityAdapter;
import com.prirara.tribe.android.module.main.adapter.PublicCommunityAdapter;
import com.prirara.tribe.android.module.main.item.HeaderItem;
import com.prirara.tribe.android.util.manager.SessionManager;
import com.prirara.tribe.android.util.rx.RxTransformers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * A community list of the master route. Type 0 lists my communities and a row to find more; type
 * 1 lists the recommended and the public communities.
 */
public class CommunityListFragment extends MagicTribeFragment<CommunityListBinding, BasePresenter>
    implements MyCommunityAdapter.OnItemClickListener, PublicCommunityAdapter.OnItemClickListener,
    CommunityJoinAdapter.RecommendedClickListener {

  /**
   * Filled by ScreenBinder.injectExtras; 0 picks my communities, and any other value takes the
   * public-list path in initViews, initData and onItemClick.
   */
  int mType;

  /**
   * Set by the host and null until setListener is called; while it is null, the join row does
   * nothing.
   */
  private DiscoverListener listener;
  private final Items items = new Items();
  /**
   * The adapter holds items itself, so the loaders change items in place and then notify the
   * adapter.
   */
  private final MultiTypeAdapter adapter = new MultiTypeAdapter(items);

  public void setListener(DiscoverListener listener) {
    this.listener = listener;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_community_list;
  }

  @Override public int getLoadMode() {
    return 0;
  }

  @Override protected void initViews() {
    // Injection comes first because mType decides which adapters are registered below.
    ScreenBinder.injectExtras(this);
    if (mType == 0) {
      adapter.register(Community.class, new MyCommunityAdapter(this));
      // The PlaceholderItem appended after my communities is drawn as the join row.
      adapter.register(PlaceholderItem.class, new CommunityJoinAdapter(this));
    } else {
      adapter.register(Community.class, new PublicCommunityAdapter(this, false));
      // Community rows here go through PublicCommunityAdapter, and HeaderItem rows label the two
      // sections.
      adapter.register(HeaderItem.class, new CommunityLabelAdapter());
    }
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.recyclerView.setAdapter(adapter);
  }

  @Override protected void bindEvents() {
  }

  @Override protected void saveState(Bundle bundle) {
    ScreenBinder.saveState(this, bundle);
  }

  @Override protected void restoreState(Bundle savedInstanceState) {
    ScreenBinder.restoreState(this, savedInstanceState);
  }

  @Override protected void initData() {
    if (mType == 0) {
      // The join placeholder is appended after whatever comes back, so even an empty result still
      // shows the join row.
      api().getMyCommunities(SessionManager.getCurrentUser().id, 0, 50)
          .compose(RxTransformers.applySchedulers())
          .compose(bindUntilDestroy())
          .subscribe(communities -> {
            // Clearing first makes a repeated load replace the rows instead of adding to them.
            items.clear();
            items.addAll(communities);
            items.add(new PlaceholderItem());
            adapter.notifyDataSetChanged();
          }, this::handleError);
    } else {
      api().getRecommendCommunities(getPageContext().getId(), getPageContext().getId())
          .zipWith(api().getPublicCommunities(0, 50), (recommended, all) -> {
            Items list = new Items();
            // Row order is recommended header, recommended communities, public header, public
            // communities; for example, 2 recommended and 3 public make 7 rows.
            list.add(new HeaderItem(getString(R.string.recommended_communities)));
            list.addAll(recommended);
            list.add(new HeaderItem(getString(R.string.public_communities)));
            list.addAll(all);
            return list;
          })
          .compose(RxTransformers.applySchedulers())
          .compose(bindUntilDestroy())
          .subscribe(list -> {
            // The list was built separately, so items changes in one step just before the redraw.
            items.clear();
            items.addAll(list);
            adapter.notifyDataSetChanged();
          }, this::handleError);
    }
  }

  private com.prirara.tribe.android.client.MagicTribeApi api() {
    return com.prirara.tribe.android.client.ApiProvider.getApi();
  }

  /**
   * My communities open straight away.
   */
  @Override public void onItemClick(int position, Community item) {
    // Any type other than 0 goes to the intro screen, with the Community object passed along.
    if (mType == 0) {
      ScreenBinder.splashActivityBuilder(item.id, false, true).start(getContext());
    } else {
      ScreenBinder.communityIntroBuilder(item.id, item).start(getContext());
    }
  }

  @Override public void onJoinClicked() {
    if (listener != null) {
      listener.onDiscover();
    }
  }

  /**
   * Asked to show the communities the user can join.
   */
  public interface DiscoverListener {
    void onDiscover();
  }
}
