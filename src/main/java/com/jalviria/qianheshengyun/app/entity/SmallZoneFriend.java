/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.jalviria.qianheshengyun.app.entity;

public class SmallZoneFriend {
}
