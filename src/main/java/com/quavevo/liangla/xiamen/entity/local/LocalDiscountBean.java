/*
 * Holds one list entry made of an int pics value and five Strings: names, contents, discounds,
 * discountCondition and distances. The constructor sets all six, and plain getters and setters
 * read or replace them one at a time.
 */
package com.quavevo.liangla.xiamen.entity.local;

public class LocalDiscountBean {

    private int pics;
    private String names;
    private String contents;
    private String discounds;
    private String discountCondition;
    /**
     * Kept as text, so comparing two values compares characters, not numbers: "10" sorts before
     * "9".
     */
    private String distances;

    /**
     * Arguments go in the order pics, names, contents, discounds, discountCondition, distances.
     * Five of them are Strings, so a swapped pair compiles without any warning.
     */
    public LocalDiscountBean(int pics, String names, String contents, String discounds, String discountCondition, String distances) {
        this.pics = pics;
        this.names = names;
        this.contents = contents;
        this.discounds = discounds;
        this.discountCondition = discountCondition;
        this.distances = distances;
    }

    public int getPics() {
        return pics;
    }

    public void setPics(int pics) {
        this.pics = pics;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getDiscounds() {
        return discounds;
    }

    public void setDiscounds(String discounds) {
        this.discounds = discounds;
    }

    public String getDiscountCondition() {
        return discountCondition;
    }

    public void setDiscountCondition(String discountCondition) {
        this.discountCondition = discountCondition;
    }

    public String getDistances() {
        return distances;
    }

    public void setDistances(String distances) {
        this.distances = distances;
    }


}
