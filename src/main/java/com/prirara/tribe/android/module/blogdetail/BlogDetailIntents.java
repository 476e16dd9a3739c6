package com.prirara.tribe.android.module.blogdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.model.conversation.Blog;

/**
 * Moves BlogDetailActivity's arguments between Intents, Bundles and its fields.
 */
public class BlogDetailIntents {
  private static final String M_COMMUNITY_ID = "m_community_id";
  private static final String M_BLOG = "m_blog";
  private static final String M_BLOG_ID = "m_blog_id";
  private static final String M_FROM_COMMENT = "m_from_comment";

  /**
   * Copy the fields of the instance to the bundle.
   * If bundle is null, a new Bundle will be created
   * and returned.
   * You could specify a bundle so that the data will be put into it and
   * return the same bundle. If a key already exists in the specified bundle,
   * it will be overwritten.
   */
  public static Bundle putArguments(BlogDetailActivity injectionTarget, Bundle args) {
    // These keys are separate from the M_* keys used by the builder and reader, so bundles from
    // putArguments are read back only by restoreFromBundle.
    if (args == null) {
      args = new Bundle();
    }
    if (injectionTarget.communityId != null) {
      args.putString("mCommunityId", injectionTarget.communityId);
    }
    if (injectionTarget.blog != null) {
      args.putParcelable("mBlog", injectionTarget.blog);
    }
    if (injectionTarget.blogId != null) {
      args.putString("mBlogId", injectionTarget.blogId);
    }
    // scrollToComments is always written; the other fields are skipped when null.
    args.putBoolean("mFromComment", injectionTarget.scrollToComments);
    return args;
  }

  /**
   * Copy the values from the bundle into the fields of the instance.
   */
  public static void restoreFromBundle(BlogDetailActivity injectionTarget, Bundle bundle) {
    if (bundle == null) {
      return;
    }
    // Only keys that are present overwrite fields; a missing mFromComment keeps the current
    // scrollToComments.
    if (bundle.containsKey("mCommunityId")) {
      injectionTarget.communityId = bundle.getString("mCommunityId");
    }
    if (bundle.containsKey("mBlog")) {
      injectionTarget.blog = bundle.getParcelable("mBlog");
    }
    if (bundle.containsKey("mBlogId")) {
      injectionTarget.blogId = bundle.getString("mBlogId");
    }
    injectionTarget.scrollToComments = bundle.getBoolean("mFromComment", injectionTarget.scrollToComments);
  }

  /**
   * Create a new intent builder.
   */
  public static BlogDetailIntentBuilder newIntentBuilder() {
    return new BlogDetailIntentBuilder();
  }

  /**
   * Return a reader wrapping the provided bundle.
   */
  public static BlogDetailReader fromBundle(Bundle bundle) {
    return new BlogDetailReader(bundle);
  }

  /**
   * Fetch all the key-value pairs associated with this injection target
   * from the intent's extras and return a reader. If the provided intent
   * is {@code null} then null values will be returned for all intent
   * extras.
   *
   */
  public static BlogDetailReader fromIntent(Intent intent) {
    if (intent == null) {
      // A null intent gives an empty reader instead of throwing.
      return new BlogDetailReader(null);
    }
    return fromBundle(intent.getExtras());
  }

  /**
   * A builder that allows one to specify any of the fields in the
   * injection target and tie it into an intent within a single method chain.
   */
  public static class BlogDetailIntentBuilder {
    /**
     * A Boolean, so an unset value is left out of the bundle and readers fall back to their
     * default.
     */
    private Boolean fromComment;
    private String blogId;
    private String communityId;
    private int flags;
    private Blog blog;
    /**
     * -1 means no custom transition; start applies one when either value is set.
     */
    private int enterAnim = -1;
    private int exitAnim = -1;
    private Bundle options;

    private BlogDetailIntentBuilder() {
    }

    public BlogDetailIntentBuilder withCommunityId(String communityId) {
      this.communityId = communityId;
      return this;
    }

    public BlogDetailIntentBuilder withBlog(Blog blog) {
      this.blog = blog;
      return this;
    }

    public BlogDetailIntentBuilder withBlogId(String blogId) {
      this.blogId = blogId;
      return this;
    }

    public BlogDetailIntentBuilder withFromComment(boolean fromComment) {
      this.fromComment = fromComment;
      return this;
    }

    /**
     * Return a bundle configured with all the provided parameters.
     */
    public Bundle toBundle() {
      final Bundle bundleBuilder = new Bundle();
      if (this.communityId != null) {
        bundleBuilder.putString(M_COMMUNITY_ID, communityId);
      }
      if (this.blog != null) {
        bundleBuilder.putParcelable(M_BLOG, blog);
      }
      if (this.blogId != null) {
        bundleBuilder.putString(M_BLOG_ID, blogId);
      }
      if (this.fromComment != null) {
        bundleBuilder.putBoolean(M_FROM_COMMENT, fromComment);
      }
      return bundleBuilder;
    }

    /**
     * Return an intent configured with all the provided parameters.
     */
    public Intent toIntent(Context context) {
      final Intent intent = new Intent(context, BlogDetailActivity.class);
      intent.putExtras(toBundle());
      intent.setFlags(flags);
      return intent;
    }

    /**
     * Start the activity using the configuration passed in.
     */
    public void start(Context context) {
      // Without options, the plain startActivity overload is used.
      if (options == null) {
        context.startActivity(toIntent(context));
      } else {
        context.startActivity(toIntent(context), options);
      }
      // overridePendingTransition needs an Activity; other contexts start without a transition.
      if (context instanceof Activity && (enterAnim != -1 || exitAnim != -1)) {
        ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
      }
    }
  }

  /**
   * A reader that makes it easy to work with BlogDetail elements
   * regardless of whether or not they were extracted from a bundle or
   * an intent.
   */
  public static class BlogDetailReader {
    private Bundle bundle;

    private BlogDetailReader(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * With a null bundle every has method returns false and every getter returns null or its
     * default.
     */
    public boolean isEmpty() {
      return bundle == null;
    }

    public boolean hasCommunityId() {
      return !isEmpty() && bundle.containsKey(M_COMMUNITY_ID);
    }

    public String getCommunityId() {
      return isEmpty() ? null : bundle.getString(M_COMMUNITY_ID);
    }

    public boolean hasBlog() {
      return !isEmpty() && bundle.containsKey(M_BLOG);
    }

    public Blog getBlog() {
      return isEmpty() ? null : bundle.getParcelable(M_BLOG);
    }

    public boolean hasBlogId() {
      return !isEmpty() && bundle.containsKey(M_BLOG_ID);
    }

    public String getBlogId() {
      return isEmpty() ? null : bundle.getString(M_BLOG_ID);
    }

    public boolean hasFromComment() {
      return !isEmpty() && bundle.containsKey(M_FROM_COMMENT);
    }

    public boolean getFromComment(boolean defaultValue) {
      return isEmpty() ? defaultValue :
          bundle.getBoolean(M_FROM_COMMENT, defaultValue);
    }

    /**
     * Only keys present in the bundle overwrite fields; fromComment falls back to the field's
     * current value.
     */
    public void applyTo(BlogDetailActivity injectionTarget) {
      if (hasCommunityId()) {
        injectionTarget.communityId = getCommunityId();
      }
      if (hasBlog()) {
        injectionTarget.blog = getBlog();
      }
      if (hasBlogId()) {
        injectionTarget.blogId = getBlogId();
      }
      if (hasFromComment()) {
        injectionTarget.scrollToComments =
            getFromComment(injectionTarget.scrollToComments);
      }
    }
  }
}
