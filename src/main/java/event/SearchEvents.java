package event;

/**
 * 搜索服务事件
 */
public class SearchEvents {

    /**
     * 打开搜索界面
     */
    public static final String OPEN_SEARCH_VIEW = "openSearchView";

}
