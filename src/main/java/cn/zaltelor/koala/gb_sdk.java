/*
 * Wraps the billing SDK's GameInterface for popStar. init registers the app and builds a handler.
 * Pay stores the code and parameter in static fields and posts a message. The handler then runs
 * doBilling and turns each result into a native pay result and a toast. If init has not run,
 * handle is null, the exception is caught and printed, and nothing is billed.
 */
package cn.zaltelor.koala;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

public class gb_sdk {

	private popStar m_popStar;
	public static int m_nPayCode;
	public static String m_szCpParam;
	private static Handler handle;	

	public gb_sdk(Context context) {
		this.m_popStar = (popStar) context;
	}

	public void init() {
		GameInterface.initializeApp(m_popStar);
		// Indexed by pay code minus one, so pay code 1 selects "001".
		final String[] paycode = new String[] {"001", "002", "003", "004", "005", "006", "007", "008", "009", "010", "011", "012", "013", "014", "017", "018", "017"};

		// No Looper is passed, so the handler binds to the thread that calls init, which is the
		// main thread in popStar.onCreate; doBilling runs there no matter which thread called Pay.
		handle = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1: {
					GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
						@Override
						public void onResult(int resultCode, String billingIndex,
								Object obj) {
							// Code 1 reports 0, code 2 reports 1 and calls NextPay, and any other
							// code reports 2. The count is always 1. The pay code comes from a
							// static field, so a second Pay before this callback reports the later
							// code.
							switch (resultCode) {
							case 1:
								popStar.returnNativePayResult(m_nPayCode, 0, 1);
								Toast.makeText(m_popStar,
										"购买成功", Toast.LENGTH_LONG).show();
								break;
							case 2:
								popStar.returnNativePayResult(m_nPayCode, 1, 1);
								Toast.makeText(m_popStar,
										"购买失败", Toast.LENGTH_LONG).show();
								m_popStar.NextPay();
								break;
							default:
								popStar.returnNativePayResult(m_nPayCode, 2, 1);
								Toast.makeText(m_popStar,
										"取消购买", Toast.LENGTH_LONG).show();
								break;
							}
						}
					};
					GameInterface.doBilling(m_popStar, true, true, paycode[msg.arg1],
							m_szCpParam, payCallback);
				}
					break;
				default:
					break;
				}
			}
		};
	}

	public void Pay(int paycode, String cpParam) {
		m_nPayCode = paycode;
		m_szCpParam = cpParam;
		
		try{
			Message message = handle.obtainMessage();
			message.what = 1;
			message.arg1 = paycode-1;
			handle.sendMessage(message);
		} catch (Exception e) {
            e.printStackTrace();
		}
	}

	
	//更多
	public void ShowMoreGame() {
		GameInterface.viewMoreGames(m_popStar);
	}
	
	//音乐
	public boolean isMusicPlay() {
		return GameInterface.isMusicEnabled();
	}
	
	//退出
	public void FinishGame() {
		GameInterface.exit(m_popStar, new GameInterface.GameExitCallback() {
			public void onConfirmExit() {
				m_popStar.finish();
				System.exit(0);
			}
				
			public void onCancelExit() {
				Toast.makeText(m_popStar,"取消退出",Toast.LENGTH_SHORT).show();
			}
		});
	}
	


}
