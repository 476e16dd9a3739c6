/*
 * Declares the app's REST endpoints as a Retrofit interface, whose proxy ApiProvider.getApi()
 * builds; each method becomes an HTTP request sent through the authenticating OkHttp client, with
 * its result parsed by Gson and delivered through RxJava. Most methods take a communityId header,
 * and the client adds the session token unless a method supplies its own SessionToken header.
 * Paths without a leading slash resolve under the configured base URL, while those starting with
 * "/v1/" resolve from the host root. The interface holds no state, and each call is independent of
 * the others.
 */
package com.prirara.tribe.android.client;

import com.prirara.tribe.android.model.api.request.AddMembersRequest;
import com.prirara.tribe.android.model.api.request.AdminLikeRequest;
import com.prirara.tribe.android.model.api.request.ChatRequest;
import com.prirara.tribe.android.model.api.request.CommentRequest;
import com.prirara.tribe.android.model.api.request.ConversationCoverRequest;
import com.prirara.tribe.android.model.api.request.CreateUserRequest;
import com.prirara.tribe.android.model.api.request.DeleteMembersRequest;
import com.prirara.tribe.android.model.api.request.EventRequest;
import com.prirara.tribe.android.model.api.request.FeedbackRequest;
import com.prirara.tribe.android.model.api.request.FollowMembersRequest;
import com.prirara.tribe.android.model.api.request.LikePostsRequest;
import com.prirara.tribe.android.model.api.request.LinkRequest;
import com.prirara.tribe.android.model.api.request.LoginRequest;
import com.prirara.tribe.android.model.api.request.MessageRequest;
import com.prirara.tribe.android.model.api.request.NotificationReadRequest;
import com.prirara.tribe.android.model.api.request.PostFeatureRequest;
import com.prirara.tribe.android.model.api.request.PostRequest;
import com.prirara.tribe.android.model.api.request.ProfileUpdateRequest;
import com.prirara.tribe.android.model.api.request.PushDevicesRequest;
import com.prirara.tribe.android.model.api.request.QiniuTokenRequest;
import com.prirara.tribe.android.model.api.request.ResetPasswordRequest;
import com.prirara.tribe.android.model.api.request.UpdateUserRequest;
import com.prirara.tribe.android.model.api.request.VerificationRequest;
import com.prirara.tribe.android.model.api.response.CheckInResult;
import com.prirara.tribe.android.model.api.response.CheckNicknameResponse;
import com.prirara.tribe.android.model.api.response.CommentListResponse;
import com.prirara.tribe.android.model.api.response.ConversationListResponse;
import com.prirara.tribe.android.model.api.response.FansResponse;
import com.prirara.tribe.android.model.api.response.FeedListResponse;
import com.prirara.tribe.android.model.api.response.FollowingResponse;
import com.prirara.tribe.android.model.api.response.Leaderboard;
import com.prirara.tribe.android.model.api.response.LikesResponse;
import com.prirara.tribe.android.model.api.response.MemberStatsResponse;
import com.prirara.tribe.android.model.api.response.NotificationListResponse;
import com.prirara.tribe.android.model.api.response.NotificationReadResponse;
import com.prirara.tribe.android.model.api.response.OnBoardingFollowingsResponse;
import com.prirara.tribe.android.model.api.response.QiniuTokenResponse;
import com.prirara.tribe.android.model.api.response.SearchResponse;
import com.prirara.tribe.android.model.api.response.TopicListResponse;
import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.Comment;
import com.prirara.tribe.android.model.conversation.Community;
import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.model.conversation.ConversationUnread;
import com.prirara.tribe.android.model.conversation.LinkPreview;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.model.conversation.Message;
import com.prirara.tribe.android.model.conversation.UserInfo;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface MagicTribeApi {

    // 获取用户
    @GET("users/me")
    Observable<UserInfo> usersMe(@Header("communityId") String cid);

    // 验证登录状态
    @GET("members/me")
    Observable<Member> membersMe(@Header("SessionToken") String token,
                        @Header("communityId") String cid);

    // 获取通知列表
    @GET("notifications")
    Observable<NotificationListResponse> getNotification(@Header("communityId") String cid,
                                                @Query("include") String include,
                                                @Query("filter") String filter,
                                                @Query("page") int page,
                                                @Query("count") int count);

    // 用户信息-注册
    @POST("users")
    Observable<UserInfo> createUser(@Header("communityId") String cid,
                           @Body CreateUserRequest request);

    // 用户信息-登录
    @POST("sessions")
    Observable<UserInfo> login(@Header("communityId") String cid,
                      @Body LoginRequest request);

    // 用户信息-登出
    @DELETE("sessions")
    Observable<Object> logout(@Header("communityId") String cid);

    // 用户信息-验证/重发邮箱验证
    @POST("verifications")
    Observable<Member> sendVerifications(@Header("communityId") String cid,
                                @Body VerificationRequest request);

    // 用户资料-获取帖子
    @GET("members/{memberId}/wall")
    Observable<Blog> getWall(@Header("communityId") String cid,
                    @Path("memberId") String memberId);

    // 用户资料-获取个人信息
    @GET("members/{userId}/profile")
    Observable<Member> getPerson(@Header("communityId") String cid,
                        @Path("userId") String userId);

    // 用户信息-重置密码
    @PATCH("users/password")
    Observable<Object> resetPassword(@Header("communityId") String cid,
                            @Body ResetPasswordRequest request);

    // 签到
    @POST("checkins")
    Observable<CheckInResult> checkins(@Header("communityId") String cid);


    // 用户信息-修改邮箱/密码
    @PATCH("users/me")
    Observable<UserInfo> updateUser(@Header("communityId") String cid,
                           @Body UpdateUserRequest request);

    // 用户信息-修改个人信息
    @PATCH("members/me")
    Observable<Member> updateProfile(@Header("communityId") String cid,
                            @Body ProfileUpdateRequest request);

    // 推送注册
    @POST("pushes/devices")
    Observable<Object> pushDevices(@Body PushDevicesRequest request);

    // 事件统计
    @POST("events")
    Observable<Object> events(@Header("communityId") String cid,
                     @Body EventRequest request);

    // 创建帖子
    @POST("posts")
    Observable<Blog> postBlog(@Header("communityId") String cid,
                     @Body PostRequest request);

    /**
     * 获取单个博客内容
     */
    @GET("posts/{blogId}")
    Observable<Blog> getBlog(@Header("communityId") String cid,
                    @Path("blogId") String blogId);

    /**
     * 更新单个博客内容
     */
    @PATCH("posts/{postId}")
    Observable<Blog> updatePost(@Header("communityId") String cid,
                       @Path("postId") String postId,
                       @Body PostRequest commentRequest);

    /**
     * 删除帖子
     */
    @DELETE("posts/{postId}")
    Observable<Object> deleteComment(@Header("communityId") String cid,
                            @Path("postId") String postId);

    // 获取七牛cdn token
    @POST("/v1/images/signature")
    Observable<QiniuTokenResponse> qiniuToken(@Header("communityId") String cid,
                                     @Body QiniuTokenRequest request);

    // 获取最新帖子
    @GET("feeds/latest")
    Observable<FeedListResponse> feedsLatest(@Header("communityId") String cid,
                                    @Query("page") int page,
                                    @Query("count") int count,
                                    @Query("rankBy") String rankBy);

    // 获取最新精华帖子
    @GET("feeds/featured")
    Observable<FeedListResponse> getFeedsFeatured(@Header("communityId") String cid,
                                         @Query("page") int page,
                                         @Query("count") int count,
                                         @Query("featuredType") String featuredType);

    // 搜索
    @GET("/v1/search/post")
    Observable<SearchResponse> search(@Header("communityId") String cid,
                             @Query("q") String query,
                             @Query("count") int count,
                             @Query("page") int page);

    // 搜索用户
    @GET("/v1/search/member")
    Observable<SearchResponse> searchMember(@Header("communityId") String cid,
                                   @Query("q") String query,
                                   @Query("count") int count,
                                   @Query("page") int page);

    /**
     * 获取历史帖子
     */
    @GET("feeds/history")
    Observable<FeedListResponse> getHistoryFeeds(@Header("communityId") String cid,
                                        @Query("page") int page,
                                        @Query("count") int count);

    /**
     * 获取书签列表
     */
    @GET("bookmarks")
    Observable<Object> getBookmarks(@Header("communityId") String cid);

    /**
     * 获取书签分类下的帖子
     */
    @GET("bookmarks/{bookmarkId}/posts")
    Observable<Object> getBookmarkBlog(@Header("communityId") String cid,
                              @Path("bookmarkId") String bookmarkId,
                              @Query("page") int page,
                              @Query("count") int count);

    // 搜集帖子
    @POST("collections/{postId}")
    Observable<Object> postCollections(@Header("communityId") String cid,
                              @Path("postId") String postId);

    // 取消搜集帖子
    @DELETE("collections/{postId}")
    Observable<Object> uncollections(@Header("communityId") String cid,
                            @Path("postId") String postId);

    // 获取搜集帖子
    @GET("collections")
    Observable<FeedListResponse> getCollectionsBlog(@Header("communityId") String cid,
                                           @Query("page") int page,
                                           @Query("count") int count);

    // 留言 回复
    @POST("posts/{postId}/comments")
    Observable<Comment> comment(@Header("communityId") String cid,
                       @Path("postId") String postId,
                       @Body CommentRequest request);

    // 获取评论
    @GET("posts/{postId}/comments")
    Observable<CommentListResponse> getComments(@Header("communityId") String cid,
                                       @Path("postId") String postId,
                                       @Query("page") int page,
                                       @Query("count") int count);

    // 获取上下文评论
    @GET("posts/{postId}/comments/{commentId}")
    Observable<CommentListResponse> GetContextComments(@Header("communityId") String cid,
                                              @Path("postId") String postId,
                                              @Path("commentId") String commentId);

    /**
     * Liking a post is a POST to likes/{postId} with no body, and the server's reply is parsed as
     * a CheckInResult. The reverse is unlikePost, a DELETE on the same path, while batch likes go
     * through likePosts instead.
     */
    @POST("likes/{postId}")
    Observable<CheckInResult> likePost(@Header("communityId") String cid,
                              @Path("postId") String postId);

    // 取消赞
    @DELETE("likes/{postId}")
    Observable<Response<Void>> unlikePost(@Header("communityId") String cid,
                                 @Path("postId") String postId);

    // 链接预览
    @POST("links")
    Observable<LinkPreview> links(@Header("communityId") String cid,
                         @Body LinkRequest request);

    // 验证昵称
    @GET("verifyNickName")
    Observable<CheckNicknameResponse> checkNickname(@Header("communityId") String cid,
                                           @Query("nickName") String nickName);

    // 创建member
    @FormUrlEncoded
    @POST("members")
    Observable<Member> createMember(@Header("SessionToken") String token,
                           @Header("communityId") String cid,
                           @Field("avatarUrl") String avatarUrl,
                           @Field("communityId") String cid1);

    // 获取关注的帖子
    @GET("feeds/following")
    Observable<FeedListResponse> feedsFollowing(@Header("communityId") String cid,
                                       @Query("page") int page,
                                       @Query("count") int count);

    // 获取会员频道帖子
    @GET("feeds/members/{memberId}")
    Observable<FeedListResponse> feedsMember(@Header("communityId") String cid,
                                    @Path("memberId") String memberId,
                                    @Query("page") int page,
                                    @Query("count") int count);

    // 排行榜
    @GET("feeds/hot")
    Observable<FeedListResponse> feedsLeaderboard(@Header("communityId") String cid,
                                         @Query("postType") String postType,
                                         @Query("period") String period);

    // 获得用户状态
    @GET("members/me")
    Observable<Member> membersMe(@Header("communityId") String cid);

    // 帖子的赞
    @GET("posts/{blogId}/likes")
    Observable<LikesResponse> getLikes(@Header("communityId") String cid,
                              @Path("blogId") String blogId,
                              @Query("page") int page,
                              @Query("count") int count);

    // 成员统计
    @GET("members/stats")
    Observable<MemberStatsResponse> getMemberStats(@Header("communityId") String cid);

    // admin 赞
    @POST("admin/likes")
    Observable<Object> adminLikes(@Header("communityId") String cid,
                         @Body AdminLikeRequest request);

    // 粉丝
    @GET("followers/{memberId}")
    Observable<FansResponse> getFans(@Header("communityId") String cid,
                            @Path("memberId") String memberId,
                            @Query("page") int page,
                            @Query("count") int count);

    // 关注
    @POST("followings/{memberId}")
    Observable<Object> follow(@Header("communityId") String cid,
                     @Path("memberId") String memberId);

    // 获取关注
    @GET("followings/{memberId}")
    Observable<FollowingResponse> getFollow(@Header("communityId") String cid,
                                   @Path("memberId") String memberId,
                                   @Query("page") int page,
                                   @Query("count") int count);

    // 取消关注
    @DELETE("followings/{memberId}")
    Observable<Object> unfollow(@Header("communityId") String cid,
                       @Path("memberId") String memberId);

    // 标记已读
    @PUT("notifications")
    Observable<Object> markNotificationsAsRead(@Header("communityId") String cid);

    // 标记已读
    @PUT("notifications")
    Observable<NotificationReadResponse> makeNotificationRead(@Header("communityId") String cid,
                                                     @Body NotificationReadRequest notificationReadRequest);

    // 反馈
    @POST("admin/feedbacks")
    Observable<Object> feedback(@Header("communityId") String cid,
                       @Body FeedbackRequest cid1);

    // 下载单个文件
    @GET
    @Streaming
    Flowable<ResponseBody> downloadFile(@Header("communityId") String cid,
                                   @Url String url);

    // leadboard
    @GET("leadboard")
    Observable<Leaderboard> getLeadboards(@Header("communityId") String cid,
                                 @Query("leadboardType") String leadboardType);

    // 打tag
    @POST("posts/{postId}/feature")
    Observable<Object> postFeature(@Header("communityId") String cid,
                          @Path("postId") String postId,
                          @Body PostFeatureRequest postFeatureRequest);

    // 获取Topic
    @GET("topics")
    Observable<TopicListResponse> getTopics(@Header("communityId") String cid);

    // Topic帖子
    @GET("topics/{topicId}/posts")
    Observable<FeedListResponse> getTopicBlog(@Header("communityId") String cid,
                                     @Path("topicId") String topicId,
                                     @Query("page") int page,
                                     @Query("count") int count);

    /********* 社群 **********/
    /**
     * 推荐的社群列表
     */
    @GET("/v1/communities/{communityId}/recommended")
    Observable<List<Community>> getRecommendCommunities(@Header("communityId") String cid,
                                               @Path("communityId") String pathCommunityId);

    /**
     * 获取社群详情
     */
    @GET("/v1/communities/{communityId}")
    Observable<Community> getCommunity(@Header("communityId") String cid,
                              @Path("communityId") String pathCommunityId);

    /**
     * 获取公开社群列表
     */
    @GET("/v1/communities")
    Observable<List<Community>> getPublicCommunities(@Query("page") int page,
                                            @Query("count") int count);

    /**
     * 获取用户所加入的社群列表
     */
    @GET("/v1/users/{userId}/communities")
    Observable<List<Community>> getMyCommunities(@Path("userId") String userId,
                                        @Query("page") int page,
                                        @Query("count") int count);

    /**
     * 获取智能推荐帖子
     */
    @GET("feeds/smart")
    Observable<FeedListResponse> getSmartFeed(@Header("communityId") String cid,
                                     @Query("page") int page,
                                     @Query("count") int count);

    /**
     * 更换会话封面
     */
    @PUT("/v1/conversations/{conversationId}")
    Observable<Conversation> updateConversationCover(@Header("communityId") String cid,
                                            @Body ConversationCoverRequest request,
                                            @Path("conversationId") String conversationId);

    /**
     * 获取聊天列表
     */
    @GET("/v1/conversations/joined")
    Observable<ConversationListResponse> getMyChatList(@Header("communityId") String cid);

    /**
     * 创建会话
     */
    @POST("/v1/conversations")
    Observable<Conversation> createConversation(@Header("communityId") String cid,
                                       @Body ChatRequest request);

    /**
     * 更新会话
     */
    @PUT("/v1/conversations/{conversationId}")
    Observable<Conversation> updateConversation(@Header("communityId") String cid,
                                       @Body ChatRequest request,
                                       @Path("conversationId") String conversationId);

    /**
     * 增加会话成员
     */
    @POST("/v1/conversations/{conversationId}/participants")
    Observable<Conversation> addMembers(@Header("communityId") String cid,
                               @Body AddMembersRequest request,
                               @Path("conversationId") String conversationId);

    /**
     * 删除会话成员
     */
    @HTTP(method = "DELETE", path = "/v1/conversations/{conversationId}/participants", hasBody = true)
    Observable<Conversation> deleteMembers(@Header("communityId") String cid,
                                  @Body DeleteMembersRequest request,
                                  @Path("conversationId") String conversationId);

    /**
     * 清零未读消息
     */
    @DELETE("/v1/conversations/{conversationId}/unread")
    Observable<Object> clearUnread(@Header("communityId") String cid,
                          @Path("conversationId") String conversationId);

    /**
     * 未读消息总数
     */
    @GET("/v1/conversations/unreads")
    Observable<List<ConversationUnread>> getUnreads(@Header("communityId") String cid);

    /**
     * 获取聊天会话详情
     */
    @GET("/v1/conversations/{conversationId}")
    Observable<Conversation> getConversation(@Header("communityId") String cid,
                                    @Path("conversationId") String conversationId);

    /**
     * Sends one chat message: Gson serializes the MessageRequest body, which is posted under the
     * conversation's absolute /v1/ path, and the created Message is parsed from the reply. The
     * communityId header goes along with the session token that the client adds.
     */
    @POST("/v1/conversations/{conversationId}/messages")
    public Observable<Message> sendMessages(@Header("communityId") String cid,
                                             @Path("conversationId") String conversationId,
                                             @Body MessageRequest request);

    /**
     * Lists the conversations of the community named in the header from the bare /v1/conversations
     * path, whereas getMyChatList reads /v1/conversations/joined; both parse into
     * ConversationListResponse.
     */
    @GET("/v1/conversations")
    Observable<ConversationListResponse> getCommunityConversationsList(@Header("communityId") String cid);

    /**
     * 获取多人聊天签名
     */
    @GET("/v1/im-services/signature")
    Observable<Object> signature(@Header("communityId") String cid);

    /**
     * 新会友
     */
    @GET("/v1/members/welcome")
    Observable<OnBoardingFollowingsResponse> getOnBoardingFollowings(@Header("communityId") String cid);

    /**
     * 批量点赞
     */
    @POST("/v1/likes/batch")
    Observable<Object> likePosts(@Header("communityId") String cid,
                        @Body LikePostsRequest request);

    /**
     * 欢迎页信息流
     */
    @GET("/v1/feeds/welcome")
    Observable<FeedListResponse> getOnBoardingFeeds(@Header("communityId") String cid);

    /**
     * 批量关注
     */
    @POST("/v1/followings/batch")
    Observable<Object> followMembers(@Header("communityId") String cid,
                            @Body FollowMembersRequest request);

    /**
     * 会话静音
     */
    @PATCH("conversations/{conversationId}/mute")
    Observable<Conversation> muteConversation(@Header("communityId") String cid,
                                     @Path("conversationId") String conversationId);

    /**
     * 会话取消静音
     */
    @DELETE("conversations/{conversationId}/mute")
    Observable<Conversation> unmuteConversation(@Header("communityId") String cid,
                                       @Path("conversationId") String conversationId);
}
