package com.prirara.tribe.android.module.feed;

/**
 * Bundles store these constants by name through putSerializable, so renaming one breaks reading
 * bundles written with the old name.
 */
public enum FeedType {
    
    /**
     * 首页推荐
     */
    MAIN,
    
    /**
     * 智能排序
     */
    SMART,
    
    /**
     * 关注流
     */
    ATTENTION,
    
    /**
     * 最新流
     */
    LATEST,
    
    /**
     * 话题和高亮
     */
    TOPIC_BLOG,
    
    /**
     * 帖子收藏列表
     */
    COLLECT,
    
    /**
     * 搜索
     */
    SEARCH,
    
    /**
     * 个人详情
     */
    PERSONAL,
    
    /**
     * 排行榜
     */
    LEADERBOARD,
    
    /**
     * 历史帖子
     */
    HISTORY,
    
    /**
     * 引导帖子列表
     */
    ON_BOARDING;
    
}
