/*
 * Groups the home page's top columns into a list of column entities, while inheriting every
 * HomeModelEntity field, including the row type derived from columnType.
 */
package com.jalviria.qianheshengyun.app.entity.home;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页顶部三个栏目的实体.
 */
public class HomeTopThreeColumnEntity extends HomeModelEntity implements
        Serializable {

	private static final long serialVersionUID = 1L;
	private List<HomeModelEntity> topThreeColumnList = new ArrayList<HomeModelEntity>();

    /**
     * Prints only topThreeColumnList and leaves out the inherited column fields.
     */
    @Override
    public String toString() {
        return "HomeTopThreeColumnEntity [topThreeColumnList="
                + topThreeColumnList + "]";
    }

    public List<HomeModelEntity> getTopThreeColumnList() {
        return topThreeColumnList;
    }

    public void setTopThreeColumnList(List<HomeModelEntity> topThreeColumnList) {
        this.topThreeColumnList = topThreeColumnList;
    }

}
