package in.zeta.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;
import in.apollo.android.di.AppComponentProvider;
import in.apollo.android.ui.dialogs.LogoutConfirmationDialog;
import in.zeta.android.R;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.ui.AboutUsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Links to the account, help and settings screens and the screens nothing starts. */
@RunWith(AppTestRunner.class)
public class AccountScreensTest {

    /** A link as the app routes it: the SDK's router, which asks the app's DeepLinkIntentResolver first. */
    static Intent resolve(Application app, String link) {
        return ((AppComponentProvider) DependencyHolder.getDependencyComponent()).getAppComponent()
                .getDeeplinkRouter().resolveIntent(app, link);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        AppTestRunner.settle(800);
        return activity;
    }

    /** Logout asks first; confirming logs out, cancelling closes. */
    @Test
    public void logoutLinkAsksFirstThenLogsOutAndCancelJustCloses() {
        Application app = AppTestRunner.started();
        Intent intent = resolve(app, "zeta://logout?logoutAllSessions=true");
        assertTrue(intent.getBooleanExtra("logoutAllSessions", false));
        LogoutActivity logout = open(LogoutActivity.class, intent);
        DialogFragment confirm = (DialogFragment) logout.getSupportFragmentManager().findFragmentByTag("LogoutConfirmationDialog");
        assertTrue(confirm.getDialog().isShowing());
        confirm.getDialog().findViewById(R.id.log_out_btn).performClick();
        AppTestRunner.settle(300);
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        Intent current = resolve(app, "zeta://logout");
        assertEquals(false, current.getBooleanExtra("logoutAllSessions", false));
        LogoutActivity cancelled = open(LogoutActivity.class, current);
        DialogFragment ask = (DialogFragment) cancelled.getSupportFragmentManager().findFragmentByTag("LogoutConfirmationDialog");
        ask.getDialog().findViewById(R.id.cancel_btn).performClick();
        AppTestRunner.settle(300);
        assertTrue(cancelled.isFinishing());
    }

    /** Cancel on the logout dialog tells its listener once. */
    @Test
    public void logoutDialogCancelTellsItsListenerOnce() {
        Application app = AppTestRunner.started();
        LogoutActivity logout = open(LogoutActivity.class, resolve(app, "zeta://logout"));
        LogoutConfirmationDialog ask = (LogoutConfirmationDialog) logout.getSupportFragmentManager()
                .findFragmentByTag("LogoutConfirmationDialog");
        int[] cancelled = {0};
        ask.setListener(new LogoutConfirmationDialog.LogoutConfirmationListener() {
            @Override public void onConfirmed() { }
            @Override public void onCancelled() { cancelled[0]++; }
        });
        ask.getDialog().findViewById(R.id.cancel_btn).performClick();
        AppTestRunner.settle(300);
        assertEquals(1, cancelled[0]);
    }

    /** The session-expired screen logs out on Okay. */
    @Test
    public void sessionExpiredDialogLogsOutOnOkay() {
        Application app = AppTestRunner.started();
        SessionExpiredActivity expired = open(SessionExpiredActivity.class, new Intent(app, SessionExpiredActivity.class));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestRunner.settle(300);
        assertTrue(expired.isFinishing());
    }

    /** Help opens the help centre with its context. */
    @Test
    public void helpLinkOpensTheHelpCentreWithItsContext() {
        Application app = AppTestRunner.started();
        Intent intent = resolve(app, "zeta://help?context=cards");
        assertEquals("cards", intent.getStringExtra("context"));
        HelpCenterActivity help = open(HelpCenterActivity.class, intent);
        ViewPager pages = help.findViewById(R.id.view_pager_help_center);
        assertTrue(pages.getAdapter().getCount() >= 1);
        assertNotNull(help.findViewById(R.id.help_list_container));
    }

    /** A picked preset location leads home. */
    @Test
    public void changeLocationPicksAPresetAndGoesHome() {
        Application app = AppTestRunner.started();
        ChangeLocationActivity screen = open(ChangeLocationActivity.class, resolve(app, "zeta://changeLocation"));
        ListView list = screen.findViewById(R.id.change_location_list);
        assertTrue(list.getCount() >= 3);
        shadowOf(list).performItemClick(1);
        AppTestRunner.settle(300);
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        String picked = list.getItemAtPosition(1).toString();
        assertNotNull(picked);
    }

    /** About opens; chat with us falls back to mail. */
    @Test
    public void aboutLinkOpensAboutUsAndChatWithUsFallsBackToMail() {
        Application app = AppTestRunner.started();
        AboutUsActivity about = open(AboutUsActivity.class, resolve(app, "zeta://about"));
        TextView title = about.findViewById(R.id.tv_toolbar_title);
        assertEquals(app.getString(R.string.about_us), title.getText().toString());

        Intent chat = resolve(app, "zeta://chatWithUs");
        assertEquals(Intent.ACTION_SENDTO, chat.getAction());
        assertEquals("mailto", chat.getData().getScheme());
    }

    /** The theme creator lists colours and applies. */
    @Test
    public void themeLinkEditsTheColoursAndApplies() {
        Application app = AppTestRunner.started();
        ThemeCreatorActivity theme = open(ThemeCreatorActivity.class, resolve(app, "zeta://theme"));
        android.support.v7.widget.RecyclerView colours = theme.findViewById(R.id.color_recycler_view);
        assertTrue(colours.getAdapter().getItemCount() > 0);
        theme.findViewById(R.id.apply_button).performClick();
        AppTestRunner.settle(300);
        assertTrue(theme.isFinishing());
    }

    /** The workflow opens the intro as its first step. */
    @Test
    public void workflowOpensTheIntroAsItsFirstStep() {
        Application app = AppTestRunner.started();
        assertEquals(AppOnBoardingTourActivity.class.getName(), resolve(app, "zeta://startAppIntro").getComponent().getClassName());
        Activity bare = Robolectric.buildActivity(Activity.class).setup().get();
        ((in.zeta.android.ZetaApplication) app).getPermissionsComponent().getWorkFlowManager().startWorkflow(bare, null);
        in.zeta.android.testing.Graph.await(() -> shadowOf(bare).peekNextStartedActivity() != null); // the workflow's script runs
        Intent step = shadowOf(bare).getNextStartedActivity();
        AppOnBoardingTourActivity intro = open(AppOnBoardingTourActivity.class, step);
        assertTrue(step.hasExtra("_callbackUrl"));
        assertNotNull(intro.findViewById(R.id.btn_get_started));
    }

    /** The UPI register, onboarder and cookie-consent links open their flows. */
    @Test
    public void upiRegisterOnboarderAndCookieConsentLinksOpenTheirFlows() {
        Application app = AppTestRunner.started();
        assertEquals("in.zeta.apollo.upi.upiregisterflow.UpiRegisterFlowActivity",
                resolve(app, "zeta://launchUPIRegister").getComponent().getClassName());
        String[][] zapps = {{"zeta://startOnboarderFlow", "signupFlow", "zeta://signupFlowCallback"},
                {"zeta://startCookieConsent", "cookieConsent", "zeta://cookieConsentFlowCallback"}};
        for (String[] z : zapps) {
            Intent intent = resolve(app, z[0]);
            assertEquals(AppZappWebViewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(z[1], intent.getStringExtra(AppZappWebViewActivity.ARG_SHOP_HOOK_ID));
        }
    }

    /** Screens with no starter work once opened. */
    @Test
    public void screensWithNoStarterWorkOnceOpened() {
        Application app = AppTestRunner.started();
        ExpectingOptimaBenefitsActivity benefits = open(ExpectingOptimaBenefitsActivity.class,
                new Intent(app, ExpectingOptimaBenefitsActivity.class));
        benefits.findViewById(R.id.tv_verify_email).performClick();
        assertEquals("profilePage", shadowOf(benefits).getNextStartedActivity().getData().getQueryParameter("zappID"));

        ProfilePictureViewActivity photo = open(ProfilePictureViewActivity.class, new Intent(app, ProfilePictureViewActivity.class));
        photo.findViewById(R.id.btn_profile_change_picture).performClick();
        AppTestRunner.settle(300);
        assertNotNull(photo.getSupportFragmentManager().findFragmentByTag(in.apollo.android.ui.dialogs.ImagePickerDialog.class.getName()));

        GettingStartedWithZSAActivity zsa = open(GettingStartedWithZSAActivity.class, new Intent(app, GettingStartedWithZSAActivity.class));
        zsa.findViewById(R.id.zsa_get_started_btn).performClick();
        assertEquals(OpenZSAWebViewActivity.class.getName(), shadowOf(zsa).getNextStartedActivity().getComponent().getClassName());
    }
}
