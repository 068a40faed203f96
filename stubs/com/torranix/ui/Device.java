package com.torranix.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.torranix.android.AndroidLauncher;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the TV box: its GPU (a GL that draws nothing and answers what libGDX asks), its
 * screen, which gives the launcher a 1920x1080 surface and draws frames in real time, and its
 * remote control, which sends keys to the launcher.
 */
public class Device {
	public final AndroidLauncher launcher;
	public Intent started;
	private final AndroidGraphics graphics;
	private final GL10 gl10;
	private int ids;

	public Device(boolean online) throws Exception {
		launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		if (!online)
			shadowOf((ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		InvocationHandler handler = new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method method, Object[] args) {
				return answer(method, args);
			}
		};
		GL20 gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, handler);
		gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, handler);
		graphics = (AndroidGraphics) launcher.getGraphics();
		Field field = AndroidGraphics.class.getDeclaredField("gl20");
		field.setAccessible(true);
		field.set(graphics, gl20);
		Gdx.gl = Gdx.gl20 = gl20;
		graphics.onSurfaceCreated(gl10, null);
		graphics.onSurfaceChanged(gl10, 1920, 1080);
	}

	/**
	 * Unlike a real GL driver, which draws and reports its own values, this GL draws nothing and
	 * answers from fixed rules: glGetIntegerv writes 4096 into the buffer for any query, compile
	 * and link status read 1 so every shader seems to compile and link, other glGet queries write
	 * 0, glCreate and glGen calls hand out ids from one rising counter, and other calls return an
	 * empty string, 0, false or null.
	 */
	private Object answer(Method method, Object[] args) {
		String name = method.getName();
		Class<?> type = method.getReturnType();
		if (name.startsWith("glGet") && args.length > 1 && args[args.length - 1] instanceof IntBuffer
				&& args[args.length - 2] instanceof Integer) {
			IntBuffer params = (IntBuffer) args[args.length - 1];
			int pname = (Integer) args[args.length - 2];
			params.put(params.position(), name.equals("glGetIntegerv") ? 4096
					: pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
		}
		if (type == String.class)
			return "";
		if (type == int.class)
			return name.startsWith("glCreate") || name.startsWith("glGen") ? ++ids : 0;
		if (type == boolean.class)
			return false;
		return type == float.class ? 0f : null;
	}

	/**
	 * Draws frames for the given time, letting the main thread run what was posted to it.
	 */
	public void run(float seconds) throws InterruptedException {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (System.currentTimeMillis() < end) {
			// Frames are drawn here on the test's own thread, between idles of the main looper,
			// whereas Android's GLSurfaceView calls onDrawFrame from a separate render thread.
			graphics.onDrawFrame(gl10);
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = shadowOf(launcher).getNextStartedActivity();
			if (intent != null)
				started = intent;
			Thread.sleep(16);
		}
	}

	/**
	 * Presses and releases each key of the remote named (UP, DOWN, LEFT, RIGHT, ENTER, BACK, ...),
	 * drawing frames for 0.6 s after each.
	 */
	public void press(String keys) throws InterruptedException {
		for (String key : keys.split(" "))
			pressKey(key);
	}

	private void pressKey(String key) throws InterruptedException {
		int code = KeyEvent.keyCodeFromString("KEYCODE_" + (key.matches("UP|DOWN|LEFT|RIGHT") ? "DPAD_" + key : key));
		launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		run(0.6f);
	}

	public BaseScreen screen() {
		return (BaseScreen) Game.getInstance().getScreen();
	}

	/**
	 * What the screen shows: the screen, the focus, the started Activity, then each visible named
	 * actor with its text.
	 */
	public String show() {
		BaseScreen screen = screen();
		if (screen == null)
			return "screen: none, launcher finishing: " + launcher.isFinishing();
		Actor focus = screen.getFocusedActor();
		StringBuilder out = new StringBuilder("screen: " + screen.getClass().getSimpleName() + ", focus: "
				+ (focus == null ? null : focus.getName()) + ", launcher finishing: " + launcher.isFinishing());
		if (started != null)
			out.append("\nstarted: ").append(started.getComponent().getShortClassName()).append(" index ")
					.append(started.getIntExtra("index", -1)).append(' ')
					.append(Arrays.toString(started.getStringArrayExtra("urls")));
		if (screen instanceof WelcomeScreen && ((WelcomeScreen) screen).loadFailed)
			out.append("\nhint: ").append(field(((WelcomeScreen) screen).hintBox, "text"));
		if (screen instanceof MainScreen)
			out.append("\nloading indicator: ").append(((MainScreen) screen).loadingIndicator.isVisible());
		if (screen.stage != null)
			list(screen.stage.getRoot(), out);
		return out.toString();
	}

	private void list(Group group, StringBuilder out) {
		for (Actor actor : group.getChildren()) {
			if (!actor.isVisible())
				continue;
			Object text = field(actor, "text");
			if (actor.getName() != null)
				out.append('\n').append(actor.getName()).append(text == null ? "" : " " + text)
						.append(field(actor, "thumbnail") == null ? "" : " [thumbnail]");
			if (actor instanceof Group)
				list((Group) actor, out);
		}
	}

	/**
	 * A field of the object or of its superclasses, or null.
	 */
	public static Object field(Object object, String name) {
		for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(object);
			} catch (Exception e) {
			}
		}
		return null;
	}
}
