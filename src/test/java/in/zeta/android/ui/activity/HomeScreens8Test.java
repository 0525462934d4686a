package in.zeta.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import com.google.gson.Gson;
import in.zeta.android.R;
import in.zeta.android.apprating.model.AppRatingTrigger;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.ui.dialogs.RateUsDialog;
import in.zeta.android.ui.dialogs.SelectCashInstrumentDialogV3;
import in.zeta.android.ui.fragments.ActivitiesFragment;
import in.zeta.android.ui.fragments.OffersTemplateFragment;
import in.zeta.android.ui.fragments.ShopHooksTemplateFragment;
import in.zeta.apollo.communication.inbox.ui2.InboxFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Home (B10, C2) and what it hosts: its tabs (C3), the inbox (C4), the spotlight card (C5) and rate us (C6). */
@RunWith(AppTestRunner.class)
public class HomeScreens8Test {

    private static HomeActivity open(Application app, String link) {
        Uri uri = Uri.parse(link);
        assertTrue(link, HomeActivity.isDeepLinkSupported(app, uri));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.getDeepLinkIntent(app, uri)).setup().get();
        AppTestRunner.settle(1500);
        return home;
    }

    private static Fragment page(HomeActivity home) {
        return ((HomeViewPagerAdapter) home.viewPager.getAdapter()).getRegisteredFragment(home.viewPager.getCurrentItem());
    }

    @Test
    public void homeLinkOpensTheCardsTabAndAddFundsOpensTheCashInstrumentSheet() {
        Application app = AppTestRunner.started();
        HomeActivity home = open(app, "zeta://home");
        assertEquals(0, home.viewPager.getCurrentItem());
        assertTrue(page(home) instanceof HomeFragmentV4);

        HomeActivity addFunds = open(app, "zeta://addFunds?ARG_AMOUNT_TO_ADD=100");
        Fragment cards = page(addFunds);
        assertTrue(cards instanceof HomeFragmentV4);
        boolean sheet = false;
        for (Fragment f : cards.getChildFragmentManager().getFragments()) {
            sheet |= f instanceof SelectCashInstrumentDialogV3;
        }
        assertTrue("add funds sheet shown", sheet);
    }

    @Test
    public void tabLinksSelectTheirTabAndTheInboxIsOneOfThem() {
        Application app = AppTestRunner.started();
        Object[][] tabs = {{"zeta://activities", ActivitiesFragment.class}, {"zeta://offers", OffersTemplateFragment.class},
                {"zeta://zapps", ShopHooksTemplateFragment.class}, {"zeta://inbox?communicationID=c1", InboxFragment.class}};
        for (Object[] tab : tabs) {
            HomeActivity home = open(app, (String) tab[0]);
            assertTrue((String) tab[0], ((Class<?>) tab[1]).isInstance(page(home)));
        }
        assertEquals(false, HomeActivity.isDeepLinkSupported(app, Uri.parse("zeta://about")));
    }

    @Test
    public void spotlightCardHidesWithNoItemAndARatingTriggerShowsRateUs() {
        Application app = AppTestRunner.started();
        HomeActivity home = open(app, "zeta://home");
        View spotlight = home.findViewById(R.id.spotlight);
        assertNotNull(spotlight);
        assertEquals(View.GONE, spotlight.getVisibility());

        AppRatingTrigger trigger = new Gson().fromJson(
                "{\"actionType\":\"ratingTrigger\",\"payload\":{\"triggerReason\":\"payment\",\"attrs\":{}}}", AppRatingTrigger.class);
        home.appRatingService.saveAndDispatch("rating-1", trigger);
        AppTestRunner.settle(500);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(RateUsDialog.class.getName()) instanceof RateUsDialog);
    }
}
