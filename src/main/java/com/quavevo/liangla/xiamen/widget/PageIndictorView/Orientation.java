package com.quavevo.liangla.xiamen.widget.PageIndictorView;

/** Direction in which a PageIndicatorView lays out its dots. */
public enum Orientation {
    HORIZONTAL, VERTICAL
}
