/*
 * Toggles the alarm on one list row. When the alarm is on, it clears the flag and sends a remove
 * broadcast; otherwise it sends a create broadcast and sets the flag. It then redraws the list.
 */
package app.seltaria;

import app.utils.Logger;

import android.view.View;

import com.jalviria.qianheshengyun.app.entity.SeltaRiaGoodsEntity;

class AlarmClickListener implements View.OnClickListener {

	final SeltaRiaAdapter adapter;
	private final int position;

	/**
	 * position is fixed when the row is bound, but goods is read at click time, so it indexes
	 * whatever list the adapter holds then.
	 */
	AlarmClickListener(SeltaRiaAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Logger.logInfo(SeltaRiaAdapter.TAG, "点击");
		// The start time string must parse as a long, or parseLong throws. serverOffset is
		// subtracted before the value is sent.
		if (((SeltaRiaGoodsEntity) adapter.goods.get(position)).isOpenAlarmClock()) {
			// 修改该对象的状态，去掉闹钟
			((SeltaRiaGoodsEntity) adapter.goods.get(position)).setOpenAlarmClock(false);
			// 发送一条删除广播
			adapter.fragment.sendAlarmClockBroadcast(((SeltaRiaGoodsEntity) adapter.goods.get(position)).getId(),
					Long.parseLong(((SeltaRiaGoodsEntity) adapter.goods.get(position)).getStart_time()) - adapter.serverOffset, false);
		} else {
			// 发送一条创建广播
			adapter.fragment.sendAlarmClockBroadcast(((SeltaRiaGoodsEntity) adapter.goods.get(position)).getId(),
					Long.parseLong(((SeltaRiaGoodsEntity) adapter.goods.get(position)).getStart_time()) - adapter.serverOffset, true);
			// 修改该对象的状态，显示闹钟
			((SeltaRiaGoodsEntity) adapter.goods.get(position)).setOpenAlarmClock(true);
		}

		// 通知数据变化
		adapter.notifyDataSetChanged();
	}
}
