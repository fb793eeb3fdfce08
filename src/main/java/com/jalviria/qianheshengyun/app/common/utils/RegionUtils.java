/*
 * Converts a non-negative integer to Chinese numerals, checks and picks a city against a province
 * list, and shows a dialog offering to call the service phone number. The city helpers match on
 * city ID only. The dialog wires in the cancel and call listeners, and each receives the same
 * dialog so it can dismiss it.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jalviria.qianheshengyun.app.entity.City;
import com.jalviria.qianheshengyun.app.entity.Province;

import app.constants2.AppConstants;
import ui.dialog.CustomDialog;

import java.util.List;

public class RegionUtils {

    /**
     * 将整型数字转换为中文数字
     * @param nInputNum
     * @return
     */
    public static String toChineseNumber(int nInputNum) {
        String nRet = "";
        char[] cNums = { '零', '一', '二', '三', '四', '五', '六', '七', '八', '九' };
        char[] cSprits = { '亿', '十', '百', '千', '万', '拾', '佰', '仟' };
        // Digits are read from the least significant upward on a reversed copy; the output is also
        // built reversed and flipped at the end.
        StringBuffer outNums = new StringBuffer(new StringBuilder(String.valueOf(nInputNum)).toString());
        outNums = outNums.reverse();
        String mNum = outNums.toString();
        outNums.delete(0, outNums.length());
        int mInt = String.valueOf(nInputNum).length();
        boolean preIsO = false;
        boolean thisIsO = false;
        for (int i = 0; i < mInt; i++) {
            // Place units cycle every 8 places: places 1 to 3 use 十百千, place 4 uses 万, places 5 to
            // 7 use 拾佰仟, and place 8 uses 亿. Place 0 gets no unit.
            int uPos = i % (cSprits.length);
            // Input must be non-negative: a minus sign gives Character.digit -1, which cannot
            // index cNums.
            int curNum = Character.digit(mNum.charAt(i), 10);
            if (curNum == 0) { // 如果是0的情况
                // A zero at place 4 or 8 still writes its 万 or 亿 unit, followed in the final text
                // by 零 when lower places produced output, so 100001 gives 一拾万零一.
                if (i != 0 && (i % 4) == 0){
                    if(outNums.length() != 0){
                        outNums.append(cNums[0]);
                        preIsO = false;
                    }else{
                        preIsO = true;
                    }
                    outNums.append(cSprits[uPos]);
                    thisIsO = true;
                    continue;
                }else {
                    preIsO = true;
                    continue;
                }
            } else { // 如果不是零的情况
                // A run of zeros between nonzero digits becomes one 零, so 105 gives 一百零五. Zeros
                // below the lowest nonzero digit add nothing, so 100 gives 一百.
                if (preIsO && outNums.length() != 0 && !thisIsO) {
                    outNums.append(cNums[0]);
                }
                if (i > 0) {
                    outNums.append(cSprits[uPos]);
                }
                outNums.append(cNums[curNum]);
                thisIsO = false;
                preIsO = false;
            }

        }
        // Only 0 leaves the output empty here, giving 零.
        if (outNums.length() == 0) {
            nRet = cNums[0] + "";
        } else {
            outNums = outNums.reverse();
            nRet = outNums.toString();
            // A leading 一十 loses its 一, so 12 gives 十二; replace acts on every 一十 in the string.
            if(nRet.startsWith("一十")){
                nRet = nRet.replace("一十", "十");
            }
        }

        return nRet;
    }

    /**
     * 判断一个城市是否是有效的城市，即是否能够被处理
     *
     * @param city
     * @return
     */
    public static boolean isCityValid(City city, List<Province> provinceList){

        // 列表为空
        if(provinceList == null || provinceList.size() == 0){
            // An empty province list or an unnamed city counts as valid, so only a named city
            // checked against a non-empty list can be rejected.
            return true;
        }

        // 名为空
        if(TextUtils.isEmpty(city.getCityName())){
            return true;
        }

        return containsCity(city, provinceList);
    }

    /**
     * 判断配置文件中是否包含指定的城市
     * @param city
     * @param provinceList
     * @return
     */
    public static boolean containsCity(City city, List<Province> provinceList){
        // A null city gives false; otherwise every province's city list is searched for an equal
        // ID.
        if (city != null) {
            for (Province item : provinceList) {
                for (City cityObj : item.getCityList()) {
                    if (cityObj.getCityID().equals(city.getCityID())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static City resolveCity(City currentCity, List<Province> provinceList) {
        City cityParm = null;
        // Picks the global AppConstants.city if the list contains it, then currentCity, then the
        // first city of the first province, and otherwise a new empty City, so the result is never
        // null.
        if (provinceList != null && containsCity(AppConstants.city, provinceList)) {
            cityParm = AppConstants.city;
        }else if (provinceList != null && containsCity(currentCity, provinceList)) {
            cityParm = currentCity;
        } else if (provinceList != null
                && provinceList.size() > 0
                && provinceList.get(0).getCityList().size() > 0) {
            cityParm = provinceList.get(0).getCityList().get(0);
        }else{
            cityParm = new City();
        }
        return cityParm;
    }

    /**
     * 弹出热线拨打对话框
     * @param context 弹出菜单的上下文对象
     * @param eventTagToShow 显示对话框时使用的事件标签
     * @param eventTagToCancel 用户点击取消按钮时使用的事件标签
     * @param eventTagToCall 用户点击拨打按钮时使用的事件标签
     */
    public static void showCallDialog(Context context, String eventTagToShow, String eventTagToCancel, String eventTagToCall) {
        // 统计事件
        AnalyticsUtil.onEvent(context, eventTagToShow);
        CustomDialog dialogCall = new CustomDialog(context, null, true);
        dialogCall.setTitle(PrefsStore.getServicePhone(context));
        dialogCall.setSecondContentVisible(false);
        // The cancel listener goes on the 取消 button via setConfirmButton and the call listener on
        // the 呼叫 button via setCloseButton.
        dialogCall.setCloseButtonVisible(true)
                  .setConfirmButton("取消", new CancelClickListener(context, eventTagToCancel, dialogCall))
                  .setCloseButton("呼叫", new CallClickListener(context, eventTagToCall, dialogCall)).show();
    }
}
