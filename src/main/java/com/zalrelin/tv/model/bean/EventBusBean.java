/*
 * Plain value object carrying five strings, all passed to the constructor and each readable and
 * replaceable through its getter and setter. toString lists every field with single-quoted values,
 * so a null field prints as 'null' inside the quotes.
 */
package com.zalrelin.tv.model.bean;

public class EventBusBean {

    String id;
    String chanID;
    String title;
    String delStatus;
    /**
     * Separate from id; the class does not relate the two values.
     */
    String ids;

    public EventBusBean(String id, String chanID, String title, String delStatus, String ids) {
        this.id = id;
        this.chanID = chanID;
        this.title = title;
        this.delStatus = delStatus;
        this.ids = ids;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChanID() {
        return chanID;
    }

    public void setChanID(String chanID) {
        this.chanID = chanID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDelStatus() {
        return delStatus;
    }

    public void setDelStatus(String delStatus) {
        this.delStatus = delStatus;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    /**
     * Example: "1","2","t","0",null produce EventBusBean{id='1', chanID='2', title='t',
     * delStatus='0', ids='null'}.
     */
    @Override
    public String toString() {
        return "EventBusBean{" +
                "id='" + id + '\'' +
                ", chanID='" + chanID + '\'' +
                ", title='" + title + '\'' +
                ", delStatus='" + delStatus + '\'' +
                ", ids='" + ids + '\'' +
                '}';
    }
}
