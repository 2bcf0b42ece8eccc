/*
 * Hosts the Cocos2d-x game and routes calls between the native engine and billing. onCreate sets
 * the static interaction bridge and the gb_sdk wrapper, and the later paths rely on both. StartPay
 * hands a pay code to gb_sdk. Pay results and the back key reach native code through interaction,
 * queued on the GL thread.
 */
package cn.zaltelor.koala;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.zaltelor.interaction.interaction;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class popStar extends Cocos2dxActivity{

	private static popStar inst;

	TextView[] text_valuel = new TextView[2];
	
	private static gb_sdk m_gb_sdk;
	
	public static interaction m_interaction;

	// payid
	static int buttonTag;
	public static int paycode;
	private static String billingIndex = null;

	// cpParam
	private String makeCpParam() {
		Date currentTime = new Date();
		// Digits are not pattern letters, so the result is 16 characters: a literal 00, then year,
		// month, day, hour, minute and second, each zero-padded.
		SimpleDateFormat formatter = new SimpleDateFormat("00yyyyMMddHHmmss");
		return formatter.format(currentTime);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inst = this;

		// The interaction is created first because its static methods and the pay callbacks reach
		// this activity through it. gb_sdk.init then creates the handler that Pay needs.
		m_interaction = new interaction(this);
		m_gb_sdk = new gb_sdk(this);
		m_gb_sdk.init();
	}
	
	public void onResume() {
		super.onResume();
	}

	public void onPause() {
		super.onPause();
	}
	
	private int gold = 0;
	public void StartPay(int nPayCode) {
		m_nPayCode = nPayCode;
		billingIndex = getBillingIndex(m_nPayCode);
		m_gb_sdk.Pay(m_nPayCode, makeCpParam());
	}

	public int sdk = 0;
	public void Pay(int sdk, String billingIndex, String cpParam) {

		switch (sdk) {
		case -1:;
			break;
		case 0:
			break;
		case 2:
			m_gb_sdk.Pay(m_nPayCode, cpParam);
			break;
		default:
			NextPay();
			break;
		}			
		
	}
	
	public void NextPay() {
		
	}
	
	private static Handler handle;
	public static int m_nPayCode;
	public static String m_szUserId;

	public static String getBillingIndex(int i) {
		// For one- and two-digit inputs the result has five characters: 7 gives "00007" and 12
		// gives "00012".
		if (i <= 9) {
			return "0000" + i;
		} else {
			return "000" + i;
		}
	}
	
	//福利支付ID
	public static int m_nAwardId;

	//购买回调
	public static void returnNativePayResult(final int nPayCode, final int nResult, final int nCount) {
		// The callback is queued so that the native call runs on the GL thread rather than on the
		// billing callback's thread.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
	            @Override
	            public void run() {
	            	m_interaction.return_PayResult(nPayCode, nResult, nCount);
	            }
	        });
	}

	//福利回调
	public void returnAwardPayResult(final int nPayCode, final int nErrorCode, final int nCount) {
		m_nAwardId = nPayCode;
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
            	m_interaction.return_AwardPayResult(nPayCode, nErrorCode, nCount);
            }
        });
	}
	
	// C++
	public static native void returnLoginResult(String loginResult);

	static {
		System.loadLibrary("cocos2dcpp"); // so库的名称
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		
		// Selects red 5, green 6, blue 5 bits, no alpha, 16-bit depth and 8-bit stencil.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		switch (keyCode) {
		// The back key never reaches super. It becomes a native pause event instead, and the
		// method still returns false.
		case KeyEvent.KEYCODE_BACK:
			Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
				@Override
				public void run() {
					m_interaction.return_StartPauseBtn();
				}
			});
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}

		return ret;
	}
	
	public int m_sDiamond;
	public int m_sLightning;
	public int m_sUp;
	public int m_haveUserID;

	//更多
	public void ShowMoreGame() {
		m_gb_sdk.ShowMoreGame();
	}
	
	//音乐
	public boolean isMusicPlay() {
		return m_gb_sdk.isMusicPlay();
	}
	
	//退出
	public void FinishGame() {
		m_gb_sdk.FinishGame();
	}

	//添加数据
	public void AddData(int type) {
		
	}
	
	//发送数据
	public void SendData() {
		
	}
	
	public boolean isYLF() {
		return false;
	}

	
}
