/*
 * Carries one activity entry: text, media paths, two URL strings, a times value, a start time,
 * tag, status, channel name and a remind id. equals and hashCode are value-based over all fourteen
 * fields, so two entries with matching values compare equal and hash alike. toString lists every
 * field through its getter. canEqual lets a subclass refuse equality with a base instance while
 * keeping equals symmetric.
 */
package com.velmetix.bjh.entity;

/**
 * 日程表 当日活动实体
 * */
public class DayActivityInfo {
    
    private String id;
    private String name;
    private String brief;
    private String pic;
    private String video;
    /**
     * times is a primitive long, so it defaults to 0 and equals compares it with != rather than a
     * null-safe check.
     */
    private long times;
    private String and_url;
    private long start_time;
    private String ios_url;
    private String tag;
    /**
     * status is a boxed Integer and can be null. equals and hashCode both treat null explicitly,
     * and toString prints it as "null".
     */
    private Integer status;
    private String video_pic;
    private String channelName;
    /**
     * remind_id is a primitive int that defaults to 0 and is added straight into the hash.
     */
    private int remind_id;
    
    public void setAnd_url(String and_url) {
        this.and_url = and_url;
    }
    
    public void setBrief(String brief) {
        this.brief = brief;
    }
    
    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    public void setIos_url(String ios_url) {
        this.ios_url = ios_url;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public void setPic(String pic) {
        this.pic = pic;
    }
    
    public void setRemind_id(int remind_id) {
        this.remind_id = remind_id;
    }
    
    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }
    
    public void setStatus(Integer status) {
        this.status = status;
    }
    
    public void setTag(String tag) {
        this.tag = tag;
    }
    
    public void setTimes(long times) {
        this.times = times;
    }
    
    public void setVideo(String video) {
        this.video = video;
    }
    
    public void setVideo_pic(String video_pic) {
        this.video_pic = video_pic;
    }
    
    @Override
    public String toString() {
        // The string is built through the getters, so a subclass overriding a getter changes the
        // output; null fields print as "null".
        return "DayActivityInfo(id=" + getId() + ", name=" + getName() + ", brief=" + getBrief() + ", pic=" + getPic() + ", video=" + getVideo() + ", times=" + getTimes() + ", and_url=" + getAnd_url() + ", start_time=" + getStart_time() + ", ios_url=" + getIos_url() + ", tag=" + getTag() + ", status=" + getStatus() + ", video_pic=" + getVideo_pic() + ", channelName=" + getChannelName() + ", remind_id=" + getRemind_id() + ")";
    }
    
    public String getId() {
        return id;
    }
    
    public String getName() {
        return name;
    }
    
    public String getBrief() {
        return brief;
    }
    
    public String getPic() {
        return pic;
    }
    
    public String getVideo() {
        return video;
    }
    
    public long getTimes() {
        return times;
    }
    
    public String getAnd_url() {
        return and_url;
    }
    
    public long getStart_time() {
        return start_time;
    }
    
    public String getIos_url() {
        return ios_url;
    }
    
    public String getTag() {
        return tag;
    }
    
    public Integer getStatus() {
        return status;
    }
    
    public String getVideo_pic() {
        return video_pic;
    }
    
    public String getChannelName() {
        return channelName;
    }
    
    public int getRemind_id() {
        return remind_id;
    }
    
    /**
     * A subclass that overrides this to accept only its own type makes equals reject plain
     * DayActivityInfo instances in both directions.
     */
    protected boolean canEqual(Object other) {return other instanceof DayActivityInfo;}
    
    /**
     * equals checks identity, then type, then the other side's canEqual, then every field in
     * declaration order. It returns false at the first mismatch.
     */
    @Override public boolean equals(Object o) {
        if(o == this) return true;
        if(!(o instanceof DayActivityInfo)) return false;
        DayActivityInfo other = (DayActivityInfo) o;
        // canEqual is called on other rather than this, so a subclass that narrows canEqual also
        // rejects being compared from the base side.
        if(!other.canEqual((Object) this)) return false;
        java.lang.String this$id = this.getId();
        java.lang.String other$id = other.getId();
        // Each reference field compare counts two nulls as equal, but a null against a non-null
        // value as different.
        if(this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        java.lang.String this$name = this.getName();
        java.lang.String other$name = other.getName();
        if(this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        java.lang.String this$brief = this.getBrief();
        java.lang.String other$brief = other.getBrief();
        if(this$brief == null ? other$brief != null : !this$brief.equals(other$brief)) return false;
        java.lang.String this$pic = this.getPic();
        java.lang.String other$pic = other.getPic();
        if(this$pic == null ? other$pic != null : !this$pic.equals(other$pic)) return false;
        java.lang.String this$video = this.getVideo();
        java.lang.String other$video = other.getVideo();
        if(this$video == null ? other$video != null : !this$video.equals(other$video)) return false;
        // The long fields are compared by value directly, since primitives cannot be null.
        if(this.getTimes() != other.getTimes()) return false;
        java.lang.String this$and_url = this.getAnd_url();
        java.lang.String other$and_url = other.getAnd_url();
        if(this$and_url == null ? other$and_url != null : !this$and_url.equals(other$and_url)) return false;
        if(this.getStart_time() != other.getStart_time()) return false;
        java.lang.String this$ios_url = this.getIos_url();
        java.lang.String other$ios_url = other.getIos_url();
        if(this$ios_url == null ? other$ios_url != null : !this$ios_url.equals(other$ios_url)) return false;
        java.lang.String this$tag = this.getTag();
        java.lang.String other$tag = other.getTag();
        if(this$tag == null ? other$tag != null : !this$tag.equals(other$tag)) return false;
        java.lang.Integer this$status = this.getStatus();
        java.lang.Integer other$status = other.getStatus();
        // The Integer comparison uses equals rather than ==, so values outside the boxed-Integer
        // cache still compare by value.
        if(this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        java.lang.String this$video_pic = this.getVideo_pic();
        java.lang.String other$video_pic = other.getVideo_pic();
        if(this$video_pic == null ? other$video_pic != null : !this$video_pic.equals(other$video_pic)) return false;
        java.lang.String this$channelName = this.getChannelName();
        java.lang.String other$channelName = other.getChannelName();
        if(this$channelName == null ? other$channelName != null : !this$channelName.equals(other$channelName)) return false;
        // remind_id is the last field checked. Any field added to the class needs a check here and
        // a term in hashCode, or equal objects may hash differently.
        if(this.getRemind_id() != other.getRemind_id()) return false;
        return true;
    }
    
    /**
     * The hash starts at 1. For each field, in the same order as equals, it multiplies the running
     * result by 59 and adds that field's hash, with null contributing 43. With a null id the first
     * step gives 1*59+43 = 102, and a null name next gives 102*59+43 = 6061.
     */
    @Override public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        java.lang.String $id = this.getId();
        result = result * PRIME + ($id == null ? 43:$id.hashCode());
        java.lang.String $name = this.getName();
        result = result * PRIME + ($name == null ? 43:$name.hashCode());
        java.lang.String $brief = this.getBrief();
        result = result * PRIME + ($brief == null ? 43:$brief.hashCode());
        java.lang.String $pic = this.getPic();
        result = result * PRIME + ($pic == null ? 43:$pic.hashCode());
        java.lang.String $video = this.getVideo();
        result = result * PRIME + ($video == null ? 43:$video.hashCode());
        final long $times = this.getTimes();
        // A long is folded to an int by XOR-ing its high and low 32 bits. For example, times =
        // 1L<<32 gives (1 ^ 4294967296) cast to int = 1.
        result = result * PRIME + (int) ($times >>> 32 ^ $times);
        java.lang.String $and_url = this.getAnd_url();
        result = result * PRIME + ($and_url == null ? 43:$and_url.hashCode());
        final long $start_time = this.getStart_time();
        result = result * PRIME + (int) ($start_time >>> 32 ^ $start_time);
        java.lang.String $ios_url = this.getIos_url();
        result = result * PRIME + ($ios_url == null ? 43:$ios_url.hashCode());
        java.lang.String $tag = this.getTag();
        result = result * PRIME + ($tag == null ? 43:$tag.hashCode());
        java.lang.Integer $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43:$status.hashCode());
        java.lang.String $video_pic = this.getVideo_pic();
        result = result * PRIME + ($video_pic == null ? 43:$video_pic.hashCode());
        java.lang.String $channelName = this.getChannelName();
        result = result * PRIME + ($channelName == null ? 43:$channelName.hashCode());
        // The int field is added as is, so remind_id 0 leaves only the multiplied result.
        result = result * PRIME + this.getRemind_id();
        return result;
    }
}
