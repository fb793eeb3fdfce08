/*
 * Fills a seven-column grid with one Date per day of a month. Null placeholders come first so day
 * 1 falls under its weekday, with Sunday first. The inner adapter reads the shared days list
 * directly, so showMonth refills it and then notifies.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 月历：七列网格，每格是该月的一天（月初前的空格为 null）。点击项的 item 是当天的 Date。
 */
public class CalendarView extends GridView {
	private final List<Date> days = new ArrayList<Date>();
	private final DayAdapter adapter = new DayAdapter();

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setNumColumns(7);
		setAdapter(adapter);
		// The grid starts on the current month.
		showMonth(new DateTime());
	}

	/** 显示 month 所在的月份 */
	public void showMonth(DateTime month) {
		// Midnight of the first, so every entry added below is the start of its day.
		DateTime first = month.withDayOfMonth(1).withTimeAtStartOfDay();
		// The list is rebuilt from scratch. The placeholder count is the weekday modulo 7: a month
		// starting on Wednesday (3) gets three nulls, and one starting on Sunday (7) gets none.
		days.clear();
		// Monday is 1 in joda-time; the week starts on Sunday here.
		for (int i = 0; i < first.getDayOfWeek() % 7; i++) {
			days.add(null);
		}
		// The month's maximum day gives its length, for example 29 for February in a leap year.
		int length = first.dayOfMonth().getMaximumValue();
		for (int i = 0; i < length; i++) {
			days.add(first.plusDays(i).toDate());
		}
		adapter.notifyDataSetChanged();
	}

	private class DayAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return days.size();
		}

		@Override
		public Object getItem(int position) {
			return days.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled cells are reused as they are and only their text changes, so gravity is set
			// once at creation. The cast relies on recycled views coming from this adapter.
			TextView cell = (TextView) convertView;
			if (cell == null) {
				cell = new TextView(getContext());
				cell.setGravity(Gravity.CENTER);
			}
			Date day = days.get(position);
			// Placeholders show blank text but still occupy a grid cell.
			cell.setText(day == null ? "" : String.valueOf(new DateTime(day).getDayOfMonth()));
			return cell;
		}
	}
}
