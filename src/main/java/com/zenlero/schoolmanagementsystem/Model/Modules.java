package com.zenlero.schoolmanagementsystem.Model;

/**
 * One module tile of a batch (tests, study material, live classes, ...): its id (1-9), its title,
 * and the drawable resources of its icon and background.
 */
public class Modules {

    private final int id;
    private final String title;
    private final int icon;
    private final int bg;

    public Modules(int id, String title, int icon, int bg) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.bg = bg;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getBg() {
        return bg;
    }
}
