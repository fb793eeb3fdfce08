/*
 * Deletes rows from the alarm table through the database handle inherited from DaoSupport,
 * matching goods id and start time together, start time alone, or a local start time below the
 * given value; each method returns how many rows were removed.
 */
package app.db.alarm;

import android.content.Context;

import com.jalviria.qianheshengyun.app.dao.db.common.DaoSupport;
import com.jalviria.qianheshengyun.app.entity.alarm.AlarmClockEntity;

public class AlarmDaoImpl extends DaoSupport<AlarmClockEntity> implements
		AlarmDao {

	public AlarmDaoImpl(Context context) {
		super(context);
	}

	@Override
	public int deleteByGoodsAndStartTime(String goodsId,String startTime) {

		return database.delete("alarm", "goods_id=? AND start_time =? ",
				new String[] {goodsId, startTime});

	}

	@Override
	public int deleteByStartTime(String startTime) {

		return database.delete("alarm", "start_time=?",
				new String[] { startTime + "" });

	}

	@Override
	public int deleteBeforeLocalTime(String localTime) {

		return database.delete("alarm", "start_time_local<?", new String[]{localTime});
	}

}
