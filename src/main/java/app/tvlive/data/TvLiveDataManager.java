/*
 * Lazily created single instance that requests the TV-live product listing and saves a chosen
 * product locally. loadTvLiveList builds a request for a date and page offset, adds the logged-in
 * member's code and the session's buyer type when one is set, and sends it through HttpHelper. The
 * callback then receives a parsed TvLiveListResponseEntity. saveTodayProduct converts a
 * TodayProduct into a GoodsResponseEntity and inserts it through GoodsDao. releaseInstance drops
 * the instance, so the next getInstance builds a new one.
 */
package app.tvlive.data;

import app.constants.ApiEndpoints;
import app.db.store.AppDbHelper;
import app.db.store.GoodsDao;
import app.http.HttpCallback;
import app.http.HttpHelper;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import com.jalviria.qianheshengyun.app.common.utils.UserSession;
import com.jalviria.qianheshengyun.app.entity.GoodsResponseEntity;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.TodayProduct;
import com.jalviria.qianheshengyun.app.entity.request.PageOption;
import com.jalviria.qianheshengyun.app.entity.request.TvLiveListRequest;
import com.jalviria.qianheshengyun.app.entity.response.TvLiveListResponseEntity;

public class TvLiveDataManager {

    private static TvLiveDataManager instance;

    private TvLiveDataManager() {
    }

    public static TvLiveDataManager getInstance() {
        if (instance == null) {
            instance = new TvLiveDataManager();
        }
        return instance;
    }

    public void loadTvLiveList(Context context, String date, int offset, HttpCallback callback) {
        TvLiveListRequest request = new TvLiveListRequest();
        request.setDate(date);
        request.setSort("1");
        PageOption paging = new PageOption();
        paging.setOffset(offset);
        // Page size is fixed at 10; callers control only the offset.
        paging.setLimit(10);
        request.setPaging(paging);
        request.setActivity("467703130008000100070001");
        // The stored login is read on every call, so the member code sent matches whoever is
        // logged in at that moment.
        request.setVipNo(PrefsStore.readLogin(context).getMem_code());
        // Buyer type is sent only when it is neither null nor empty; otherwise the request field
        // stays unset.
        if (UserSession.getInstance().getBuyerType() != null && !"".equals(UserSession.getInstance().getBuyerType())) {
            request.setBuyerType(UserSession.getInstance().getBuyerType());
        }
        HttpHelper httpHelper = new HttpHelper(context);
        // The same API name both builds the request parameters and forms the URL suffix after
        // BASE_URL.
        RequestParams requestParams = RequestHelper.buildRequestParams(context, request, "com_cmall_familyhas_api_ApiForGetTVData");
        httpHelper.request(ApiEndpoints.BASE_URL + "com_cmall_familyhas_api_ApiForGetTVData", requestParams, TvLiveListResponseEntity.class, callback);
    }


    public void saveTodayProduct(FragmentActivity context, TodayProduct todayProduct) {
        GoodsResponseEntity entity = new GoodsResponseEntity();
        entity.changeFromTodayProduct(todayProduct);
        AppDbHelper dbHelper = AppDbHelper.getInstance(context);
        GoodsDao dao = new GoodsDao();
        // Each save opens the writable database and inserts the entity without any duplicate check
        // here.
        dao.insertGoods(dbHelper.getWritableDatabase(), entity);
    }

    public static void releaseInstance() {
        if (instance != null) {
            instance = null;
        }
    }
}
