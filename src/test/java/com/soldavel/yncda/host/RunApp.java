package com.soldavel.yncda.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AbsSeekBar;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;

import backend.BackendServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start command: runs the app in its host, Robolectric, outside the tests. It starts the
 * backend replacement on 127.0.0.1, points the app at it (yncda.base.url), launches the manifest's
 * launcher activity and prints the screen, then carries out the steps given, in order, printing the
 * screen after each. It follows the app: an activity it starts becomes the screen, one that
 * finishes hands its result to the one below; a service it starts runs (created once, then given
 * each start's intent) until it is stopped or stops itself; a showing dialog or popup is printed
 * after the screen and its views can be clicked; runtime permission requests are answered (granted
 * unless told otherwise). See USAGE. Not a test: surefire runs *Test classes only.
 *
 * <pre>
 *   tools/run-app.sh --click id_tab_mine --screenshot target/mine.png
 * </pre>
 */
public final class RunApp {

    static final String USAGE = "steps: --click ID[:N] | --long-click ID[:N] | --click-text TEXT | --type ID[:N] TEXT | --enter ID[:N] | --back"
            + " | --scroll ID[:N] | --pick FILE | --wait MS | --screenshot FILE.png"
            + " | --grant-permissions | --deny-permissions | --never-ask-permissions"
            + "; --interactive: then more steps from the input, one a line";

    public static void main(String[] args) throws IOException {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        System.setErr(new PrintStream(new FileOutputStream(FileDescriptor.err), true, "UTF-8"));
        // tools/run-app.sh hands the arguments over in a file, one per NUL, read as UTF-8 whatever the locale
        if (args.length == 2 && args[0].equals("--args-file")) {
            String all = new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8);
            args = all.isEmpty() ? new String[0] : all.split("\u0000");
        }
        // Session runs in Robolectric's sandbox (another class loader): the arguments cross as a property
        System.setProperty("runapp.args", String.join("\u0000", args));
        Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics draws for real (text, images) for the screenshots.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Session {
        /** Where the simulated device stands (the seed's city centre): its last known location. */
        static final double LAT = 30.6598, LNG = 104.0657;
        /** App time that passes per round of waiting, and the real pause between rounds. */
        static final long TICK_MS = 50, SLEEP_MS = 10;
        static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

        /** A screen: an activity the app opened, or a system screen (activity == null) that waits for a result. */
        static final class Screen {
            ActivityController<? extends Activity> controller;
            Activity from;
            int requestCode;
            Intent intent;

            Activity activity() {
                return controller == null ? null : controller.get();
            }

            String name() {
                return controller == null ? "system screen " + intent.getAction() : activity().getClass().getSimpleName();
            }
        }

        private final List<Screen> stack = new ArrayList<>();
        /** The running services, by class name. */
        private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
        private int startIds;
        private String permissionMode = "grant";
        private int toasts;
        private Application app;
        private Screen launcher;

        @Test
        public void run() throws Exception {
            List<String> args = new ArrayList<>();
            String joined = System.getProperty("runapp.args", "");
            if (!joined.isEmpty()) args.addAll(Arrays.asList(joined.split("\u0000")));
            boolean interactive = args.remove("--interactive");
            int i = 0;
            while (i < args.size() && permissionMode(args.get(i))) i++;

            BackendServer server = BackendServer.start(0);
            System.setProperty("yncda.base.url", server.baseUrl());
            System.out.println("backend replacement at " + server.baseUrl() + " (the SMS codes it sends are printed below as [backend] SMS ...)");
            app = RuntimeEnvironment.getApplication();
            Location location = new Location(LocationManager.NETWORK_PROVIDER);
            location.setLatitude(LAT);
            location.setLongitude(LNG);
            location.setTime(System.currentTimeMillis());
            org.robolectric.shadows.ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
            locations.setLocationEnabled(true);
            locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
            locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
            // Robolectric's MediaPlayer decodes nothing: every track stays loading (never prepared)
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(0, -1));

            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launch == null) throw new IllegalStateException("no launcher activity in the manifest");
            System.out.println("launching " + launch.getComponent().flattenToShortString() + " in " + app.getClass().getName());
            open(launch, null, -1);
            launcher = top();
            showResult();
            try {
                steps(args.subList(i, args.size()));
                if (interactive) {
                    System.out.println("steps from the input, one a line (\"quit\" ends):");
                    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
                    for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
                        try {
                            steps(words(line));
                        } catch (RuntimeException e) {
                            System.out.println("! " + e);
                        }
                    }
                }
            } finally {
                server.stop();
            }
        }

        /** Carries out the steps, printing the screen after each. */
        private void steps(List<String> args) throws Exception {
            for (int i = 0; i < args.size(); i++) {
                String arg = args.get(i);
                if (permissionMode(arg)) continue;
                if (arg.equals("--screenshot")) {
                    screenshot(args.get(++i));
                    continue;
                }
                if (top() == null) throw new IllegalStateException("the app has no screen left for " + arg);
                switch (arg) {
                    case "--click":
                        click(find(args.get(++i)));
                        break;
                    case "--long-click":
                        longClick(find(args.get(++i)));
                        break;
                    case "--click-text":
                        clickText(args.get(++i));
                        break;
                    case "--type": {
                        String id = args.get(++i);
                        String text = args.get(++i);
                        View view = find(id);
                        if (!(view instanceof TextView)) throw new IllegalArgumentException(id + " is no text field");
                        view.requestFocus();
                        ((TextView) view).setText(text);
                        System.out.println("type \"" + text + "\" into id/" + id);
                        break;
                    }
                    case "--enter": {
                        // the keyboard's action key (search, done...) in that text field
                        String id = args.get(++i);
                        View view = find(id);
                        if (!(view instanceof TextView)) throw new IllegalArgumentException(id + " is no text field");
                        int action = ((TextView) view).getImeOptions() & EditorInfo.IME_MASK_ACTION;
                        ((TextView) view).onEditorAction(action == EditorInfo.IME_NULL ? EditorInfo.IME_ACTION_DONE : action);
                        System.out.println("enter in id/" + id);
                        break;
                    }
                    case "--back":
                        back();
                        break;
                    case "--scroll":
                        scroll(args.get(++i));
                        break;
                    case "--pick":
                        pick(args.get(++i));
                        break;
                    case "--wait": {
                        long ms = Long.parseLong(args.get(++i));
                        System.out.println("wait " + ms + " ms");
                        long until = SystemClock.uptimeMillis() + ms;
                        while (SystemClock.uptimeMillis() < until) round();
                        break;
                    }
                    default:
                        throw new IllegalArgumentException("unknown step " + arg + "\n" + USAGE);
                }
                showResult();
            }
        }

        /** A line's words; "double quotes" keep spaces. */
        private static List<String> words(String line) {
            List<String> out = new ArrayList<>();
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(line);
            while (m.find()) out.add(m.group(1) != null ? m.group(1) : m.group(2));
            return out;
        }

        /**
         * Lets the app settle and prints the screen; the launcher hands over by itself (after its
         * advert), so while it shows with nothing over it, waits for that (10 s of app time at most).
         */
        private void showResult() throws Exception {
            settle();
            printScreen();
            if (top() == launcher && launcher != null && overlays().isEmpty()) {
                long until = SystemClock.uptimeMillis() + 10000;
                while (top() == launcher && SystemClock.uptimeMillis() < until && overlays().isEmpty()) round();
                if (top() != launcher) {
                    settle();
                    printScreen();
                }
            }
        }

        private boolean permissionMode(String arg) {
            switch (arg) {
                case "--grant-permissions":
                    permissionMode = "grant";
                    return true;
                case "--deny-permissions":
                    permissionMode = "deny";
                    return true;
                case "--never-ask-permissions":
                    permissionMode = "never";
                    return true;
                default:
                    return false;
            }
        }

        // ---------------------------------------------------------------- following the app

        private Screen top() {
            return stack.isEmpty() ? null : stack.get(stack.size() - 1);
        }

        private void open(Intent intent, Activity from, int requestCode) throws Exception {
            Screen screen = new Screen();
            screen.from = from;
            screen.requestCode = requestCode;
            screen.intent = intent;
            Screen below = top();
            Class<? extends Activity> cls = activityClass(intent);
            if (cls == null) {
                System.out.println("-> system: " + describe(intent)
                        + (requestCode < 0 ? "" : " (waits for an answer: --pick FILE or --back)"));
                if (requestCode < 0) return;
                stack.add(screen);
                return;
            }
            if (below != null && below.controller != null) below.controller.pause();
            screen.controller = Robolectric.buildActivity(cls, intent).setup();
            stack.add(screen);
            if (below != null && below.controller != null) below.controller.stop();
            System.out.println("-> " + cls.getSimpleName() + extras(intent));
        }

        private Class<? extends Activity> activityClass(Intent intent) {
            String name = null;
            if (intent.getComponent() != null) {
                name = intent.getComponent().getClassName();
            } else if (intent.getPackage() == null || intent.getPackage().equals(app.getPackageName())) {
                android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
                if (info != null && info.activityInfo != null && app.getPackageName().equals(info.activityInfo.packageName)) {
                    name = info.activityInfo.name;
                }
            }
            if (name == null) return null;
            try {
                return Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("the app starts " + name + ", which does not exist", e);
            }
        }

        /** Starts and finishes, and the answers to permission requests, until none is left. */
        private void follow() throws Exception {
            boolean again = true;
            while (again) {
                again = false;
                Screen top = top();
                if (top == null) return;
                if (followServices()) {
                    again = true;
                    continue;
                }
                Activity any = top.activity() != null ? top.activity() : top.from;
                ShadowActivity.IntentForResult started = shadowOf(any).getNextStartedActivityForResult();
                if (started != null && REQUEST_PERMISSIONS.equals(started.intent.getAction())) {
                    answerPermissions(top.activity() != null ? top.activity() : top.from, started);
                    again = true;
                    continue;
                }
                if (started != null) {
                    Activity from = top.activity() != null ? top.activity() : top.from;
                    open(started.intent, from, started.requestCode);
                    again = true;
                    continue;
                }
                for (int k = stack.size() - 1; k >= 0; k--) {
                    Screen s = stack.get(k);
                    if (s.activity() != null && s.activity().isFinishing()) {
                        close(k);
                        again = true;
                        break;
                    }
                }
            }
        }

        /**
         * One service start or stop, as Android does them: a started service is created once, then
         * each start hands it its intent (onStartCommand); stopService or stopSelf destroys it.
         */
        private boolean followServices() {
            Intent start = shadowOf(app).getNextStartedService();
            if (start != null) {
                String name = start.getComponent() == null ? null : start.getComponent().getClassName();
                if (name == null || !start.getComponent().getPackageName().equals(app.getPackageName())) {
                    System.out.println("service: " + describe(start) + " (not the app's: nothing runs)");
                    return true;
                }
                ServiceController<? extends Service> service = services.get(name);
                if (service == null) {
                    try {
                        service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), start).create();
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException("the app starts " + name + ", which does not exist", e);
                    }
                    services.put(name, service);
                }
                System.out.println("service: " + service.get().getClass().getSimpleName() + extras(start));
                service.withIntent(start).startCommand(0, ++startIds);
                return true;
            }
            Intent stop = shadowOf(app).getNextStoppedService();
            if (stop != null) {
                if (stop.getComponent() != null && services.containsKey(stop.getComponent().getClassName())) {
                    endService(stop.getComponent().getClassName(), "stopped");
                }
                return true;
            }
            for (Map.Entry<String, ServiceController<? extends Service>> s : services.entrySet()) {
                if (shadowOf(s.getValue().get()).isStoppedBySelf()) {
                    endService(s.getKey(), "stopped itself");
                    return true;
                }
            }
            return false;
        }

        private void endService(String name, String how) {
            ServiceController<? extends Service> service = services.remove(name);
            System.out.println("service: " + service.get().getClass().getSimpleName() + " " + how);
            service.destroy();
        }

        /** The screen at k finished: it goes, and the one below (if it was on top) comes back with its result. */
        private void close(int k) {
            Screen s = stack.remove(k);
            Activity activity = s.activity();
            ShadowActivity shadow = shadowOf(activity);
            s.controller.pause().stop().destroy();
            if (k != stack.size()) return;
            Screen below = top();
            if (below == null) {
                System.out.println("<- " + activity.getClass().getSimpleName() + " finished: the app has no screen left");
                return;
            }
            System.out.println("<- " + activity.getClass().getSimpleName() + " finished, back to " + below.name()
                    + (s.requestCode >= 0 ? " with result " + shadow.getResultCode() + extras(shadow.getResultIntent()) : ""));
            if (below.controller != null) {
                below.controller.restart();
                if (s.requestCode >= 0 && s.from == below.activity()) {
                    shadowOf(below.activity()).callOnActivityResult(s.requestCode, shadow.getResultCode(), shadow.getResultIntent());
                }
                below.controller.resume();
            }
        }

        /** A system screen answers its requester and goes. */
        private void answerSystem(int resultCode, Intent data) {
            Screen s = stack.remove(stack.size() - 1);
            System.out.println("<- " + s.name() + " answers " + resultCode + extras(data));
            shadowOf(s.from).callOnActivityResult(s.requestCode, resultCode, data);
        }

        /** The system's permission dialog: answered as told (granted unless --deny... said otherwise). */
        private void answerPermissions(Activity activity, ShadowActivity.IntentForResult request) {
            String[] names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            int[] results = new int[names.length];
            boolean grant = permissionMode.equals("grant");
            if (grant) {
                shadowOf(app).grantPermissions(names);
            } else {
                shadowOf(app).denyPermissions(names);
                Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                for (String p : names) {
                    shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(p, permissionMode.equals("deny"));
                }
            }
            System.out.println("permission request " + Arrays.toString(names) + " -> "
                    + (grant ? "granted" : permissionMode.equals("deny") ? "denied" : "denied, don't ask again"));
            Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
            shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer);
        }

        /**
         * One round: follow the app, let its main thread run TICK_MS of app time, move the scrolls
         * on (what drawing a frame does: a pager's or list's smooth scroll), pause a little.
         */
        private void round() throws Exception {
            follow();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TICK_MS));
            for (View root : windows()) {
                List<View> views = new ArrayList<>();
                shown(root, views);
                for (View v : views) v.computeScroll();
            }
            follow();
            Thread.sleep(SLEEP_MS);
        }

        /**
         * Lets the app run until no request is out and the screen has not changed for 300 ms (and
         * 1 s of app time), at most 5 s.
         */
        private void settle() throws Exception {
            long start = System.currentTimeMillis();
            long since = start, appSince = SystemClock.uptimeMillis();
            String last = null;
            while (true) {
                round();
                String now = screenText();
                long t = System.currentTimeMillis();
                if (!now.equals(last)) {
                    last = now;
                    since = t;
                    appSince = SystemClock.uptimeMillis();
                }
                boolean busy = OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0;
                if (!busy && t - since >= 300 && SystemClock.uptimeMillis() - appSince >= 1000) break;
                if (t - start > 5000) break;
            }
            int shown = shadowOf(app).getShownToasts().size();
            if (shown > toasts) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast() + (shown - toasts > 1 ? " (and " + (shown - toasts - 1) + " before it)" : ""));
                toasts = shown;
            }
        }

        // ---------------------------------------------------------------- windows and views

        /** Root views of the windows over the top activity (dialogs, popups), lowest first. */
        private List<View> overlays() {
            List<View> out = new ArrayList<>();
            Activity top = top() == null ? null : top().activity();
            if (top == null) return out;
            View decor = top.getWindow().getDecorView();
            Object global = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
            List<View> roots = new ArrayList<>(ReflectionHelpers.<List<View>>getField(global, "mViews"));
            for (View root : roots) {
                if (root == decor || !root.isShown()) continue;
                boolean mine = owner(root.getContext()) == top;
                if (!mine && root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                    Object token = ((WindowManager.LayoutParams) root.getLayoutParams()).token;
                    mine = token != null && (token == decor.getWindowToken() || token == decor.getApplicationWindowToken());
                }
                if (mine) out.add(root);
            }
            return out;
        }

        private static Activity owner(Context context) {
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) return (Activity) context;
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }

        /** The windows to look into, topmost first. */
        private List<View> windows() {
            List<View> out = new ArrayList<>(overlays());
            java.util.Collections.reverse(out);
            Screen top = top();
            if (top != null && top.activity() != null) out.add(top.activity().getWindow().getDecorView());
            return out;
        }

        /** The shown views of a window in drawing order; of a pager only its current page. */
        private static void shown(View view, List<View> out) {
            if (view.getVisibility() != View.VISIBLE) return;
            out.add(view);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = group.getChildAt(i);
                    if (group instanceof ViewPager && (child.getRight() <= group.getScrollX()
                            || child.getLeft() >= group.getScrollX() + group.getWidth())) continue;
                    shown(child, out);
                }
            }
        }

        private static String idName(View view) {
            if (view.getId() <= 0) return "";
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                return "";
            }
        }

        private String screenText() {
            StringBuilder b = new StringBuilder();
            Screen top = top();
            if (top == null) return "(no screen)\n";
            if (top.activity() == null) return "--- " + top.name() + " for " + top.from.getClass().getSimpleName() + " ---\n";
            b.append("--- screen of ").append(top.name()).append(" ---\n");
            windowText(top.activity().getWindow().getDecorView(), b);
            for (View overlay : overlays()) {
                b.append("--- ").append(overlay.getClass().getSimpleName().contains("Popup") ? "popup" : "dialog")
                        .append(" over ").append(top.name()).append(" ---\n");
                windowText(overlay, b);
            }
            return b.toString();
        }

        private static void windowText(View root, StringBuilder b) {
            List<View> views = new ArrayList<>();
            shown(root, views);
            int[] at = new int[2];
            for (View v : views) {
                String text = null;
                if (v instanceof TextView) {
                    TextView tv = (TextView) v;
                    text = tv.getText().toString();
                    if (text.isEmpty() && v instanceof EditText && tv.getHint() != null) text = "[" + tv.getHint() + "]";
                    if (v instanceof CompoundButton) text = (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + text;
                } else if (v instanceof WebView) {
                    text = "<WebView " + ((WebView) v).getUrl() + ">";
                } else if (v.getId() > 0 && (v.hasOnClickListeners() || v instanceof ImageView && v.isClickable())) {
                    text = "<" + v.getClass().getSimpleName() + ">";
                }
                if (text == null || text.trim().isEmpty() || v.getWidth() == 0 || v.getHeight() == 0) continue;
                v.getLocationInWindow(at);
                String id = idName(v);
                b.append(String.format("%-10s %-26s %s%n", at[0] + "," + at[1], id.isEmpty() ? "" : "id/" + id,
                        text.replace('\n', ' ')));
            }
        }

        private void printScreen() {
            System.out.print(screenText());
        }

        /** The view with that id name (ID or ID:N, the N-th shown, from 0), in the topmost window that has one. */
        private View find(String spec) {
            String name = spec;
            int n = 0;
            int colon = spec.lastIndexOf(':');
            if (colon > 0 && spec.substring(colon + 1).matches("\\d+")) {
                name = spec.substring(0, colon);
                n = Integer.parseInt(spec.substring(colon + 1));
            }
            for (View root : windows()) {
                List<View> views = new ArrayList<>();
                shown(root, views);
                int seen = 0;
                for (View v : views) {
                    if (name.equals(idName(v)) && seen++ == n) return v;
                }
                if (seen > 0) throw new IllegalArgumentException("only " + seen + " shown views with id " + name);
            }
            throw new IllegalArgumentException("no shown view with id " + name);
        }

        private void click(View view) {
            if (view instanceof AbsSeekBar) { // a rating or seek bar: a tap at its right end fills it
                long t = SystemClock.uptimeMillis();
                float x = view.getWidth() - 1, y = view.getHeight() / 2f;
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                System.out.println("tap " + describe(view) + " at its end");
                return;
            }
            // a row of a list or grid is an item click; a view inside a row clicks itself if it can
            View v = view;
            while (v != null) {
                ViewGroup parent = v.getParent() instanceof ViewGroup ? (ViewGroup) v.getParent() : null;
                if (v.hasOnClickListeners() || (v.isClickable() && !(parent instanceof AdapterView))) {
                    System.out.println("click " + describe(v) + " -> " + v.performClick());
                    return;
                }
                if (parent instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) parent;
                    int position = list.getPositionForView(v);
                    System.out.println("click row " + position + " of " + describe(list) + " -> "
                            + list.performItemClick(v, position, list.getItemIdAtPosition(position)));
                    return;
                }
                v = parent;
            }
            System.out.println("click " + describe(view) + " -> " + view.performClick());
        }

        /**
         * A long press: a list row's item long click, else the long click of the view or of its
         * long-clickable parent. As on a phone, one the app does not consume ends in a click when
         * the finger lifts.
         */
        private void longClick(View view) {
            View v = view;
            while (v != null) {
                ViewGroup parent = v.getParent() instanceof ViewGroup ? (ViewGroup) v.getParent() : null;
                if (parent instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) parent;
                    int position = list.getPositionForView(v);
                    AdapterView.OnItemLongClickListener listener = list.getOnItemLongClickListener();
                    boolean consumed = listener != null && listener.onItemLongClick(list, v, position, list.getItemIdAtPosition(position));
                    System.out.println("long click row " + position + " of " + describe(list) + " -> " + consumed + (consumed ? "" : ", so lifting the finger clicks it"));
                    if (!consumed) click(v);
                    return;
                }
                if (v.isLongClickable() || parent == null) break;
                v = parent;
            }
            if (!v.isLongClickable()) v = view;
            boolean consumed = v.performLongClick();
            System.out.println("long click " + describe(v) + " -> " + consumed + (consumed ? "" : ", so lifting the finger clicks it"));
            if (!consumed) click(v);
        }

        private void clickText(String text) {
            for (boolean exact : new boolean[]{true, false}) {
                for (View root : windows()) {
                    List<View> views = new ArrayList<>();
                    shown(root, views);
                    for (View v : views) {
                        if (v instanceof TextView && v.getWidth() > 0) {
                            String t = ((TextView) v).getText().toString().trim();
                            if (exact ? t.equals(text) : t.contains(text)) {
                                click(v);
                                return;
                            }
                        }
                    }
                }
            }
            throw new IllegalArgumentException("no shown text \"" + text + "\"");
        }

        private static String describe(View v) {
            String id = idName(v);
            String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
            return (id.isEmpty() ? v.getClass().getSimpleName() : "id/" + id) + text;
        }

        private void back() throws Exception {
            Screen top = top();
            if (top.activity() == null) {
                answerSystem(Activity.RESULT_CANCELED, null);
                return;
            }
            List<View> windows = windows();
            View target = windows.get(0);
            System.out.println("back" + (windows.size() > 1 ? " (closes the " + (target.getClass().getSimpleName().contains("Popup") ? "popup" : "dialog") + ")" : ""));
            target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }

        /** Scrolls a list or scroll view to its end; at the end, a swipe up (which asks for more). */
        private void scroll(String spec) {
            View view = find(spec);
            View list = findList(view);
            if (list == null) throw new IllegalArgumentException(spec + " holds no list or scroll view");
            boolean moved = list.canScrollVertically(1);
            if (list instanceof RecyclerView) {
                for (int k = 0; k < 200 && list.canScrollVertically(1); k++) list.scrollBy(0, Math.max(list.getHeight(), 1));
            } else if (list instanceof AbsListView) {
                AbsListView lv = (AbsListView) list;
                lv.setSelection(lv.getCount() - 1);
            } else {
                View child = ((ViewGroup) list).getChildAt(0);
                list.scrollTo(0, child == null ? 0 : child.getHeight());
            }
            System.out.println("scroll " + describe(list) + " to its end");
            if (moved && list instanceof RecyclerView) return;
            // the swipe goes to the pull-to-refresh container around the list, if any
            View swipe = list;
            while (swipe.getParent() instanceof View && !swipe.getClass().getSimpleName().endsWith("RefreshLayout")) {
                swipe = (View) swipe.getParent();
            }
            if (!swipe.getClass().getSimpleName().endsWith("RefreshLayout")) return;
            float x = swipe.getWidth() / 2f, y0 = swipe.getHeight() * 0.8f, y1 = swipe.getHeight() * 0.2f;
            long t = SystemClock.uptimeMillis();
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, (y0 + y1) / 2, 0));
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y1, 0));
            System.out.println("swipe up on " + describe(swipe));
        }

        private static View findList(View root) {
            List<View> views = new ArrayList<>();
            shown(root, views);
            for (View v : views) {
                if (v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView
                        || v instanceof android.support.v4.widget.NestedScrollView) return v;
            }
            return null;
        }

        private void pick(String file) throws IOException {
            Screen top = top();
            if (top.activity() != null) throw new IllegalStateException("no system picker is waiting (the screen is " + top.name() + ")");
            File f = new File(file).getAbsoluteFile();
            if (!f.isFile()) throw new IllegalArgumentException("no file " + f);
            Uri output = top.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
            if (output != null) { // the camera: it writes the photo where it was told
                try (java.io.InputStream in = new java.io.FileInputStream(f); OutputStream out = app.getContentResolver().openOutputStream(output)) {
                    in.transferTo(out);
                }
            }
            answerSystem(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        }

        private void screenshot(String file) throws IOException {
            Screen top = top();
            if (top == null || top.activity() == null) throw new IllegalStateException("no app screen to save");
            View decor = top.activity().getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            decor.draw(canvas);
            for (View overlay : overlays()) {
                int[] at = new int[2];
                overlay.getLocationOnScreen(at);
                if (at[0] == 0 && at[1] == 0 && !overlay.getClass().getSimpleName().contains("Popup")) {
                    canvas.drawColor(0x99000000);
                    at[0] = (decor.getWidth() - overlay.getWidth()) / 2;
                    at[1] = (decor.getHeight() - overlay.getHeight()) / 2;
                }
                canvas.save();
                canvas.translate(at[0], at[1]);
                overlay.draw(canvas);
                canvas.restore();
            }
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot " + bitmap.getWidth() + "x" + bitmap.getHeight() + " -> " + file);
        }

        private static String describe(Intent intent) {
            StringBuilder b = new StringBuilder(String.valueOf(intent.getAction()));
            if (intent.getData() != null) b.append(' ').append(intent.getData());
            if (intent.getType() != null) b.append(' ').append(intent.getType());
            return b.append(extras(intent)).toString();
        }

        private static String extras(Intent intent) {
            if (intent == null || intent.getExtras() == null || intent.getExtras().isEmpty()) return "";
            StringBuilder b = new StringBuilder(" {");
            for (String key : new java.util.TreeSet<>(intent.getExtras().keySet())) {
                if (b.length() > 2) b.append(", ");
                b.append(key).append('=').append(intent.getExtras().get(key));
            }
            return b.append('}').toString();
        }
    }
}
