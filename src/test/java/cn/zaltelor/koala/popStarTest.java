/*
 * Checks popStar under Robolectric against the GameInterface and Cocos2dx classes: launch, the
 * back key, calls into native code, billing, music, more games and exit. Each test gets a fresh
 * activity, and the After step restores GameInterface's static payResult and musicEnabled, which
 * would otherwise carry into the next test. Outcomes are read from log tags and from the latest
 * toast or dialog, after logged has drained the main looper and the GL thread.
 */
package cn.zaltelor.koala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import cn.cmgame.billing.api.GameInterface;
import cn.zaltelor.interaction.interaction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class popStarTest {

	private popStar activity;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(popStar.class).setup().get();
	}

	@After
	public void resetSdk() {
		GameInterface.payResult = 2;
		GameInterface.musicEnabled = true;
	}

	// what the stand-ins logged under a tag, once the main looper and the GL thread are idle
	private static List<String> logged(String tag) throws Exception {
		// The main looper goes first, so whatever it queues for the GL thread is already queued
		// when glLooper waits behind it.
		shadowOf(Looper.getMainLooper()).idle();
		Start.glLooper();
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void launchShowsTheGameViewAndInitialisesBilling() throws Exception {
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertSame(Cocos2dxGLSurfaceView.getInstance(), content.getChildAt(0));
		assertEquals(Arrays.asList("initializeApp"), logged("GameInterface"));
		interaction.FinishGame();
		// The dialog's context wraps the activity, so unwrapping it shows the exit dialog was
		// built on this activity.
		assertSame(activity, ((ContextWrapper) ShadowAlertDialog.getLatestAlertDialog().getContext()).getBaseContext());
	}

	@Test
	public void backKeyPausesTheGameOnTheGLThreadAndKeepsItOpen() throws Exception {
		Looper gl = Start.glLooper();
		// With the GL looper paused, the empty log below shows the back key queues its work on the
		// GL thread rather than running it on the main thread; after unPause, that work logs
		// StartPauseBtn once.
		shadowOf(gl).pause();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowLog.getLogsForTag("cocos2dcpp").isEmpty());
		shadowOf(gl).unPause();
		assertEquals(Arrays.asList("StartPauseBtn"), logged("cocos2dcpp"));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void eventsReachNativeCode() throws Exception {
		interaction bridge = popStar.m_interaction;
		// Each bridge call should log one cocos2dcpp line, named without the underscore and
		// followed by its arguments in order; for example, return_Value(7, 8) gives "returnValue 7
		// 8".
		bridge.return_PayResult(3, 1, 2);
		bridge.return_AwardPayResult(4, 5, 6);
		bridge.return_Value(7, 8);
		bridge.return_SubmitValueStatus(9);
		bridge.return_MoneyHandle(10, 11, 12);
		bridge.return_Diamond(13);
		bridge.return_Success(14);
		bridge.return_Lightning(15);
		bridge.return_Up(16);
		bridge.return_ShowErrorTip(17, 18);
		bridge.return_BuyTooFast();
		bridge.return_IsPromotion();
		bridge.return_IsShowPromotionBtn(19);
		bridge.return_SubmitOldValueStatus(20);
		bridge.return_NotifyToExit();
		popStar.returnLoginResult("login");
		// queued for the GL thread: two award results before it runs keep their own id and error code
		Looper gl = Start.glLooper();
		shadowOf(gl).pause();
		bridge.return_UserId("user");
		activity.returnAwardPayResult(21, 22, 23);
		activity.returnAwardPayResult(24, 0, 25);
		shadowOf(gl).unPause();
		assertEquals(Arrays.asList("returnPayResult 3 1 2", "returnAwardPayResult 4 5 6", "returnValue 7 8",
				"returnSubmitValueStatus 9", "returnMoneyHandle 10 11 12", "returnDiamond 13",
				"returnSuccess 14", "returnLightning 15", "returnUp 16", "returnShowErrorTip 17 18", "returnBuyTooFast",
				"returnIsPromotion", "returnIsShowPromotionBtn 19", "returnSubmitOldValueStatus 20",
				"returnNotifyToExit", "returnLoginResult login", "returnUserId user", "returnAwardPayResult 21 22 23",
				"returnAwardPayResult 24 0 25"), logged("cocos2dcpp"));
	}

	@Test
	public void purchaseBillsTheSdkCodeAndReportsUnpaid() throws Exception {
		// Rounded down to the whole second because the billing timestamp only has second
		// precision.
		long before = System.currentTimeMillis() / 1000 * 1000;
		interaction.startPay(15);
		// Entry 0 is initializeApp from launch, so entry 1 is this billing.
		String[] billing = logged("GameInterface").get(1).split(" ");
		assertEquals("doBilling", billing[0]);
		// The billed code is not the item number: item 15 bills 017, and item 17 below also bills
		// 017.
		assertEquals("017", billing[1]);
		// The cp value is "00" followed by a yyyyMMddHHmmss timestamp, which is parsed back to
		// check that it falls within this test's run.
		assertTrue(billing[2].matches("00\\d{14}"));
		long time = new SimpleDateFormat("yyyyMMddHHmmss").parse(billing[2].substring(2)).getTime();
		assertTrue(time >= before && time <= System.currentTimeMillis());
		// The second number follows GameInterface's answer: unpaid 2 reports 1, and in the next
		// test paid 1 reports 0 and cancelled 3 reports 2.
		assertEquals(Arrays.asList("returnPayResult 15 1 1"), logged("cocos2dcpp"));
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		interaction.startPay(17);
		assertTrue(logged("GameInterface").get(2).startsWith("doBilling 017 "));
	}

	@Test
	public void paidAndCancelledResultsAreReported() throws Exception {
		GameInterface.payResult = 1;
		interaction.startPay(1);
		assertTrue(logged("GameInterface").get(1).startsWith("doBilling 001 "));
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
		GameInterface.payResult = 3;
		interaction.startPay(2);
		assertEquals(Arrays.asList("returnPayResult 1 0 1", "returnPayResult 2 2 1"), logged("cocos2dcpp"));
		assertEquals("取消购买", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void paySdkBillsTheStoredCodeOnlyForTwo() throws Exception {
		interaction.startPay(3);
		// Only Pay with 2 bills again, using the code of the last startPay (003) and its own cp
		// value; -1 and 0 add no billing.
		activity.Pay(-1, null, "x");
		activity.Pay(0, null, "x");
		activity.Pay(2, null, "cp");
		assertEquals(Arrays.asList("returnPayResult 3 1 1", "returnPayResult 3 1 1"), logged("cocos2dcpp"));
		assertEquals("doBilling 003 cp", logged("GameInterface").get(2));
		// The billing index is the number left-padded with zeros to five digits.
		assertEquals("00005", popStar.getBillingIndex(5));
		assertEquals("00012", popStar.getBillingIndex(12));
	}

	@Test
	public void musicFollowsTheSdkSetting() {
		assertTrue(interaction.isMusicPlay());
		GameInterface.musicEnabled = false;
		assertFalse(interaction.isMusicPlay());
	}

	@Test
	public void moreGamesOpensTheSdkPage() throws Exception {
		interaction.More();
		assertEquals("viewMoreGames", logged("GameInterface").get(1));
	}

	@Test
	public void exitCancelledKeepsTheGameRunning() {
		interaction.FinishGame();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Cancel reaches onCancelExit; the game must stay open with the dialog dismissed and the
		// cancel toast shown.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}
}
