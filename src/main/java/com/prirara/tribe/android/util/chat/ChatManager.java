/*
 * Static entry point for in-app chat. It keeps one IM client per community and opens them on
 * demand. It sends outgoing messages through the app's HTTP API one at a time and stores incoming
 * ones. Every sent or received message goes through saveAndPostMessage, which updates the local
 * conversation row and posts bus events for the UI. init registers the incoming-message handler,
 * and setCurrentUserId decides which incoming messages count as one's own. logout fires a signal
 * that ends every chain wrapped with takeUntilLogout, then closes the clients.
 */
package com.prirara.tribe.android.util.chat;

import android.text.TextUtils;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMClientOpenOption;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageHandler;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.client.ApiProvider;
import com.prirara.tribe.android.database.DbQueries;
import com.prirara.tribe.android.event.types.ContactEvent;
import com.prirara.tribe.android.event.types.ContactUpdateEvent;
import com.prirara.tribe.android.event.types.ContentEvent;
import com.prirara.tribe.android.event.types.ConversationEvent;
import com.prirara.tribe.android.event.types.MembersEvent;
import com.prirara.tribe.android.event.types.PageEvent;
import com.prirara.tribe.android.model.api.request.DeleteMembersRequest;
import com.prirara.tribe.android.model.api.request.MessageRequest;
import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.model.conversation.ConversationAdapter;
import com.prirara.tribe.android.model.conversation.Message;
import com.prirara.tribe.android.util.CrashLogger;
import com.prirara.tribe.android.util.ErrorMessageFactory;
import com.prirara.tribe.android.util.Logger;
import com.prirara.tribe.android.util.NetworkUtils;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.ToastUtil;
import com.prirara.tribe.android.util.im.ConnectionListener;
import com.prirara.tribe.android.util.im.LoginCallback;
import com.prirara.tribe.android.util.im.LogoutCallback;
import com.prirara.tribe.android.util.manager.CommunityRegistry;
import com.prirara.tribe.android.util.qiniu.QiniuUploader;
import com.prirara.tribe.android.util.rx.RxTransformers;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public class ChatManager {

  public static final String TAG = ChatManager.class.getSimpleName();

  /**
   * True while a send is in flight; drainSendQueue starts nothing while it is set, and that send's
   * doFinally clears it.
   */
  private static boolean sending;
  /**
   * Keeps openClient from starting a second open while one is pending; it is set on subscribe and
   * cleared in doFinally.
   */
  private static boolean openingClient;

  /**
   * Compared with an incoming message's sender so one's own messages are not counted as unread.
   */
  private static String currentUserId;

  /**
   * Emits once per logout; any chain composed with takeUntilLogout completes when it does.
   */
  private static final PublishSubject<Object> logoutSignal = PublishSubject.create();
  private static final Object sendLock = new Object();
  /**
   * A concurrent map, so logout can remove entries while iterating its keys.
   */
  private static final Map<String, AVIMClient> clientCache = new ConcurrentHashMap<>();

  private ChatManager() {
    throw new AssertionError("no instance.");
  }

  /**
   * Turning auto-open off means clients connect only through openClient.
   */
  public static void init() {
    AVIMMessageManager.registerDefaultMessageHandler(new IncomingMessageHandler());
    AVIMClient.setClientEventHandler(new ConnectionListener());
    AVIMClient.setUnreadNotificationEnabled(true);
    AVIMClient.setAutoOpen(false);
  }

  /**
   * Synchronized so two callers asking for the same community get the one cached client.
   */
  public static synchronized AVIMClient getClient(String communityId) {
    if (clientCache.containsKey(communityId)) {
      return clientCache.get(communityId);
    } else {
      AVIMClient client;
      client = AVIMClient.getInstance(communityId);
      clientCache.put(communityId, client);
      return client;
    }
  }

  public static void openClient(String communityId) {
    // Returns without doing anything when offline or while another open is pending.
    if (NetworkUtils.isConnected() &&
        !openingClient) {
      // Wraps the callback-based open in an Observable so that logout can cut it off and
      // openingClient is reset however it ends. Failures are logged to the crash logger, then
      // swallowed.
      Observable.create((ObservableOnSubscribe<Object>) emitter -> {
        AVIMClientOpenOption option = new AVIMClientOpenOption();
        option.setForceSingleLogin(true);
        getClient(communityId).open(option, new LoginCallback() {
          @Override
          public void done(AVIMClient client, AVIMException e) {
            super.done(client, e);
            if (e == null) {
              if (!emitter.isDisposed()) {
                emitter.onNext(new Object());
                emitter.onComplete();
              }
            } else {
              if (!emitter.isDisposed()) {
                emitter.onError(e);
              }
            }
          }
        });
      })
          .doOnSubscribe(disposable -> {
            if (!disposable.isDisposed()) {
              openingClient = true;
            }
          })
          .doFinally(() -> openingClient = false)
          .doOnError(CrashLogger::logException)
          .compose(RxTransformers.ignoreErrors())
          .compose(ChatManager.takeUntilLogout())
          .subscribe();
    }
  }

  public static void logout() {
    // The signal goes first so pending opens, sends and API calls end before their clients close.
    logoutSignal.onNext(new Object());
    for (String key : clientCache.keySet()) {
      // Removing while iterating is allowed on a ConcurrentHashMap key set; each removed client is
      // then closed.
      clientCache.remove(key).close(new LogoutCallback());
    }
  }

  public static void setCurrentUserId(String userId) {
    currentUserId = userId;
  }

  public static void sendMessage(Message message) {
    // Status -1 marks a message still sending, -2 a failed one and 0 a sent one. Saving now shows
    // the message before any network call.
    message.status = -1;
    saveAndPostMessage(message, 1, false);

    getSendQueue().add(message);
    Logger.debug(String.format("sendMsg (type:%s data:%s)",
        message.content.type, message.content.data));
    // Starts this message only if nothing is sending; otherwise the finishing send drains it
    // later.
    drainSendQueue();
  }

  private static void drainSendQueue() {
    synchronized (sendLock) {
      if (sending) {
        // There is a task has not been sent yet or is sending
      } else {
        // Only the head is started, and it stays in the queue until its send ends, so messages go
        // out one at a time in order.
        for (int i = 0; i < getSendQueue().size(); ++i) {
          final Message message = getSendQueue().peek();
          if (message != null) {
            sendMessageAsync(message);
            break;
          } else {
            getSendQueue().poll();
          }
        }
      }
    }
  }

  /**
   * Uploads an image first if needed, then posts the message to the server. On every ending it
   * removes the head, clears sending and drains the next message.
   */
  private static void sendMessageAsync(final Message message) {
    Observable.just(message)
        .flatMap(new Function<Message, ObservableSource<Message>>() {
          @Override
          public ObservableSource<Message> apply(Message message) throws Exception {
            return uploadImageIfNeeded(message);
          }

          public ObservableSource<Message> uploadImageIfNeeded(Message msg)
              throws Exception {

            switch (msg.content.type) {
              case "Image":
                Observable<Message> source;
                // An image with no URL yet is uploaded, and the returned URL is stored in
                // content.data; a message whose data is already set is not uploaded again.
                if (TextUtils.isEmpty(msg.content.data)) {
                  source = QiniuUploader.uploadForUrl("master", msg.content.imagePath).map(new Function<String, Message>() {
                    @Override
                    public Message apply(String s) throws Exception {
                      msg.content.data = s;
                      return msg;
                    }
                  });
                } else {
                  source = Observable.just(msg);
                }
                return source;
              case "Text":
              default:
                return Observable.just(msg);
            }
          }
        })
        .flatMap(new Function<Message, ObservableSource<Message>>() {
          @Override
          public ObservableSource<Message> apply(Message message) throws Exception {
            return buildRequest(message);
          }

          public ObservableSource<Message> buildRequest(Message msg) throws Exception {
            MessageRequest request = new MessageRequest();
            request.content = msg.content.data;
            request.contentType = msg.content.type;
            request.extra = msg.extra;

            String communityId = msg.getCommunityId();
            String conversationId = msg.conversation.id;

            // The server's reply is its version of the message, which onSent later merges into the
            // local one.
            return ApiProvider.getApi().sendMessages(communityId, conversationId, request);
          }
        })
        .compose(RxTransformers.applySchedulers())
        .compose(takeUntilLogout())
        .doFinally(() -> {
          // The poll removes the message just finished, which is still the head. sending must be
          // false before draining, or the next message would not start.
          getSendQueue().poll();
          sending = false;
          drainSendQueue();
        })
        .subscribe(new Observer<Message>() {

          // Set only when the server returned a result, so onComplete can tell a real send from
          // one cut off by logout.
          private boolean sent;

          @Override
          public void onNext(Message message) {
            onSent(message);
          }

          @Override
          public void onSubscribe(Disposable d) {
            if (!d.isDisposed()) {
              sending = true;
              message.status = -1;
              saveAndPostMessage(message, 1, false);
            }
          }

          public void onSent(Message result) {
            message.updateFrom(result);
            sent = true;
          }

          @Override
          public void onError(Throwable e) {
            // A failed send is saved with status -2; a toast appears only when the error maps to a
            // non-empty message.
            message.status = -2;
            String errorMessage = ErrorMessageFactory.getErrorMessage(e);
            if (!TextUtils.isEmpty(errorMessage)) {
              ToastUtil.show(
                  ResourceUtils.getString(R.string.send_fail_format, errorMessage));
            }
            saveAndPostMessage(message, 1, false);
          }

          @Override
          public void onComplete() {
            // Completion without a result means logout ended the send, so it is marked failed.
            message.status = sent ? 0 : -2;
            saveAndPostMessage(message, 1, false);
          }
        });
  }

  private static Queue<Message> getSendQueue() {
    return SendQueueHolder.queue;
  }

  private static <T> ObservableTransformer<T, T> takeUntilLogout() {
    return upstream -> upstream.takeUntil(logoutSignal);
  }

  // originType 1: message sent from this device, 2: message received
  private static void saveAndPostMessage(Message message, int originType, boolean unread) {
    // Loads the conversation row, or creates one for a conversation seen for the first time. It
    // then updates the last message for the current member, posts an event by origin, and saves
    // the row last.
    String communityId = message.getCommunityId();
    String conversationId = message.getConversationId();
    Conversation conversation =
        DbQueries.querySingle(Conversation.class,
            ConversationAdapter.$id.eq(conversationId));
    if (conversation == null) {
      conversation = new Conversation(conversationId);
      conversation.communityId = communityId;
    }
    conversation.updateLastMessage(message, CommunityRegistry.getCommunity(communityId).getMember().id);

    switch (originType) {
      case 1:
        RxBusProvider.getBus().post(new ContactUpdateEvent(communityId, message));
        break;
      case 2:
        RxBusProvider.getBus().post(new ContactEvent(communityId, message));
        break;
      default:
        break;
    }
    // An unread message raises the stored count and posts it, e.g. 3 becomes 4 and the PageEvent
    // carries 4.
    if (unread) {
      conversation.unreadCount++;
      RxBusProvider.getBus().post(new PageEvent(communityId, conversationId, conversation.unreadCount));
    }
    conversation.save();
  }

  public static void updateConversationStatus(String communityId,
                                              boolean discussShow,
                                              String conversationId) {
    // Writes the pinned column straight to the database, then tells the UI.
    SQLite.update(Conversation.class)
        .set(ConversationAdapter.pinned.eq(discussShow))
        .where(ConversationAdapter.$id.eq(conversationId))
        .execute();
    RxBusProvider.getBus().post(new ConversationEvent(communityId, conversationId, discussShow));
  }

  public static void addConfirmedInvitation(String name, String conversationId, String invitationId) {
    // Confirmed invitations are kept as one string set. Each entry is the conversation id followed
    // directly by the invitation id, e.g. "c1" and "i9" give "c1i9".
    Set<String> values = MagicTribeApplication.getInstance().getStringSet("chat_invitation_confirmed_list");
    if (values == null) {
      values = new HashSet<>();
    }
    values.add(conversationId + invitationId);
    MagicTribeApplication.getInstance().putStringSet("chat_invitation_confirmed_list", values);
    RxBusProvider.getBus().post(new ContentEvent(name, conversationId, invitationId));
  }

  /**
   * Returns false when nothing has been stored yet.
   */
  public static boolean isInvitationConfirmed(String conversationId, String invitationId) {
    Set<String> values = MagicTribeApplication.getInstance().getStringSet("chat_invitation_confirmed_list");
    return values != null && values.contains(conversationId + invitationId);
  }

  public static void clearUnread2(String communityId, String conversationId) {
    // The local unread count is zeroed only after the server accepts the clear. Errors are
    // ignored, so on failure neither the row nor the UI changes.
    ApiProvider.getApi().clearUnread(communityId, conversationId)
        .doOnNext(response -> {
          SQLite.update(Conversation.class)
              .set(ConversationAdapter.unreadCount.eq(0))
              .where(ConversationAdapter.$id.eq(conversationId))
              .execute();
        })
        .compose(RxTransformers.applySchedulers())
        .compose(takeUntilLogout())
        .compose(RxTransformers.ignoreErrors())
        .subscribe(response -> {
          RxBusProvider.getBus().post(new PageEvent(communityId, conversationId, 0));
        });
  }

  /**
   * My chat list holds the conversations I joined, so deleting one leaves it: the current user
   * is removed from its participants, its local row goes, and the admin MembersEvent drops it
   * from the list.
   */
  public static void deleteConversation(String communityId, String conversationId) {
    DeleteMembersRequest request = new DeleteMembersRequest();
    request.memberIds = new ArrayList<>();
    request.memberIds.add(CommunityRegistry.getCommunity(communityId).getMember().id);
    // The local row is deleted only after the server removes the member, and the event carries the
    // participant list from the server's reply.
    ApiProvider.getApi().deleteMembers(communityId, request, conversationId)
        .doOnNext(conversation -> new Conversation(conversationId).delete())
        .compose(RxTransformers.applySchedulers())
        .compose(takeUntilLogout())
        .compose(RxTransformers.ignoreErrors())
        .subscribe(conversation -> RxBusProvider.getBus().post(new MembersEvent(communityId,
            new ArrayList<>(conversation.participants), conversationId, true)));
  }

  private static class SendQueueHolder {
    /**
     * The holder class creates the queue on first use by getSendQueue; LinkedBlockingQueue is a
     * thread-safe queue.
     */
    private static Queue<Message> queue = new LinkedBlockingQueue<>();
  }

  /**
   * Handles every incoming IM message once init registers it; only text messages are parsed, and
   * the rest get just the base handling.
   */
  private static class IncomingMessageHandler extends AVIMMessageHandler {

    @Override
    public void onMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
      super.onMessage(message, conversation, client);
      if (message instanceof AVIMTextMessage) {
        String content = ((AVIMTextMessage) message).getText();
        // Empty content and text that is not JSON give null, which lands in the else branch.
        Message msg = Message.fromText(content);
        if (msg != null && msg.updatedAt != null) {
          Logger.debug(TAG, "onMessage: " + content);
          String conversationId = msg.conversation.id;
          // Only image and text messages can count as unread.
          boolean unread = "Image".equals(msg.content.type) ||
              "Text".equals(msg.content.type);
          // Silent messages and one's own messages are marked read on the server and not counted.
          if (msg.isSilent() || msg.isSentBy(currentUserId)) {
            client.getConversation(conversationId).read();
            unread = false;
          }
          // Origin 2 posts a ContactEvent for the received message.
          saveAndPostMessage(msg, 2, unread);
        } else {
          Logger.debug(TAG, "onMessage: (msg or msg.updatedAt is null) " + content);
        }
      }
    }
  }
}
