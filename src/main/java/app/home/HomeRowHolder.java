/*
 * Plain holder of view references for a generic home row: the row view, title and subtitle texts,
 * two container layouts and a footer view.
 */
package app.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class HomeRowHolder
{
    public View rowView;

    public TextView titleText;
    public TextView subtitleText;

    public LinearLayout linearContainer;
    public RelativeLayout relativeContainer;
    public View footerView;
}
