/*
 * Holds one String, isScreen, taken at construction and replaceable later; any value, null or
 * empty included, is stored without checks.
 */
package com.jalnono.citizencardapp.utils.eventbus;

public class EditChangeEvent {
    private String isScreen;

    public String getIsScreen() {
        return isScreen;
    }

    public void setIsScreen(String isScreen) {
        this.isScreen = isScreen;
    }

    public EditChangeEvent(String isScreen) {
        this.isScreen = isScreen;
    }
}
