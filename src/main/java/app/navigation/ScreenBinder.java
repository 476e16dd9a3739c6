/*
 * Routes every screen's arguments through one static entry point: for each activity or fragment
 * there are up to four overloads that hand the work to that screen's own helper class.
 * injectExtras wraps the launch Intent (for activities) or the arguments Bundle (for fragments) in
 * the helper's reader, and copies values onto the target only when that reader does not report
 * empty. Each builder method starts a fresh helper builder with the screen's required values
 * already set, and the caller finishes the launch with it. saveState and restoreState pass the
 * target and Bundle straight to the helper. Nothing is stored here, every member is static, and
 * Java fixes which overload runs at compile time from the argument's declared type.
 */
package app.navigation;

import android.os.Bundle;

import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.Community;
import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.model.conversation.Participant;
import com.prirara.tribe.android.module.account.LoginActivity;
import com.prirara.tribe.android.module.account.LoginExtras;
import com.prirara.tribe.android.module.account.LoginRegisterActivity;
import com.prirara.tribe.android.module.account.PhoneActivity;
import com.prirara.tribe.android.module.account.RegisterActivity;
import com.prirara.tribe.android.module.account.RegisterCompleteActivity;
import com.prirara.tribe.android.module.account.ResetPasswordActivity;
import com.prirara.tribe.android.module.account.RegisterActivityIntents;
import com.prirara.tribe.android.module.account.RegisterCompleteExtras;
import com.prirara.tribe.android.module.account.ResetPasswordExtras;
import com.prirara.tribe.android.module.account.LoginRegisterExtras;
import com.prirara.tribe.android.module.account.PhoneExtras;
import com.prirara.tribe.android.module.blogdetail.AllReplyActivity;
import com.prirara.tribe.android.module.blogdetail.AllReplyActivityBundler;
import com.prirara.tribe.android.module.blogdetail.BlogDetailActivity;
import com.prirara.tribe.android.module.blogdetail.BlogDetailIntents;
import com.prirara.tribe.android.module.chat.ChatActivity;
import com.prirara.tribe.android.module.chat.ChatAllMemberActivity;
import com.prirara.tribe.android.module.chat.ChatListFragment;
import com.prirara.tribe.android.module.chat.ChatMemberActivity;
import com.prirara.tribe.android.module.chat.ChatMemberActivityBundler;
import com.prirara.tribe.android.module.chat.ChatProfileActivity;
import com.prirara.tribe.android.module.chat.CreateChatActivity;
import com.prirara.tribe.android.module.chat.MyChatListActivity;
import com.prirara.tribe.android.module.chat.ChatListFragmentBundler;
import com.prirara.tribe.android.module.chat.ChatProfileActivityBundler;
import com.prirara.tribe.android.module.chat.CreateChatActivityBundler;
import com.prirara.tribe.android.module.chat.MyChatListActivityBundler;
import com.prirara.tribe.android.module.chat.ChatActivityHelper;
import com.prirara.tribe.android.module.chat.ChatAllMemberHelper;
import com.prirara.tribe.android.module.community.CommunityIntroActivity;
import com.prirara.tribe.android.module.community.CommunityIntroIntents;
import com.prirara.tribe.android.module.editprofile.EditProfileActivity;
import com.prirara.tribe.android.module.editprofile.EditProfileIntents;
import com.prirara.tribe.android.module.editprofile.PhotoWallActivity;
import com.prirara.tribe.android.module.editprofile.PhotoWallIntents;
import com.prirara.tribe.android.module.feed.FeedActivity;
import com.prirara.tribe.android.module.feed.FeedActivityBundler;
import com.prirara.tribe.android.module.feed.FeedFragment;
import com.prirara.tribe.android.module.feed.FeedFragmentBundler;
import com.prirara.tribe.android.module.feed.PostLeaderboardActivity;
import com.prirara.tribe.android.module.feed.PostLeaderboardActivityBundler;
import com.prirara.tribe.android.module.feed.FeedType;
import com.prirara.tribe.android.module.follow.FollowActivity;
import com.prirara.tribe.android.module.follow.FollowIntents;
import com.prirara.tribe.android.module.leaderboard.LeaderboardsActivity;
import com.prirara.tribe.android.module.leaderboard.LeaderboardsFragment;
import com.prirara.tribe.android.module.leaderboard.LeaderboardsActivityBundler;
import com.prirara.tribe.android.module.leaderboard.LeaderboardsFragmentBundler;
import com.prirara.tribe.android.module.main.CommunityListFragment;
import com.prirara.tribe.android.module.main.MainActivity;
import com.prirara.tribe.android.module.main.MasterLoginRegisterActivity;
import com.prirara.tribe.android.module.main.MasterLoginRegisterBundler;
import com.prirara.tribe.android.module.main.MasterMainActivity;
import com.prirara.tribe.android.module.main.OnBoardingDialogFragment;
import com.prirara.tribe.android.module.main.OnBoardingFeedFragment;
import com.prirara.tribe.android.module.main.OnBoardingFeedFragmentBundler;
import com.prirara.tribe.android.module.main.OnBoardingMemberFragment;
import com.prirara.tribe.android.module.main.OnBoardingMessageFragment;
import com.prirara.tribe.android.module.main.SplashActivity;
import com.prirara.tribe.android.module.main.MainActivityBundler;
import com.prirara.tribe.android.module.main.MasterMainBundler;
import com.prirara.tribe.android.module.main.OnBoardingDialogFragmentBundler;
import com.prirara.tribe.android.module.main.OnBoardingMemberFragmentBundler;
import com.prirara.tribe.android.module.main.OnBoardingMessageFragmentArgs;
import com.prirara.tribe.android.module.main.SplashActivityArgs;
import com.prirara.tribe.android.module.main.CommunityListFragmentArgs;
import com.prirara.tribe.android.module.notification.NotificationActivity;
import com.prirara.tribe.android.module.notification.NotificationActivityHelper;
import com.prirara.tribe.android.module.notification.NotificationFragment;
import com.prirara.tribe.android.module.notification.NotificationFragmentHelper;
import com.prirara.tribe.android.module.personal.PersonalActivity;
import com.prirara.tribe.android.module.personal.PersonalActivityState;
import com.prirara.tribe.android.module.personal.PersonalBioFragment;
import com.prirara.tribe.android.module.personal.PersonalBioFragmentState;
import com.prirara.tribe.android.module.personal.PersonalCommentFragment;
import com.prirara.tribe.android.module.personal.SettingsActivity;
import com.prirara.tribe.android.module.personal.SettingsActivityState;
import com.prirara.tribe.android.module.personal.PersonalCommentArgs;
import com.prirara.tribe.android.module.preview.ImagePreviewActivity;
import com.prirara.tribe.android.module.preview.ImagePreviewNavigator;
import com.prirara.tribe.android.module.push.PushHandleActivity;
import com.prirara.tribe.android.module.push.PushHandleBundler;
import com.prirara.tribe.android.module.search.AutoCompleteFragment;
import com.prirara.tribe.android.module.search.MemberFragment;
import com.prirara.tribe.android.module.search.SearchActivity;
import com.prirara.tribe.android.module.search.SearchActivityArgs;
import com.prirara.tribe.android.module.search.SearchArgs;
import com.prirara.tribe.android.module.search.SearchResultFragment;
import com.prirara.tribe.android.module.search.MemberFragmentArgs;
import com.prirara.tribe.android.module.search.SearchResultFragmentArgs;
import com.prirara.tribe.android.module.topicselect.TopicActivity;
import com.prirara.tribe.android.module.topicselect.TopicIntents;
import com.prirara.tribe.android.module.webview.WebViewActivity;
import com.prirara.tribe.android.module.webview.WebViewActivityBundler;
import com.prirara.tribe.android.module.writeblog.BaseWriteBlogActivity;
import com.prirara.tribe.android.module.writeblog.DraftActivity;
import com.prirara.tribe.android.module.writeblog.KeywordEditActivity;
import com.prirara.tribe.android.module.writeblog.KeywordEditExtras;
import com.prirara.tribe.android.module.writeblog.BlogContentExtras;
import com.prirara.tribe.android.module.writeblog.WriteBlogBundles;
import com.prirara.tribe.android.module.writeblog.LinkBlogExtras;
import com.prirara.tribe.android.module.writeblog.WriteNormalBlogIntents;
import com.prirara.tribe.android.module.writeblog.DraftBundles;
import com.prirara.tribe.android.module.writecomment.WriteCommentFragment;
import com.prirara.tribe.android.wxapi.WXEntryActivity;
import com.prirara.tribe.android.wxapi.WXEntryStateHelper;

import java.util.ArrayList;

/**
 * Has no fields or instance state, so any thread may call the overloads without setup. A value
 * passed in goes only to the helper named in that overload. Adding a screen means adding its
 * overloads here beside its helper class, with a new parameter type so overload resolution can
 * tell it apart.
 */
public class ScreenBinder {

  /**
   * Gets its values from the activity's launch Intent, not from any saved Bundle. When the reader
   * reports empty, applyTo is skipped, so any field defaults the activity sets itself stay in
   * force.
   */
  public static void injectExtras(MasterMainActivity target) {
    MasterMainBundler.Reader reader = MasterMainBundler.reader(target.getIntent());
    if (!reader.isEmpty()) {
      reader.applyTo(target);
    }
  }

  /**
   * Takes no required values, unlike most builders in this class. The caller sets whatever extras
   * this screen uses on the returned builder before launching.
   */
  public static MasterMainBundler.Builder masterMainBuilder() {
    return MasterMainBundler.builder();
  }

  /**
   * Returns the Bundle the helper gives back, not necessarily the argument, so callers should keep
   * the return value instead of assuming the passed Bundle was filled in place.
   */
  public static Bundle saveState(MasterMainActivity target, Bundle state) {
    return MasterMainBundler.saveState(target, state);
  }

  /**
   * Hands the Bundle to the same helper class that wrote it in saveState, so both halves stay
   * matched. Any change to which fields persist belongs in MasterMainBundler, not here.
   */
  public static void restoreState(MasterMainActivity target, Bundle state) {
    MasterMainBundler.restoreState(target, state);
  }

  /**
   * Fragments read getArguments() rather than an Intent. On Android that returns null for a
   * fragment created without arguments. The reader is handed that value as is, and its isEmpty
   * result alone decides whether applyTo runs.
   */
  public static void injectExtras(SearchResultFragment target) {
    SearchResultFragmentArgs.SearchResultFragmentArgsReader reader = SearchResultFragmentArgs.readArgs(target.getArguments());
    if (!reader.isEmpty()) {
      reader.applyTo(target);
    }
  }

  /**
   * Sets communityId first and keywords second. No argument is checked here, so a null goes into
   * the builder unchanged. SearchActivity's builder below takes the same two values, but it writes
   * them through a different helper.
   */
  public static SearchResultFragmentArgs.SearchResultFragmentArgsBuilder searchResultBuilder(String communityId, String keywords) {
    return SearchResultFragmentArgs.builder()
        .withCommunityId(communityId)
        .withKeywords(keywords);
  }

  /**
   * Pure delegation: the fragment's fields are turned into Bundle entries by
   * SearchResultFragmentArgs, and its return value is passed back unchanged.
   */
  public static Bundle saveState(SearchResultFragment target, Bundle state) {
    return SearchResultFragmentArgs.saveState(target, state);
  }

  public static void restoreState(SearchResultFragment target, Bundle state) {
    SearchResultFragmentArgs.restoreState(target, state);
  }

  /**
   * This helper's reader signals "nothing to apply" through isNull and applies through injectInto,
   * not isEmpty and applyTo. The steps are the same as in the other overloads, so keep that
   * pairing if the helper changes.
   */
  public static void injectExtras(CommunityListFragment target) {
    CommunityListFragmentArgs.Reader reader = CommunityListFragmentArgs.reader(target.getArguments());
    if (!reader.isNull()) {
      reader.injectInto(target);
    }
  }

  /**
   * The single int is passed as is to setType, with no range or validity check in this method. Any
   * meaning given to particular values lives in CommunityListFragmentArgs or in the fragment.
   */
  public static CommunityListFragmentArgs.Builder communityListBuilder(int type) {
    return CommunityListFragmentArgs.builder()
        .setType(type);
  }

  /**
   * Delegates to saveListState, a helper method named differently from most others. The Bundle it
   * returns is the one callers should keep.
   */
  public static Bundle saveState(CommunityListFragment target, Bundle state) {
    return CommunityListFragmentArgs.saveListState(target, state);
  }

  public static void restoreState(CommunityListFragment target, Bundle state) {
    CommunityListFragmentArgs.restoreListState(target, state);
  }

  /**
   * Reads the fragment's arguments through NotificationFragmentHelper. The activity overload
   * further down uses NotificationActivityHelper, a separate helper, so launch values for the
   * fragment and for the activity never share one reader.
   */
  public static void injectExtras(NotificationFragment target) {
    NotificationFragmentHelper.NotificationFragmentReader reader = NotificationFragmentHelper.readFrom(target.getArguments());
    if (!reader.isEmpty()) {
      reader.applyTo(target);
    }
  }

  /**
   * Chains three values in order: communityId, filter, tabPosition. The tab position goes into the
   * builder unchecked, so a negative or out-of-range index reaches the fragment as given.
   */
  public static NotificationFragmentHelper.NotificationFragmentBuilder notificationFragmentBuilder(String communityId, String filter, int tabPosition) {
    return NotificationFragmentHelper.newBuilder()
        .withCommunityId(communityId)
        .withFilter(filter)
        .withTabPosition(tabPosition);
  }

  /**
   * Saves through the same helper that reads the arguments, so arguments and saved state for this
   * fragment are handled in one place.
   */
  public static Bundle saveState(NotificationFragment target, Bundle state) {
    return NotificationFragmentHelper.saveState(target, state);
  }

  public static void restoreState(NotificationFragment target, Bundle state) {
    NotificationFragmentHelper.restoreState(target, state);
  }

  /**
   * Copies the launch arguments, including any member list put there by
   * onBoardingMemberFragmentBuilder, onto the fragment, unless the reader reports empty.
   */
  public static void injectExtras(OnBoardingMemberFragment target) {
    OnBoardingMemberFragmentBundler.Reader reader = OnBoardingMemberFragmentBundler.reader(target.getArguments());
    if (!reader.isEmpty()) {
      reader.applyTo(target);
    }
  }

  /**
   * Passes the recommendMembers list reference straight to the builder. This method makes no copy
   * and no null check, so whatever the helper does with the list decides whether later changes by
   * the caller matter.
   */
  public static OnBoardingMemberFragmentBundler.Builder onBoardingMemberFragmentBuilder(String communityId, ArrayList<Member> recommendMembers) {
    return OnBoardingMemberFragmentBundler.builder()
        .setCommunityId(communityId)
        .setRecommendMembers(recommendMembers);
  }

  public static Bundle saveState(OnBoardingMemberFragment target, Bundle state) {
    return OnBoardingMemberFragmentBundler.saveState(target, state);
  }

  public static void restoreState(OnBoardingMemberFragment target, Bundle state) {
    OnBoardingMemberFragmentBundler.restoreState(target, state);
  }

  /**
   * For the activity the reader comes from getIntent() through readerFromIntent.
   * LeaderboardsFragment below reads its own arguments through a separate
   * LeaderboardsFragmentBundler.
   */
  public static void injectExtras(LeaderboardsActivity target) {
    LeaderboardsActivityBundler.ActivityArgsReader reader = LeaderboardsActivityBundler.readerFromIntent(target.getIntent());
    if (!reader.isEmpty()) {
      reader.applyTo(target);
    }
  }

  /**
   * Needs only the community id. Other extras for this activity, if any, are set by the caller on
   * the returned builder.
   */
  public static LeaderboardsActivityBundler.ActivityIntentBuilder leaderboardsActivityBuilder(String communityId) {
    return LeaderboardsActivityBundler.newBuilder()
        .withCommunityId(communityId);
  }

  /**
   * Uses pack and unpack as the save and restore pair, so a search for "saveState" in
   * LeaderboardsActivityBundler will not find the code that runs here.
   */
  public static Bundle saveState(LeaderboardsActivity target, Bundle state) {
    return LeaderboardsActivityBundler.pack(target, state);
  }

  public static void restoreState(LeaderboardsActivity target, Bundle state) {
    LeaderboardsActivityBundler.unpack(target, state);
  }

  /**
   * Same shape as SearchResultFragment's overload, with MemberFragmentArgs as the helper: read
   * arguments, check isEmpty, then applyTo.
   */
  public static void injectExtras(MemberFragment target) {
    MemberFragmentArgs.MemberFragmentArgsReader reader = MemberFragmentArgs.readArgs(target.getArguments());
    if (!reader.isEmpty()) {
      reader.applyTo(target);
    }
  }

  /**
   * Sets only the community id. This builder shares the name pattern of the search builders but
   * writes through MemberFragmentArgs.
   */
  public static MemberFragmentArgs.MemberFragmentArgsBuilder memberFragmentBuilder(String communityId) {
    return MemberFragmentArgs.builder()
        .withCommunityId(communityId);
  }

  public static Bundle saveState(MemberFragment target, Bundle state) {
    return MemberFragmentArgs.saveState(target, state);
  }

  public static void restoreState(MemberFragment target, Bundle state) {
    MemberFragmentArgs.restoreState(target, state);
  }

  /**
   * Here the empty check is isBundleNull and the copy is injectInto. Both come from
   * MyChatListActivityBundler, so a reader that reports a null bundle leaves the activity
   * untouched.
   */
  public static void injectExtras(MyChatListActivity target) {
    MyChatListActivityBundler.MyChatListActivityReader reader = MyChatListActivityBundler.readerFromIntent(target.getIntent());
    if (!reader.isBundleNull()) {
      reader.injectInto(target);
    }
  }

  /**
   * Starts the chat list launch with the community id as its only required value.
   */
  public static MyChatListActivityBundler.MyChatListActivityBuilder myChatListActivityBuilder(String communityId) {
    return MyChatListActivityBundler.builder()
        .setCommunityId(communityId);
  }

  /**
   * Delegates to packArguments, and restoreState below uses unpackArguments. Those two helper
   * methods are the save and restore pair for this activity.
   */
  public static Bundle saveState(MyChatListActivity target, Bundle state) {
    return MyChatListActivityBundler.packArguments(target, state);
  }

  public static void restoreState(MyChatListActivity target, Bundle state) {
    MyChatListActivityBundler.unpackArguments(target, state);
  }

  /**
   * Guards with isNull before injectInto, the same pattern as CommunityListFragmentArgs, since
   * both helpers expose that pair of methods.
   */
  public static void injectExtras(OnBoardingMessageFragment target) {
    OnBoardingMessageFragmentArgs.Reader reader = OnBoardingMessageFragmentArgs.reader(target.getArguments());
    if (!reader.isNull()) {
      reader.injectInto(target);
    }
  }

  /**
   * Takes the community id and a single admin Member, set in that order. Neither value is checked
   * for null here.
   */
  public static OnBoardingMessageFragmentArgs.Builder onBoardingMessageFragmentBuilder(String communityId,
      Member admin) {
    return OnBoardingMessageFragmentArgs.builder()
        .setCommunityId(communityId)
        .setAdmin(admin);
  }

  /**
   * Saving and restoring go through saveFragmentState and restoreFragmentState on the same args
   * helper, so state written here is read back by that helper's matching method.
   */
  public static Bundle saveState(OnBoardingMessageFragment target, Bundle state) {
    return OnBoardingMessageFragmentArgs.saveFragmentState(target, state);
  }

  public static void restoreState(OnBoardingMessageFragment target, Bundle state) {
    OnBoardingMessageFragmentArgs.restoreFragmentState(target, state);
  }

  /**
   * The chat profile reader is built from the activity's launch Intent. Nothing is applied when
   * the reader reports a null bundle.
   */
  public static void injectExtras(ChatProfileActivity target) {
    ChatProfileActivityBundler.ChatProfileActivityReader reader = ChatProfileActivityBundler.readerFromIntent(target.getIntent());
    if (!reader.isBundleNull()) {
      reader.injectInto(target);
    }
  }

  /**
   * Sets the community id, then the Conversation. ChatActivity's builder takes the same two
   * parameters, so the method name is what picks the target screen and its helper.
   */
  public static ChatProfileActivityBundler.ChatProfileActivityBuilder chatProfileActivityBuilder(String communityId,
      Conversation conversation) {
    return ChatProfileActivityBundler.builder()
        .setCommunityId(communityId)
        .setConversation(conversation);
  }

  public static Bundle saveState(ChatProfileActivity target, Bundle state) {
    return ChatProfileActivityBundler.packArguments(target, state);
  }

  public static void restoreState(ChatProfileActivity target, Bundle state) {
    ChatProfileActivityBundler.unpackArguments(target, state);
  }

  /**
   * ChatListFragment gets injection and state handling here but has no builder method in this
   * class. Its arguments come from whatever code creates the fragment.
   */
  public static void injectExtras(ChatListFragment target) {
    ChatListFragmentBundler.ChatListFragmentReader reader = ChatListFragmentBundler.reader(target.getArguments());
    if (!reader.isBundleNull()) {
      reader.injectInto(target);
    }
  }

  public static Bundle saveState(ChatListFragment target, Bundle state) {
    return ChatListFragmentBundler.packArguments(target, state);
  }

  public static void restoreState(ChatListFragment target, Bundle state) {
    ChatListFragmentBundler.unpackArguments(target, state);
  }

  /**
   * The reader type here is a state object from WXEntryStateHelper, and values are copied by
   * restoreTo, not applyTo or injectInto.
   */
  public static void injectExtras(WXEntryActivity target) {
    WXEntryStateHelper.WXEntryBundleState reader = WXEntryStateHelper.fromIntent(target.getIntent());
    if (!reader.isEmpty()) {
      reader.restoreTo(target);
    }
  }

  /**
   * Delegates to the helper's saveCommunityId. restoreState below uses restoreCommunityId on the
   * same helper.
   */
  public static Bundle saveState(WXEntryActivity target, Bundle state) {
    return WXEntryStateHelper.saveCommunityId(target, state);
  }

  public static void restoreState(WXEntryActivity target, Bundle state) {
    WXEntryStateHelper.restoreCommunityId(target, state);
  }

  /**
   * Applies the launch values through applyCommunityId, the only method this overload calls on the
   * reader.
   */
  public static void injectExtras(RegisterActivity target) {
    RegisterActivityIntents.RegisterBundleReader reader = RegisterActivityIntents.fromIntent(target.getIntent());
    if (!reader.isEmpty()) {
      reader.applyCommunityId(target);
    }
  }

  /**
   * The register screen's builder needs just the community id. Login, reset password, phone and
   * register-complete each have their own builder further down, each going through a separate
   * helper.
   */
  public static RegisterActivityIntents.RegisterIntentBuilder registerActivityBuilder(String communityId) {
    return RegisterActivityIntents.builder()
        .setCommunityId(communityId);
  }

  public static Bundle saveState(RegisterActivity target, Bundle state) {
    return RegisterActivityIntents.saveCommunityId(target, state);
  }

  public static void restoreState(RegisterActivity target, Bundle state) {
    RegisterActivityIntents.restoreCommunityId(target, state);
  }

  /**
   * Reads the blog detail extras from the launch Intent and applies them only when the reader
   * reports something is there.
   */
  public static void injectExtras(BlogDetailActivity target) {
    BlogDetailIntents.BlogDetailReader reader = BlogDetailIntents.fromIntent(target.getIntent());
    if (!reader.isEmpty()) {
      reader.applyTo(target);
    }
  }

  /**
   * Carries both the community id and the Blog object into the builder. The same (communityId,
   * Blog) pair is also taken by the all-reply and write-comment builders, each through a different
   * helper.
   */
  public static BlogDetailIntents.BlogDetailIntentBuilder blogDetailBuilder(String communityId, Blog blog) {
    return BlogDetailIntents.newIntentBuilder()
        .withCommunityId(communityId)
        .withBlog(blog);
  }

  /**
   * Saves through putArguments and restores through restoreFromBundle, the two BlogDetailIntents
   * methods that form the pair for this activity.
   */
  public static Bundle saveState(BlogDetailActivity target, Bundle state) {
    return BlogDetailIntents.putArguments(target, state);
  }

  public static void restoreState(BlogDetailActivity target, Bundle state) {
    BlogDetailIntents.restoreFromBundle(target, state);
  }

  /**
   * Returns a builder preset with three strings, in order: communityId, type, postType. No
   * injectExtras, saveState or restoreState overload in this class takes a WriteNormalBlogIntents
   * type, so the launched screen reads these values through its own overloads.
   */
  public static WriteNormalBlogIntents.Builder writeNormalBlogBuilder(String communityId, String type,
      String postType) {
    return WriteNormalBlogIntents.newBuilder()
        .withCommunityId(communityId)
        .withType(type)
        .withPostType(postType);
  }

  /**
   * Uses isNullBundle as the guard, a spelling seen only here. If AllReplyActivityBundler renames
   * it, this is the single caller to update.
   */
  public static void injectExtras(AllReplyActivity target) {
    AllReplyActivityBundler.BundleReader reader = AllReplyActivityBundler.readerFromIntent(target.getIntent());
    if (!reader.isNullBundle()) {
      reader.injectInto(target);
    }
  }

  /**
   * Same parameters as blogDetailBuilder, but the values go into AllReplyActivityBundler for the
   * all-reply screen.
   */
  public static AllReplyActivityBundler.AllReplyActivityBuilder allReplyActivityBuilder(String communityId, Blog blog) {
    return AllReplyActivityBundler.newBuilder()
        .withCommunityId(communityId)
        .withBlog(blog);
  }

  /**
   * Delegates to toBundle, and restoreState below uses restoreFromBundle.
   */
  public static Bundle saveState(AllReplyActivity target, Bundle state) {
    return AllReplyActivityBundler.toBundle(target, state);
  }

  public static void restoreState(AllReplyActivity target, Bundle state) {
    AllReplyActivityBundler.restoreFromBundle(target, state);
  }

  /**
   * The reader type is TopicArgs, built from the launch Intent, and it is skipped when
   * isBundleNull is true.
   */
  public static void injectExtras(TopicActivity target) {
    TopicIntents.TopicArgs reader = TopicIntents.fromIntent(target.getIntent());
    if (!reader.isBundleNull()) {
      reader.applyTo(target);
    }
  }

  /**
   * Sets communityId, then the int type. This builder uses bare setter names, not with- or
   * set-prefixed ones, so check the helper's method names before adding values.
   */
  public static TopicIntents.TopicIntentBuilder topicBuilder(String communityId, int type) {
    return TopicIntents.builder()
        .communityId(communityId)
        .type(type);
  }

  public static Bundle saveState(TopicActivity target, Bundle state) {
    return TopicIntents.saveState(target, state);
  }

  public static void restoreState(TopicActivity target, Bundle state) {
    TopicIntents.restoreState(target, state);
  }

  /**
   * Splash reads its launch Intent through SplashActivityArgs, guarding with isNull before
   * injectInto.
   */
  public static void injectExtras(SplashActivity target) {
    SplashActivityArgs.Reader reader = SplashActivityArgs.reader(target.getIntent());
    if (!reader.isNull()) {
      reader.injectInto(target);
    }
  }

  /**
   * Two boolean flags follow the community id, set in order newMember then switchCommunity.
   * Swapping the arguments at a call site still compiles, because both are boolean.
   */
  public static SplashActivityArgs.Builder splashActivityBuilder(String communityId, boolean newMember,
      boolean switchCommunity) {
    return SplashActivityArgs.builder()
        .setCommunityId(communityId)
        .setNewMember(newMember)
        .setSwitchCommunity(switchCommunity);
  }

  /**
   * Uses the helper's splash-specific save and restore methods, saveSplashState and
   * restoreSplashState.
   */
  public static Bundle saveState(SplashActivity target, Bundle state) {
    return SplashActivityArgs.saveSplashState(target, state);
  }

  public static void restoreState(SplashActivity target, Bundle state) {
    SplashActivityArgs.restoreSplashState(target, state);
  }

  /**
   * The builder returned here belongs to LinkBlogExtras, and the three strings are set in the same
   * order as in writeNormalBlogBuilder and blogContentBuilder: communityId, type, postType. Which
   * of the three builders a caller picks decides which helper's keys carry the values.
   */
  public static LinkBlogExtras.Builder writeDraftBuilder(String communityId, String type, String postType) {
    return LinkBlogExtras.builder()
        .communityId(communityId)
        .type(type)
        .postType(postType);
  }

  /**
   * Copies the chat-all-member extras onto the activity only when the reader from
   * ChatAllMemberHelper reports content.
   */
  public static void injectExtras(ChatAllMemberActivity target) {
    ChatAllMemberHelper.Reader reader = ChatAllMemberHelper.fromIntent(target.getIntent());
    if (!reader.isEmpty()) {
      reader.applyTo(target);
    }
  }

  /**
   * Takes five values and sets them in order: communityId, participants, type, conversation,
   * needSubmit. chatMemberActivityBuilder has exactly the same parameter list but writes through
   * ChatMemberActivityBundler, so confusing the two compiles and launches with the wrong helper's
   * keys.
   */
  public static ChatAllMemberHelper.Builder chatAllMemberActivityBuilder(String communityId,
      ArrayList<Participant> participants, String type, Conversation conversation, boolean needSubmit) {
    return ChatAllMemberHelper.builder()
        .setCommunityId(communityId)
        .setParticipants(participants)
        .setType(type)
        .setConversation(conversation)
        .setNeedSubmit(needSubmit);
  }

  /**
   * Delegates to saveToBundle, and restoreState below uses restoreFromBundle on
   * ChatAllMemberHelper.
   */
  public static Bundle saveState(ChatAllMemberActivity target, Bundle state) {
    return ChatAllMemberHelper.saveToBundle(target, state);
  }

  public static void restoreState(ChatAllMemberActivity target, Bundle state) {
    ChatAllMemberHelper.restoreFromBundle(target, state);
  }

  /**
   * The fragment reads its arguments through LeaderboardsFragmentBundler.readerFrom, which is
   * separate from the activity's Intent reader even though both helpers live in the same package.
   */
  public static void injectExtras(LeaderboardsFragment target) {
    LeaderboardsFragmentBundler.FragmentArgsReader reader = LeaderboardsFragmentBundler.readerFrom(target.getArguments());
    if (!reader.isEmpty()) {
      reader.applyTo(target);
    }
  }

  /**
   * Unlike the activity's builder, the fragment's builder also takes a type string, set after the
   * community id.
   */
  public static LeaderboardsFragmentBundler.FragmentArgsBuilder leaderboardsFragmentBuilder(String communityId,
      String type) {
    return LeaderboardsFragmentBundler.newBuilder()
        .withCommunityId(communityId)
        .withType(type);
  }

  /**
   * Shares the pack and unpack names with the activity's helper, but the calls go to the
   * fragment's own bundler class.
   */
  public static Bundle saveState(LeaderboardsFragment target, Bundle state) {
    return LeaderboardsFragmentBundler.pack(target, state);
  }

  public static void restoreState(LeaderboardsFragment target, Bundle state) {
    LeaderboardsFragmentBundler.unpack(target, state);
  }

  /**
   * Reads the activity's extras through NotificationActivityHelper.readFrom and applies them
   * unless the reader is empty.
   */
  public static void injectExtras(NotificationActivity target) {
    NotificationActivityHelper.NotificationActivityReader reader = NotificationActivityHelper.readFrom(target.getIntent());
    if (!reader.isEmpty()) {
      reader.applyTo(target);
    }
  }

  /**
   * Requires only the community id. The filter and tab position are set only by the fragment's
   * builder, not by this one.
   */
  public static NotificationActivityHelper.NotificationActivityBuilder notificationActivityBuilder(String communityId) {
    return NotificationActivityHelper.newBuilder()
        .withCommunityId(communityId);
  }

  public static Bundle saveState(NotificationActivity target, Bundle state) {
    return NotificationActivityHelper.saveState(target, state);
  }

  public static void restoreState(NotificationActivity target, Bundle state) {
    NotificationActivityHelper.restoreState(target, state);
  }

  /**
   * Only state saving and restoring pass through this class for PushHandleActivity. No overload
   * here reads its launch Intent, and no builder is offered for it.
   */
  public static Bundle saveState(PushHandleActivity target, Bundle state) {
    return PushHandleBundler.saveState(target, state);
  }

  public static void restoreState(PushHandleActivity target, Bundle state) {
    PushHandleBundler.restoreState(target, state);
  }

  /**
   * The reader is FollowIntents' FollowArgs, and values are copied by inject. Like the other
   * overloads, nothing is copied when the reader reports empty.
   */
  public static void injectExtras(FollowActivity target) {
    FollowIntents.FollowArgs reader = FollowIntents.fromIntent(target.getIntent());
    if (!reader.isEmpty()) {
      reader.inject(target);
    }
  }

  /**
   * Sets communityId, memberId, then the boolean follow flag. The flag is passed through
   * unchanged.
   */
  public static FollowIntents.FollowIntentBuilder followBuilder(String communityId, String memberId, boolean follow) {
    return FollowIntents.builder()
        .withCommunityId(communityId)
        .withMemberId(memberId)
        .withFollow(follow);
  }

  public static Bundle saveState(FollowActivity target, Bundle state) {
    return FollowIntents.saveState(target, state);
  }

  public static void restoreState(FollowActivity target, Bundle state) {
    FollowIntents.restoreState(target, state);
  }

  /**
   * Reads the chat member extras from the launch Intent through ChatMemberActivityBundler and
   * injects them unless the bundle is reported null.
   */
  public static void injectExtras(ChatMemberActivity target) {
    ChatMemberActivityBundler.ChatMemberActivityReader reader = ChatMemberActivityBundler.readerFromIntent(target.getIntent());
    if (!reader.isBundleNull()) {
      reader.injectInto(target);
    }
  }

  /**
   * Same five parameters, in the same order, as chatAllMemberActivityBuilder. The values go to
   * ChatMemberActivityBundler, so only the method name separates the two launches.
   */
  public static ChatMemberActivityBundler.ChatMemberActivityBuilder chatMemberActivityBuilder(String communityId,
      ArrayList<Participant> participants, String type, Conversation conversation, boolean needSubmit) {
    return ChatMemberActivityBundler.builder()
        .setCommunityId(communityId)
        .setParticipants(participants)
        .setType(type)
        .setConversation(conversation)
        .setNeedSubmit(needSubmit);
  }

  public static Bundle saveState(ChatMemberActivity target, Bundle state) {
    return ChatMemberActivityBundler.packArguments(target, state);
  }

  public static void restoreState(ChatMemberActivity target, Bundle state) {
    ChatMemberActivityBundler.unpackArguments(target, state);
  }

  /**
   * Reads the comment list fragment's arguments through PersonalCommentArgs.reader and applies
   * them unless empty.
   */
  public static void injectExtras(PersonalCommentFragment target) {
    PersonalCommentArgs.PersonalCommentArgsReader reader = PersonalCommentArgs.reader(target.getArguments());
    if (!reader.isEmpty()) {
      reader.applyTo(target);
    }
  }

  /**
   * Sets the community id and then the member id. Both are plain strings, so swapping them at a
   * call site compiles but targets the wrong member.
   */
  public static PersonalCommentArgs.PersonalCommentArgsBuilder personalCommentBuilder(String communityId,
      String memberId) {
    return PersonalCommentArgs.builder()
        .withCommunityId(communityId)
        .withMemberId(memberId);
  }

  /**
   * Save and restore use toBundle and fromBundle, the method names on PersonalCommentArgs.
   */
  public static Bundle saveState(PersonalCommentFragment target, Bundle state) {
    return PersonalCommentArgs.toBundle(target, state);
  }

  public static void restoreState(PersonalCommentFragment target, Bundle state) {
    PersonalCommentArgs.fromBundle(target, state);
  }

  /**
   * The reader is a SettingsExtras object, and values are copied by restore. This is the only
   * overload where the copy method is named restore.
   */
  public static void injectExtras(SettingsActivity target) {
    SettingsActivityState.SettingsExtras reader = SettingsActivityState.fromIntent(target.getIntent());
    if (!reader.isBundleNull()) {
      reader.restore(target);
    }
  }

  /**
   * Takes no required values, so the settings screen can be launched from the returned builder as
   * is.
   */
  public static SettingsActivityState.SettingsIntentBuilder settingsBuilder() {
    return SettingsActivityState.builder();
  }

  /**
   * Saving is delegated to ensureBundle, not a method named saveState. Its return value is passed
   * back to the caller unchanged.
   */
  public static Bundle saveState(SettingsActivity target, Bundle state) {
    return SettingsActivityState.ensureBundle(target, state);
  }

  public static void restoreState(SettingsActivity target, Bundle state) {
    SettingsActivityState.restoreState(target, state);
  }

  /**
   * Reads profile-editing extras from the launch Intent and applies them to the activity when
   * present.
   */
  public static void injectExtras(EditProfileActivity target) {
    EditProfileIntents.EditProfileReader reader = EditProfileIntents.readerFromIntent(target.getIntent());
    if (!reader.isEmpty()) {
      reader.applyTo(target);
    }
  }

  /**
   * Sets communityId, memberId and the showGuide flag, in that order.
   */
  public static EditProfileIntents.EditProfileIntentBuilder editProfileBuilder(String communityId, String memberId,
      boolean showGuide) {
    return EditProfileIntents.builder()
        .withCommunityId(communityId)
        .withMemberId(memberId)
        .withShowGuide(showGuide);
  }

  public static Bundle saveState(EditProfileActivity target, Bundle state) {
    return EditProfileIntents.saveToBundle(target, state);
  }

  public static void restoreState(EditProfileActivity target, Bundle state) {
    EditProfileIntents.restoreFromBundle(target, state);
  }

  /**
   * Reads the community intro extras through CommunityIntroIntents.fromIntent and applies them
   * only if the reader is not empty.
   */
  public static void injectExtras(CommunityIntroActivity target) {
    CommunityIntroIntents.ExtrasReader reader = CommunityIntroIntents.fromIntent(target.getIntent());
    if (!reader.isEmpty()) {
      reader.applyTo(target);
    }
  }

  /**
   * Takes both the community id and a Community object. The two are set separately and are not
   * checked against each other here.
   */
  public static CommunityIntroIntents.IntentBuilder communityIntroBuilder(String communityId, Community community) {
    return CommunityIntroIntents.newIntentBuilder()
        .communityId(communityId)
        .community(community);
  }

  public static Bundle saveState(CommunityIntroActivity target, Bundle state) {
    return CommunityIntroIntents.saveToBundle(target, state);
  }

  public static void restoreState(CommunityIntroActivity target, Bundle state) {
    CommunityIntroIntents.restoreFromBundle(target, state);
  }

  /**
   * Reads the combined login/register screen's extras from its Intent through LoginRegisterExtras.
   */
  public static void injectExtras(LoginRegisterActivity target) {
    LoginRegisterExtras.LoginRegisterReader reader = LoginRegisterExtras.readerFromIntent(target.getIntent());
    if (!reader.isEmpty()) {
      reader.applyTo(target);
    }
  }

  /**
   * Starts the login/register launch with just the community id.
   */
  public static LoginRegisterExtras.LoginRegisterBuilder loginRegisterBuilder(String communityId) {
    return LoginRegisterExtras.newBuilder()
        .setCommunityId(communityId);
  }

  public static Bundle saveState(LoginRegisterActivity target, Bundle state) {
    return LoginRegisterExtras.saveState(target, state);
  }

  public static void restoreState(LoginRegisterActivity target, Bundle state) {
    LoginRegisterExtras.restoreState(target, state);
  }

  /**
   * Reads the create-chat extras from the launch Intent and injects them unless the bundle is
   * reported null.
   */
  public static void injectExtras(CreateChatActivity target) {
    CreateChatActivityBundler.CreateChatActivityReader reader = CreateChatActivityBundler.readerFromIntent(target.getIntent());
    if (!reader.isBundleNull()) {
      reader.injectInto(target);
    }
  }

  /**
   * The conversation argument goes to setOriginConversation, not setConversation, so on this
   * screen it is stored under the helper's origin-conversation field.
   */
  public static CreateChatActivityBundler.CreateChatActivityBuilder createChatBuilder(String communityId,
      Conversation conversation) {
    return CreateChatActivityBundler.builder()
        .setCommunityId(communityId)
        .setOriginConversation(conversation);
  }

  public static Bundle saveState(CreateChatActivity target, Bundle state) {
    return CreateChatActivityBundler.packArguments(target, state);
  }

  public static void restoreState(CreateChatActivity target, Bundle state) {
    CreateChatActivityBundler.unpackArguments(target, state);
  }

  /**
   * ChatActivityHelper supplies the reader, and values are applied only when it is not empty.
   */
  public static void injectExtras(ChatActivity target) {
    ChatActivityHelper.Reader reader = ChatActivityHelper.fromIntent(target.getIntent());
    if (!reader.isEmpty()) {
      reader.applyTo(target);
    }
  }

  /**
   * Sets the community id and the Conversation the chat screen opens with.
   */
  public static ChatActivityHelper.Builder chatActivityBuilder(String communityId, Conversation conversation) {
    return ChatActivityHelper.builder()
        .setCommunityId(communityId)
        .setConversation(conversation);
  }

  public static Bundle saveState(ChatActivity target, Bundle state) {
    return ChatActivityHelper.saveToBundle(target, state);
  }

  public static void restoreState(ChatActivity target, Bundle state) {
    ChatActivityHelper.restoreFromBundle(target, state);
  }

  /**
   * The feed activity's reader is an Unbundler from FeedActivityBundler.unbundle, and values are
   * copied with into.
   */
  public static void injectExtras(FeedActivity target) {
    FeedActivityBundler.Unbundler reader = FeedActivityBundler.unbundle(target.getIntent());
    if (!reader.isEmpty()) {
      reader.into(target);
    }
  }

  /**
   * The topic parameter is passed to the builder's title setter. A value meant as a topic is
   * therefore stored under whatever key the helper uses for the title.
   */
  public static FeedActivityBundler.Builder feedActivityBuilder(String communityId, FeedType feedType, String topic) {
    return FeedActivityBundler.builder()
        .communityId(communityId)
        .feedType(feedType)
        .title(topic);
  }

  /**
   * Delegates to save and restore, the short method names FeedActivityBundler uses for this pair.
   */
  public static Bundle saveState(FeedActivity target, Bundle state) {
    return FeedActivityBundler.save(target, state);
  }

  public static void restoreState(FeedActivity target, Bundle state) {
    FeedActivityBundler.restore(target, state);
  }

  /**
   * WriteCommentExtras is written with its full package name here and in the three overloads
   * below, because it is not among the imports at the top of the file.
   */
  public static void injectExtras(WriteCommentFragment target) {
    com.prirara.tribe.android.module.writecomment.WriteCommentExtras.Reader reader = com.prirara.tribe.android.module.writecomment.WriteCommentExtras.reader(target.getArguments());
    if (!reader.isEmpty()) {
      reader.applyTo(target);
    }
  }

  /**
   * Sets the community id and the Blog the comment is written against, through the fully named
   * WriteCommentExtras builder.
   */
  public static com.prirara.tribe.android.module.writecomment.WriteCommentExtras.Builder writeCommentBuilder(String communityId,
      Blog blog) {
    return com.prirara.tribe.android.module.writecomment.WriteCommentExtras.builder()
        .withCommunityId(communityId)
        .withBlog(blog);
  }

  /**
   * Saving and restoring both go to WriteCommentExtras, the same helper that reads the fragment's
   * arguments.
   */
  public static Bundle saveState(WriteCommentFragment target, Bundle state) {
    return com.prirara.tribe.android.module.writecomment.WriteCommentExtras.saveState(target, state);
  }

  public static void restoreState(WriteCommentFragment target, Bundle state) {
    com.prirara.tribe.android.module.writecomment.WriteCommentExtras.restoreState(target, state);
  }

  /**
   * Reads the photo wall extras from the activity's launch Intent through PhotoWallIntents.
   */
  public static void injectExtras(PhotoWallActivity target) {
    PhotoWallIntents.PhotoWallReader reader = PhotoWallIntents.readerFromIntent(target.getIntent());
    if (!reader.isEmpty()) {
      reader.applyTo(target);
    }
  }

  /**
   * The backgrounds list is handed to the builder by reference, with no copy or null check in this
   * method. The hasEdit flag is set last.
   */
  public static PhotoWallIntents.PhotoWallIntentBuilder photoWallBuilder(String communityId,
      ArrayList<String> backgrounds, boolean hasEdit) {
    return PhotoWallIntents.builder()
        .withCommunityId(communityId)
        .withBackgrounds(backgrounds)
        .withHasEdit(hasEdit);
  }

  public static Bundle saveState(PhotoWallActivity target, Bundle state) {
    return PhotoWallIntents.saveToBundle(target, state);
  }

  public static void restoreState(PhotoWallActivity target, Bundle state) {
    PhotoWallIntents.restoreFromBundle(target, state);
  }

  /**
   * Uses PersonalActivityState for the profile screen's launch extras, guarded by isBundleNull.
   */
  public static void injectExtras(PersonalActivity target) {
    PersonalActivityState.PersonalActivityExtras reader = PersonalActivityState.fromIntent(target.getIntent());
    if (!reader.isBundleNull()) {
      reader.applyTo(target);
    }
  }

  /**
   * Sets the community id, then the member id of the profile to show.
   */
  public static PersonalActivityState.PersonalActivityIntentBuilder personalActivityBuilder(String communityId,
      String memberId) {
    return PersonalActivityState.builder()
        .withCommunityId(communityId)
        .withMemberId(memberId);
  }

  public static Bundle saveState(PersonalActivity target, Bundle state) {
    return PersonalActivityState.saveState(target, state);
  }

  public static void restoreState(PersonalActivity target, Bundle state) {
    PersonalActivityState.restoreState(target, state);
  }

  /**
   * Reads the drafts screen's extras through DraftBundles and applies them unless the bundle is
   * reported null.
   */
  public static void injectExtras(DraftActivity target) {
    DraftBundles.DraftReader reader = DraftBundles.readerFromIntent(target.getIntent());
    if (!reader.isBundleNull()) {
      reader.applyTo(target);
    }
  }

  /**
   * The drafts launch needs only the community id.
   */
  public static DraftBundles.DraftBuilder draftBuilder(String communityId) {
    return DraftBundles.newBuilder()
        .withCommunityId(communityId);
  }

  public static Bundle saveState(DraftActivity target, Bundle state) {
    return DraftBundles.saveToBundle(target, state);
  }

  public static void restoreState(DraftActivity target, Bundle state) {
    DraftBundles.restoreFromBundle(target, state);
  }

  /**
   * The reader comes from extrasOf on the fragment's arguments, and it is skipped when
   * isBundleNull reports true. No builder for this fragment is offered in this class.
   */
  public static void injectExtras(PersonalBioFragment target) {
    PersonalBioFragmentState.PersonalBioExtras reader = PersonalBioFragmentState.extrasOf(target.getArguments());
    if (!reader.isBundleNull()) {
      reader.applyTo(target);
    }
  }

  public static Bundle saveState(PersonalBioFragment target, Bundle state) {
    return PersonalBioFragmentState.saveState(target, state);
  }

  public static void restoreState(PersonalBioFragment target, Bundle state) {
    PersonalBioFragmentState.restoreState(target, state);
  }

  /**
   * Reads reset-password extras from the launch Intent and applies them when the reader is not
   * empty.
   */
  public static void injectExtras(ResetPasswordActivity target) {
    ResetPasswordExtras.ResetPasswordReader reader = ResetPasswordExtras.readerFromIntent(target.getIntent());
    if (!reader.isEmpty()) {
      reader.applyTo(target);
    }
  }

  /**
   * Sets communityId, phone and code in that order. All three are strings, so argument order at
   * call sites is not checked by the compiler.
   */
  public static ResetPasswordExtras.ResetPasswordBuilder resetPasswordBuilder(String communityId, String phone,
      String code) {
    return ResetPasswordExtras.newBuilder()
        .setCommunityId(communityId)
        .setPhone(phone)
        .setCode(code);
  }

  public static Bundle saveState(ResetPasswordActivity target, Bundle state) {
    return ResetPasswordExtras.saveState(target, state);
  }

  public static void restoreState(ResetPasswordActivity target, Bundle state) {
    ResetPasswordExtras.restoreState(target, state);
  }

  /**
   * AutoCompleteFragment's arguments are read through SearchArgs, not through the search result or
   * search activity helpers.
   */
  public static void injectExtras(AutoCompleteFragment target) {
    SearchArgs.ArgsReader reader = SearchArgs.readArgs(target.getArguments());
    if (!reader.isBundleNull()) {
      reader.applyTo(target);
    }
  }

  /**
   * Takes a single keyword string, set through setKeyword, unlike the plural keywords used by the
   * search activity and result fragment builders.
   */
  public static SearchArgs.ArgsBuilder searchArgsBuilder(String communityId, String keyword) {
    return SearchArgs.newBuilder()
        .setCommunityId(communityId)
        .setKeyword(keyword);
  }

  public static Bundle saveState(AutoCompleteFragment target, Bundle state) {
    return SearchArgs.saveState(target, state);
  }

  public static void restoreState(AutoCompleteFragment target, Bundle state) {
    SearchArgs.restoreState(target, state);
  }

  /**
   * Reads the phone screen's extras through PhoneExtras and applies them unless empty.
   */
  public static void injectExtras(PhoneActivity target) {
    PhoneExtras.PhoneReader reader = PhoneExtras.readerFromIntent(target.getIntent());
    if (!reader.isEmpty()) {
      reader.applyTo(target);
    }
  }

  /**
   * Starts the phone screen launch with only the community id.
   */
  public static PhoneExtras.PhoneBuilder phoneBuilder(String communityId) {
    return PhoneExtras.newBuilder()
        .setCommunityId(communityId);
  }

  public static Bundle saveState(PhoneActivity target, Bundle state) {
    return PhoneExtras.saveState(target, state);
  }

  public static void restoreState(PhoneActivity target, Bundle state) {
    PhoneExtras.restoreState(target, state);
  }

  /**
   * Presets communityId, type and postType on a BlogContentExtras builder, the same three values
   * and order as the other two blog-writing builders.
   */
  public static BlogContentExtras.Builder blogContentBuilder(String communityId, String type, String postType) {
    return BlogContentExtras.builder()
        .communityId(communityId)
        .type(type)
        .postType(postType);
  }

  /**
   * The guard here is isBundleEmpty, another spelling of the same "skip when nothing to apply"
   * check.
   */
  public static void injectExtras(ImagePreviewActivity target) {
    ImagePreviewNavigator.ImagePreviewReader reader = ImagePreviewNavigator.readerFromIntent(target.getIntent());
    if (!reader.isBundleEmpty()) {
      reader.injectInto(target);
    }
  }

  /**
   * Sets four values in order: communityId, imageUrls, position, nickName. This method does not
   * check position against the list size, so a position such as 5 with 3 URLs reaches the screen
   * as given.
   */
  public static ImagePreviewNavigator.ImagePreviewBuilder imagePreviewBuilder(String communityId,
      ArrayList<String> imageUrls, int position, String nickName) {
    return ImagePreviewNavigator.newBuilder()
        .communityId(communityId)
        .imageUrls(imageUrls)
        .position(position)
        .nickName(nickName);
  }

  public static Bundle saveState(ImagePreviewActivity target, Bundle state) {
    return ImagePreviewNavigator.saveToBundle(target, state);
  }

  public static void restoreState(ImagePreviewActivity target, Bundle state) {
    ImagePreviewNavigator.restoreFromBundle(target, state);
  }

  /**
   * Reads the onboarding dialog's arguments through its own bundler and applies them unless the
   * reader is empty.
   */
  public static void injectExtras(OnBoardingDialogFragment target) {
    OnBoardingDialogFragmentBundler.Reader reader = OnBoardingDialogFragmentBundler.reader(target.getArguments());
    if (!reader.isEmpty()) {
      reader.applyTo(target);
    }
  }

  /**
   * Combines the values the three onboarding fragments take separately: the admin, as in the
   * message fragment; the recommended members, as in the member fragment; and the recommended
   * posts, as in the feed fragment. Both lists are passed by reference.
   */
  public static OnBoardingDialogFragmentBundler.Builder onBoardingDialogBuilder(String communityId, Member admin,
      ArrayList<Member> recommendMembers, ArrayList<Blog> recommendPosts) {
    return OnBoardingDialogFragmentBundler.builder()
        .setCommunityId(communityId)
        .setAdmin(admin)
        .setRecommendMembers(recommendMembers)
        .setRecommendPosts(recommendPosts);
  }

  public static Bundle saveState(OnBoardingDialogFragment target, Bundle state) {
    return OnBoardingDialogFragmentBundler.saveState(target, state);
  }

  public static void restoreState(OnBoardingDialogFragment target, Bundle state) {
    OnBoardingDialogFragmentBundler.restoreState(target, state);
  }

  /**
   * Reads the register-complete extras from the launch Intent and applies them unless empty.
   */
  public static void injectExtras(RegisterCompleteActivity target) {
    RegisterCompleteExtras.RegisterCompleteReader reader = RegisterCompleteExtras.readerFromIntent(target.getIntent());
    if (!reader.isEmpty()) {
      reader.applyTo(target);
    }
  }

  public static RegisterCompleteExtras.RegisterCompleteBuilder registerCompleteBuilder(String communityId) {
    return RegisterCompleteExtras.newBuilder()
        .setCommunityId(communityId);
  }

  public static Bundle saveState(RegisterCompleteActivity target, Bundle state) {
    return RegisterCompleteExtras.saveState(target, state);
  }

  public static void restoreState(RegisterCompleteActivity target, Bundle state) {
    RegisterCompleteExtras.restoreState(target, state);
  }

  /**
   * KeywordEditExtras.reader is built from the activity's Intent, and values are applied only when
   * it is not empty.
   */
  public static void injectExtras(KeywordEditActivity target) {
    KeywordEditExtras.Reader reader = KeywordEditExtras.reader(target.getIntent());
    if (!reader.isEmpty()) {
      reader.applyTo(target);
    }
  }

  /**
   * The editable parameter is passed to createFirstEdit, so that builder field, not one named
   * editable, carries this flag to the screen.
   */
  public static KeywordEditExtras.Builder keywordEditBuilder(String communityId, ArrayList<String> keywords,
      boolean editable) {
    return KeywordEditExtras.builder()
        .communityId(communityId)
        .keywords(keywords)
        .createFirstEdit(editable);
  }

  public static Bundle saveState(KeywordEditActivity target, Bundle state) {
    return KeywordEditExtras.saveToBundle(target, state);
  }

  public static void restoreState(KeywordEditActivity target, Bundle state) {
    KeywordEditExtras.restoreFromBundle(target, state);
  }

  /**
   * Reads the main activity's launch extras through MainActivityBundler and applies them when
   * present.
   */
  public static void injectExtras(MainActivity target) {
    MainActivityBundler.Reader reader = MainActivityBundler.reader(target.getIntent());
    if (!reader.isEmpty()) {
      reader.applyTo(target);
    }
  }

  /**
   * Sets the community id and the newMember flag. splashActivityBuilder takes the same two values
   * plus switchCommunity.
   */
  public static MainActivityBundler.Builder mainActivityBuilder(String communityId, boolean newMember) {
    return MainActivityBundler.builder()
        .setCommunityId(communityId)
        .setNewMember(newMember);
  }

  public static Bundle saveState(MainActivity target, Bundle state) {
    return MainActivityBundler.saveState(target, state);
  }

  public static void restoreState(MainActivity target, Bundle state) {
    MainActivityBundler.restoreState(target, state);
  }

  /**
   * Uses the same Unbundler and into pattern as FeedActivity, but with
   * PostLeaderboardActivityBundler.
   */
  public static void injectExtras(PostLeaderboardActivity target) {
    PostLeaderboardActivityBundler.Unbundler reader = PostLeaderboardActivityBundler.unbundle(target.getIntent());
    if (!reader.isEmpty()) {
      reader.into(target);
    }
  }

  /**
   * Needs only the community id for the post leaderboard launch.
   */
  public static PostLeaderboardActivityBundler.Builder postLeaderboardBuilder(String communityId) {
    return PostLeaderboardActivityBundler.builder()
        .communityId(communityId);
  }

  public static Bundle saveState(PostLeaderboardActivity target, Bundle state) {
    return PostLeaderboardActivityBundler.save(target, state);
  }

  public static void restoreState(PostLeaderboardActivity target, Bundle state) {
    PostLeaderboardActivityBundler.restore(target, state);
  }

  /**
   * Reads the login screen's extras through LoginExtras and applies them unless empty.
   */
  public static void injectExtras(LoginActivity target) {
    LoginExtras.LoginReader reader = LoginExtras.readerFromIntent(target.getIntent());
    if (!reader.isEmpty()) {
      reader.applyTo(target);
    }
  }

  /**
   * Starts the login launch with the community id. LoginRegisterActivity has its own builder with
   * the same parameter, going through a separate helper.
   */
  public static LoginExtras.LoginBuilder loginBuilder(String communityId) {
    return LoginExtras.newBuilder()
        .setCommunityId(communityId);
  }

  public static Bundle saveState(LoginActivity target, Bundle state) {
    return LoginExtras.saveState(target, state);
  }

  public static void restoreState(LoginActivity target, Bundle state) {
    LoginExtras.restoreState(target, state);
  }

  /**
   * The search activity's reader comes from readIntent, a name used only by SearchActivityArgs.
   */
  public static void injectExtras(SearchActivity target) {
    SearchActivityArgs.SearchActivityArgsReader reader = SearchActivityArgs.readIntent(target.getIntent());
    if (!reader.isEmpty()) {
      reader.applyTo(target);
    }
  }

  /**
   * Sets communityId and keywords. The parameters match searchResultBuilder, but these values go
   * to SearchActivityArgs.
   */
  public static SearchActivityArgs.SearchActivityArgsBuilder searchActivityBuilder(String communityId,
      String keywords) {
    return SearchActivityArgs.builder()
        .withCommunityId(communityId)
        .withKeywords(keywords);
  }

  public static Bundle saveState(SearchActivity target, Bundle state) {
    return SearchActivityArgs.saveState(target, state);
  }

  public static void restoreState(SearchActivity target, Bundle state) {
    SearchActivityArgs.restoreState(target, state);
  }

  /**
   * Reads the onboarding feed fragment's arguments and applies them unless the reader is empty.
   */
  public static void injectExtras(OnBoardingFeedFragment target) {
    OnBoardingFeedFragmentBundler.Reader reader = OnBoardingFeedFragmentBundler.reader(target.getArguments());
    if (!reader.isEmpty()) {
      reader.applyTo(target);
    }
  }

  /**
   * Sets the community id and passes the recommendPosts list reference unchanged.
   */
  public static OnBoardingFeedFragmentBundler.Builder onBoardingFeedBuilder(String communityId,
      ArrayList<Blog> recommendPosts) {
    return OnBoardingFeedFragmentBundler.builder()
        .setCommunityId(communityId)
        .setRecommendPosts(recommendPosts);
  }

  public static Bundle saveState(OnBoardingFeedFragment target, Bundle state) {
    return OnBoardingFeedFragmentBundler.saveState(target, state);
  }

  public static void restoreState(OnBoardingFeedFragment target, Bundle state) {
    OnBoardingFeedFragmentBundler.restoreState(target, state);
  }

  /**
   * Reads the web view screen's extras from the launch Intent through
   * WebViewActivityBundler.fromIntent.
   */
  public static void injectExtras(WebViewActivity target) {
    WebViewActivityBundler.WebViewArgsReader reader = WebViewActivityBundler.fromIntent(target.getIntent());
    if (!reader.isEmpty()) {
      reader.applyTo(target);
    }
  }

  /**
   * Sets communityId, title and url in that order. The url string is not checked or parsed here.
   */
  public static WebViewActivityBundler.WebViewArgsBuilder webViewBuilder(String communityId, String title,
      String url) {
    return WebViewActivityBundler.builder()
        .withCommunityId(communityId)
        .withTitle(title)
        .withUrl(url);
  }

  public static Bundle saveState(WebViewActivity target, Bundle state) {
    return WebViewActivityBundler.saveState(target, state);
  }

  public static void restoreState(WebViewActivity target, Bundle state) {
    WebViewActivityBundler.restoreState(target, state);
  }

  /**
   * Reads the master login/register screen's extras and applies them unless empty.
   */
  public static void injectExtras(MasterLoginRegisterActivity target) {
    MasterLoginRegisterBundler.Reader reader = MasterLoginRegisterBundler.reader(target.getIntent());
    if (!reader.isEmpty()) {
      reader.applyTo(target);
    }
  }

  /**
   * Like masterMainBuilder, it takes no required values, and every extra is left to the caller.
   */
  public static MasterLoginRegisterBundler.Builder masterLoginRegisterBuilder() {
    return MasterLoginRegisterBundler.builder();
  }

  public static Bundle saveState(MasterLoginRegisterActivity target, Bundle state) {
    return MasterLoginRegisterBundler.saveState(target, state);
  }

  public static void restoreState(MasterLoginRegisterActivity target, Bundle state) {
    MasterLoginRegisterBundler.restoreState(target, state);
  }

  /**
   * The type here is BaseWriteBlogActivity, so overload resolution picks this method for any
   * argument whose declared type is that class or one of its subclasses, unless a more specific
   * overload exists. The reader comes from WriteBlogBundles, not from the blog-writing builder
   * helpers above.
   */
  public static void injectExtras(BaseWriteBlogActivity target) {
    WriteBlogBundles.BlogStateReader reader = WriteBlogBundles.readerFromIntent(target.getIntent());
    if (!reader.isBundleNull()) {
      reader.applyTo(target);
    }
  }

  /**
   * Saves and restores through WriteBlogBundles for every activity that reaches this overload by
   * its declared type.
   */
  public static Bundle saveState(BaseWriteBlogActivity target, Bundle state) {
    return WriteBlogBundles.saveToBundle(target, state);
  }

  public static void restoreState(BaseWriteBlogActivity target, Bundle state) {
    WriteBlogBundles.restoreFromBundle(target, state);
  }

  /**
   * Reads the feed fragment's arguments with FeedFragmentBundler.unbundle and copies them with
   * into unless empty.
   */
  public static void injectExtras(FeedFragment target) {
    FeedFragmentBundler.Unbundler reader = FeedFragmentBundler.unbundle(target.getArguments());
    if (!reader.isEmpty()) {
      reader.into(target);
    }
  }

  /**
   * Unlike feedActivityBuilder, the fragment's builder takes no topic or title, only the community
   * id and the FeedType.
   */
  public static FeedFragmentBundler.Builder feedFragmentBuilder(String communityId, FeedType feedType) {
    return FeedFragmentBundler.builder()
        .communityId(communityId)
        .feedType(feedType);
  }

  /**
   * The last save and restore pair, delegating to FeedFragmentBundler's save and restore.
   */
  public static Bundle saveState(FeedFragment target, Bundle state) {
    return FeedFragmentBundler.save(target, state);
  }

  public static void restoreState(FeedFragment target, Bundle state) {
    FeedFragmentBundler.restore(target, state);
  }
}
