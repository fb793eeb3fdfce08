package app.db.alarm;

import com.jalviria.qianheshengyun.app.dao.db.common.Dao;
import com.jalviria.qianheshengyun.app.entity.alarm.AlarmClockEntity;

/**
 * 对闹钟的操作接口
 *
 */
public interface AlarmDao extends Dao<AlarmClockEntity> {

    /**
     * 删除数据库中当前已过期的闹钟
     * @param localTime 本地时间
     * @return 删除的行数
     */
    public int deleteBeforeLocalTime(String localTime);

    /**
     * 根据商品id和秒杀开始时间删除闹钟
     * @param goodsId 商品id
     * @param startTime 秒杀开始时间
     * @return 删除的行数
     */
    public int deleteByGoodsAndStartTime(String goodsId,String startTime);

    /**
     * 根据秒杀开始时间删除闹钟
     * @param startTime 秒杀开始时间
     * @return 删除的行数
     */
    public int deleteByStartTime(String startTime);


}
