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
import android.view.MotionEvent;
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

/**
 * Starts the app as a user would: the Application from the manifest, then the launcher activity, or the screen for
 * -Dlaunch.uri=<link>, or -Dlaunch.activity=<class>. Carries out -Dlaunch.steps, separated by ';':
 * click:<text or @id> (a list row gets its item click) | type:<@id or hint>=<text> (at the cursor) | back | wait:<ms> |
 * form:<field=value&...> (submits the web page's form) | link:<uri> (hands a link to the app's workflow, as the splash
 * does) | swipe:<text or @id> (drags a slider to its end) | swipe-left: / swipe-right:<text or @id> (turns the pager
 * holding it to its next / previous page) | doubletap:<text or @id> | hold:<text or @id> (presses for two seconds) |
 * allow | deny (answers the app's permission request) | scan:<text> (the QR scanner's camera reads it) | pick:<file>
 * (the gallery or camera the app asked answers with it) | bridge:<Service>.<action> [<json>] (the page's script calls
 * the app's bridge; answers print as [bridge]) | server:<METHOD> <path> <json> (a shop's terminal calls the
 * stand-in's HTTP API; its answer is printed); -Dlaunch.steps=- reads them from the input as they are typed. Follows every activity the app starts that the manifest
 * declares; after the start and each step it prints the visible texts and saves a PNG in -Dlaunch.out (target/screens).
 * The device has an address book ({@link in.zeta.android.testing.DeviceContacts}), a key store and a screen lock
 * (-Dlaunch.screenlock=false: none), which the user confirms when the app asks the keyguard.
 * Not part of the test run (surefire excludes it); Launch.main runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = AppLauncher.BridgeWebView.class)
public class AppLauncher {

    static {
        // -Dlaunch.log=true: the app's Timber lines go to the log (with -Drobolectric.logging=stdout).
        if (Boolean.getBoolean("launch.log")) timber.log.Timber.plant(new timber.log.Timber.DebugTree());
        // a service of the manifest that the app binds is created and bound as the system does
        System.setProperty("robolectric.bindRealServices", "true");
    }

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Application app;
    private int shot = Integer.getInteger("launch.shot", 0);
    private int toastsShown;
    private final java.util.Set<Dialog> seenDialogs = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    @Test
    public void launch() throws Exception {
        app = RuntimeEnvironment.getApplication();
        System.out.println("[launch] application: " + app.getClass().getName());
        // A device always has an ANDROID_ID (the app's device id); Robolectric leaves it unset.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "launch-device-0001");
        in.zeta.android.testing.DeviceContacts.install();
        // The device's key store, and a screen lock unless -Dlaunch.screenlock=false.
        in.zeta.android.testing.AppTestRunner.device(!"false".equals(System.getProperty("launch.screenlock")));
        // The application's background start-up (offline collections, config) gets the moment it
        // has on a device before the first screen is created.
        String steps = System.getProperty("launch.steps", "");
        // the user types the steps as the screens come (e.g. the OTP a bank page shows); an empty line ends
        boolean typed = steps.equals("-") || steps.endsWith(";-");
        try {
            settle(1000);
            if (Boolean.getBoolean("launch.workflow")) startWorkflow(System.getProperty("launch.uri", ""));
            else start(buildIntent(), null);
            settle(Long.getLong("launch.settle", 1000));
            show("start");
        } catch (NewProcess ended) {
            handOver(steps);
            return;
        }
        if (!run(typed ? steps.substring(0, steps.length() - 1) : steps, typed)) return;
        if (typed) {
            java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(System.in));
            System.out.println("[launch] type steps (';' between them), an empty line to stop");
            for (String line = in.readLine(); line != null && !line.trim().isEmpty(); line = in.readLine()) {
                if (!run(line, true)) return;
            }
        }
    }

    /** Carries out the steps; false if the app's process ended on one (the steps after it go on in a new start). */
    private boolean run(String steps, boolean typed) throws Exception {
        String[] all = steps.split(";");
        for (int i = 0; i < all.length; i++) {
            String step = all[i].trim();
            if (step.isEmpty()) continue;
            System.out.println("[step] " + step);
            try {
                perform(step);
                settle(300);
            } catch (NewProcess ended) {
                String rest = String.join(";", java.util.Arrays.copyOfRange(all, i + 1, all.length));
                handOver(typed ? rest + ";-" : rest);
                return false;
            }
            show(step);
        }
        return true;
    }

    /**
     * The app's process has ended (ClearDataActivity, in its own process, ends it after a logout and opens the
     * splash in a new one): Launch starts the app afresh in a new process, behind the splash's root check as
     * -Dlaunch.workflow=true does, against the same stand-in server, and the steps left go on there.
     */
    private void handOver(String rest) {
        System.out.println("[launch] the app's process has ended; the app starts in a new process");
        System.setProperty("launch.next", rest);
        System.setProperty("launch.shot", String.valueOf(shot));
    }

    /** The app opens a screen from ClearDataActivity's process, which has ended the app's. */
    private static final class NewProcess extends RuntimeException {
    }

    private void perform(String step) throws Exception {
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        if (step.equals("back")) {
            java.util.List<Dialog> open = dialogs();
            if (!open.isEmpty()) open.get(open.size() - 1).onBackPressed();
            else current().onBackPressed();
        } else if (step.startsWith("wait:")) {
            settle(Long.parseLong(arg));
        } else if (step.startsWith("click:")) {
            View v = onScreen(find(arg, false), arg);
            if (v == null) return;
            while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof android.widget.AdapterView)) {
                v = (View) v.getParent();
            }
            if (!v.isEnabled()) {
                System.out.println("[launch] '" + arg + "' is disabled: not touched");
            } else if (!v.isClickable() && v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
            } else {
                v.performClick();
            }
        } else if (step.startsWith("swipe:")) {
            View v = onScreen(slider(find(arg, false)), arg);
            if (v != null) swipe(v);
        } else if (step.startsWith("swipe-left:") || step.startsWith("swipe-right:")) {
            View v = find(arg, false);
            while (v != null && !(v instanceof android.support.v4.view.ViewPager)) v = v.getParent() instanceof View ? (View) v.getParent() : null;
            if (v == null) System.out.println("[launch] no pager holds '" + arg + "'");
            else if (onScreen(v, arg) != null) turn(v, step.startsWith("swipe-left:"));
        } else if (step.startsWith("doubletap:")) {
            View v = onScreen(find(arg, false), arg);
            if (v == null) return;
            // two taps of a finger on the screen at the view's middle, from the window down to what lies under it
            int[] at = new int[2];
            v.getLocationInWindow(at);
            float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
            long down = android.os.SystemClock.uptimeMillis();
            for (long t : new long[] {down, down + 150}) {
                v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y, 0));
            }
        } else if (step.startsWith("hold:")) {
            View v = onScreen(find(arg, false), arg);
            if (v == null) return;
            long down = android.os.SystemClock.uptimeMillis();
            v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
            settle(2000);
            v.dispatchTouchEvent(MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                    v.getWidth() / 2f, v.getHeight() / 2f, 0));
        } else if (step.equals("allow") || step.equals("deny")) {
            answerPermissions(step.equals("allow"));
        } else if (step.startsWith("link:")) {
            if (!stack.isEmpty()) stack.peek().pause().stop();
            startWorkflow(arg);
        } else if (step.startsWith("type:")) {
            int eq = arg.indexOf('=');
            View v = find(arg.substring(0, eq), true);
            if (!(v instanceof EditText)) throw new IllegalArgumentException("no field '" + arg.substring(0, eq) + "'");
            scrollIntoView(v, arg.substring(0, eq));
            v.requestFocus();
            // typed at the cursor, as a keyboard does (after what the field holds, e.g. a currency sign)
            EditText field = (EditText) v;
            int at = field.getSelectionEnd() < 0 ? field.length() : field.getSelectionEnd();
            field.getText().insert(at, arg.substring(eq + 1));
        } else if (step.startsWith("form:")) {
            android.webkit.WebView web = findWebView(current().getWindow().getDecorView());
            if (web == null) throw new IllegalArgumentException("no web page on " + current().getClass().getSimpleName());
            in.zeta.android.testing.AppTestRunner.submitForm(web, arg);
        } else if (step.startsWith("scan:")) {
            scan(arg);
        } else if (step.startsWith("pick:")) {
            pick(new File(arg));
        } else if (step.startsWith("bridge:")) {
            bridge(arg);
        } else if (step.startsWith("server:")) {
            server(arg);
        } else if (step.startsWith("sms:")) {
            sms(arg);
        } else {
            throw new IllegalArgumentException("unknown step '" + step + "'");
        }
    }

    /** The open QR scanner's camera decodes a code with this text: its result goes to the scanner's callback. */
    private void scan(String text) throws Exception {
        View v = find(current().getWindow().getDecorView(), com.journeyapps.barcodescanner.DecoratedBarcodeView.class);
        if (v == null) {
            System.out.println("[launch] no QR scanner on screen");
            return;
        }
        com.journeyapps.barcodescanner.BarcodeView camera = ((com.journeyapps.barcodescanner.DecoratedBarcodeView) v).getBarcodeView();
        java.lang.reflect.Field results = com.journeyapps.barcodescanner.BarcodeView.class.getDeclaredField("resultHandler");
        results.setAccessible(true);
        com.google.zxing.Result decoded = new com.google.zxing.Result(text, text.getBytes(java.nio.charset.StandardCharsets.UTF_8),
                new com.google.zxing.ResultPoint[0], com.google.zxing.BarcodeFormat.QR_CODE);
        // what the scanner's decoder thread sends when a frame holds a code
        android.os.Message.obtain((android.os.Handler) results.get(camera), com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                new com.journeyapps.barcodescanner.BarcodeResult(decoded, null)).sendToTarget();
    }

    private static final java.util.List<String> PICKS = java.util.Arrays.asList(Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK,
            Intent.ACTION_OPEN_DOCUMENT, Intent.ACTION_CHOOSER, android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

    /**
     * The gallery, file app or camera that the app asked for a file answers with this one: the camera writes it to the
     * request's EXTRA_OUTPUT and returns no data, the others return its Uri; the screen that asked gets the result.
     */
    private void pick(File file) throws Exception {
        ActivityController<? extends Activity> asking = stack.peek();
        org.robolectric.shadows.ShadowActivity.IntentForResult request = null, next;
        while ((next = shadowOf(asking.get()).getNextStartedActivityForResult()) != null) {
            if (next.intent.getComponent() == null && PICKS.contains(next.intent.getAction())
                    && app.getPackageManager().resolveActivity(next.intent, 0) == null) request = next;
        }
        if (request == null) {
            System.out.println("[launch] the app has asked no gallery, file app or camera for a file");
            return;
        }
        if (!file.isFile()) throw new IllegalArgumentException("no file " + file);
        Uri output = request.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        Intent data = null;
        if (output != null) {
            try (java.io.OutputStream out = app.getContentResolver().openOutputStream(output)) {
                java.nio.file.Files.copy(file.toPath(), out);
            }
        } else {
            data = new Intent().setData(Uri.fromFile(file.getAbsoluteFile()));
        }
        System.out.println("[launch] " + request.intent.getAction() + " answered with " + file);
        answer(asking, request.intent, data);
    }

    /**
     * The screen that asked another app (the keyguard, a gallery) stops while that app shows, gets its answer
     * (RESULT_OK) and comes back, restarted as a device does.
     */
    private static void answer(ActivityController<? extends Activity> asking, Intent request, Intent data) {
        asking.pause().stop();
        shadowOf(asking.get()).receiveResult(request, Activity.RESULT_OK, data);
        asking.restart().resume();
    }

    private int bridgeCalls;

    /**
     * The page's script calls the app's bridge, as bridge.js does: window._zetaNative.exec(service, action, argJson,
     * callbackId), on the web view's own thread. The app's answers and events print as [bridge] lines (BridgeWebView).
     */
    private void bridge(String call) throws Exception {
        int space = call.indexOf(' ');
        String name = space < 0 ? call : call.substring(0, space), args = space < 0 ? "" : call.substring(space + 1).trim();
        android.webkit.WebView web = findWebView(current().getWindow().getDecorView());
        Object api = web == null ? null : shadowOf(web).getJavascriptInterface("_zetaNative");
        if (api == null) {
            System.out.println("[launch] no page with the app's bridge on " + current().getClass().getSimpleName());
            return;
        }
        String service = name.substring(0, name.indexOf('.')), action = name.substring(name.indexOf('.') + 1);
        String callbackId = name + "." + (++bridgeCalls);
        java.lang.reflect.Method exec = api.getClass().getMethod("exec", String.class, String.class, String.class, String.class);
        Thread js = new Thread(() -> {
            try {
                exec.invoke(api, service, action, args.isEmpty() ? null : args, callbackId);
            } catch (Exception e) {
                System.out.println("[bridge] " + callbackId + " failed: " + (e.getCause() != null ? e.getCause() : e));
            }
        }, "JavaBridge");
        js.start();
        while (js.isAlive()) settle(50);
    }

    /** The web view as the start shows it: what the app sends to the page's bridge (answers, events) prints as [bridge]. */
    @org.robolectric.annotation.Implements(android.webkit.WebView.class)
    public static class BridgeWebView extends in.zeta.android.testing.PostingWebView {
        @org.robolectric.annotation.Implementation
        protected void evaluateJavascript(String script, android.webkit.ValueCallback<String> callback) {
            super.evaluateJavascript(script, callback);
            printBridge(script);
        }

        @Override
        @org.robolectric.annotation.Implementation
        protected void loadUrl(String url) {
            super.loadUrl(url);
            if (url.startsWith("javascript:")) printBridge(url.substring("javascript:".length()));
        }

        private static void printBridge(String script) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("zetaBridge\\.(callbacksFromNative|dispatchEvent)\\((.*)\\);?\\s*}?\\s*$",
                    java.util.regex.Pattern.DOTALL).matcher(script);
            if (m.find()) System.out.println("[bridge] " + (m.group(1).equals("dispatchEvent") ? "event " : "") + m.group(2).trim());
        }
    }

    /**
     * The other side of a payment, as a shop's terminal: sends "<METHOD> <path> <json>" to the stand-in's HTTP API
     * (zeta.http.base) and prints its answer.
     */
    private void server(String arg) throws Exception {
        String[] parts = arg.trim().split("\\s+", 3);
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("zeta.http.base")
                + parts[1].replaceFirst("^/", "")).openConnection();
        c.setRequestMethod(parts[0].toUpperCase());
        if (parts.length > 2) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (java.io.OutputStream out = c.getOutputStream()) {
                out.write(parts[2].getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        int status = c.getResponseCode();
        try (java.io.InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            System.out.println("[server] " + status + " " + (in == null ? "" : new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)));
        }
    }

    /**
     * An SMS from the sender reaches the phone, and the system hands it to the apps as it does: SMS_RECEIVED with its
     * GSM SMS-DELIVER PDU (the sender's number in BCD, or a name in the 7-bit alphabet; the text in the 7-bit alphabet),
     * to the receivers of apps that hold RECEIVE_SMS.
     */
    private void sms(String arg) throws Exception {
        String sender = arg.substring(0, arg.indexOf(' ')), text = arg.substring(arg.indexOf(' ') + 1);
        java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
        pdu.write(new byte[]{0x00, 0x04}); // no service centre address; SMS-DELIVER, no more messages
        if (sender.matches("\\+?[0-9]+")) {
            pdu.write(sender.replace("+", "").length());
            pdu.write(android.telephony.PhoneNumberUtils.numberToCalledPartyBCD(sender, android.telephony.PhoneNumberUtils.BCD_EXTENDED_TYPE_EF_ADN));
        } else {
            byte[] name = com.android.internal.telephony.GsmAlphabet.stringToGsm7BitPacked(sender);
            pdu.write((name[0] * 7 + 3) / 4);
            pdu.write(0xD0);
            pdu.write(name, 1, name.length - 1);
        }
        pdu.write(new byte[]{0x00, 0x00}); // protocol id, 7-bit default alphabet
        java.time.ZonedDateTime now = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC);
        for (int v : new int[]{now.getYear() % 100, now.getMonthValue(), now.getDayOfMonth(), now.getHour(), now.getMinute(), now.getSecond(), 0}) {
            pdu.write(v % 10 << 4 | v / 10);
        }
        pdu.write(com.android.internal.telephony.GsmAlphabet.stringToGsm7BitPacked(text));
        System.out.println("[launch] an SMS from " + sender + " arrives: " + text);
        app.sendBroadcast(new Intent(android.provider.Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp"), android.Manifest.permission.RECEIVE_SMS);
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
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            // a service the app starts: the system creates and starts the one of the manifest
            ResolveInfo si = app.getPackageManager().resolveService(started, 0);
            if (si == null) {
                System.out.println("[launch] not declared in the manifest, so a device refuses it: " + started);
                continue;
            }
            try {
                Robolectric.buildService(Class.forName(si.serviceInfo.name).asSubclass(android.app.Service.class), started)
                        .create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        java.util.List<View> views = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(
                app.getSystemService(android.view.WindowManager.class))).getViews();
        for (View w : views) {
            // a window other than a screen's or a dialog's (the app's views over other apps)
            if (windows.add(w) && !w.getClass().getName().endsWith(".DecorView")) System.out.println("[launch] window added: " + w.getClass().getName());
        }
        for (java.util.Iterator<View> i = windows.iterator(); i.hasNext(); ) {
            View w = i.next();
            if (views.contains(w)) continue;
            i.remove();
            if (!w.getClass().getName().endsWith(".DecorView")) System.out.println("[launch] window removed: " + w.getClass().getName());
        }
        // the screens the app started since, in the order it started them (Robolectric hands the last first)
        java.util.List<Intent> batch = new java.util.ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) batch.add(0, i);
        for (Intent next : batch) {
            Activity asker = asker();
            if (next.getAction() != null && next.getAction().startsWith(android.app.KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL)) {
                // The keyguard's confirm screen (the system's): the user confirms the screen lock.
                System.out.println("[launch] the keyguard asks for the screen lock: the user confirms it");
                answer(stack.peek(), next, null);
                continue;
            }
            if (next.getComponent() == null) {
                ResolveInfo ri = app.getPackageManager().resolveActivity(next, 0);
                if (ri == null || !ri.activityInfo.packageName.equals(app.getPackageName())) {
                    // the system's "draw over other apps" switch for the app, which allow / deny answer
                    overlayAsked |= android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(next.getAction());
                    // the system's page for the app, where allow / deny set the permissions the user refused
                    detailsAsked |= android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(next.getAction());
                    System.out.println("[launch] started outside the app: " + next);
                    if (ri != null && Intent.ACTION_SENDTO.equals(next.getAction())) {
                        // the phone's SMS app: the user sends the message and comes back (it sets no result)
                        System.out.println("[launch] the SMS app sends '" + next.getStringExtra("sms_body") + "' to "
                                + next.getData().getSchemeSpecificPart() + "; the user comes back to the app");
                        try {
                            shadowOf(current()).receiveResult(next, Activity.RESULT_CANCELED, null);
                        } catch (RuntimeException notForResult) {
                            // the app did not wait for it
                        }
                    }
                    continue;
                }
                next = new Intent(next).setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
            }
            // ClearDataActivity runs in a process of its own (android:process ":clear_data", which Robolectric's
            // package manager doesn't keep) and has ended the app's: a screen it opens starts the app anew
            if (!stack.isEmpty() && current() instanceof in.zeta.android.commons.util.ClearDataActivity) throw new NewProcess();
            try {
                app.getPackageManager().getActivityInfo(next.getComponent(), 0);
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                System.out.println("[launch] not declared in the manifest, so a device refuses it: " + next.getComponent().getClassName());
                continue;
            }
            if (reuse(next)) continue;
            Request request = request(next, asker);
            if (!stack.isEmpty()) stack.peek().pause().stop();
            start(next, request);
        }
        if (!batch.isEmpty()) follow();
        while (!stack.isEmpty() && current().isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            Activity finished = done.get();
            done.pause().stop().destroy();
            System.out.println("[launch] finished: " + finished.getClass().getName());
            if (!stack.isEmpty()) {
                org.robolectric.shadows.ShadowActivity sa = shadowOf(finished);
                // as on a device: onRestart and onStart, then the result, then onResume
                stack.peek().restart();
                handBack(finished, current(), sa.getResultCode(), sa.getResultIntent());
                stack.peek().resume();
            }
        }
        // a screen below the top that finished itself (a workflow step) is gone, as on a device
        for (java.util.Iterator<ActivityController<? extends Activity>> i = stack.iterator(); i.hasNext(); ) {
            ActivityController<? extends Activity> c = i.next();
            if (c != stack.peek() && c.get().isFinishing()) {
                i.remove();
                c.destroy();
                System.out.println("[launch] finished: " + c.get().getClass().getName());
            }
        }
    }

    /**
     * As a device does with FLAG_ACTIVITY_CLEAR_TOP (the screens above an open one of the class finish) and
     * FLAG_ACTIVITY_SINGLE_TOP (the open one gets the intent, onNewIntent, instead of a new screen); true if reused.
     */
    private boolean reuse(Intent next) {
        String cls = next.getComponent().getClassName();
        ActivityController<? extends Activity> open = null;
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().getClass().getName().equals(cls) && !c.get().isFinishing()) {
                open = c;
                break;
            }
        }
        boolean clearTop = (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        boolean singleTop = (next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        if (open == null || !(clearTop || (singleTop && open == stack.peek()))) return false;
        boolean wasTop = open == stack.peek();
        if (!wasTop) stack.peek().pause().stop();
        while (stack.peek() != open) {
            ActivityController<? extends Activity> done = stack.pop();
            done.get().finish();
            done.destroy();
            System.out.println("[launch] finished: " + done.get().getClass().getName());
            // as on a device, the clear finishes it at once with RESULT_CANCELED (a result it sets later does not
            // count), which reaches the open screen if that asked for it and stays
            if (singleTop) handBack(done.get(), open.get(), Activity.RESULT_CANCELED, null);
        }
        if (!singleTop) {
            stack.pop();
            open.get().finish();
            open.pause().stop().destroy();
            return false;
        }
        System.out.println("[launch] back to " + cls + (next.getData() != null ? " " + next.getData() : "") + " (a new intent)");
        if (wasTop) open.pause();
        else open.restart();
        open.newIntent(next).resume();
        return true;
    }

    /** What the system keeps with a screen started for a result: the screen that waits for it, its fragment and request code. */
    private static final class Request {
        final Activity by;
        final String who;
        final int code;

        Request(Activity by, String who, int code) {
            this.by = by;
            this.who = who;
            this.code = code;
        }
    }

    private final java.util.Map<Activity, Request> requests = new java.util.IdentityHashMap<>();

    /**
     * The request a screen carries: that of the screen that asked for its result (under a screen on top of it, such as
     * the permission screen, too); with FLAG_ACTIVITY_FORWARD_RESULT the one the top was started with, which it hands
     * on (it gets no result itself).
     */
    private Request request(Intent next, Activity asker) {
        if (stack.isEmpty()) return null;
        if ((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0) return requests.remove(current());
        try {
            Object instrumentation = org.robolectric.shadow.api.Shadow.extract(androidx.test.platform.app.InstrumentationRegistry.getInstrumentation());
            java.lang.reflect.Field started = org.robolectric.shadows.ShadowInstrumentation.class.getDeclaredField("intentRequestCodeMap");
            started.setAccessible(true);
            java.util.Map<?, ?> codes = (java.util.Map<?, ?>) started.get(instrumentation);
            Object asked = codes.get(new Intent.FilterComparison(next));
            // an intent the app named no screen in, which the start resolved to one of the app's
            if (asked == null) asked = codes.get(new Intent.FilterComparison(new Intent(next).setComponent(null)));
            if (asked == null) return null;
            java.lang.reflect.Field code = asked.getClass().getDeclaredField("requestCode"), who = asked.getClass().getDeclaredField("target");
            code.setAccessible(true);
            who.setAccessible(true);
            return code.getInt(asked) < 0 ? null : new Request(asker, (String) who.get(asked), code.getInt(asked));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The screen that made the last call for a result (Activity.mStartedActivity, set by startActivityForResult, which
     * this clears on every screen), else the top one.
     */
    private Activity asker() {
        Activity asker = null;
        try {
            java.lang.reflect.Field started = Activity.class.getDeclaredField("mStartedActivity");
            started.setAccessible(true);
            for (ActivityController<? extends Activity> c : stack) {
                if (asker == null && started.getBoolean(c.get())) asker = c.get();
                started.setBoolean(c.get(), false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return asker != null ? asker : stack.isEmpty() ? null : current();
    }

    /** A finished screen's result reaches the screen that asked for it (or had it forwarded) if that is the one coming back. */
    private void handBack(Activity finished, Activity back, int resultCode, Intent data) {
        Request request = requests.remove(finished);
        if (request != null && request.by == back) shadowOf(back).internalCallDispatchActivityResult(request.who, request.code, resultCode, data);
    }

    /** Starts the screen; one started for a result knows its caller (getCallingActivity) and keeps the request. */
    @SuppressWarnings("unchecked")
    private void start(Intent intent, Request request) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            System.out.println("[launch] starting " + cls.getName() + (intent.getData() != null ? " " + intent.getData() : ""));
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            if (request != null) {
                requests.put(c.get(), request);
                shadowOf(c.get()).setCallingActivity(request.by.getComponentName());
            }
            stack.push(c);
            c.setup();
        } catch (ClassNotFoundException e) {
            System.out.println("[launch] not in the build: " + intent.getComponent().getClassName());
        }
    }

    /**
     * -Dlaunch.workflow=true begins behind the splash's root check (on this host RootBeer finds /bin/su): a bare screen
     * hands itself to the app's workflow with -Dlaunch.uri, as the splash does once the check has passed; so does the
     * step link:<uri>, on top of the current screen, as the splash opened by a link from outside the app.
     */
    private void startWorkflow(String uri) {
        System.out.println("[launch] starting the workflow" + (uri.isEmpty() ? "" : " " + uri));
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class);
        stack.push(c);
        c.setup();
        ((in.zeta.android.ZetaApplication) app).getPermissionsComponent().getWorkFlowManager()
                .startWorkflow(c.get(), uri.isEmpty() ? null : Uri.parse(uri));
    }

    /** A view below the fold of a scrolling screen is scrolled into view, as the user does before touching it. */
    private void scrollIntoView(View v, String key) throws Exception {
        if (v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && !v.getGlobalVisibleRect(new android.graphics.Rect())
                && v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true)) {
            System.out.println("[launch] scrolled '" + key + "' into view");
            settle(300);
        }
    }

    /** The view, if a finger can reach it (scrolled into view): shown, with a size, inside the window; else says why and gives null. */
    private View onScreen(View v, String key) throws Exception {
        if (v == null) {
            System.out.println("[launch] nothing on screen for '" + key + "'");
            return null;
        }
        scrollIntoView(v, key);
        android.graphics.Rect r = new android.graphics.Rect();
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0 || !v.getGlobalVisibleRect(r)) {
            System.out.println("[launch] '" + key + "' is not on screen (" + v.getWidth() + "x" + v.getHeight() + "): not touched");
            return null;
        }
        return v;
    }

    /** The slider a swipe drags: the view itself, or the seek bar inside it or beside it. */
    private static View slider(View v) {
        if (v == null || v instanceof android.widget.AbsSeekBar) return v;
        View inside = find(v, android.widget.AbsSeekBar.class);
        if (inside == null && v.getParent() instanceof View) inside = find((View) v.getParent(), android.widget.AbsSeekBar.class);
        return inside != null ? inside : v;
    }

    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** A finger's drag from the slider's thumb (or left edge) to its right end, in small moves. */
    private void swipe(View v) throws Exception {
        float y = v.getHeight() / 2f, x = v.getPaddingLeft() + 1;
        if (v instanceof android.widget.AbsSeekBar && ((android.widget.AbsSeekBar) v).getThumb() != null) {
            android.graphics.Rect thumb = ((android.widget.AbsSeekBar) v).getThumb().getBounds();
            x = thumb.centerX();
            y = thumb.centerY();
        }
        float end = v.getWidth() - 1;
        long down = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE, x + (end - x) * i / 10, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(down, down + 250, MotionEvent.ACTION_UP, end, y, 0));
    }

    /** A finger's drag across the pager: right to left turns it to its next page, left to right to its previous one. */
    private void turn(View pager, boolean toNext) {
        float y = pager.getHeight() / 2f, from = pager.getWidth() * (toNext ? 0.8f : 0.2f), to = pager.getWidth() * (toNext ? 0.2f : 0.8f);
        long down = android.os.SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, to, y, 0));
        android.support.v4.view.ViewPager p = (android.support.v4.view.ViewPager) pager;
        System.out.println("[launch] the pager shows page " + (p.getCurrentItem() + 1) + " of " + p.getAdapter().getCount());
    }

    private boolean overlayAsked, detailsAsked;
    private final java.util.Set<View> windows = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    private final java.util.Set<String> refused = new java.util.HashSet<>();
    private final java.util.Set<Object> answered = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    /** The app's open permission request (the system's dialog), or null. */
    private Object[] pendingPermissions() {
        for (ActivityController<? extends Activity> c : stack) {
            org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(c.get()).getLastRequestedPermission();
            if (request != null && !answered.contains(request)) return new Object[] {c.get(), request};
        }
        return null;
    }

    /** Answers the app's permission request as the user does in the system's dialog. */
    private void answerPermissions(boolean allow) {
        Object[] pending = pendingPermissions();
        if (pending == null && overlayAsked) {
            overlayAsked = false;
            org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(allow);
            System.out.println("[launch] the user turns " + (allow ? "on" : "off") + " drawing over other apps; back to the app");
            return;
        }
        if (pending == null && detailsAsked) {
            detailsAsked = false;
            System.out.println("[launch] the user " + (allow ? "turns on" : "leaves off") + " the app's refused permissions " + refused + " in its settings; back to the app");
            if (!allow) return;
            for (String permission : refused) {
                shadowOf(app).grantPermissions(permission);
                shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
            }
            refused.clear();
            return;
        }
        if (pending == null) {
            System.out.println("[launch] the app has asked for no permission");
            return;
        }
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = (org.robolectric.shadows.ShadowActivity.PermissionsRequest) pending[1];
        answered.add(request);
        int[] results = new int[request.requestedPermissions.length];
        if (allow) shadowOf(app).grantPermissions(request.requestedPermissions);
        else shadowOf(app).denyPermissions(request.requestedPermissions);
        // a first refusal is a plain one: the system then says that the app should explain why it asks; a second one is
        // "don't ask again", as from Android 11 (no explanation is due after an allow)
        for (String permission : request.requestedPermissions) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, !allow && refused.add(permission));
        }
        java.util.Arrays.fill(results, allow ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED);
        ((Activity) pending[0]).onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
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

    /** The dialogs on screen (the current screen's), the topmost last. */
    private java.util.List<Dialog> dialogs() {
        java.util.List<Dialog> shown = new java.util.ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            android.content.Context owner = d.getContext();
            while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
                owner = ((android.content.ContextWrapper) owner).getBaseContext();
            }
            boolean mine = !(owner instanceof Activity) || (!stack.isEmpty() && owner == current());
            if (mine && d.isShowing() && d.getWindow() != null && !shown.contains(d)) shown.add(d);
        }
        return shown;
    }

    private View find(String key, boolean field) {
        java.util.List<Dialog> open = dialogs();
        for (int i = open.size() - 1; i >= 0; i--) {
            View v = find(open.get(i).getWindow().getDecorView(), key, field);
            if (v != null) return v;
        }
        return stack.isEmpty() ? null : find(current().getWindow().getDecorView(), key, field);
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
        for (Dialog d : dialogs()) {
            System.out.println("[dialog]");
            dumpTexts(d.getWindow().getDecorView());
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // one that opened and closed again while the step ran (a timed message), as it went by
            if (seenDialogs.add(d) && !d.isShowing() && d.getWindow() != null) {
                System.out.println("[dialog, closed during the step]");
                dumpTexts(d.getWindow().getDecorView());
            }
        }
        Object[] asked = pendingPermissions();
        if (asked != null) {
            System.out.println("[permission] the app asks for " + String.join(", ",
                    ((org.robolectric.shadows.ShadowActivity.PermissionsRequest) asked[1]).requestedPermissions) + " (allow or deny)");
        }
        if (overlayAsked) System.out.println("[permission] the app asks to draw over other apps (allow or deny)");
        if (detailsAsked) System.out.println("[permission] the system's page for the app shows its permissions (allow or deny)");
        android.webkit.WebView web = findWebView(root);
        String page = web == null ? null : in.zeta.android.testing.AppTestRunner.pageText(web);
        if (page != null) System.out.println("[page] " + page);
        java.util.List<android.widget.Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsShown < toasts.size(); toastsShown++) {
            android.widget.Toast toast = toasts.get(toastsShown);
            Object text = org.robolectric.util.ReflectionHelpers.getField(org.robolectric.shadow.api.Shadow.extract(toast), "text");
            if (text != null) System.out.println("[toast] " + text);
            else if (toast.getView() != null) {
                System.out.println("[toast]");
                dumpTexts(toast.getView());
            }
        }
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog d : dialogs()) {
            View dialog = d.getWindow().getDecorView();
            if (dialog.getWidth() == 0) continue;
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
