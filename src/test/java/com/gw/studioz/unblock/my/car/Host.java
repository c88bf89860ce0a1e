package com.gw.studioz.unblock.my.car;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.game.core.BaseScreen;
import com.game.adserver.AdServer;
import com.game.core.GameScreen;
import com.game.core.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

import static org.robolectric.Shadows.shadowOf;

/**
 * The game's host here: starts AndroidLauncher through Robolectric's activity lifecycle, stands in for the
 * GL thread (GL stand-in installed, renderer called once a frame) and feeds it touches and the back key.
 * Run as the start command: mvn test -Dtest=Host [-Dsteps=FILE or -Dsteps="tap 400 240;back"].
 */
@RunWith(RobolectricTestRunner.class)
public class Host {
	public ActivityController<AndroidLauncher> controller;
	public AndroidLauncher launcher;
	private AndroidGraphics graphics;
	private View view;
	/**
	 * Index of the next ShadowLog item newLogs has not yet returned.
	 */
	private int logIndex;
	/** Set when the game ended the process (AndroidLauncher.finish calls System.exit). */
	public boolean exited;
	private long downTime;
	/**
	 * Only glGetString gets an answer; any other GL10 call with a primitive return type would
	 * throw on the null it returns.
	 */
	private final GL10 gl10 = (GL10) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{GL10.class},
			(p, m, a) -> m.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

	/** A GL20 that compiles and links every shader, hands out ids and draws nothing. */
	private static GL20 gl20() {
		// Ids start at 1 and only grow, so 0, which GL uses for "no object", is never handed out.
		final int[] ids = {1};
		return (GL20) Proxy.newProxyInstance(Host.class.getClassLoader(), new Class[]{GL20.class}, (p, m, a) -> {
			String n = m.getName();
			Class<?> r = m.getReturnType();
			if (n.equals("glGetString")) return "OpenGL ES 2.0";
			// Compile and link status read as 1 (success); every other query, such as the info log
			// length, reads as 0.
			if ((n.equals("glGetShaderiv") || n.equals("glGetProgramiv")) && a[2] instanceof IntBuffer) {
				int q = (Integer) a[1];
				((IntBuffer) a[2]).put(0, q == GL20.GL_COMPILE_STATUS || q == GL20.GL_LINK_STATUS ? 1 : 0);
				return null;
			}
			if ((n.startsWith("glGen") || n.startsWith("glCreate")) && r == int.class) return ids[0]++;
			// Zero values for int, boolean and float returns keep unboxing from failing on null;
			// other primitive return types are not covered.
			if (r == int.class) return 0;
			if (r == boolean.class) return false;
			if (r == float.class) return 0f;
			return r == String.class ? "" : null;
		});
	}

	/** The ad server stand-in, on this machine. */
	private static AdServer adServer;

	/** Starts the launcher at 800x480 and draws the first frame; the ad client asks the stand-in unless ads.url is set. */
	public static Host start() throws java.io.IOException {
		Host host = new Host();
		if (System.getProperty("ads.url") == null) {
			// Started once per JVM on a free port (port 0) and reused by every later start; the
			// ads.url property stays set afterwards.
			if (adServer == null) adServer = AdServer.start(0);
			System.setProperty("ads.url", "http://127.0.0.1:" + adServer.port() + "/");
		}
		// Permits everything, but turns a System.exit made with AndroidLauncher on the stack into
		// a SecurityException, which frames() records as exited.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
					// Exits made without AndroidLauncher on the stack go ahead as usual.
					if (element.getClassName().equals(AndroidLauncher.class.getName())) throw new SecurityException("exit");
				}
			}
		});
		// The first track the game loads is its looping music: it lasts an hour (a short loop floods the shadow
		// player with completions); the others, such as the engine sound, last half a second.
		final int[] tracks = {0};
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(tracks[0]++ == 0 ? 3600000 : 500, 0));
		// a new process: the game's static flags start fresh
		AndroidLauncher.exitGame = false;
		Settings.ratingPrompted = false;
		Settings.signedIn = false;
		host.controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		host.launcher = host.controller.get();
		host.graphics = (AndroidGraphics) host.launcher.getGraphics();
		host.view = host.graphics.getView();
		// Installed before onSurfaceCreated, so the game's first shader compiles and links go
		// through this proxy.
		host.graphics.setGL20(gl20());
		host.graphics.onSurfaceCreated(host.gl10, null);
		// 800x480 makes game units equal pixels; touch() flips y against this 480 height.
		host.graphics.onSurfaceChanged(host.gl10, 800, 480);
		host.frames(1);
		return host;
	}

	/** Draws n frames, about 16 ms apart on the device clock. */
	public Host frames(int n) {
		for (int i = 0; i < n; i++) {
			try {
				// Runs the main-looper tasks due within the next 16 ms; an exit caught here is
				// recorded, while one raised during onDrawFrame is not caught.
				shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
			} catch (SecurityException e) {
				exited = true;
			}
			graphics.onDrawFrame(gl10);
		}
		return this;
	}

	/** Draws frames until the screen is of the given class, at most for the given number of seconds. */
	public Host until(Class<?> screen, float seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		// The deadline is wall clock. If it passes, this returns without failing, so callers must
		// check the screen themselves.
		while (!screen.isInstance(screen()) && System.nanoTime() < end) {
			frames(1);
			sleep(10);
		}
		return this;
	}

	/** Plays frames for the given number of real seconds, as the game counts time by the wall clock. */
	public Host wait(float seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		while (System.nanoTime() < end) {
			frames(1);
			sleep(10);
		}
		return this;
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private void touch(int action, float x, float y) {
		if (action == MotionEvent.ACTION_DOWN) downTime = SystemClock.uptimeMillis();
		// The game's y points up and the view's points down, so a tap at y = 270 arrives at 480 -
		// 270 = 210. Every event of one gesture carries the ACTION_DOWN time.
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, 480 - y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		frames(1);
	}

	/** A tap in game units (y up). */
	public Host tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		return this;
	}

	/** A drag in game units, in 10 steps. */
	public Host drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 10; i++) {
			// Ten equal steps, each with a frame; for 600 -> 300 the x values are 570, 540, ...
			// 300.
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		return this;
	}

	/** The back key, as the device sends it to the game view. */
	public Host back() {
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(1);
		return this;
	}

	public GameScreen screen() {
		// null until the game has been created.
		return BaseScreen.game == null ? null : BaseScreen.game.getScreen();
	}

	/** The log lines written since the last call. */
	public List<String> newLogs() {
		List<String> lines = new ArrayList<>();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		// A new Host starts at 0, so its first call also returns the lines logged earlier in the
		// same test.
		for (; logIndex < logs.size(); logIndex++) {
			ShadowLog.LogItem item = logs.get(logIndex);
			lines.add(item.tag + ": " + item.msg);
		}
		return lines;
	}

	private void report(String step) {
		System.out.println("> " + step + " -> " + (exited ? "the process ended" : screen() == null ? "none" : screen().getClass().getSimpleName()));
		for (String line : newLogs()) System.out.println("  " + line);
	}

	/** The start command: runs to the menu, then plays the steps given by -Dsteps. */
	@Test
	public void run() throws Exception {
		Host host = start();
		String steps = System.getProperty("steps", "");
		// A value that names an existing file is read as the step list; otherwise it is the steps
		// themselves.
		if (!steps.isEmpty() && Files.isRegularFile(Path.of(steps))) steps = Files.readString(Path.of(steps));
		host.until(com.gw.studioz.unblock.my.car.screen.MenuScreen.class, 20);
		host.report("start");
		if (steps.isEmpty()) {
			System.out.println(host.screen() instanceof com.gw.studioz.unblock.my.car.screen.MenuScreen
					? "MenuScreen is showing" : "the menu did not show");
		}
		// Steps are split on ';' or newlines. Empty or unknown steps are skipped without a report,
		// so an empty value runs nothing.
		for (String step : steps.split("[;\n]")) {
			String[] w = step.trim().split("\\s+");
			switch (w[0]) {
				case "frames": host.frames(Integer.parseInt(w[1])); break;
				case "wait": host.wait(Float.parseFloat(w[1])); break;
				case "tap": host.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
				case "drag": host.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4])); break;
				case "back": host.back(); break;
				default: continue;
			}
			host.report(step.trim());
		}
	}
}
