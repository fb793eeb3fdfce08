/*
 * Home page list adapter that renders rows through a fixed set of model delegates, supplying the
 * base adapter with sixteen of them, each built with the adapter's context. The row type that
 * picks a layout comes from each entity via BaseHomeRowAdapter.
 */
package app.home;

import android.content.Context;

import app.home.model.HomeGoodsBannerBinder;
import app.home.model.HomeGridSectionDelegate;
import app.home.model.HomeTopThreeColumnBinder;
import app.home.model.HorizontalSectionModel;
import app.home.model.MaybeLoveModelAdapter;
import app.home.model.MaybeLoveTwoModelAdapter;
import app.home.model.ModelFiveDelegate;
import app.home.model.ModelFourDelegate;
import app.home.model.ModelSevenDelegate;
import app.home.model.ModelSixDelegate;
import app.home.model.NotificationDelegate;
import app.home.model.RushBuyModelAdapter;
import app.home.model.SectionToastDemoModel;
import app.home.model.SingleImageModel;
import app.home.model.ThreeCommoditiesModel;
import app.home.model.TwoCommoditiesModel;

import app.home.binding.ModelDelegate;

public class HomeRowAdapter extends BaseHomeRowAdapter  {



    public HomeRowAdapter(Context context) {
        super(context);
    }

    @Override
    protected ModelDelegate<?, ?>[] createDelegates() {
        Context context=getContext();
        // A fresh array and fresh delegate instances are built on every call, one instance per
        // delegate class.
        ModelDelegate<?, ?>[] delegates = new ModelDelegate<?, ?>[] {
                new ModelFiveDelegate(context),
                new HorizontalSectionModel(context),
                new HomeTopThreeColumnBinder(context),
                new SectionToastDemoModel(context),
                new ModelFourDelegate(context),
                new ModelSixDelegate(context),
                new MaybeLoveTwoModelAdapter(context),
                new ModelSevenDelegate(context),
                new HomeGridSectionDelegate(context),
                new HomeGoodsBannerBinder(context),
                new RushBuyModelAdapter(context),
                new SingleImageModel(context),
                new MaybeLoveModelAdapter(context),
                new NotificationDelegate(context),
                new ThreeCommoditiesModel(context),
                new TwoCommoditiesModel(context)

        };
        return delegates;
    }



}
