/*
 * Mutable pair of invite code and agent strings, both null until set through the setters or filled
 * by a deserializer.
 */
package com.zaldavex.voice.modle;

public class CuckooOpenInstallModel {
    private String invite_code;
    private String agent;

    public String getInvite_code() { return invite_code; }
    public void setInvite_code(String invite_code) { this.invite_code = invite_code; }
    public String getAgent() { return agent; }
    public void setAgent(String agent) { this.agent = agent; }
}
