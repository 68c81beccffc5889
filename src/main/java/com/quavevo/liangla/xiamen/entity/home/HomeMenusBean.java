/*
 * Holds one home-menu entry made of a title, a description and an int picture value. All three are
 * set by the constructor and can be replaced through setters.
 */
package com.quavevo.liangla.xiamen.entity.home;

public class HomeMenusBean {

    private String menusTitle;
    private String menusDes;
    /**
     * Stored as an int rather than as an image object, so whoever displays the entry must turn it
     * into a picture.
     */
    private int menusPic;

    public HomeMenusBean(String menusTitle, String menusDes, int menusPic) {
        this.menusTitle = menusTitle;
        this.menusDes = menusDes;
        this.menusPic = menusPic;
    }

    public String getMenusTitle() {
        return menusTitle;
    }

    public void setMenusTitle(String menusTitle) {
        this.menusTitle = menusTitle;
    }

    public String getMenusDes() {
        return menusDes;
    }

    public void setMenusDes(String menusDes) {
        this.menusDes = menusDes;
    }

    public int getMenusPic() {
        return menusPic;
    }

    public void setMenusPic(int menusPic) {
        this.menusPic = menusPic;
    }
}
