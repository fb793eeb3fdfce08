/*
 * Builds one AlarmJsEntity for each usable alarm clock entity, carrying only its product code and
 * start time, and keeps the input order.
 */
package com.jalviria.qianheshengyun.app.entity.alarm;

import java.util.ArrayList;
import java.util.List;

public class AlarmDataConverter {

    /**
     * 将闹钟实体列表转换为AlarmJsEntity列表，跳过空的闹钟
     */
    public static List<AlarmJsEntity> covertListAlarmClockEntityToListAlarmJsEntity(List<AlarmClockEntity> alarmEntities){
        List<AlarmJsEntity> alarmJsEntities = new ArrayList<AlarmJsEntity> ();
        for(AlarmClockEntity AlarmEntity : alarmEntities){
            // Null elements are dropped before isEmpty is called on them. A null input list throws
            // NullPointerException at the loop.
            if(AlarmEntity!=null && !AlarmEntity.isEmpty())
                alarmJsEntities.add(new AlarmJsEntity(AlarmEntity.getProductCode(), AlarmEntity.getStartTime()));
        }
        return alarmJsEntities;
    }
}
