/*
 * Stands in for the app's server, which can't be had here: every community's data in memory and
 * the rules that the app's calls rest on (verification codes, sessions, memberships, posts,
 * comments, likes, collections, follows, feeds, reputation, notifications, conversations), with
 * answers in the JSON shapes that the app's models read. Chat messages also go out through the
 * in-process LeanCloud stand-in, to the open clients of the conversation's members.
 */
package tribeserver;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMClientOpenOption;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/**
 * Each entry method takes a TribeServer.Req, resolves the session with auth and usually the header
 * community's membership with self, then reads or changes the shared maps and renders its answer
 * with the obj and array helpers. Rule breaks are thrown as Failure, carrying a status number and
 * a message. Time comes from now, which never repeats a value, so ordering by creation time is
 * stable. Reputation is the sum of timestamped gains, which lets the same list yield all-time,
 * 24-hour and 7-day figures. Lists are cut into pages by page, and walls are kept out of every
 * post list.
 */
final class Store {

    static final String MASTER = "master";
    static final String IM_CLIENT = "tribe-server";
    private static final long DAY = 24L * 3600 * 1000;
    /** The reputation at which each level starts, as the app's LevelUtils shows them. */
    private static final int[] LEVELS = {0, 100, 300, 600, 1000, 2000, 4000, 8000, 15000, 30000};
    private static final int GAIN_CHECK_IN = 5, GAIN_POST = 10, GAIN_COMMENT = 2, GAIN_LIKE_GIVEN = 1,
            GAIN_LIKE_RECEIVED = 2;

    static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static final class User {
        String id, phone, password, nickName, avatar, intro;
        List<String> photos = new ArrayList<>();
    }

    static final class Community {
        String id, name, description, themeColor;
        final List<JsonObject> topics = new ArrayList<>();
        final Map<String, Member> members = new LinkedHashMap<>();
        final Map<String, LinkedHashSet<String>> follows = new HashMap<>();
    }

    static final class Member {
        String role = "User", wallId;
        final List<long[]> gains = new ArrayList<>();
        long checkInDay = -1, statsSeenAt;
        final LinkedHashMap<String, Long> collections = new LinkedHashMap<>();
        final LinkedHashSet<String> history = new LinkedHashSet<>();

        int reputation(long since) {
            int sum = 0;
            for (long[] gain : gains) {
                if (gain[0] >= since) sum += gain[1];
            }
            return sum;
        }
    }

    static final class Post {
        String id, communityId, authorId, type = "Normal", postType, title, location, background, linkUrl,
                linkTitle, featureType;
        JsonArray blocks = new JsonArray();
        List<String> keywords = new ArrayList<>();
        long createdAt, commentedAt, featuredUntil;
        int adminLikes;

        boolean featured(long now) {
            return featureType != null && (featuredUntil == 0 || featuredUntil > now);
        }
    }

    static final class Comment {
        String id, postId, parentId, authorId;
        JsonArray blocks;
        long createdAt;
    }

    static final class Notice {
        String id, communityId, recipientId, senderId, type, content;
        boolean read;
        long createdAt;
    }

    static final class Conv {
        String id, communityId, name, type, notice, cover, ownerId, lastMessage;
        final List<String> participants = new ArrayList<>();
        final Set<String> muted = new HashSet<>();
        final Map<String, Integer> unread = new HashMap<>();
        long createdAt, updatedAt, lastMessagedAt;
        List<String> imMembers;
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> devices = new HashMap<>();
    private final Map<String, Community> communities = new LinkedHashMap<>();
    private final Map<String, Post> posts = new LinkedHashMap<>();
    private final Map<String, Comment> comments = new LinkedHashMap<>();
    private final Map<String, LinkedHashMap<String, Long>> likes = new HashMap<>();
    private final Set<String> rewardedLikes = new HashSet<>();
    private final List<Notice> notices = new ArrayList<>();
    private final Map<String, Conv> convs = new LinkedHashMap<>();
    private final Random random = new Random();
    /** The welcome pages of the master community (set by the server once its media address is known). */
    final List<String> welcomeImages = new ArrayList<>();
    private long clock;
    private boolean imOpen;

    Store() {
        Community c = new Community();
        c.id = MASTER;
        c.name = "部落";
        c.description = "大家的社区";
        c.themeColor = "#3F51B5";
        c.topics.add(topic("新人报到", "新朋友来打个招呼", 0, false));
        c.topics.add(topic("经验分享", "把你的心得写下来", 2, false));
        c.topics.add(topic("社区公告", "管理员发布的公告", 0, true));
        communities.put(c.id, c);
        // A second community, for newcomers to find among the public ones and join.
        Community garden = new Community();
        garden.id = "garden";
        garden.name = "花园";
        garden.description = "种花养草的朋友";
        garden.themeColor = "#4CAF50";
        garden.topics.add(topic("新人报到", "新朋友来打个招呼", 0, false));
        communities.put(garden.id, garden);
    }

    private JsonObject topic(String title, String description, int minLevel, boolean locked) {
        return obj("id", newId(), "title", title, "description", description, "minLevel", minLevel, "locked", locked);
    }

    // ---- accounts and sessions

    String verificationCode(String phone) {
        return codes.get(phone);
    }

    JsonElement sendCode(TribeServer.Req r) {
        String phone = required(r.s("mobilePhoneNumber"), "请输入手机号");
        if (!phone.matches("\\+?[0-9]{5,15}")) throw new Failure(400, "手机号格式不正确");
        codes.put(phone, String.format(Locale.US, "%04d", random.nextInt(10000)));
        return new JsonObject();
    }

    private void useCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(codes.get(phone))) throw new Failure(400, "验证码错误");
        codes.remove(phone);
    }

    JsonElement createUser(TribeServer.Req r) {
        String phone = r.s("mobilePhoneNumber"), nickName = required(r.s("nickName"), "请输入昵称");
        if (userByPhone(phone) != null) throw new Failure(409, "该手机号已注册");
        if (!nicknameFree(nickName, null)) throw new Failure(409, "昵称已被使用");
        String password = required(r.s("password"), "请输入密码");
        if (password.length() < 6) throw new Failure(400, "密码至少 6 位");
        useCode(phone, r.s("verifyCode"));
        User u = new User();
        u.id = newId();
        u.phone = phone;
        u.password = password;
        u.nickName = nickName;
        users.put(u.id, u);
        join(communities.get(MASTER), u);
        if (communities.containsKey(r.cid)) join(communities.get(r.cid), u);
        return userInfo(u, newSession(u));
    }

    JsonElement login(TribeServer.Req r) {
        User u = userByPhone(r.s("mobilePhoneNumber"));
        if (u == null || !u.password.equals(r.s("password"))) throw new Failure(400, "手机号或密码错误");
        return userInfo(u, newSession(u));
    }

    JsonElement logout(TribeServer.Req r) {
        auth(r);
        sessions.remove(r.token);
        return new JsonObject();
    }

    JsonElement resetPassword(TribeServer.Req r) {
        User u = userByPhone(r.s("mobilePhoneNumber"));
        if (u == null) throw new Failure(404, "该手机号未注册");
        String password = required(r.s("password"), "请输入密码");
        if (password.length() < 6) throw new Failure(400, "密码至少 6 位");
        useCode(u.phone, r.s("verifyCode"));
        u.password = password;
        return new JsonObject();
    }

    JsonElement me(TribeServer.Req r) {
        return userInfo(auth(r), r.token);
    }

    JsonElement updateUser(TribeServer.Req r) {
        User u = auth(r);
        if (r.s("avatarUrl") != null) u.avatar = r.s("avatarUrl");
        return userInfo(u, r.token);
    }

    JsonElement checkNickname(TribeServer.Req r) {
        String nickName = r.q("nickName");
        return obj("available", nickName != null && !nickName.trim().isEmpty() && nicknameFree(nickName, null));
    }

    JsonElement pushDevice(TribeServer.Req r) {
        devices.put(required(r.s("deviceId"), "deviceId"), required(r.s("userId"), "userId"));
        return new JsonObject();
    }

    private String newSession(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.id);
        return token;
    }

    User auth(TribeServer.Req r) {
        User u = r.token == null ? null : users.get(sessions.get(r.token));
        if (u == null) throw new Failure(401, "请先登录");
        return u;
    }

    private User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) return u;
        }
        return null;
    }

    private boolean nicknameFree(String nickName, User self) {
        for (User u : users.values()) {
            if (u != self && u.nickName.equalsIgnoreCase(nickName.trim())) return false;
        }
        return true;
    }

    // ---- communities and members

    private Community community(String id) {
        Community c = id == null ? null : communities.get(id);
        if (c == null) throw new Failure(404, "社区不存在");
        return c;
    }

    private Member join(Community c, User u) {
        Member m = c.members.get(u.id);
        if (m == null) {
            m = new Member();
            // A community's first member leads it.
            if (c.members.isEmpty()) m.role = "Leader";
            m.statsSeenAt = now();
            c.members.put(u.id, m);
        }
        return m;
    }

    /** The signed-in user's membership of the header's community. */
    private Member self(TribeServer.Req r) {
        Member m = community(r.cid).members.get(auth(r).id);
        if (m == null) throw new Failure(404, "还没有加入这个社区");
        return m;
    }

    private void requireManager(TribeServer.Req r) {
        String role = self(r).role;
        if (!"Leader".equals(role) && !"Curator".equals(role)) throw new Failure(403, "没有权限");
    }

    JsonElement community(TribeServer.Req r) {
        return community(community(r.p(0)));
    }

    JsonElement publicCommunities(TribeServer.Req r) {
        List<Community> all = new ArrayList<>(communities.values());
        all.removeIf(c -> MASTER.equals(c.id));
        return array(page(all, r.qi("page", 0), r.qi("count", 20)), this::community);
    }

    JsonElement myCommunities(TribeServer.Req r) {
        List<Community> mine = new ArrayList<>();
        for (Community c : communities.values()) {
            if (!MASTER.equals(c.id) && c.members.containsKey(r.p(0))) mine.add(c);
        }
        return array(page(mine, r.qi("page", 0), r.qi("count", 20)), this::community);
    }

    JsonElement recommendedCommunities(TribeServer.Req r) {
        User u = auth(r);
        List<Community> others = new ArrayList<>();
        for (Community c : communities.values()) {
            if (!c.id.equals(r.p(0)) && !c.members.containsKey(u.id)) others.add(c);
        }
        return array(others, this::community);
    }

    JsonElement createMember(TribeServer.Req r) {
        User u = auth(r);
        Community c = community(r.s("communityId") != null ? r.s("communityId") : r.cid);
        if (u.avatar == null && r.s("avatarUrl") != null) u.avatar = r.s("avatarUrl");
        join(c, u);
        return member(c, u.id, u);
    }

    JsonElement membersMe(TribeServer.Req r) {
        self(r);
        return member(community(r.cid), auth(r).id, auth(r));
    }

    JsonElement updateProfile(TribeServer.Req r) {
        User u = auth(r);
        self(r);
        String nickName = r.s("nickName");
        if (nickName != null) {
            if (nickName.trim().isEmpty()) throw new Failure(400, "请输入昵称");
            if (!nicknameFree(nickName, u)) throw new Failure(409, "昵称已被使用");
            u.nickName = nickName.trim();
        }
        if (r.s("avatarUrl") != null) u.avatar = r.s("avatarUrl");
        if (r.s("personalIntroduction") != null) u.intro = r.s("personalIntroduction");
        if (r.list("photos") != null) u.photos = r.list("photos");
        return member(community(r.cid), u.id, u);
    }

    JsonElement profile(TribeServer.Req r) {
        Community c = community(r.cid);
        if (!c.members.containsKey(r.p(0))) throw new Failure(404, "没有这个成员");
        return member(c, r.p(0), auth(r));
    }

    JsonElement wall(TribeServer.Req r) {
        Community c = community(r.cid);
        Member m = c.members.get(r.p(0));
        if (m == null) throw new Failure(404, "没有这个成员");
        if (m.wallId == null) {
            Post wall = newPost(c, r.p(0));
            wall.type = "Wall";
            wall.postType = "Wall";
            m.wallId = wall.id;
        }
        return blog(posts.get(m.wallId), auth(r));
    }

    JsonElement stats(TribeServer.Req r) {
        Member m = self(r);
        int fresh = 0;
        for (Post p : posts(community(r.cid))) {
            if (p.createdAt > m.statsSeenAt && !p.authorId.equals(auth(r).id)) fresh++;
        }
        return obj("checkedIn", m.checkInDay == today(), "newTopicCount", fresh);
    }

    JsonElement checkIn(TribeServer.Req r) {
        Member m = self(r);
        int gained = 0;
        if (m.checkInDay != today()) {
            m.checkInDay = today();
            m.gains.add(new long[]{now(), GAIN_CHECK_IN});
            gained = GAIN_CHECK_IN;
        }
        return reputationResult(m, gained);
    }

    JsonElement leaderboard(TribeServer.Req r) {
        Community c = community(r.cid);
        String type = r.q("leadboardType");
        long since = "24hours".equals(type) ? now() - DAY : "7days".equals(type) ? now() - 7 * DAY : 0;
        List<String> ids = new ArrayList<>(c.members.keySet());
        ids.sort(Comparator.comparingInt((String id) -> -c.members.get(id).reputation(since)));
        return obj("members", array(ids.subList(0, Math.min(50, ids.size())), id -> member(c, id, auth(r))));
    }

    JsonElement welcomeMembers(TribeServer.Req r) {
        Community c = community(r.cid);
        User u = auth(r);
        String admin = null;
        for (Map.Entry<String, Member> e : c.members.entrySet()) {
            if (admin == null && "Leader".equals(e.getValue().role)) admin = e.getKey();
        }
        List<String> ids = new ArrayList<>();
        for (String id : c.members.keySet()) {
            if (!id.equals(u.id) && !id.equals(admin)) ids.add(id);
        }
        ids.sort(Comparator.comparingInt((String id) -> -c.members.get(id).reputation(0)));
        return obj("admin", admin == null || admin.equals(u.id) ? null : member(c, admin, u),
                "members", array(ids.subList(0, Math.min(10, ids.size())), id -> member(c, id, u)));
    }

    // ---- follows

    private Set<String> following(Community c, String id) {
        LinkedHashSet<String> set = c.follows.get(id);
        return set == null ? Collections.emptySet() : set;
    }

    private List<String> fans(Community c, String id) {
        List<String> fans = new ArrayList<>();
        for (Map.Entry<String, LinkedHashSet<String>> e : c.follows.entrySet()) {
            if (e.getValue().contains(id)) fans.add(e.getKey());
        }
        return fans;
    }

    JsonElement follow(TribeServer.Req r) {
        follow(r, r.p(0));
        return new JsonObject();
    }

    JsonElement followAll(TribeServer.Req r) {
        for (String id : required(r.list("memberIds"), "memberIds")) {
            if (!id.equals(auth(r).id)) follow(r, id);
        }
        return new JsonObject();
    }

    private void follow(TribeServer.Req r, String id) {
        Community c = community(r.cid);
        User u = auth(r);
        self(r);
        if (id.equals(u.id)) throw new Failure(400, "不能关注自己");
        if (!c.members.containsKey(id)) throw new Failure(404, "没有这个成员");
        LinkedHashSet<String> set = c.follows.get(u.id);
        if (set == null) c.follows.put(u.id, set = new LinkedHashSet<>());
        if (set.add(id)) notify(c, id, u.id, "Follow", "关注了你");
    }

    JsonElement unfollow(TribeServer.Req r) {
        self(r);
        LinkedHashSet<String> set = community(r.cid).follows.get(auth(r).id);
        if (set != null) set.remove(r.p(0));
        return new JsonObject();
    }

    JsonElement followings(TribeServer.Req r) {
        Community c = community(r.cid);
        List<String> ids = new ArrayList<>(following(c, r.p(0)));
        Collections.reverse(ids);
        return obj("members", array(page(ids, r.qi("page", 0), r.qi("count", 20)), id -> member(c, id, auth(r))));
    }

    JsonElement followers(TribeServer.Req r) {
        Community c = community(r.cid);
        return obj("members", array(page(fans(c, r.p(0)), r.qi("page", 0), r.qi("count", 20)),
                id -> member(c, id, auth(r))));
    }

    // ---- posts

    private Post newPost(Community c, String authorId) {
        Post p = new Post();
        p.id = newId();
        p.communityId = c.id;
        p.authorId = authorId;
        p.createdAt = now();
        posts.put(p.id, p);
        return p;
    }

    /** A community's posts, oldest first, without the members' walls. */
    private List<Post> posts(Community c) {
        List<Post> list = new ArrayList<>();
        for (Post p : posts.values()) {
            if (p.communityId.equals(c.id) && !"Wall".equals(p.type)) list.add(p);
        }
        return list;
    }

    private Post post(TribeServer.Req r, String id) {
        Post p = posts.get(id);
        if (p == null || !p.communityId.equals(r.cid)) throw new Failure(404, "帖子不存在或已删除");
        return p;
    }

    JsonElement createPost(TribeServer.Req r) {
        self(r);
        Post p = newPost(community(r.cid), auth(r).id);
        p.postType = r.s("postType") != null ? r.s("postType") : r.s("entrance") != null ? r.s("entrance") : "Blog";
        edit(p, r);
        if (p.title == null && !hasContent(p.blocks)) {
            posts.remove(p.id);
            throw new Failure(400, "内容不能为空");
        }
        self(r).gains.add(new long[]{now(), GAIN_POST});
        return blog(p, auth(r));
    }

    private void edit(Post p, TribeServer.Req r) {
        if (r.s("title") != null) p.title = r.s("title").trim().isEmpty() ? null : r.s("title");
        if (r.arr("blocks") != null) p.blocks = r.arr("blocks");
        if (r.list("keywords") != null) p.keywords = r.list("keywords");
        if (r.s("location") != null) p.location = r.s("location");
        if (r.s("background") != null) p.background = r.s("background").isEmpty() ? null : r.s("background");
        if (r.s("linkUrl") != null) p.linkUrl = r.s("linkUrl");
        if (r.s("linkTitle") != null) p.linkTitle = r.s("linkTitle");
    }

    JsonElement getPost(TribeServer.Req r) {
        return blog(post(r, r.p(0)), auth(r));
    }

    JsonElement updatePost(TribeServer.Req r) {
        Post p = post(r, r.p(0));
        if (!p.authorId.equals(auth(r).id) && !"Leader".equals(self(r).role)) throw new Failure(403, "没有权限");
        edit(p, r);
        return blog(p, auth(r));
    }

    /** Deletes a post or a comment: its author, the post's author or its thread's first writer (for comments) or a manager may. */
    JsonElement delete(TribeServer.Req r) {
        User u = auth(r);
        String role = self(r).role;
        boolean manager = "Leader".equals(role) || "Curator".equals(role);
        Comment cm = comments.get(r.p(0));
        if (cm != null) {
            Post p = post(r, cm.postId);
            Comment root = cm.parentId == null ? null : comments.get(cm.parentId);
            if (!manager && !cm.authorId.equals(u.id) && !p.authorId.equals(u.id)
                    && (root == null || !root.authorId.equals(u.id))) throw new Failure(403, "没有权限");
            comments.values().removeIf(other -> other == cm || cm.id.equals(other.parentId));
        } else {
            Post p = post(r, r.p(0));
            if (!manager && !p.authorId.equals(u.id)) throw new Failure(403, "没有权限");
            posts.remove(p.id);
            comments.values().removeIf(other -> other.postId.equals(p.id));
        }
        return new JsonObject();
    }

    JsonElement feature(TribeServer.Req r) {
        requireManager(r);
        Post p = post(r, r.p(0));
        String type = r.s("type");
        if (!Arrays.asList("Normal", "Super", "Banner").contains(type)) throw new Failure(400, "精华类型不正确");
        p.featureType = type;
        int duration = r.i("duration", 0);
        p.featuredUntil = duration > 0 ? now() + duration * 1000L : 0;
        return new JsonObject();
    }

    JsonElement adminLikes(TribeServer.Req r) {
        requireManager(r);
        Post p = post(r, r.s("postId"));
        p.adminLikes += Math.max(0, r.i("likeCount", 0));
        return new JsonObject();
    }

    JsonElement read(TribeServer.Req r) {
        Member m = self(r);
        if ("READ".equals(r.s("type")) && posts.containsKey(r.s("value"))) {
            m.history.remove(r.s("value"));
            m.history.add(r.s("value"));
        }
        return new JsonObject();
    }

    JsonElement link(TribeServer.Req r) {
        String url = required(r.s("url"), "请输入链接").trim();
        try {
            URI uri = new URI(url);
            if (uri.getHost() == null || !("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))) {
                throw new Failure(400, "链接无效");
            }
            String path = uri.getPath() == null || uri.getPath().equals("/") ? "" : uri.getPath();
            return obj("linkTitle", uri.getHost() + path);
        } catch (java.net.URISyntaxException e) {
            throw new Failure(400, "链接无效");
        }
    }

    /** An upload token for a file with the call's suffix, under the folder named by the header. */
    JsonElement issueUpload(TribeServer.Req r, Uploads uploads) {
        auth(r);
        String folder = r.cid == null ? "" : r.cid.replaceAll("[^A-Za-z0-9_-]", "");
        String suffix = r.s("suffix") == null ? "" : r.s("suffix").replaceAll("[^A-Za-z0-9]", "");
        String key = (folder.isEmpty() ? "files" : folder) + "/" + newId() + (suffix.isEmpty() ? "" : "." + suffix);
        return obj("token", uploads.issue(key), "key", key);
    }

    // ---- comments and likes

    JsonElement comment(TribeServer.Req r) {
        User u = auth(r);
        self(r);
        Community c = community(r.cid);
        Post p = post(r, r.p(0));
        Comment cm = new Comment();
        cm.id = newId();
        cm.postId = p.id;
        cm.authorId = u.id;
        cm.parentId = r.s("parentId");
        cm.blocks = r.arr("blocks");
        Comment parent = cm.parentId == null ? null : comments.get(cm.parentId);
        if (cm.parentId != null && (parent == null || !parent.postId.equals(p.id))) throw new Failure(404, "评论不存在或已删除");
        if (cm.blocks == null || !hasContent(cm.blocks)) throw new Failure(400, "内容不能为空");
        cm.createdAt = now();
        comments.put(cm.id, cm);
        p.commentedAt = cm.createdAt;
        c.members.get(u.id).gains.add(new long[]{now(), GAIN_COMMENT});
        String text = text(cm.blocks).isEmpty() ? "[图片]" : text(cm.blocks);
        notify(c, p.authorId, u.id, "Comment", text);
        if (parent != null && !parent.authorId.equals(p.authorId)) notify(c, parent.authorId, u.id, "Comment", text);
        return comment(cm, u);
    }

    /** A page of top-level comments, oldest first, each followed by its replies. */
    JsonElement comments(TribeServer.Req r) {
        Post p = post(r, r.p(0));
        List<Comment> top = new ArrayList<>();
        for (Comment cm : comments.values()) {
            if (cm.postId.equals(p.id) && cm.parentId == null) top.add(cm);
        }
        List<Comment> page = new ArrayList<>();
        for (Comment cm : page(top, r.qi("page", 0), r.qi("count", 20))) {
            page.add(cm);
            page.addAll(replies(cm));
        }
        return obj("comments", array(page, cm -> comment(cm, auth(r))));
    }

    /** The thread a comment is in: its top-level comment and every reply to that. */
    JsonElement thread(TribeServer.Req r) {
        post(r, r.p(0));
        Comment cm = comments.get(r.p(1));
        if (cm == null || !cm.postId.equals(r.p(0))) throw new Failure(404, "评论不存在或已删除");
        Comment root = cm.parentId != null && comments.containsKey(cm.parentId) ? comments.get(cm.parentId) : cm;
        List<Comment> thread = new ArrayList<>();
        thread.add(root);
        thread.addAll(replies(root));
        return obj("comments", array(thread, c -> comment(c, auth(r))));
    }

    private List<Comment> replies(Comment root) {
        List<Comment> replies = new ArrayList<>();
        for (Comment cm : comments.values()) {
            if (root.id.equals(cm.parentId)) replies.add(cm);
        }
        return replies;
    }

    private LinkedHashMap<String, Long> likers(String id) {
        LinkedHashMap<String, Long> map = likes.get(id);
        if (map == null) likes.put(id, map = new LinkedHashMap<>());
        return map;
    }

    /** Likes a post or a comment; the liker gains reputation, and its author too, once per target. */
    JsonElement like(TribeServer.Req r) {
        User u = auth(r);
        Member m = self(r);
        Community c = community(r.cid);
        Comment cm = comments.get(r.p(0));
        Post p = post(r, cm != null ? cm.postId : r.p(0));
        String authorId = cm != null ? cm.authorId : p.authorId;
        int gained = 0;
        if (!likers(r.p(0)).containsKey(u.id)) {
            likers(r.p(0)).put(u.id, now());
            if (rewardedLikes.add(u.id + "/" + r.p(0)) && !authorId.equals(u.id)) {
                gained = GAIN_LIKE_GIVEN;
                m.gains.add(new long[]{now(), gained});
                if (c.members.containsKey(authorId)) c.members.get(authorId).gains.add(new long[]{now(), GAIN_LIKE_RECEIVED});
            }
            notify(c, authorId, u.id, "Like", cm != null ? "赞了你的评论" : "赞了你的帖子" + titled(p));
        }
        return reputationResult(m, gained);
    }

    JsonElement unlike(TribeServer.Req r) {
        self(r);
        likers(r.p(0)).remove(auth(r).id);
        return new JsonObject();
    }

    JsonElement likes(TribeServer.Req r) {
        Post p = post(r, r.p(0));
        List<String> ids = new ArrayList<>(likers(p.id).keySet());
        Collections.reverse(ids);
        Community c = community(r.cid);
        return obj("likes", array(page(ids, r.qi("page", 0), r.qi("count", 20)),
                id -> obj("performedBy", member(c, id, auth(r)))));
    }

    // ---- collections

    JsonElement collect(TribeServer.Req r) {
        Member m = self(r);
        Post p = post(r, r.p(0));
        if (!m.collections.containsKey(p.id)) {
            m.collections.put(p.id, now());
            notify(community(r.cid), p.authorId, auth(r).id, "Collect", "收藏了你的帖子" + titled(p));
        }
        return new JsonObject();
    }

    JsonElement uncollect(TribeServer.Req r) {
        self(r).collections.remove(r.p(0));
        return new JsonObject();
    }

    // ---- feeds

    private JsonElement feed(List<Post> list, TribeServer.Req r) {
        return obj("items", array(page(list, r.qi("page", 0), r.qi("count", 20)), p -> blog(p, auth(r))));
    }

    /** The community's posts that pass the filter, newest first. */
    private List<Post> select(TribeServer.Req r, Predicate<Post> keep) {
        List<Post> list = new ArrayList<>();
        for (Post p : posts(community(r.cid))) {
            if (keep.test(p)) list.add(0, p);
        }
        return list;
    }

    private List<Post> existing(Collection<String> ids, TribeServer.Req r) {
        List<Post> list = new ArrayList<>();
        for (String id : ids) {
            Post p = posts.get(id);
            if (p != null && p.communityId.equals(r.cid)) list.add(0, p);
        }
        return list;
    }

    /** Most liked and commented first. */
    private List<Post> best(List<Post> list, int max) {
        list.sort(Comparator.comparingInt((Post p) -> -(likers(p.id).size() + p.adminLikes + commentCount(p))));
        return list.subList(0, Math.min(max, list.size()));
    }

    JsonElement latest(TribeServer.Req r) {
        // The first page of the latest posts is where a member looks at what is new.
        Member viewer = community(r.cid).members.get(auth(r).id);
        if (viewer != null && r.qi("page", 0) == 0) viewer.statsSeenAt = now();
        List<Post> list = select(r, p -> true);
        if ("commented".equals(r.q("rankBy"))) list.sort(Comparator.comparingLong((Post p) -> -Math.max(p.createdAt, p.commentedAt)));
        return feed(list, r);
    }

    JsonElement featured(TribeServer.Req r) {
        List<String> types = Arrays.asList(String.valueOf(r.q("featuredType")).split(","));
        List<Post> list = select(r, p -> p.featured(now()) && types.contains(p.featureType));
        list.sort(Comparator.comparingInt((Post p) -> types.indexOf(p.featureType)));
        return feed(list, r);
    }

    JsonElement smart(TribeServer.Req r) {
        return feed(best(select(r, p -> true), Integer.MAX_VALUE), r);
    }

    JsonElement following(TribeServer.Req r) {
        Set<String> followed = following(community(r.cid), auth(r).id);
        return feed(select(r, p -> followed.contains(p.authorId)), r);
    }

    JsonElement memberFeed(TribeServer.Req r) {
        return feed(select(r, p -> p.authorId.equals(r.p(0))), r);
    }

    /** The posts that carry the topic's title among their keywords. */
    JsonElement topicFeed(TribeServer.Req r) {
        for (JsonObject t : community(r.cid).topics) {
            String title = t.get("title").getAsString();
            if (t.get("id").getAsString().equals(r.p(0))) return feed(select(r, p -> p.keywords.contains(title)), r);
        }
        throw new Failure(404, "话题不存在");
    }

    JsonElement history(TribeServer.Req r) {
        return feed(existing(self(r).history, r), r);
    }

    JsonElement collections(TribeServer.Req r) {
        return feed(existing(self(r).collections.keySet(), r), r);
    }

    /** The posts of a kind from the last week or month, most liked and commented first. */
    JsonElement hot(TribeServer.Req r) {
        long since = "week".equals(r.q("period")) ? now() - 7 * DAY : "month".equals(r.q("period")) ? now() - 30 * DAY : 0;
        String kind = r.q("postType");
        return obj("items", array(best(select(r, p -> p.createdAt >= since && (kind == null || kind.equals(p.postType))), 50),
                p -> blog(p, auth(r))));
    }

    JsonElement welcomeFeed(TribeServer.Req r) {
        return obj("items", array(best(select(r, p -> true), 10), p -> blog(p, auth(r))));
    }

    JsonElement searchPosts(TribeServer.Req r) {
        String q = required(r.q("q"), "请输入关键字").toLowerCase(Locale.ROOT);
        return feed(select(r, p -> ((p.title == null ? "" : p.title) + "\n" + text(p.blocks) + "\n"
                + String.join("\n", p.keywords)).toLowerCase(Locale.ROOT).contains(q)), r);
    }

    JsonElement searchMembers(TribeServer.Req r) {
        String q = required(r.q("q"), "请输入关键字").toLowerCase(Locale.ROOT);
        Community c = community(r.cid);
        List<String> ids = new ArrayList<>();
        for (String id : c.members.keySet()) {
            if (users.get(id).nickName.toLowerCase(Locale.ROOT).contains(q)) ids.add(id);
        }
        return obj("members", array(page(ids, r.qi("page", 0), r.qi("count", 20)), id -> member(c, id, auth(r))));
    }

    JsonElement topics(TribeServer.Req r) {
        return obj("topics", community(r.cid).topics);
    }

    // ---- notifications

    private void notify(Community c, String recipientId, String senderId, String type, String content) {
        if (recipientId.equals(senderId)) return;
        Notice n = new Notice();
        n.id = newId();
        n.communityId = c.id;
        n.recipientId = recipientId;
        n.senderId = senderId;
        n.type = type;
        n.content = content;
        n.createdAt = now();
        notices.add(n);
    }

    private List<Notice> notices(TribeServer.Req r) {
        List<Notice> list = new ArrayList<>();
        for (Notice n : notices) {
            if (n.communityId.equals(r.cid) && n.recipientId.equals(auth(r).id)) list.add(n);
        }
        Collections.reverse(list);
        return list;
    }

    JsonElement notifications(TribeServer.Req r) {
        String filter = r.q("filter");
        List<Notice> list = new ArrayList<>();
        for (Notice n : notices(r)) {
            if (filter == null || "all".equals(filter) || n.type.equals(filter)) list.add(n);
        }
        Community c = community(r.cid);
        return obj("notifications", array(page(list, r.qi("page", 0), r.qi("count", 50)), n -> obj("id", n.id,
                "type", n.type, "sender", member(c, n.senderId, auth(r)), "content", n.content, "read", n.read,
                "createdAt", date(n.createdAt))));
    }

    /** Marks the listed notifications read, or all of them when the call names none. */
    JsonElement markRead(TribeServer.Req r) {
        List<String> ids = r.list("ids");
        for (Notice n : notices(r)) {
            if (ids == null || ids.contains(n.id)) n.read = true;
        }
        return new JsonObject();
    }

    // ---- conversations

    private AVIMClient im() {
        AVIMClient client = AVIMClient.getInstance(IM_CLIENT);
        if (!imOpen) {
            client.open(new AVIMClientOpenOption(), new AVIMClientCallback() {
                @Override public void done(AVIMClient c, AVIMException e) {
                }
            });
            imOpen = true;
        }
        return client;
    }

    private Conv conv(TribeServer.Req r, boolean participantOnly) {
        Conv v = convs.get(r.p(0));
        if (v == null || !v.communityId.equals(r.cid)) throw new Failure(404, "会话不存在");
        if (!v.participants.contains(auth(r).id) && (participantOnly || !"Group".equals(v.type))) {
            throw new Failure(403, "不在这个会话中");
        }
        return v;
    }

    JsonElement createConversation(TribeServer.Req r) {
        User u = auth(r);
        self(r);
        Community c = community(r.cid);
        List<String> ids = new ArrayList<>(Collections.singletonList(u.id));
        for (String id : r.list("participants") == null ? new ArrayList<String>() : r.list("participants")) {
            if (!c.members.containsKey(id)) throw new Failure(400, "成员不存在");
            if (!ids.contains(id)) ids.add(id);
        }
        String type = "Single".equals(r.s("conversationType")) ? "Single" : "Group";
        if ("Single".equals(type)) {
            if (ids.size() != 2) throw new Failure(400, "单聊需要两个人");
            for (Conv v : convs.values()) {
                if (v.communityId.equals(c.id) && "Single".equals(v.type) && v.participants.containsAll(ids)) {
                    return conv(v, u);
                }
            }
        }
        Conv v = new Conv();
        v.communityId = c.id;
        v.type = type;
        v.name = r.s("name");
        v.notice = r.s("conversationNotice");
        v.cover = r.s("coverImage");
        v.ownerId = u.id;
        v.participants.addAll(ids);
        v.createdAt = v.updatedAt = now();
        v.imMembers = new CopyOnWriteArrayList<>(ids);
        v.id = im().createConversation(v.imMembers, v.name).getConversationId();
        convs.put(v.id, v);
        return conv(v, u);
    }

    /** Changes name, notice, cover or owner: the owner of a group, anyone in a single chat. */
    JsonElement updateConversation(TribeServer.Req r) {
        Conv v = conv(r, true);
        if ("Group".equals(v.type) && !v.ownerId.equals(auth(r).id)) throw new Failure(403, "只有群主可以修改");
        if (r.s("name") != null) v.name = r.s("name");
        if (r.s("conversationNotice") != null) v.notice = r.s("conversationNotice");
        if (r.s("coverImage") != null) v.cover = r.s("coverImage");
        if (r.s("ownerId") != null && v.participants.contains(r.s("ownerId"))) v.ownerId = r.s("ownerId");
        v.updatedAt = now();
        return conv(v, auth(r));
    }

    /** Adds members to a group: a participant may add anyone of the community, others only themselves. */
    JsonElement addParticipants(TribeServer.Req r) {
        Conv v = conv(r, false);
        if (!"Group".equals(v.type)) throw new Failure(400, "单聊不能加人");
        for (String id : required(r.list("memberIds"), "memberIds")) {
            if (!v.participants.contains(auth(r).id) && !id.equals(auth(r).id)) throw new Failure(403, "不在这个会话中");
            if (!community(r.cid).members.containsKey(id)) throw new Failure(400, "成员不存在");
            if (!v.participants.contains(id)) {
                v.participants.add(id);
                v.imMembers.add(id);
            }
        }
        v.updatedAt = now();
        return conv(v, auth(r));
    }

    /** The owner removes anyone; a member removes only itself. An owner who leaves hands the group on. */
    JsonElement removeParticipants(TribeServer.Req r) {
        Conv v = conv(r, true);
        User u = auth(r);
        for (String id : required(r.list("memberIds"), "memberIds")) {
            if (!v.ownerId.equals(u.id) && !id.equals(u.id)) throw new Failure(403, "只有群主可以移除成员");
            v.participants.remove(id);
            v.imMembers.remove(id);
        }
        if (!v.participants.contains(v.ownerId) && !v.participants.isEmpty()) v.ownerId = v.participants.get(0);
        v.updatedAt = now();
        return conv(v, u);
    }

    JsonElement mute(TribeServer.Req r, boolean muted) {
        Conv v = conv(r, true);
        if (muted) v.muted.add(auth(r).id); else v.muted.remove(auth(r).id);
        return conv(v, auth(r));
    }

    JsonElement getConversation(TribeServer.Req r) {
        return conv(conv(r, false), auth(r));
    }

    JsonElement joinedConversations(TribeServer.Req r) {
        List<Conv> list = new ArrayList<>();
        for (Conv v : convs.values()) {
            if (v.communityId.equals(r.cid) && v.participants.contains(auth(r).id)) list.add(v);
        }
        list.sort(Comparator.comparingLong((Conv v) -> -Math.max(v.lastMessagedAt, v.createdAt)));
        return obj("conversations", array(list, v -> conv(v, auth(r))));
    }

    JsonElement publicConversations(TribeServer.Req r) {
        auth(r);
        List<Conv> list = new ArrayList<>();
        for (Conv v : convs.values()) {
            if (v.communityId.equals(r.cid) && "Group".equals(v.type)) list.add(v);
        }
        return obj("conversations", array(list, v -> conv(v, auth(r))));
    }

    JsonElement unreads(TribeServer.Req r) {
        JsonArray list = new JsonArray();
        for (Conv v : convs.values()) {
            Integer count = v.unread.get(auth(r).id);
            if (v.communityId.equals(r.cid) && v.participants.contains(auth(r).id) && count != null && count > 0) {
                list.add(obj("conversationId", v.id, "count", count));
            }
        }
        return list;
    }

    JsonElement clearUnread(TribeServer.Req r) {
        conv(r, true).unread.remove(auth(r).id);
        return new JsonObject();
    }

    /** Stores a message and hands it to every member's open chat client through LeanCloud. */
    JsonElement sendMessage(TribeServer.Req r) {
        Conv v = conv(r, true);
        User u = auth(r);
        String content = required(r.s("content"), "消息不能为空");
        String type = r.s("contentType") == null ? "Text" : r.s("contentType");
        long at = now();
        v.lastMessagedAt = v.updatedAt = at;
        v.lastMessage = ("Group".equals(v.type) ? u.nickName + ": " : "") + ("Image".equals(type) ? "[图片]" : content);
        for (String id : v.participants) {
            if (!id.equals(u.id)) v.unread.put(id, v.unread.containsKey(id) ? v.unread.get(id) + 1 : 1);
        }
        JsonObject message = obj("id", newId(), "conversationId", v.id, "sender", member(community(v.communityId), u.id, u),
                "content", obj("type", type, "data", content), "extra", r.s("extra"), "createdAt", date(at),
                "updatedAt", date(at), "conversation", conv(v, u));
        AVIMTextMessage im = new AVIMTextMessage();
        im.setText(message.toString());
        im().getConversation(v.id).sendMessage(im, new AVIMConversationCallback() {
            @Override public void done(AVIMException e) {
            }
        });
        return message;
    }

    // ---- JSON shapes the app's models read

    private JsonObject userInfo(User u, String token) {
        return obj("id", u.id, "nickName", u.nickName, "avatarUrl", u.avatar, "mobilePhoneNumber", u.phone,
                "sessionToken", token);
    }

    private JsonObject community(Community c) {
        JsonObject json = obj("id", c.id, "name", c.name, "description", c.description, "themeColor", c.themeColor);
        if (MASTER.equals(c.id)) {
            json.add("welcomeImages", new com.google.gson.Gson().toJsonTree(welcomeImages));
        }
        return json;
    }

    JsonObject member(Community c, String id, User viewer) {
        User u = users.get(id);
        Member m = c.members.containsKey(id) ? c.members.get(id) : new Member();
        Set<String> follows = following(c, id);
        boolean followed = viewer != null && following(c, viewer.id).contains(id);
        boolean followedBy = viewer != null && follows.contains(viewer.id);
        int likeCount = 0, recommendCount = 0, worksCount = 0;
        for (Post p : posts(c)) {
            if (p.authorId.equals(id)) {
                worksCount++;
                likeCount += likers(p.id).size();
                if (p.featureType != null) recommendCount++;
            }
        }
        for (Comment cm : comments.values()) {
            if (cm.authorId.equals(id) && posts.get(cm.postId).communityId.equals(c.id)) likeCount += likers(cm.id).size();
        }
        int reputation = m.reputation(0);
        return obj("id", id, "communityId", c.id, "nickName", u.nickName, "avatarUrl", u.avatar,
                "level", level(reputation), "role", m.role, "reputation", reputation,
                "reputation24Hours", m.reputation(now() - DAY), "reputation7Days", m.reputation(now() - 7 * DAY),
                "personalIntroduction", u.intro, "photos", u.photos, "followed", followed, "followedBy", followedBy,
                "mutual", followed && followedBy, "followerCount", fans(c, id).size(), "followsCount", follows.size(),
                "likeCount", likeCount, "recommendCount", recommendCount, "worksCount", worksCount,
                "checkedIn", m.checkInDay == today());
    }

    private JsonObject blog(Post p, User viewer) {
        Community c = communities.get(p.communityId);
        List<String> likerIds = new ArrayList<>(likers(p.id).keySet());
        Collections.reverse(likerIds);
        Member self = viewer == null ? null : c.members.get(viewer.id);
        return obj("id", p.id, "title", p.title, "author", member(c, p.authorId, viewer), "blocks", p.blocks,
                "keywords", p.keywords, "background", p.background, "postType", p.postType,
                "type", p.featured(now()) ? p.featureType : p.type, "location", p.location, "linkUrl", p.linkUrl,
                "linkTitle", p.linkTitle, "likeCount", likerIds.size() + p.adminLikes,
                "liked", viewer != null && likerIds.contains(viewer.id), "commentCount", commentCount(p),
                "collected", self != null && self.collections.containsKey(p.id),
                "likes", array(likerIds.subList(0, Math.min(20, likerIds.size())),
                        id -> obj("performedBy", member(c, id, viewer))), "createdAt", date(p.createdAt));
    }

    private JsonObject comment(Comment cm, User viewer) {
        Community c = communities.get(posts.get(cm.postId).communityId);
        return obj("id", cm.id, "postId", cm.postId, "parentId", cm.parentId, "author", member(c, cm.authorId, viewer),
                "blocks", cm.blocks, "likeCount", likers(cm.id).size(),
                "liked", viewer != null && likers(cm.id).containsKey(viewer.id), "createdAt", date(cm.createdAt));
    }

    private JsonObject conv(Conv v, User viewer) {
        Community c = communities.get(v.communityId);
        Integer unread = v.unread.get(viewer.id);
        return obj("id", v.id, "name", v.name, "participants", array(v.participants, id -> obj("member",
                member(c, id, viewer), "muted", v.muted.contains(id), "conversationId", v.id)), "ownerId", v.ownerId,
                "lastMessagedAt", v.lastMessagedAt == 0 ? null : date(v.lastMessagedAt), "createdAt", date(v.createdAt),
                "updatedAt", date(v.updatedAt), "mutedParticipants", v.muted, "conversationType", v.type,
                "communityId", v.communityId, "conversationNotice", v.notice, "unreadCount", unread == null ? 0 : unread,
                "coverImage", v.cover, "lastMessage", v.lastMessage, "isPublic", "Group".equals(v.type),
                "leancloudConvId", v.id, "isPinned", false);
    }

    private JsonObject reputationResult(Member m, int gained) {
        return obj("gainedReputation", gained, "level", level(m.reputation(0)), "reputation", m.reputation(0));
    }

    // ---- helpers

    private int commentCount(Post p) {
        int count = 0;
        for (Comment cm : comments.values()) {
            if (cm.postId.equals(p.id)) count++;
        }
        return count;
    }

    private static String titled(Post p) {
        return p.title == null ? "" : "「" + p.title + "」";
    }

    private static String field(JsonElement block, String name) {
        JsonElement e = block.isJsonObject() ? block.getAsJsonObject().get(name) : null;
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    static String text(JsonArray blocks) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement block : blocks) {
            if ("text".equals(field(block, "type")) && field(block, "data") != null) {
                sb.append(sb.length() > 0 ? "\n" : "").append(field(block, "data"));
            }
        }
        return sb.toString().trim();
    }

    private static boolean hasContent(JsonArray blocks) {
        for (JsonElement block : blocks) {
            String data = field(block, "data");
            if (data != null && !data.trim().isEmpty()) return true;
        }
        return false;
    }

    private static int level(int reputation) {
        int level = 0;
        for (int threshold : LEVELS) {
            if (reputation >= threshold) level++;
        }
        return level;
    }

    private static <T> T required(T value, String message) {
        if (value == null || value instanceof String && ((String) value).trim().isEmpty()) throw new Failure(400, message);
        return value;
    }

    private static <T> List<T> page(List<T> all, int page, int count) {
        int from = Math.max(0, page) * Math.max(0, count);
        return count <= 0 || from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + count));
    }

    private static <T> JsonArray array(Collection<T> items, java.util.function.Function<T, JsonElement> render) {
        JsonArray array = new JsonArray();
        for (T item : items) array.add(render.apply(item));
        return array;
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.add((String) keysAndValues[i], json(keysAndValues[i + 1]));
        return o;
    }

    private static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) return array((Collection<?>) v, Store::json);
        return new JsonPrimitive(v.toString());
    }

    /** ISO 8601 in UTC, which the app's Gson reads into a Date. */
    private static String date(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time));
    }

    /** Strictly increasing, so things made in one millisecond keep their order. */
    private long now() {
        clock = Math.max(System.currentTimeMillis(), clock + 1);
        return clock;
    }

    private static long today() {
        long t = System.currentTimeMillis();
        return (t + TimeZone.getDefault().getOffset(t)) / DAY;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }
}
