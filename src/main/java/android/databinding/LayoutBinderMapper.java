/*
 * Resolves Android data-binding layouts in two steps and keeps no state of its own. getLayoutId
 * turns a root view's string tag into an R.layout id, and gives 0 for null or unlisted tags.
 * getDataBinder then takes that id, the inflated view and a DataBindingComponent, and returns the
 * matching ViewDataBinding subclass. For most layouts it calls the class's static bind.
 * activity_chat and activity_write_blog each exist in both a layout and a layout-v21 folder under
 * one id, so for those it reads the view's tag again and constructs one of two classes directly.
 * Unlisted ids give null, and getDataBinders gives null for every input.
 */
package android.databinding;

import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityAllReplyBinding;
import com.prirara.tribe.android.databinding.ActivityBaseBinding;
import com.prirara.tribe.android.databinding.ActivityBlogDetailBinding;
import com.prirara.tribe.android.databinding.ActivityChatAllMemberBinding;
import com.prirara.tribe.android.databinding.ActivityPersonalBinding;
import com.prirara.tribe.android.databinding.ActivityPhoneBinding;
import com.prirara.tribe.android.databinding.ActivityPhotoWallBinding;
import com.prirara.tribe.android.databinding.ActivityPostLeaderboardBinding;
import com.prirara.tribe.android.databinding.ActivityPushHandleBinding;
import com.prirara.tribe.android.databinding.ActivityRegisterBinding;
import com.prirara.tribe.android.databinding.ActivityRegisterCompleteBinding;
import com.prirara.tribe.android.databinding.ActivityResetPasswordBinding;
import com.prirara.tribe.android.databinding.ActivitySearchBinding;
import com.prirara.tribe.android.databinding.ActivitySettingsBinding;
import com.prirara.tribe.android.databinding.ActivitySplashBinding;
import com.prirara.tribe.android.databinding.ActivityTopicBinding;
import com.prirara.tribe.android.databinding.ActivityWebviewBinding;
import com.prirara.tribe.android.databinding.ActivityWriteBlogBinding;
import com.prirara.tribe.android.databinding.ActivityWriteBlogV21Binding;
import com.prirara.tribe.android.databinding.DialogBaseBinding;
import com.prirara.tribe.android.databinding.DialogBottomBinding;
import com.prirara.tribe.android.databinding.DialogChatJoinBinding;
import com.prirara.tribe.android.databinding.DialogDownloadBinding;
import com.prirara.tribe.android.databinding.DialogFeatureLayoutBinding;
import com.prirara.tribe.android.databinding.DialogFeedbackLayoutBinding;
import com.prirara.tribe.android.databinding.DialogLikeLayoutBinding;
import com.prirara.tribe.android.databinding.DialogLoadingBinding;
import com.prirara.tribe.android.databinding.DialogMenuBinding;
import com.prirara.tribe.android.databinding.DialogMyChatBinding;
import com.prirara.tribe.android.databinding.DialogRatingBinding;
import com.prirara.tribe.android.databinding.DialogTextStyleBinding;
import com.prirara.tribe.android.databinding.DialogWriteBlogLinkBinding;
import com.prirara.tribe.android.databinding.FragmentAutoCompleteBinding;
import com.prirara.tribe.android.databinding.FragmentChatListBinding;
import com.prirara.tribe.android.databinding.CommunityListBinding;
import com.prirara.tribe.android.databinding.FragmentDialogOnboardingBinding;
import com.prirara.tribe.android.databinding.FragmentFeedBinding;
import com.prirara.tribe.android.databinding.FragmentLeaderboardsBinding;
import com.prirara.tribe.android.databinding.FragmentMemberBinding;
import com.prirara.tribe.android.databinding.FragmentNotificationBinding;
import com.prirara.tribe.android.databinding.FragmentOnboardingFeedBinding;
import com.prirara.tribe.android.databinding.FragmentOnboardingMemberBinding;
import com.prirara.tribe.android.databinding.FragmentOnboardingMessageBinding;
import com.prirara.tribe.android.databinding.FragmentPersonalBioBinding;
import com.prirara.tribe.android.databinding.FragmentPersonalCommentBinding;
import com.prirara.tribe.android.databinding.FragmentSearchResultBinding;
import com.prirara.tribe.android.databinding.FragmentWriteCommentBinding;
import com.prirara.tribe.android.databinding.ItemAllReplyHeaderBinding;
import com.prirara.tribe.android.databinding.ItemAutocompleteBinding;
import com.prirara.tribe.android.databinding.ItemAutocompleteClearBinding;
import com.prirara.tribe.android.databinding.ItemBlogCommentFooterBinding;
import com.prirara.tribe.android.databinding.ItemBlogCommentImageBinding;
import com.prirara.tribe.android.databinding.ItemBlogCommentMoreBinding;
import com.prirara.tribe.android.databinding.CommentBinding;
import com.prirara.tribe.android.databinding.ItemBlogCommentNoMoreBinding;
import com.prirara.tribe.android.databinding.ItemBlogCommentReplyNewBinding;
import com.prirara.tribe.android.databinding.ItemBlogContentFooterBinding;
import com.prirara.tribe.android.databinding.ContentFrameBinding;
import com.prirara.tribe.android.databinding.GifBinding;
import com.prirara.tribe.android.databinding.ItemBlogContentImageBinding;
import com.prirara.tribe.android.databinding.ItemBlogContentLinkBinding;
import com.prirara.tribe.android.databinding.ItemBlogContentTextBinding;
import com.prirara.tribe.android.databinding.ItemBlogContentVideoBinding;
import com.prirara.tribe.android.databinding.ItemBlogFooterBinding;
import com.prirara.tribe.android.databinding.ItemBlogHeaderBinding;
import com.prirara.tribe.android.databinding.ItemBlogKeywordsBinding;
import com.prirara.tribe.android.databinding.ItemBlogLikeBinding;
import com.prirara.tribe.android.databinding.ItemBlogLinkBinding;
import com.prirara.tribe.android.databinding.ItemBlogSeparateBinding;
import com.prirara.tribe.android.databinding.ItemBlogWriteCommentBinding;
import com.prirara.tribe.android.databinding.ItemChatBinding;
import com.prirara.tribe.android.databinding.ItemChatMemberBinding;
import com.prirara.tribe.android.databinding.ItemChatProfileFooterBinding;
import com.prirara.tribe.android.databinding.ItemChatProfileHeaderBinding;
import com.prirara.tribe.android.databinding.ItemChatSelectMemberBinding;
import com.prirara.tribe.android.databinding.ItemCommunityJoinBinding;
import com.prirara.tribe.android.databinding.ItemCommunityLabelBinding;
import com.prirara.tribe.android.databinding.ItemCommunityMyBinding;
import com.prirara.tribe.android.databinding.ItemCommunityPublicBinding;
import com.prirara.tribe.android.databinding.ItemCreateChatBinding;
import com.prirara.tribe.android.databinding.ItemCreateChatMemberBinding;
import com.prirara.tribe.android.databinding.ItemCreateChatMemberGridBinding;
import com.prirara.tribe.android.databinding.ItemDraftBinding;
import com.prirara.tribe.android.databinding.ItemFeedBinding;
import com.prirara.tribe.android.databinding.ItemFeedBannerBinding;
import com.prirara.tribe.android.databinding.ItemFeedHeaderBinding;
import com.prirara.tribe.android.databinding.ItemFeedNoMoreBinding;
import com.prirara.tribe.android.databinding.ItemFeedNormalBinding;
import com.prirara.tribe.android.databinding.ItemFeedSuperBinding;
import com.prirara.tribe.android.databinding.ItemFeedSuperCellBinding;
import com.prirara.tribe.android.databinding.ItemFollowBinding;
import com.prirara.tribe.android.databinding.ItemGuideBinding;
import com.prirara.tribe.android.databinding.ItemBlogKeywordBinding;
import com.prirara.tribe.android.databinding.ItemKeywordAddBinding;
import com.prirara.tribe.android.databinding.ItemLeaderboardsBinding;
import com.prirara.tribe.android.databinding.ItemLeaderboardsHeaderBinding;
import com.prirara.tribe.android.databinding.ItemLikeGridBinding;
import com.prirara.tribe.android.databinding.ItemMainDrawerCommunityHeaderBinding;
import com.prirara.tribe.android.databinding.MainDrawerHeaderBinding;
import com.prirara.tribe.android.databinding.MemberItemBinding;
import com.prirara.tribe.android.databinding.MemberNoMoreBinding;
import com.prirara.tribe.android.databinding.MenuItemBinding;
import com.prirara.tribe.android.databinding.MsgContentImageBinding;
import com.prirara.tribe.android.databinding.MsgContentTextBinding;
import com.prirara.tribe.android.databinding.MsgFrameBinding;
import com.prirara.tribe.android.databinding.MsgFrameLeftBinding;
import com.prirara.tribe.android.databinding.MsgFrameRightBinding;
import com.prirara.tribe.android.databinding.ItemMsgInfoBinding;
import com.prirara.tribe.android.databinding.ItemMyChatBinding;
import com.prirara.tribe.android.databinding.ItemNewContentBinding;
import com.prirara.tribe.android.databinding.ItemNewTaskBinding;
import com.prirara.tribe.android.databinding.ItemNotificationBinding;
import com.prirara.tribe.android.databinding.ItemOnboardingFeedBinding;
import com.prirara.tribe.android.databinding.ItemOnboardingMemberBinding;
import com.prirara.tribe.android.databinding.ItemPhotoWallBinding;
import com.prirara.tribe.android.databinding.ItemReplyNumBinding;
import com.prirara.tribe.android.databinding.ItemRichImageBinding;
import com.prirara.tribe.android.databinding.ItemRichLinkBinding;
import com.prirara.tribe.android.databinding.ItemRichTextBinding;
import com.prirara.tribe.android.databinding.ItemRichTitleBinding;
import com.prirara.tribe.android.databinding.ItemTitleNewBinding;
import com.prirara.tribe.android.databinding.ItemTopicBinding;
import com.prirara.tribe.android.databinding.ItemTopicSeparateBinding;
import com.prirara.tribe.android.databinding.ItemWelcomeBinding;
import com.prirara.tribe.android.databinding.ItemWriteCommentImageBinding;
import com.prirara.tribe.android.databinding.LayoutClickTipBinding;
import com.prirara.tribe.android.databinding.LayoutCommonEmptyBinding;
import com.prirara.tribe.android.databinding.CommonErrorBinding;
import com.prirara.tribe.android.databinding.CommonLoadingBinding;
import com.prirara.tribe.android.databinding.GuideBlogCollectionBinding;
import com.prirara.tribe.android.databinding.GuideBlogLikeBinding;
import com.prirara.tribe.android.databinding.GuideChangeAvatarBinding;
import com.prirara.tribe.android.databinding.GuideCheckinBinding;
import com.prirara.tribe.android.databinding.GuideEditPersonalBinding;
import com.prirara.tribe.android.databinding.GuideKnowButtonBinding;
import com.prirara.tribe.android.databinding.GuideLevelPersonalBinding;
import com.prirara.tribe.android.databinding.GuideReputationPersonalBinding;
import com.prirara.tribe.android.databinding.LayoutLeaderboardsBinding;
import com.prirara.tribe.android.databinding.LayoutMainBinding;
import com.prirara.tribe.android.databinding.LayoutMasterAppDownloadTipBinding;
import com.prirara.tribe.android.databinding.LayoutOnboardingTitleBinding;
import com.prirara.tribe.android.databinding.LayoutReputationBinding;
import com.prirara.tribe.android.databinding.LayoutUpgradeBinding;
import com.prirara.tribe.android.databinding.LayoutWriteBlogLinkBinding;
import com.prirara.tribe.android.databinding.PopShareBinding;
import com.prirara.tribe.android.databinding.ChatBinding;
import com.prirara.tribe.android.databinding.ChatV21Binding;
import com.prirara.tribe.android.databinding.ChatMemberBinding;
import com.prirara.tribe.android.databinding.ChatProfileBinding;
import com.prirara.tribe.android.databinding.CommunityIntroBinding;
import com.prirara.tribe.android.databinding.CreateChatBinding;
import com.prirara.tribe.android.databinding.DraftBinding;
import com.prirara.tribe.android.databinding.EditProfileBinding;
import com.prirara.tribe.android.databinding.FeedBinding;
import com.prirara.tribe.android.databinding.FollowBinding;
import com.prirara.tribe.android.databinding.ActivityImagePreviewBinding;
import com.prirara.tribe.android.databinding.ActivityKeywordEditBinding;
import com.prirara.tribe.android.databinding.ActivityLeaderboardsBinding;
import com.prirara.tribe.android.databinding.ActivityLoginBinding;
import com.prirara.tribe.android.databinding.ActivityLoginRegisterBinding;
import com.prirara.tribe.android.databinding.ActivityMagicBoxingBinding;
import com.prirara.tribe.android.databinding.ActivityMainBinding;
import com.prirara.tribe.android.databinding.ActivityMasterLoginRegisterBinding;
import com.prirara.tribe.android.databinding.ActivityMasterMainBinding;
import com.prirara.tribe.android.databinding.ActivityMyChatListBinding;
import com.prirara.tribe.android.databinding.ActivityNotificationBinding;

/**
 * Translates between the string tags carried by bound root views and R.layout ids, and from a
 * layout id to the binding class for that layout. The two tables must stay in step: a layout added
 * to getLayoutId needs a matching case in getDataBinder, or its id resolves but binding it yields
 * null.
 */
class LayoutBinderMapper {
  /**
   * A static final int with a literal initializer is a compile-time constant, so Java copies its
   * value into every class that references it when that class is compiled. A change here reaches
   * those classes only after they are recompiled.
   */
  static final int LAYOUT_VERSION = 16;

  /**
   * Declares no fields and does no work, so separate instances behave identically. Every method
   * below computes its answer only from its arguments and the static R.layout constants.
   */
  public LayoutBinderMapper() {
  }

  /**
   * Returns the R.layout id for a view tag, or 0 when the tag is null or not listed. Callers treat
   * 0 as "no binding for this tag". Matching is exact and case-sensitive, so "layout/item_chat"
   * without the "_0" suffix, or with a different folder prefix, returns 0.
   */
  int getLayoutId(String tag) {
    // A switch on a String calls hashCode on the value, so a null tag would throw
    // NullPointerException. This check must stay ahead of the switch to keep null mapping to 0.
    if (tag == null) {
      // A missing tag and an unlisted tag both come out as 0, so a caller cannot tell from the
      // result which of the two happened.
      return 0;
    }
        // Java rejects duplicate string case labels, so each tag maps to exactly one id. The order
        // of the cases has no effect on the result.
        switch(tag) {
          // Every tag string here follows one pattern: the resource folder, a slash, the layout
          // file name, then "_0". Tracing "layout/activity_all_reply_0", the folder is layout and
          // the name is activity_all_reply, so the method returns R.layout.activity_all_reply,
          // which getDataBinder maps to ActivityAllReplyBinding.
          case "layout/activity_all_reply_0" : {
            return R.layout.activity_all_reply;
          }
          // Cases are listed in alphabetical order of layout name, grouped by the activity_,
          // dialog_, fragment_, item_ and layout_ prefixes with pop_share at the end.
          // getDataBinder uses the same order, so a new entry can go into both lists at matching
          // positions and be checked side by side.
          case "layout/activity_base_0" : {
            return R.layout.activity_base;
          }
          case "layout/activity_blog_detail_0" : {
            return R.layout.activity_blog_detail;
          }
          // Both the plain and the v21 variant of this layout share one R.layout id. Which variant
          // was inflated is not recoverable from the id, so getDataBinder reads the view's tag
          // again to choose the class.
          case "layout/activity_chat_0" :
          case "layout-v21/activity_chat_0" : {
            // Both labels fall through to one return, so the folder is discarded at this point. A
            // v21 tag is accepted only for this layout and activity_write_blog. For example,
            // "layout-v21/item_chat_0" matches no case and returns 0.
            return R.layout.activity_chat;
          }
          case "layout/activity_chat_all_member_0" : {
            return R.layout.activity_chat_all_member;
          }
          // Returns the id that getDataBinder pairs with ChatMemberBinding. The tag keeps the
          // activity_ prefix even though the class drops it, so tags must be written from the
          // layout file name, never from the binding class name.
          case "layout/activity_chat_member_0" : {
            return R.layout.activity_chat_member;
          }
          case "layout/activity_chat_profile_0" : {
            return R.layout.activity_chat_profile;
          }
          case "layout/activity_community_intro_0" : {
            return R.layout.activity_community_intro;
          }
          case "layout/activity_create_chat_0" : {
            return R.layout.activity_create_chat;
          }
          case "layout/activity_draft_0" : {
            return R.layout.activity_draft;
          }
          case "layout/activity_edit_profile_0" : {
            return R.layout.activity_edit_profile;
          }
          // activity_feed, fragment_feed and item_feed are three separate resources with three
          // separate ids. Only the exact file name inside the tag decides which one comes back.
          case "layout/activity_feed_0" : {
            return R.layout.activity_feed;
          }
          case "layout/activity_follow_0" : {
            return R.layout.activity_follow;
          }
          case "layout/activity_image_preview_0" : {
            return R.layout.activity_image_preview;
          }
          case "layout/activity_keyword_edit_0" : {
            return R.layout.activity_keyword_edit;
          }
          case "layout/activity_leaderboards_0" : {
            return R.layout.activity_leaderboards;
          }
          case "layout/activity_login_0" : {
            return R.layout.activity_login;
          }
          case "layout/activity_login_register_0" : {
            return R.layout.activity_login_register;
          }
          case "layout/activity_magic_boxing_0" : {
            return R.layout.activity_magic_boxing;
          }
          // activity_main, activity_master_main and layout_main each have their own case and id. A
          // shortened tag such as "layout/main_0" matches none of them and yields 0.
          case "layout/activity_main_0" : {
            return R.layout.activity_main;
          }
          case "layout/activity_master_login_register_0" : {
            return R.layout.activity_master_login_register;
          }
          case "layout/activity_master_main_0" : {
            return R.layout.activity_master_main;
          }
          case "layout/activity_my_chat_list_0" : {
            return R.layout.activity_my_chat_list;
          }
          case "layout/activity_notification_0" : {
            return R.layout.activity_notification;
          }
          case "layout/activity_personal_0" : {
            return R.layout.activity_personal;
          }
          case "layout/activity_phone_0" : {
            return R.layout.activity_phone;
          }
          case "layout/activity_photo_wall_0" : {
            return R.layout.activity_photo_wall;
          }
          case "layout/activity_post_leaderboard_0" : {
            return R.layout.activity_post_leaderboard;
          }
          case "layout/activity_push_handle_0" : {
            return R.layout.activity_push_handle;
          }
          case "layout/activity_register_0" : {
            return R.layout.activity_register;
          }
          case "layout/activity_register_complete_0" : {
            return R.layout.activity_register_complete;
          }
          case "layout/activity_reset_password_0" : {
            return R.layout.activity_reset_password;
          }
          case "layout/activity_search_0" : {
            return R.layout.activity_search;
          }
          case "layout/activity_settings_0" : {
            return R.layout.activity_settings;
          }
          case "layout/activity_splash_0" : {
            return R.layout.activity_splash;
          }
          case "layout/activity_topic_0" : {
            return R.layout.activity_topic;
          }
          case "layout/activity_webview_0" : {
            return R.layout.activity_webview;
          }
          // Same two-folder pattern as activity_chat. Both tags give one id, and getDataBinder
          // tells them apart by tag. A third folder variant would need a case here and a branch
          // there.
          case "layout/activity_write_blog_0" :
          case "layout-v21/activity_write_blog_0" : {
            return R.layout.activity_write_blog;
          }
          // dialog_ layouts start here. They resolve exactly like activity layouts, because the
          // prefix is only part of the file name and gets no special handling in either method.
          case "layout/dialog_base_0" : {
            return R.layout.dialog_base;
          }
          case "layout/dialog_bottom_0" : {
            return R.layout.dialog_bottom;
          }
          case "layout/dialog_chat_join_0" : {
            return R.layout.dialog_chat_join;
          }
          case "layout/dialog_download_0" : {
            return R.layout.dialog_download;
          }
          // dialog_feature_layout and dialog_feedback_layout differ by a few letters. A misspelt
          // tag yields 0 unless the misspelling happens to equal the other name, in which case it
          // silently resolves to the wrong layout.
          case "layout/dialog_feature_layout_0" : {
            return R.layout.dialog_feature_layout;
          }
          case "layout/dialog_feedback_layout_0" : {
            return R.layout.dialog_feedback_layout;
          }
          case "layout/dialog_like_layout_0" : {
            return R.layout.dialog_like_layout;
          }
          // dialog_loading and layout_common_loading are different layouts. The first binds
          // through DialogLoadingBinding and the second through CommonLoadingBinding.
          case "layout/dialog_loading_0" : {
            return R.layout.dialog_loading;
          }
          case "layout/dialog_menu_0" : {
            return R.layout.dialog_menu;
          }
          case "layout/dialog_my_chat_0" : {
            return R.layout.dialog_my_chat;
          }
          case "layout/dialog_rating_0" : {
            return R.layout.dialog_rating;
          }
          case "layout/dialog_text_style_0" : {
            return R.layout.dialog_text_style;
          }
          case "layout/dialog_write_blog_link_0" : {
            return R.layout.dialog_write_blog_link;
          }
          // fragment_ layouts follow. Like every other single-folder entry, each accepts only the
          // "layout/" folder prefix in its tag.
          case "layout/fragment_auto_complete_0" : {
            return R.layout.fragment_auto_complete;
          }
          case "layout/fragment_chat_list_0" : {
            return R.layout.fragment_chat_list;
          }
          // The id returned here is bound by CommunityListBinding, a class without the Fragment
          // prefix. The tag still has to read fragment_community_list in full to resolve.
          case "layout/fragment_community_list_0" : {
            return R.layout.fragment_community_list;
          }
          case "layout/fragment_dialog_onboarding_0" : {
            return R.layout.fragment_dialog_onboarding;
          }
          case "layout/fragment_feed_0" : {
            return R.layout.fragment_feed;
          }
          case "layout/fragment_leaderboards_0" : {
            return R.layout.fragment_leaderboards;
          }
          case "layout/fragment_member_0" : {
            return R.layout.fragment_member;
          }
          case "layout/fragment_notification_0" : {
            return R.layout.fragment_notification;
          }
          case "layout/fragment_onboarding_feed_0" : {
            return R.layout.fragment_onboarding_feed;
          }
          case "layout/fragment_onboarding_member_0" : {
            return R.layout.fragment_onboarding_member;
          }
          case "layout/fragment_onboarding_message_0" : {
            return R.layout.fragment_onboarding_message;
          }
          case "layout/fragment_personal_bio_0" : {
            return R.layout.fragment_personal_bio;
          }
          case "layout/fragment_personal_comment_0" : {
            return R.layout.fragment_personal_comment;
          }
          case "layout/fragment_search_result_0" : {
            return R.layout.fragment_search_result;
          }
          case "layout/fragment_write_comment_0" : {
            return R.layout.fragment_write_comment;
          }
          // item_ layouts begin here and run up to layout_click_tip. Each of them has a single
          // folder and maps exactly one tag string to one id.
          case "layout/item_all_reply_header_0" : {
            return R.layout.item_all_reply_header;
          }
          case "layout/item_autocomplete_0" : {
            return R.layout.item_autocomplete;
          }
          case "layout/item_autocomplete_clear_0" : {
            return R.layout.item_autocomplete_clear;
          }
          case "layout/item_blog_comment_footer_0" : {
            return R.layout.item_blog_comment_footer;
          }
          case "layout/item_blog_comment_image_0" : {
            return R.layout.item_blog_comment_image;
          }
          case "layout/item_blog_comment_more_0" : {
            return R.layout.item_blog_comment_more;
          }
          // Returns the id that getDataBinder binds through CommentBinding. The tag must keep the
          // full name item_blog_comment_new, including the trailing _new, to resolve.
          case "layout/item_blog_comment_new_0" : {
            return R.layout.item_blog_comment_new;
          }
          case "layout/item_blog_comment_no_more_0" : {
            return R.layout.item_blog_comment_no_more;
          }
          case "layout/item_blog_comment_reply_new_0" : {
            return R.layout.item_blog_comment_reply_new;
          }
          case "layout/item_blog_content_footer_0" : {
            return R.layout.item_blog_content_footer;
          }
          case "layout/item_blog_content_frame_0" : {
            return R.layout.item_blog_content_frame;
          }
          case "layout/item_blog_content_gif_0" : {
            return R.layout.item_blog_content_gif;
          }
          case "layout/item_blog_content_image_0" : {
            return R.layout.item_blog_content_image;
          }
          case "layout/item_blog_content_link_0" : {
            return R.layout.item_blog_content_link;
          }
          case "layout/item_blog_content_text_0" : {
            return R.layout.item_blog_content_text;
          }
          case "layout/item_blog_content_video_0" : {
            return R.layout.item_blog_content_video;
          }
          case "layout/item_blog_footer_0" : {
            return R.layout.item_blog_footer;
          }
          case "layout/item_blog_header_0" : {
            return R.layout.item_blog_header;
          }
          // item_blog_keywords, with a trailing s, and item_item_blog_keyword further down are
          // separate layouts. Each has its own id and its own binding class.
          case "layout/item_blog_keywords_0" : {
            return R.layout.item_blog_keywords;
          }
          case "layout/item_blog_like_0" : {
            return R.layout.item_blog_like;
          }
          case "layout/item_blog_link_0" : {
            return R.layout.item_blog_link;
          }
          case "layout/item_blog_separate_0" : {
            return R.layout.item_blog_separate;
          }
          case "layout/item_blog_write_comment_0" : {
            return R.layout.item_blog_write_comment;
          }
          // item_chat is unrelated to activity_chat. It exists only in the "layout/" folder, so it
          // has a single tag here and needs no tag check when it is bound.
          case "layout/item_chat_0" : {
            return R.layout.item_chat;
          }
          case "layout/item_chat_member_0" : {
            return R.layout.item_chat_member;
          }
          case "layout/item_chat_profile_footer_0" : {
            return R.layout.item_chat_profile_footer;
          }
          case "layout/item_chat_profile_header_0" : {
            return R.layout.item_chat_profile_header;
          }
          case "layout/item_chat_select_member_0" : {
            return R.layout.item_chat_select_member;
          }
          case "layout/item_community_join_0" : {
            return R.layout.item_community_join;
          }
          case "layout/item_community_label_0" : {
            return R.layout.item_community_label;
          }
          case "layout/item_community_my_0" : {
            return R.layout.item_community_my;
          }
          case "layout/item_community_public_0" : {
            return R.layout.item_community_public;
          }
          case "layout/item_create_chat_0" : {
            return R.layout.item_create_chat;
          }
          case "layout/item_create_chat_member_0" : {
            return R.layout.item_create_chat_member;
          }
          case "layout/item_create_chat_member_grid_0" : {
            return R.layout.item_create_chat_member_grid;
          }
          case "layout/item_draft_0" : {
            return R.layout.item_draft;
          }
          case "layout/item_feed_0" : {
            return R.layout.item_feed;
          }
          case "layout/item_feed_banner_0" : {
            return R.layout.item_feed_banner;
          }
          case "layout/item_feed_header_0" : {
            return R.layout.item_feed_header;
          }
          case "layout/item_feed_no_more_0" : {
            return R.layout.item_feed_no_more;
          }
          case "layout/item_feed_normal_0" : {
            return R.layout.item_feed_normal;
          }
          case "layout/item_feed_super_0" : {
            return R.layout.item_feed_super;
          }
          case "layout/item_feed_super_cell_0" : {
            return R.layout.item_feed_super_cell;
          }
          case "layout/item_follow_0" : {
            return R.layout.item_follow;
          }
          case "layout/item_guide_0" : {
            return R.layout.item_guide;
          }
          // The tag must repeat the doubled prefix exactly. "layout/item_blog_keyword_0", which
          // drops one item_, has no case and returns 0.
          case "layout/item_item_blog_keyword_0" : {
            return R.layout.item_item_blog_keyword;
          }
          case "layout/item_keyword_add_0" : {
            return R.layout.item_keyword_add;
          }
          case "layout/item_leaderboards_0" : {
            return R.layout.item_leaderboards;
          }
          case "layout/item_leaderboards_header_0" : {
            return R.layout.item_leaderboards_header;
          }
          case "layout/item_like_grid_0" : {
            return R.layout.item_like_grid;
          }
          case "layout/item_main_drawer_community_header_0" : {
            return R.layout.item_main_drawer_community_header;
          }
          // Paired in getDataBinder with MainDrawerHeaderBinding, which lacks the Item prefix that
          // the community header's class keeps.
          case "layout/item_main_drawer_header_0" : {
            return R.layout.item_main_drawer_header;
          }
          // item_member and item_member_no_more need separate cases. A string switch compares
          // whole values, so the shorter tag is never treated as a prefix of the longer one.
          case "layout/item_member_0" : {
            return R.layout.item_member;
          }
          case "layout/item_member_no_more_0" : {
            return R.layout.item_member_no_more;
          }
          case "layout/item_menu_0" : {
            return R.layout.item_menu;
          }
          case "layout/item_msg_content_image_0" : {
            return R.layout.item_msg_content_image;
          }
          case "layout/item_msg_content_text_0" : {
            return R.layout.item_msg_content_text;
          }
          // The plain, left and right msg frame layouts each have their own id. The left and right
          // tags are distinct layouts, not folder variants of item_msg_frame the way layout-v21
          // tags are variants of activity_chat.
          case "layout/item_msg_frame_0" : {
            return R.layout.item_msg_frame;
          }
          case "layout/item_msg_frame_left_0" : {
            return R.layout.item_msg_frame_left;
          }
          case "layout/item_msg_frame_right_0" : {
            return R.layout.item_msg_frame_right;
          }
          case "layout/item_msg_info_0" : {
            return R.layout.item_msg_info;
          }
          case "layout/item_my_chat_0" : {
            return R.layout.item_my_chat;
          }
          case "layout/item_new_content_0" : {
            return R.layout.item_new_content;
          }
          case "layout/item_new_task_0" : {
            return R.layout.item_new_task;
          }
          case "layout/item_notification_0" : {
            return R.layout.item_notification;
          }
          // item_onboarding_feed and fragment_onboarding_feed are different resources with
          // different ids and different binding classes, despite the shared onboarding_feed part.
          case "layout/item_onboarding_feed_0" : {
            return R.layout.item_onboarding_feed;
          }
          case "layout/item_onboarding_member_0" : {
            return R.layout.item_onboarding_member;
          }
          case "layout/item_photo_wall_0" : {
            return R.layout.item_photo_wall;
          }
          case "layout/item_reply_num_0" : {
            return R.layout.item_reply_num;
          }
          case "layout/item_rich_image_0" : {
            return R.layout.item_rich_image;
          }
          case "layout/item_rich_link_0" : {
            return R.layout.item_rich_link;
          }
          case "layout/item_rich_text_0" : {
            return R.layout.item_rich_text;
          }
          case "layout/item_rich_title_0" : {
            return R.layout.item_rich_title;
          }
          case "layout/item_title_new_0" : {
            return R.layout.item_title_new;
          }
          case "layout/item_topic_0" : {
            return R.layout.item_topic;
          }
          case "layout/item_topic_separate_0" : {
            return R.layout.item_topic_separate;
          }
          case "layout/item_welcome_0" : {
            return R.layout.item_welcome;
          }
          case "layout/item_write_comment_image_0" : {
            return R.layout.item_write_comment_image;
          }
          // layout_ file names still carry the "layout/" folder prefix, so the full tag reads
          // "layout/layout_click_tip_0", with the word layout appearing twice.
          case "layout/layout_click_tip_0" : {
            return R.layout.layout_click_tip;
          }
          case "layout/layout_common_empty_0" : {
            return R.layout.layout_common_empty;
          }
          // Paired with CommonErrorBinding, and the next case with CommonLoadingBinding, while
          // layout_common_empty keeps its Layout prefix as LayoutCommonEmptyBinding.
          case "layout/layout_common_error_0" : {
            return R.layout.layout_common_error;
          }
          case "layout/layout_common_loading_0" : {
            return R.layout.layout_common_loading;
          }
          // Each layout_guide_ tag spells out the full file name, even though getDataBinder binds
          // these layouts through classes that start with Guide.
          case "layout/layout_guide_blog_collection_0" : {
            return R.layout.layout_guide_blog_collection;
          }
          case "layout/layout_guide_blog_like_0" : {
            return R.layout.layout_guide_blog_like;
          }
          case "layout/layout_guide_change_avatar_0" : {
            return R.layout.layout_guide_change_avatar;
          }
          case "layout/layout_guide_checkin_0" : {
            return R.layout.layout_guide_checkin;
          }
          case "layout/layout_guide_edit_personal_0" : {
            return R.layout.layout_guide_edit_personal;
          }
          case "layout/layout_guide_know_button_0" : {
            return R.layout.layout_guide_know_button;
          }
          case "layout/layout_guide_level_personal_0" : {
            return R.layout.layout_guide_level_personal;
          }
          case "layout/layout_guide_reputation_personal_0" : {
            return R.layout.layout_guide_reputation_personal;
          }
          case "layout/layout_leaderboards_0" : {
            return R.layout.layout_leaderboards;
          }
          case "layout/layout_main_0" : {
            return R.layout.layout_main;
          }
          case "layout/layout_master_app_download_tip_0" : {
            return R.layout.layout_master_app_download_tip;
          }
          case "layout/layout_onboarding_title_0" : {
            return R.layout.layout_onboarding_title;
          }
          case "layout/layout_reputation_0" : {
            return R.layout.layout_reputation;
          }
          case "layout/layout_upgrade_0" : {
            return R.layout.layout_upgrade;
          }
          case "layout/layout_write_blog_link_0" : {
            return R.layout.layout_write_blog_link;
          }
          // pop_share is the only entry outside the activity_, dialog_, fragment_, item_ and
          // layout_ groups. Any string not matched by this point falls through to the final
          // return.
          case "layout/pop_share_0" : {
            return R.layout.pop_share;
          }
        }
        // Reached for any tag with no case above, including the empty string.
        return 0;
    }

  /**
   * Builds the binding object for a view already inflated from layoutId. Returns null for an id
   * with no case, including 0 from a failed getLayoutId. Callers must check for null before using
   * the result. For layouts with several folder variants it throws instead of returning null when
   * the view's tag is missing or unrecognised.
   */
  public ViewDataBinding getDataBinder(
      DataBindingComponent bindingComponent, View view, int layoutId) {
    // Case labels must be compile-time constants, so every R.layout id used here is a constant and
    // all of them are distinct. A clash would stop compilation instead of silently picking one
    // binding.
    switch(layoutId) {
      // Most cases hand the already inflated view to the class's static bind. The argument order
      // flips here: this method takes the component first, while bind takes the view first and the
      // component second. The result comes back typed as ViewDataBinding, so a caller that needs
      // the concrete fields must cast it.
      case R.layout.activity_all_reply:
        return ActivityAllReplyBinding.bind(view, bindingComponent);
      case R.layout.activity_base:
        return ActivityBaseBinding.bind(view, bindingComponent);
      case R.layout.activity_blog_detail:
        return ActivityBlogDetailBinding.bind(view, bindingComponent);
      // The id alone cannot pick between ChatBinding and ChatV21Binding, so the root view's tag
      // decides. The tag must equal one of the two strings that getLayoutId accepts for this
      // layout.
      case R.layout.activity_chat: {
        // View.getTag reads the plain tag slot set by setTag(Object), not a keyed tag, and returns
        // it as Object. That is why the checks below compare with equals instead of switching on a
        // String.
        final Object tag = view.getTag();
        // Checked first so a missing tag gives its own message, separate from a tag that is
        // present but unknown.
        if(tag == null) {
          // RuntimeException is unchecked, so it needs no throws clause on getDataBinder. It
          // reaches the caller with no binding built.
          throw new RuntimeException("view must have a tag");
        } else if ("layout/activity_chat_0".equals(tag)) {
          // Constructed directly rather than through a static bind, because the tag test above has
          // already fixed which variant class applies.
          return new ChatBinding(bindingComponent, view);
        } else if ("layout-v21/activity_chat_0".equals(tag)) {
          // Like the branch above, this constructor receives the component first and the view
          // second, the reverse of the static bind calls used in the plain cases.
          return new ChatV21Binding(bindingComponent, view);
        }
        // Reached when the tag is non-null but matches neither variant. equals is called on the
        // literal, so a tag that is not a String also ends here instead of throwing
        // ClassCastException. The message includes the received tag to help identify the mismatch.
        throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
      }
      // activity_chat_all_member keeps the Activity prefix in ActivityChatAllMemberBinding, while
      // activity_chat_member just below binds through ChatMemberBinding without it. The two
      // layouts sit next to each other and are easy to confuse.
      case R.layout.activity_chat_all_member:
        return ActivityChatAllMemberBinding.bind(view, bindingComponent);
      case R.layout.activity_chat_member:
        // Binding class names do not always follow the layout name, as here, where
        // activity_chat_member maps to ChatMemberBinding. Renaming either the layout or the class
        // means updating this case by hand.
        return ChatMemberBinding.bind(view, bindingComponent);
      // This case and the six after it, through activity_follow, bind through classes that drop
      // the Activity prefix: ChatProfileBinding, CommunityIntroBinding, CreateChatBinding,
      // DraftBinding, EditProfileBinding, FeedBinding and FollowBinding.
      case R.layout.activity_chat_profile:
        return ChatProfileBinding.bind(view, bindingComponent);
      case R.layout.activity_community_intro:
        return CommunityIntroBinding.bind(view, bindingComponent);
      case R.layout.activity_create_chat:
        return CreateChatBinding.bind(view, bindingComponent);
      case R.layout.activity_draft:
        return DraftBinding.bind(view, bindingComponent);
      case R.layout.activity_edit_profile:
        return EditProfileBinding.bind(view, bindingComponent);
      // FeedBinding serves activity_feed only. fragment_feed and item_feed bind through
      // FragmentFeedBinding and ItemFeedBinding further down, so choosing a class from a shortened
      // name would bind the wrong layout.
      case R.layout.activity_feed:
        return FeedBinding.bind(view, bindingComponent);
      case R.layout.activity_follow:
        return FollowBinding.bind(view, bindingComponent);
      // From activity_image_preview through activity_webview, every class keeps the Activity
      // prefix and matches the layout name in camel case.
      case R.layout.activity_image_preview:
        return ActivityImagePreviewBinding.bind(view, bindingComponent);
      case R.layout.activity_keyword_edit:
        return ActivityKeywordEditBinding.bind(view, bindingComponent);
      // ActivityLeaderboardsBinding, FragmentLeaderboardsBinding, ItemLeaderboardsBinding and
      // LayoutLeaderboardsBinding each belong to their own layout id, and none can stand in for
      // another.
      case R.layout.activity_leaderboards:
        return ActivityLeaderboardsBinding.bind(view, bindingComponent);
      case R.layout.activity_login:
        return ActivityLoginBinding.bind(view, bindingComponent);
      case R.layout.activity_login_register:
        return ActivityLoginRegisterBinding.bind(view, bindingComponent);
      case R.layout.activity_magic_boxing:
        return ActivityMagicBoxingBinding.bind(view, bindingComponent);
      case R.layout.activity_main:
        return ActivityMainBinding.bind(view, bindingComponent);
      case R.layout.activity_master_login_register:
        return ActivityMasterLoginRegisterBinding.bind(view, bindingComponent);
      case R.layout.activity_master_main:
        return ActivityMasterMainBinding.bind(view, bindingComponent);
      case R.layout.activity_my_chat_list:
        return ActivityMyChatListBinding.bind(view, bindingComponent);
      case R.layout.activity_notification:
        return ActivityNotificationBinding.bind(view, bindingComponent);
      case R.layout.activity_personal:
        return ActivityPersonalBinding.bind(view, bindingComponent);
      case R.layout.activity_phone:
        return ActivityPhoneBinding.bind(view, bindingComponent);
      case R.layout.activity_photo_wall:
        return ActivityPhotoWallBinding.bind(view, bindingComponent);
      case R.layout.activity_post_leaderboard:
        return ActivityPostLeaderboardBinding.bind(view, bindingComponent);
      case R.layout.activity_push_handle:
        return ActivityPushHandleBinding.bind(view, bindingComponent);
      case R.layout.activity_register:
        return ActivityRegisterBinding.bind(view, bindingComponent);
      case R.layout.activity_register_complete:
        return ActivityRegisterCompleteBinding.bind(view, bindingComponent);
      case R.layout.activity_reset_password:
        return ActivityResetPasswordBinding.bind(view, bindingComponent);
      case R.layout.activity_search:
        return ActivitySearchBinding.bind(view, bindingComponent);
      case R.layout.activity_settings:
        return ActivitySettingsBinding.bind(view, bindingComponent);
      case R.layout.activity_splash:
        return ActivitySplashBinding.bind(view, bindingComponent);
      case R.layout.activity_topic:
        return ActivityTopicBinding.bind(view, bindingComponent);
      case R.layout.activity_webview:
        // activity_webview is bound by a plain static bind. The activity case that follows
        // dispatches on the view's tag instead.
        return ActivityWebviewBinding.bind(view, bindingComponent);
      // Same variant dispatch as activity_chat: a null tag throws RuntimeException, an unknown tag
      // throws IllegalArgumentException, and the two accepted strings match the ones in
      // getLayoutId.
      case R.layout.activity_write_blog: {
        // The braces around this case give tag its own block scope. That lets both variant cases
        // declare a variable with the same name without a compile error.
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/activity_write_blog_0".equals(tag)) {
          // Must stay paired with the "layout/activity_write_blog_0" case in getLayoutId. If the
          // strings drift apart, views of this layout resolve to an id but then fail here with the
          // invalid-tag error.
          return new ActivityWriteBlogBinding(bindingComponent, view);
        } else if ("layout-v21/activity_write_blog_0".equals(tag)) {
          return new ActivityWriteBlogV21Binding(bindingComponent, view);
        }
        // String concatenation turns the tag into text with toString. An unknown String tag such
        // as "layout-v23/activity_write_blog_0" therefore produces a message ending in exactly
        // that string.
        throw new IllegalArgumentException("The tag for activity_write_blog is invalid. Received: " + tag);
      }
      // Dialog layouts bind through classes that keep the Dialog prefix. Each uses one static bind
      // per layout, with no tag inspection.
      case R.layout.dialog_base:
        return DialogBaseBinding.bind(view, bindingComponent);
      case R.layout.dialog_bottom:
        return DialogBottomBinding.bind(view, bindingComponent);
      case R.layout.dialog_chat_join:
        return DialogChatJoinBinding.bind(view, bindingComponent);
      case R.layout.dialog_download:
        return DialogDownloadBinding.bind(view, bindingComponent);
      case R.layout.dialog_feature_layout:
        return DialogFeatureLayoutBinding.bind(view, bindingComponent);
      case R.layout.dialog_feedback_layout:
        return DialogFeedbackLayoutBinding.bind(view, bindingComponent);
      case R.layout.dialog_like_layout:
        return DialogLikeLayoutBinding.bind(view, bindingComponent);
      case R.layout.dialog_loading:
        return DialogLoadingBinding.bind(view, bindingComponent);
      case R.layout.dialog_menu:
        return DialogMenuBinding.bind(view, bindingComponent);
      case R.layout.dialog_my_chat:
        return DialogMyChatBinding.bind(view, bindingComponent);
      case R.layout.dialog_rating:
        return DialogRatingBinding.bind(view, bindingComponent);
      case R.layout.dialog_text_style:
        return DialogTextStyleBinding.bind(view, bindingComponent);
      case R.layout.dialog_write_blog_link:
        return DialogWriteBlogLinkBinding.bind(view, bindingComponent);
      // Fragment layouts follow the same plain pattern. fragment_community_list below is the one
      // entry in this group whose class drops the Fragment prefix.
      case R.layout.fragment_auto_complete:
        return FragmentAutoCompleteBinding.bind(view, bindingComponent);
      case R.layout.fragment_chat_list:
        return FragmentChatListBinding.bind(view, bindingComponent);
      case R.layout.fragment_community_list:
        // Another name that differs from its layout: fragment_community_list binds through
        // CommunityListBinding.
        return CommunityListBinding.bind(view, bindingComponent);
      case R.layout.fragment_dialog_onboarding:
        return FragmentDialogOnboardingBinding.bind(view, bindingComponent);
      case R.layout.fragment_feed:
        return FragmentFeedBinding.bind(view, bindingComponent);
      case R.layout.fragment_leaderboards:
        return FragmentLeaderboardsBinding.bind(view, bindingComponent);
      case R.layout.fragment_member:
        return FragmentMemberBinding.bind(view, bindingComponent);
      case R.layout.fragment_notification:
        return FragmentNotificationBinding.bind(view, bindingComponent);
      case R.layout.fragment_onboarding_feed:
        return FragmentOnboardingFeedBinding.bind(view, bindingComponent);
      case R.layout.fragment_onboarding_member:
        return FragmentOnboardingMemberBinding.bind(view, bindingComponent);
      case R.layout.fragment_onboarding_message:
        return FragmentOnboardingMessageBinding.bind(view, bindingComponent);
      case R.layout.fragment_personal_bio:
        return FragmentPersonalBioBinding.bind(view, bindingComponent);
      case R.layout.fragment_personal_comment:
        return FragmentPersonalCommentBinding.bind(view, bindingComponent);
      case R.layout.fragment_search_result:
        return FragmentSearchResultBinding.bind(view, bindingComponent);
      case R.layout.fragment_write_comment:
        return FragmentWriteCommentBinding.bind(view, bindingComponent);
      // Item layouts begin here. Most keep the Item prefix in their class names, and the comments
      // below point out the ones that do not.
      case R.layout.item_all_reply_header:
        return ItemAllReplyHeaderBinding.bind(view, bindingComponent);
      case R.layout.item_autocomplete:
        return ItemAutocompleteBinding.bind(view, bindingComponent);
      case R.layout.item_autocomplete_clear:
        return ItemAutocompleteClearBinding.bind(view, bindingComponent);
      case R.layout.item_blog_comment_footer:
        return ItemBlogCommentFooterBinding.bind(view, bindingComponent);
      case R.layout.item_blog_comment_image:
        return ItemBlogCommentImageBinding.bind(view, bindingComponent);
      case R.layout.item_blog_comment_more:
        return ItemBlogCommentMoreBinding.bind(view, bindingComponent);
      case R.layout.item_blog_comment_new:
        // item_blog_comment_new binds through CommentBinding, not a class derived from the layout
        // name.
        return CommentBinding.bind(view, bindingComponent);
      case R.layout.item_blog_comment_no_more:
        return ItemBlogCommentNoMoreBinding.bind(view, bindingComponent);
      // item_blog_comment_reply_new keeps the Item prefix in ItemBlogCommentReplyNewBinding,
      // unlike item_blog_comment_new just above.
      case R.layout.item_blog_comment_reply_new:
        return ItemBlogCommentReplyNewBinding.bind(view, bindingComponent);
      case R.layout.item_blog_content_footer:
        return ItemBlogContentFooterBinding.bind(view, bindingComponent);
      // item_blog_content_frame and item_blog_content_gif below use the short names
      // ContentFrameBinding and GifBinding.
      case R.layout.item_blog_content_frame:
        return ContentFrameBinding.bind(view, bindingComponent);
      case R.layout.item_blog_content_gif:
        return GifBinding.bind(view, bindingComponent);
      case R.layout.item_blog_content_image:
        return ItemBlogContentImageBinding.bind(view, bindingComponent);
      case R.layout.item_blog_content_link:
        return ItemBlogContentLinkBinding.bind(view, bindingComponent);
      case R.layout.item_blog_content_text:
        return ItemBlogContentTextBinding.bind(view, bindingComponent);
      case R.layout.item_blog_content_video:
        return ItemBlogContentVideoBinding.bind(view, bindingComponent);
      case R.layout.item_blog_footer:
        return ItemBlogFooterBinding.bind(view, bindingComponent);
      case R.layout.item_blog_header:
        return ItemBlogHeaderBinding.bind(view, bindingComponent);
      case R.layout.item_blog_keywords:
        return ItemBlogKeywordsBinding.bind(view, bindingComponent);
      case R.layout.item_blog_like:
        return ItemBlogLikeBinding.bind(view, bindingComponent);
      case R.layout.item_blog_link:
        return ItemBlogLinkBinding.bind(view, bindingComponent);
      case R.layout.item_blog_separate:
        return ItemBlogSeparateBinding.bind(view, bindingComponent);
      case R.layout.item_blog_write_comment:
        return ItemBlogWriteCommentBinding.bind(view, bindingComponent);
      // item_chat binds through a plain static bind with no tag check. Only activity_chat has the
      // layout-v21 variant that ChatBinding and ChatV21Binding split between them.
      case R.layout.item_chat:
        return ItemChatBinding.bind(view, bindingComponent);
      case R.layout.item_chat_member:
        return ItemChatMemberBinding.bind(view, bindingComponent);
      case R.layout.item_chat_profile_footer:
        return ItemChatProfileFooterBinding.bind(view, bindingComponent);
      case R.layout.item_chat_profile_header:
        return ItemChatProfileHeaderBinding.bind(view, bindingComponent);
      case R.layout.item_chat_select_member:
        return ItemChatSelectMemberBinding.bind(view, bindingComponent);
      case R.layout.item_community_join:
        return ItemCommunityJoinBinding.bind(view, bindingComponent);
      case R.layout.item_community_label:
        return ItemCommunityLabelBinding.bind(view, bindingComponent);
      case R.layout.item_community_my:
        return ItemCommunityMyBinding.bind(view, bindingComponent);
      case R.layout.item_community_public:
        return ItemCommunityPublicBinding.bind(view, bindingComponent);
      case R.layout.item_create_chat:
        return ItemCreateChatBinding.bind(view, bindingComponent);
      case R.layout.item_create_chat_member:
        return ItemCreateChatMemberBinding.bind(view, bindingComponent);
      case R.layout.item_create_chat_member_grid:
        return ItemCreateChatMemberGridBinding.bind(view, bindingComponent);
      // ItemDraftBinding is for item_draft and DraftBinding for activity_draft. The two names
      // differ only by the prefix, so they are easy to swap by mistake.
      case R.layout.item_draft:
        return ItemDraftBinding.bind(view, bindingComponent);
      case R.layout.item_feed:
        return ItemFeedBinding.bind(view, bindingComponent);
      case R.layout.item_feed_banner:
        return ItemFeedBannerBinding.bind(view, bindingComponent);
      case R.layout.item_feed_header:
        return ItemFeedHeaderBinding.bind(view, bindingComponent);
      case R.layout.item_feed_no_more:
        return ItemFeedNoMoreBinding.bind(view, bindingComponent);
      case R.layout.item_feed_normal:
        return ItemFeedNormalBinding.bind(view, bindingComponent);
      case R.layout.item_feed_super:
        return ItemFeedSuperBinding.bind(view, bindingComponent);
      case R.layout.item_feed_super_cell:
        return ItemFeedSuperCellBinding.bind(view, bindingComponent);
      case R.layout.item_follow:
        return ItemFollowBinding.bind(view, bindingComponent);
      case R.layout.item_guide:
        return ItemGuideBinding.bind(view, bindingComponent);
      // The layout name carries a doubled "item_" prefix, while the class name does not. Both
      // spellings must stay exactly as written to match the resource and the class.
      case R.layout.item_item_blog_keyword:
        return ItemBlogKeywordBinding.bind(view, bindingComponent);
      case R.layout.item_keyword_add:
        return ItemKeywordAddBinding.bind(view, bindingComponent);
      case R.layout.item_leaderboards:
        return ItemLeaderboardsBinding.bind(view, bindingComponent);
      case R.layout.item_leaderboards_header:
        return ItemLeaderboardsHeaderBinding.bind(view, bindingComponent);
      case R.layout.item_like_grid:
        return ItemLikeGridBinding.bind(view, bindingComponent);
      case R.layout.item_main_drawer_community_header:
        return ItemMainDrawerCommunityHeaderBinding.bind(view, bindingComponent);
      // From here on, several item_ layouts use classes without the Item prefix:
      // MainDrawerHeaderBinding, MemberItemBinding, MemberNoMoreBinding, MenuItemBinding and the
      // Msg bindings.
      case R.layout.item_main_drawer_header:
        return MainDrawerHeaderBinding.bind(view, bindingComponent);
      case R.layout.item_member:
        // item_member binds through MemberItemBinding, with Item moved to the end of the name
        // rather than dropped. item_menu below does the same with MenuItemBinding.
        return MemberItemBinding.bind(view, bindingComponent);
      case R.layout.item_member_no_more:
        return MemberNoMoreBinding.bind(view, bindingComponent);
      case R.layout.item_menu:
        return MenuItemBinding.bind(view, bindingComponent);
      case R.layout.item_msg_content_image:
        return MsgContentImageBinding.bind(view, bindingComponent);
      case R.layout.item_msg_content_text:
        return MsgContentTextBinding.bind(view, bindingComponent);
      case R.layout.item_msg_frame:
        return MsgFrameBinding.bind(view, bindingComponent);
      case R.layout.item_msg_frame_left:
        return MsgFrameLeftBinding.bind(view, bindingComponent);
      case R.layout.item_msg_frame_right:
        return MsgFrameRightBinding.bind(view, bindingComponent);
      case R.layout.item_msg_info:
        // item_msg_info breaks the run of Msg classes and binds through ItemMsgInfoBinding,
        // keeping the Item prefix.
        return ItemMsgInfoBinding.bind(view, bindingComponent);
      case R.layout.item_my_chat:
        return ItemMyChatBinding.bind(view, bindingComponent);
      case R.layout.item_new_content:
        return ItemNewContentBinding.bind(view, bindingComponent);
      case R.layout.item_new_task:
        return ItemNewTaskBinding.bind(view, bindingComponent);
      case R.layout.item_notification:
        return ItemNotificationBinding.bind(view, bindingComponent);
      case R.layout.item_onboarding_feed:
        return ItemOnboardingFeedBinding.bind(view, bindingComponent);
      case R.layout.item_onboarding_member:
        return ItemOnboardingMemberBinding.bind(view, bindingComponent);
      case R.layout.item_photo_wall:
        return ItemPhotoWallBinding.bind(view, bindingComponent);
      case R.layout.item_reply_num:
        return ItemReplyNumBinding.bind(view, bindingComponent);
      case R.layout.item_rich_image:
        return ItemRichImageBinding.bind(view, bindingComponent);
      case R.layout.item_rich_link:
        return ItemRichLinkBinding.bind(view, bindingComponent);
      case R.layout.item_rich_text:
        return ItemRichTextBinding.bind(view, bindingComponent);
      case R.layout.item_rich_title:
        return ItemRichTitleBinding.bind(view, bindingComponent);
      case R.layout.item_title_new:
        return ItemTitleNewBinding.bind(view, bindingComponent);
      case R.layout.item_topic:
        return ItemTopicBinding.bind(view, bindingComponent);
      case R.layout.item_topic_separate:
        return ItemTopicSeparateBinding.bind(view, bindingComponent);
      case R.layout.item_welcome:
        return ItemWelcomeBinding.bind(view, bindingComponent);
      case R.layout.item_write_comment_image:
        return ItemWriteCommentImageBinding.bind(view, bindingComponent);
      // layout_click_tip and layout_common_empty keep the Layout prefix in their classes, unlike
      // the two common layouts right after them.
      case R.layout.layout_click_tip:
        return LayoutClickTipBinding.bind(view, bindingComponent);
      case R.layout.layout_common_empty:
        return LayoutCommonEmptyBinding.bind(view, bindingComponent);
      // layout_common_error and layout_common_loading bind through CommonErrorBinding and
      // CommonLoadingBinding. The layout_guide_ entries below likewise drop the Layout prefix.
      case R.layout.layout_common_error:
        return CommonErrorBinding.bind(view, bindingComponent);
      case R.layout.layout_common_loading:
        return CommonLoadingBinding.bind(view, bindingComponent);
      case R.layout.layout_guide_blog_collection:
        return GuideBlogCollectionBinding.bind(view, bindingComponent);
      case R.layout.layout_guide_blog_like:
        return GuideBlogLikeBinding.bind(view, bindingComponent);
      case R.layout.layout_guide_change_avatar:
        return GuideChangeAvatarBinding.bind(view, bindingComponent);
      case R.layout.layout_guide_checkin:
        return GuideCheckinBinding.bind(view, bindingComponent);
      case R.layout.layout_guide_edit_personal:
        return GuideEditPersonalBinding.bind(view, bindingComponent);
      case R.layout.layout_guide_know_button:
        return GuideKnowButtonBinding.bind(view, bindingComponent);
      case R.layout.layout_guide_level_personal:
        return GuideLevelPersonalBinding.bind(view, bindingComponent);
      case R.layout.layout_guide_reputation_personal:
        return GuideReputationPersonalBinding.bind(view, bindingComponent);
      // layout_leaderboards and the rest of this group keep the Layout prefix again, after the run
      // of Guide classes.
      case R.layout.layout_leaderboards:
        return LayoutLeaderboardsBinding.bind(view, bindingComponent);
      case R.layout.layout_main:
        return LayoutMainBinding.bind(view, bindingComponent);
      case R.layout.layout_master_app_download_tip:
        return LayoutMasterAppDownloadTipBinding.bind(view, bindingComponent);
      case R.layout.layout_onboarding_title:
        return LayoutOnboardingTitleBinding.bind(view, bindingComponent);
      case R.layout.layout_reputation:
        return LayoutReputationBinding.bind(view, bindingComponent);
      case R.layout.layout_upgrade:
        return LayoutUpgradeBinding.bind(view, bindingComponent);
      // LayoutWriteBlogLinkBinding belongs to layout_write_blog_link and
      // DialogWriteBlogLinkBinding to dialog_write_blog_link. The two ids are distinct even though
      // both names share write_blog_link.
      case R.layout.layout_write_blog_link:
        return LayoutWriteBlogLinkBinding.bind(view, bindingComponent);
      case R.layout.pop_share:
        // Both getLayoutId and getDataBinder end with pop_share, which gives a quick check that
        // the two lists still line up entry for entry.
        return PopShareBinding.bind(view, bindingComponent);
    }
    // Any id without a case lands here, including 0 and ids of layouts that have no binding class.
    return null;
  }

  /**
   * Entry point for binding a layout from several root views at once. It returns null for every
   * layout id and views array, so no layout listed here can be bound this way. Callers must handle
   * the null.
   */
  ViewDataBinding getDataBinders(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // None of the three arguments is read. Null or empty views, a zero id and a listed id such as
    // R.layout.activity_main all produce the same null.
    return null;
  }
}
