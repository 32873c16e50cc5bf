package com.teldabex.sqedit.model.reloaded.responder;

/**
 * Remembers when a sender last wrote on a service, stored in responder_message, so the responder
 * can tell repeat messages apart.
 */
public class ResponderMessage {

    private long _Id;
    private int serviceType;
    private String senderName;
    private long lastMsgReceivedTime;

    public ResponderMessage() {
    }

    public long get_Id() {
        return _Id;
    }

    public void set_Id(long _Id) {
        this._Id = _Id;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public long getLastMsgReceivedTime() {
        return lastMsgReceivedTime;
    }

    public void setLastMsgReceivedTime(long lastMsgReceivedTime) {
        this.lastMsgReceivedTime = lastMsgReceivedTime;
    }
}
