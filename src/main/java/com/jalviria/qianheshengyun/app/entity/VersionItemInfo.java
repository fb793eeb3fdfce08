package com.jalviria.qianheshengyun.app.entity;

/**
 * One entry of the hot-fix map in VersionInfo.
 */
public class VersionItemInfo {
}
