/*
 * Snapshot of a two-sided contest, with paired fields for side 1 and side 2. The remaining time,
 * the status and the winner are all derived from these fields.
 */
package com.zaldavex.live.bean;

import com.http.okhttp.base.ConfigModel;

public class PkInfo {
    private int beginTime;
    private String channelId1;
    private String channelId2;
    private String endTime;
    private int giftCount1;
    private int giftCount2;
    private String groupId1;
    private String groupId2;
    private int id;
    private int income1;
    private int income2;
    private int liveId1;
    private int liveId2;
    private int status;
    private int time;
    private int userId1;
    private int userId2;
    private int countDown;
    private int nowTime;

    //pk    begin_time + time * 60 - now_time
    public int getRemainingTime() {
        // Treats time as minutes and the timestamps as seconds, e.g. 1000 + 5*60 - 1200 = 100
        // seconds left.
        int count = beginTime + (time * 60) - nowTime;
        // Past the deadline, adds the configured punish time, so 1000 + 300 - 1350 = -50 becomes
        // punish time minus 50; the result is still negative once that period is over too.
        if (count < 0) count += ConfigModel.getInitData().getPk_punish_time();
        return count;
    }


    /**
     * Any id other than userId1, including one matching neither side, is judged from side 2's
     * view; e.g. income1 5 and income2 8 give 2 for userId1 and 1 for anyone else.
     */
    public int getWinSide(int currentUserId) {
        //1为自己，2为他人，3为平局
        if (income1 == income2) return 3;
        int winSide = 2;
        if (currentUserId == userId1) {
            winSide = income1 > income2 ? 1 : 2;
        } else {
            winSide = income2 > income1 ? 1 : 2;
        }
        return winSide;
    }

    public String getChannelId1() {
        return channelId1;
    }

    public String getChannelId2() {
        return channelId2;
    }

    public int getId() {
        return id;
    }

    public int getIncome1() {
        return income1;
    }

    public int getIncome2() {
        return income2;
    }

    public int getPkStatus() {
        // Uses the same deadline as getRemainingTime but without punish time: 1 while count is
        // zero or more, 2 once it goes negative.
        int count = beginTime + (time * 60) - nowTime;
        if (count < 0)
            return 2;
        return 1;
    }

    public int getTime() {
        return time;
    }

    public int getUserId1() {
        return userId1;
    }

    /**
     * Labels use snake_case names while the fields are camelCase.
     */
    @Override
    public String toString() {
        return "PkInfoBean{" +
                "begin_time=" + beginTime +
                ", channel_id1='" + channelId1 + '\'' +
                ", channel_id2='" + channelId2 + '\'' +
                ", end_time='" + endTime + '\'' +
                ", gift_count1=" + giftCount1 +
                ", gift_count2=" + giftCount2 +
                ", group_id1='" + groupId1 + '\'' +
                ", group_id2='" + groupId2 + '\'' +
                ", id=" + id +
                ", income1=" + income1 +
                ", income2=" + income2 +
                ", live_id1=" + liveId1 +
                ", live_id2=" + liveId2 +
                ", status=" + status +
                ", time=" + time +
                ", user_id1=" + userId1 +
                ", user_id2=" + userId2 +
                ", count_down=" + countDown +
                ", now_time=" + nowTime +
                '}';
    }
}
