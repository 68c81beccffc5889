/*
 * Declares an empty ExitDBManger class with no members.
 */
package com.quavevo.liangla.xiamen.db;

public class ExitDBManger {
}
