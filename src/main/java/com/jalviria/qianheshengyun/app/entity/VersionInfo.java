/*
 * Holds three lists, two of HotFixVo and one of VersionItemInfo, in package-private fields that
 * start as null. Each getter returns the stored list itself, so it returns null until its setter
 * runs.
 */
package com.jalviria.qianheshengyun.app.entity;

import com.dalsaza.libs.core.utils.hotfix.HotFixVo;

import java.util.List;

public class VersionInfo {
 
	
	/**   and fix 的补丁包 */
	List<HotFixVo> andFix ;
	
	List<HotFixVo> hotFixList ;
	List<VersionItemInfo> hotfixmap;
	 
	
	
	public List<HotFixVo> getHotFixList() {
		return hotFixList;
	}
	public void setHotFixList(List<HotFixVo> hotFixList) {
		this.hotFixList = hotFixList;
	}
	public List<VersionItemInfo> getHotfixmap() {
		return hotfixmap;
	}
	public void setHotfixmap(List<VersionItemInfo> hotfixmap) {
		this.hotfixmap = hotfixmap;
	}
	public List<HotFixVo> getAndFix() {
		return andFix;
	}
	public void setAndFix(List<HotFixVo> andFix) {
		this.andFix = andFix;
	}
	
	
	
}
