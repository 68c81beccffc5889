package com.quavevo.liangla.xiamen.widget.alphatabs;

/**
 * Told which tab the user picked.
 */
public interface TabChangeListener {
    void onTabSelected(int tabNum);
}
