package com.quavevo.liangla.xiamen.widget.PageIndictorView.animation;

/** How the selected dot moves: NONE jumps, WORM stretches towards the next dot while paging. */
public enum AnimationType {
    NONE, WORM
}
