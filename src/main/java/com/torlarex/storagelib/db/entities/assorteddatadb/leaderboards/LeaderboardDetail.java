/*
 * Flat record of one leaderboard item's display text, counters, paging values, score, rank, time
 * and two enum values, with a getter and setter for each field. No method derives one field from
 * another, so totalScore, rank, rating and the counters agree only if the code that fills them
 * keeps them in step. LeaderboardEntry and LeaderboardDetailList refer to it, and
 * LeaderboardAvatar pairs it with avatar paths.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards;

import com.torlarex.storagelib.db.enums.Gender2;
import com.torlarex.storagelib.db.enums.UserLevel;

public class LeaderboardDetail
{
    private String title;

    private String author;

    private String subtitle;

    private String summary;

    private String caption;

    /**
     * A long, unlike the int counters, so it can hold sums beyond the int range; nothing here
     * computes it from likes, views or the other counters.
     */
    private long totalScore;

    /**
     * Holds a UserLevel value that stays null until setLevel is called, so a caller that switches
     * on it needs a null check first.
     */
    private UserLevel level;

    /**
     * comments, shares, views and likes are ints that start at 0; nothing here stops them going
     * negative or wrapping past Integer.MAX_VALUE when a caller increments them.
     */
    private int comments;

    private String footer;

    private int shares;

    private int views;

    /**
     * pageIndex and pageSize are stored with no range check, and whether pageIndex counts from 0
     * or 1 is left to the code that sets it.
     */
    private int pageIndex;

    private int pageSize;

    /**
     * A long rank, stored apart from totalScore, that can disagree with it.
     */
    private long rank;

    private long timestamp;

    private int likes;

    private String imageUrl;

    private Gender2 badge;

    private String tagline;

    /**
     * Reads 0.0 until set, and no bound is enforced on it.
     */
    private float rating;

    public String getTitle(){
        return title;
    }
    public String getCaption(){
        return caption;
    }
    public String getFooter(){
        return footer;
    }
    public UserLevel getLevel(){
        return level;
    }
    public String getSummary(){
        return summary;
    }
    public int getPageIndex(){
        return pageIndex;
    }
    public int getPageSize(){
        return pageSize;
    }
    public float getRating(){
        return rating;
    }
    public String getTagline(){
        return tagline;
    }
    public Gender2 getBadge(){
        return badge;
    }
    public String getImageUrl(){
        return imageUrl;
    }
    public long getTimestamp(){
        return timestamp;
    }
    public long getRank(){
        return rank;
    }
    public int getViews(){
        return views;
    }
    public int getComments(){
        return comments;
    }
    public int getShares(){
        return shares;
    }
    public int getLikes(){
        return likes;
    }
    public String getSubtitle(){
        return subtitle;
    }
    public long getTotalScore(){
        return totalScore;
    }
    public String getAuthor(){
        return author;
    }
    public void setTitle(String title){
        this.title = title;
    }
    public void setCaption(String caption){
        this.caption = caption;
    }
    public void setFooter(String footer){
        this.footer = footer;
    }
    public void setLevel(UserLevel level){
        this.level = level;
    }
    public void setSummary(String summary){
        this.summary = summary;
    }
    public void setPageIndex(int pageIndex){
        this.pageIndex = pageIndex;
    }
    public void setPageSize(int pageSize){
        this.pageSize = pageSize;
    }
    public void setRating(float rating){
        this.rating = rating;
    }
    public void setTagline(String tagline){
        this.tagline = tagline;
    }
    public void setBadge(Gender2 badge){
        this.badge = badge;
    }
    public void setImageUrl(String imageUrl){
        this.imageUrl = imageUrl;
    }
    public void setTimestamp(long timestamp){
        this.timestamp = timestamp;
    }
    public void setRank(long rank){
        this.rank = rank;
    }
    public void setViews(int views){
        this.views = views;
    }
    public void setComments(int comments){
        this.comments = comments;
    }
    public void setShares(int shares){
        this.shares = shares;
    }
    public void setLikes(int likes){
        this.likes = likes;
    }
    public void setSubtitle(String subtitle){
        this.subtitle = subtitle;
    }
    public void setTotalScore(long totalScore){
        this.totalScore = totalScore;
    }
    public void setAuthor(String author){
        this.author = author;
    }
}
