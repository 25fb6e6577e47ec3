package com.quavafen.callmodule.data.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 已提醒过的通话记录：系统通话记录 id、联系人名、号码、时间、通话时长、类型（3 为未接）。
 */
@Entity
public class CallLogEntity {
    @Id
    private long id;
    private long callId;
    private String name;
    private String number;
    private long date;
    private long time;
    private int type;

    public CallLogEntity() {
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getCallId() { return callId; }
    public void setCallId(long callId) { this.callId = callId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public long getDate() { return date; }
    public void setDate(long date) { this.date = date; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
