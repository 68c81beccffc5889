/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.quavevo.liangla.xiamen.entity.mine;

public class MyRouteBean {
}
