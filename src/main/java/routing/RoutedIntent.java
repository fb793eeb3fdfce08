/*
 * Value holder pairing an Intent with the from and to labels that IntentBus appends to its route
 * key. The public constructor throws NullPointerException for a null intent, though setIntent
 * takes any value.
 */
package routing;

import android.content.Intent;

public class RoutedIntent {
	private Intent intent;
	private String from;
	private String to;

	public RoutedIntent(String from, Intent intent, String to) {
		super();
		this.from = from;
		this.intent = intent;
		this.to = to;
		if (intent == null) {
			throw new NullPointerException("intent不能为空！！！");
		}
	}

	private RoutedIntent() {
		
	}

	public Intent getIntent() {
		return intent;
	}

	public void setIntent(Intent intent) {
		this.intent = intent;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}
	
	@Override
	public String toString() {
		return "DalsazaIntent [intent="+intent+", from="+from+", to="+to+"]";
	}
}
