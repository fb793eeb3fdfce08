/*
 * Holds one home page column as read from a response: its timing strings, column type and name,
 * show-more link fields, share fields, content rows and a separate list of maybe-love items. The
 * row type is not stored. Each getRowType call derives it by matching columnType against generated
 * codes, so changing columnType changes the label that getEmployeeName builds. Both lists start
 * empty, and most string fields start as empty strings.
 */
package com.jalviria.qianheshengyun.app.entity.home;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 主页model实体.
 *
 */
public class HomeModelEntity extends BaseModelEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Declared together. Each of these defaults to an empty string except sysTime, which stays
     * null until it is set.
     */
    private String
            startTime = "",  //开始时间
            showmoreLinkvalue = "",
            showmoreTitle = "",
            columnType = "",  //栏目类型
            columnName = "",  //栏目名称
            isShowmore = "",  //是否展示更多
            endTime = "",  //结束时间
            showmoreLinktype = "",
            sysTime;  //系统时间

    /**
     * The setter stores the caller's list reference, so later changes to that list show up here.
     */
    private List<HomeRowContentEntity> contentList = new ArrayList<HomeRowContentEntity>();  //栏目列表

    private List<HomePageMaybeLoveEntity> homePageMaybeLoveEntitys = new ArrayList<HomePageMaybeLoveEntity>();

    private String isShare = "";          //是否显示分享
    private int intervalSecond;

    public int getIntervalSecond() {
        return intervalSecond;
    }

    public void setIntervalSecond(int intervalSecond) {
        this.intervalSecond = intervalSecond;
    }

    public String getIsShare() {
        return isShare;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getSharePic() {
        return sharePic;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    /**
     * These share fields have no initializer, so they stay null until set, unlike isShare.
     */
    private String shareTitle;            //分享标题
    private String shareLink;             //分享链接
    private String sharePic;              //分享图片
    private String shareContent;          //分享内容

    /**
     * Replaces the base class's constant 0 with a value derived from columnType, recomputed on
     * every call.
     */
    @Override
    public int getRowType(){
        return changeModelTypeToNumber();
    }

    public List<HomePageMaybeLoveEntity> getHomePageMaybeLoveEntitys() {
		return homePageMaybeLoveEntitys;
	}

	public void setHomePageMaybeLoveEntitys(
			List<HomePageMaybeLoveEntity> homePageMaybeLoveEntitys) {
		this.homePageMaybeLoveEntitys = homePageMaybeLoveEntitys;
	}

	public HomeModelEntity() {
        super();
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getShowmoreLinkvalue() {
        return showmoreLinkvalue;
    }

    public void setShowmoreLinkvalue(String showmoreLinkvalue) {
        this.showmoreLinkvalue = showmoreLinkvalue;
    }

    public String getShowmoreTitle() {
        return showmoreTitle;
    }

    public void setShowmoreTitle(String showmoreTitle) {
        this.showmoreTitle = showmoreTitle;
    }

    public String getColumnType() {
        return columnType;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getIsShowmore() {
        return isShowmore;
    }

    public void setIsShowmore(String isShowmore) {
        this.isShowmore = isShowmore;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getShowmoreLinktype() {
        return showmoreLinktype;
    }

    public void setShowmoreLinktype(String showmoreLinktype) {
        this.showmoreLinktype = showmoreLinktype;
    }

    public List<HomeRowContentEntity> getContentList() {
        return contentList;
    }

    public void setContentList(List<HomeRowContentEntity> contentList) {
        this.contentList = contentList;
    }

    public String getSysTime() {
        return sysTime;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    /**
     * Returns i - 1 for the i whose generated code equals columnType. i runs from 1 to one less
     * than the number of EmployeeRowTypes constants, so results lie in 0 through 15. A null, empty
     * or unmatched columnType leaves the default 0, which is the same result as a match at i = 1.
     */
    private int changeModelTypeToNumber() {
        int rowType = 0;
        for (int i = 1; i < EmployeeRowTypes.values().length; i++) {
            // Each code is the fixed prefix followed by 10000 + i. For example, i = 3 appends
            // 10003, and a match on it returns rowType 2.
            String rtName = "44974716000"
                    + String.valueOf(10000 + i);
            String columType = rtName;
            // Calling equals on the generated string means a null columnType simply fails to match
            // instead of throwing.
            if (columType.equals(this.columnType)) {
                // The loop has no break and keeps running, but at most one code can equal
                // columnType because every suffix differs.
                rowType = i - 1;
            }
        }
        return rowType;
    }

    @Override
    public String toString() {
        // Lists every field except intervalSecond, and prints the nested lists through their
        // elements' own toString.
        return "HomeModelEntity [startTime=" + startTime
                + ", showmoreLinkvalue=" + showmoreLinkvalue + ", showmoreTitle="
                + showmoreTitle + ", columnType=" + columnType + ", columnName="
                + columnName + ", isShowmore=" + isShowmore + ", endTime="
                + endTime + ", showmoreLinktype=" + showmoreLinktype
                + ", sysTime=" + sysTime + ", contentList=" + contentList
                + ", homePageMaybeLoveEntitys=" + homePageMaybeLoveEntitys
                + ", isShare=" + isShare + ", shareTitle=" + shareTitle
                + ", shareLink=" + shareLink + ", sharePic=" + sharePic
                + ", shareContent=" + shareContent + "]";
    }

}
