/*
 * Drives popStar by hand. Each input line becomes a back key press, a dialog click or a reflective
 * interaction call. The main looper and then the GL thread are drained, and any new toast or
 * dialog is printed once. popStarTest also uses glLooper to wait for the GL thread.
 */
package cn.zaltelor.koala;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.zaltelor.interaction.interaction;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.concurrent.CompletableFuture;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (mvn -q test-compile && java @target/start.args): Robolectric stands in for the
 * Android host. It launches popStar, prints the Android log, and reads one line at a time: "back",
 * a public static method of interaction with its whole-number arguments (as the native game calls
 * it), or "yes" / "no" for the dialog on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		popStar activity = Robolectric.buildActivity(popStar.class).setup().get();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		Toast toast = null;
		AlertDialog dialog = null;
		for (String line; (line = in.readLine()) != null;) {
			// A blank line splits to one empty word, matches no method and is printed as unknown.
			String[] words = line.trim().split("\\s+");
			if (words[0].equals("back")) {
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			} else if ((words[0].equals("yes") || words[0].equals("no")) && dialog != null && dialog.isShowing()) {
				// Yes and no only click while a dialog is showing; otherwise they fall through to
				// call like any other word.
				dialog.getButton(words[0].equals("yes") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
			} else if (!call(words)) {
				System.out.println("unknown: " + line);
			}
			// The main looper is idled first, so work it queues for the GL thread runs now;
			// anything the GL thread posts back waits for the next line.
			shadowOf(Looper.getMainLooper()).idle();
			glLooper();
			// Compared by reference, so each new toast or dialog is printed once.
			if (ShadowToast.getLatestToast() != toast) {
				toast = ShadowToast.getLatestToast();
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
			if (ShadowAlertDialog.getLatestAlertDialog() != dialog) {
				dialog = ShadowAlertDialog.getLatestAlertDialog();
				System.out.println("dialog: " + shadowOf(dialog).getMessage());
			}
		}
	}

	// the GL thread's looper, once the events queued before have run
	static Looper glLooper() throws Exception {
		CompletableFuture<Looper> looper = new CompletableFuture<>();
		// Queued events run in order, so this one completes only after all earlier ones have run,
		// and get blocks until then; a view must already exist.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(() -> looper.complete(Looper.myLooper()));
		return looper.get();
	}

	// calls interaction's static method of that name and argument count, and prints what it returns
	private static boolean call(String[] words) throws Exception {
		// The first public static method with this name and argument count wins, so "startPay 15"
		// calls startPay(15); a word that is not a whole number returns false without trying
		// another overload.
		for (Method method : interaction.class.getMethods()) {
			if (method.getName().equals(words[0]) && Modifier.isStatic(method.getModifiers())
					&& method.getParameterCount() == words.length - 1) {
				Object[] args = new Object[words.length - 1];
				for (int i = 0; i < args.length; i++) {
					if (!words[i + 1].matches("-?\\d+")) {
						return false;
					}
					// Arguments go in as Integer and are unboxed for int parameters; a number too
					// big for int matches the pattern but makes parseInt throw.
					args[i] = Integer.parseInt(words[i + 1]);
				}
				Object result = method.invoke(null, args);
				if (method.getReturnType() != void.class) {
					System.out.println("-> " + result);
				}
				return true;
			}
		}
		return false;
	}
}
