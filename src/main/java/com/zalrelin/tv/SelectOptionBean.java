/*
 * A serializable data holder; select marks the chosen entry and defaults to false.
 */
package com.zalrelin.tv;

import java.io.Serializable;

/**
 * One entry of an option menu (message types, video and play list selectors). Play list entries
 * come from the channel page (selectOption): id is the module's tag, tvModuleId the module kind.
 */
public class SelectOptionBean implements Serializable {

    private String id;
    private String modelName;
    private int tvModuleId;
    private boolean select;

    /**
     * The no-argument constructor is for filling the fields through setters or by reflection.
     */
    public SelectOptionBean() {
    }

    /**
     * For entries that are only a label: id stays null and tvModuleId stays 0.
     */
    public SelectOptionBean(String modelName) {
        this.modelName = modelName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public int getTvModuleId() {
        return tvModuleId;
    }

    public void setTvModuleId(int tvModuleId) {
        this.tvModuleId = tvModuleId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
