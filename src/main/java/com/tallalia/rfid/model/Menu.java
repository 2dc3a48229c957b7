package com.tallalia.rfid.model;

/**
 * Describes one menu entry with three int values and a visibility flag; it has no JSON or database
 * mapping.
 */
public class Menu {
    private int ico;
    private int title;
    /**
     * A boxed Boolean that starts as true. setShow(null) is accepted, and unboxing that null in a
     * condition would throw.
     */
    public Boolean show = true;
    private int background;

    public int getIco() {
        return ico;
    }

    public void setIco(int ico) {
        this.ico = ico;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }
}
