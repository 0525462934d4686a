package in.zeta.android.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as a user would: the Application from the manifest, then the launcher activity, or the screen for
 * -Dlaunch.uri=<link>, or -Dlaunch.activity=<class>. Carries out -Dlaunch.steps, separated by ';':
 * click:<text or @id> | type:<@id or hint>=<text> | back | wait:<ms> | form:<field=value&...> (submits the web page's form). Follows every activity the app starts; after
 * the start and each step it prints the visible texts and saves a PNG in -Dlaunch.out (target/screens).
 * Not part of the test run (surefire excludes it); Launch.main runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    static {
        // -Dlaunch.log=true: the app's Timber lines go to the log (with -Drobolectric.logging=stdout).
        if (Boolean.getBoolean("launch.log")) timber.log.Timber.plant(new timber.log.Timber.DebugTree());
    }

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Application app;
    private int shot;
    private CharSequence lastToast;

    @Test
    public void launch() throws Exception {
        app = RuntimeEnvironment.getApplication();
        System.out.println("[launch] application: " + app.getClass().getName());
        // A device always has an ANDROID_ID (the app's device id); Robolectric leaves it unset.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "launch-device-0001");
        // The application's background start-up (offline collections, config) gets the moment it
        // has on a device before the first screen is created.
        settle(1000);
        if (Boolean.getBoolean("launch.workflow")) startWorkflow();
        else start(buildIntent());
        settle(Long.getLong("launch.settle", 1000));
        show("start");
        String steps = System.getProperty("launch.steps", "");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            System.out.println("[step] " + step);
            perform(step);
            settle(300);
            show(step);
        }
    }

    private void perform(String step) throws Exception {
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        if (step.equals("back")) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
            else current().onBackPressed();
        } else if (step.startsWith("wait:")) {
            settle(Long.parseLong(arg));
        } else if (step.startsWith("click:")) {
            View v = find(arg, false);
            while (v != null && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            if (v == null) throw new IllegalArgumentException("nothing to click for '" + arg + "'");
            v.performClick();
        } else if (step.startsWith("type:")) {
            int eq = arg.indexOf('=');
            View v = find(arg.substring(0, eq), true);
            if (!(v instanceof EditText)) throw new IllegalArgumentException("no field '" + arg.substring(0, eq) + "'");
            v.requestFocus();
            ((EditText) v).setText(arg.substring(eq + 1));
        } else if (step.startsWith("form:")) {
            in.zeta.android.testing.AppTestRunner.submitForm(findWebView(current().getWindow().getDecorView()), arg);
        } else {
            throw new IllegalArgumentException("unknown step '" + step + "'");
        }
    }

    /** Runs the main looper and lets background threads work for about ms, following started and finished screens. */
    private void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    private void follow() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                ResolveInfo ri = app.getPackageManager().resolveActivity(next, 0);
                if (ri == null) {
                    System.out.println("[launch] started outside the app: " + next);
                    continue;
                }
                next = new Intent(next).setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
            }
            if (!stack.isEmpty()) stack.peek().pause().stop();
            start(next);
        }
        while (!stack.isEmpty() && current().isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            Activity finished = done.get();
            done.pause().stop().destroy();
            System.out.println("[launch] finished: " + finished.getClass().getName());
            if (!stack.isEmpty()) {
                Activity back = current();
                org.robolectric.shadows.ShadowActivity sa = shadowOf(finished);
                shadowOf(back).receiveResult(new Intent(finished.getIntent()), sa.getResultCode(), sa.getResultIntent());
                stack.peek().start().resume();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            System.out.println("[launch] starting " + cls.getName() + (intent.getData() != null ? " " + intent.getData() : ""));
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.push(c);
            c.setup();
        } catch (ClassNotFoundException e) {
            System.out.println("[launch] not in the build: " + intent.getComponent().getClassName());
        }
    }

    /**
     * -Dlaunch.workflow=true begins behind the splash's root check (on this host RootBeer finds /bin/su): a bare screen
     * hands itself to the app's workflow with -Dlaunch.uri, as the splash does once the check has passed.
     */
    private void startWorkflow() {
        String uri = System.getProperty("launch.uri", "");
        System.out.println("[launch] starting the workflow" + (uri.isEmpty() ? "" : " " + uri));
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class);
        stack.push(c);
        c.setup();
        ((in.zeta.android.ZetaApplication) app).getPermissionsComponent().getWorkFlowManager()
                .startWorkflow(c.get(), uri.isEmpty() ? null : Uri.parse(uri));
    }

    private static android.webkit.WebView findWebView(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    private Activity current() {
        return stack.peek().get();
    }

    private Intent buildIntent() {
        String uri = System.getProperty("launch.uri", "");
        String act = System.getProperty("launch.activity", "");
        if (!uri.isEmpty()) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
            i.setPackage(app.getPackageName());
            ResolveInfo ri = app.getPackageManager().resolveActivity(i, 0);
            if (ri == null) throw new IllegalArgumentException("no activity handles " + uri);
            return i.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
        }
        if (!act.isEmpty()) return new Intent().setClassName(app, act);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launcher == null) throw new IllegalStateException("no LAUNCHER activity in the manifest");
        return launcher;
    }

    private View dialogRoot() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.getWindow() != null ? d.getWindow().getDecorView() : null;
    }

    private View find(String key, boolean field) {
        View dialog = dialogRoot();
        View v = dialog != null ? find(dialog, key, field) : null;
        return v != null ? v : stack.isEmpty() ? null : find(current().getWindow().getDecorView(), key, field);
    }

    private View find(View v, String key, boolean field) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (key.startsWith("@id/") || key.startsWith("@+id/")) {
            if (v.getId() > 0 && key.substring(key.indexOf('/') + 1).equals(entryName(v))) return v;
        } else if (v instanceof TextView) {
            CharSequence s = field ? ((TextView) v).getHint() : ((TextView) v).getText();
            if (s != null && s.toString().trim().equalsIgnoreCase(key.trim())) return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), key, field);
                if (f != null) return f;
            }
        }
        return null;
    }

    private String entryName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private void show(String label) throws Exception {
        if (stack.isEmpty()) {
            System.out.println("[launch] no screen is open");
            return;
        }
        Activity activity = current();
        View root = activity.getWindow().getDecorView();
        System.out.println("[screen] " + activity.getClass().getName() + " (after " + label + ")");
        dumpTexts(root);
        View dialog = dialogRoot();
        if (dialog != null) {
            System.out.println("[dialog]");
            dumpTexts(dialog);
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) System.out.println("[toast] " + toast);
        lastToast = toast;
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null && dialog.getWidth() > 0) {
            canvas.save();
            canvas.translate((w - dialog.getWidth()) / 2f, (h - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
            canvas.restore();
        }
        File outDir = new File(System.getProperty("launch.out", "target/screens"));
        outDir.mkdirs();
        File png = new File(outDir, String.format("%02d-%s.png", shot++, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[launch] screenshot: " + png.getPath());
    }

    private static void dumpTexts(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            CharSequence text = tv.getText();
            CharSequence hint = tv.getHint();
            if (text != null && text.length() > 0) {
                System.out.println("[text] " + v.getClass().getSimpleName() + ": " + text);
            } else if (hint != null && hint.length() > 0) {
                System.out.println("[hint] " + v.getClass().getSimpleName() + ": " + hint);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dumpTexts(g.getChildAt(i));
        }
    }
}
