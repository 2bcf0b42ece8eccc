/*
 * Bridges Java and native game code in both directions. The return_ instance methods pass events
 * and values to private static native methods. The static methods pass requests to the popStar
 * activity through MyInst, so they work only after a constructor has run. Only return_UserId
 * switches threads itself, so callers such as popStar queue the other wrappers onto the GL thread.
 */
package cn.zaltelor.interaction;

import android.content.Context;

import cn.zaltelor.koala.popStar;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class interaction extends Cocos2dxActivity{
	
	/**
	 * Holds the most recently constructed instance. The static methods dereference it, so they
	 * throw NullPointerException if no instance has been constructed yet.
	 */
	private static interaction MyInst;
	private popStar m_popStar;
	private static popStar inst;
	
	public String m_szUserId;
	
	/**
	 * The context is cast to popStar without a check, so any other Context throws
	 * ClassCastException here.
	 */
	public interaction(Context context) { 
		this.m_popStar =(popStar) context;
		MyInst = this;
	}
	
	//返回键触发暂停按钮
	public void return_StartPauseBtn()
	{
		StartPauseBtn();
	}
	
	//点击支付按钮确定支付后返回的消息事件
	public void return_PayResult(int nPayCode, int nResult, int nCount)
	{
		returnPayResult(nPayCode, nResult, nCount);
	}
	
	//点击福利支付界面后返回的消息事件
	public void return_AwardPayResult(int nPayCode, int nErrorCode, int nCount)
	{
		returnAwardPayResult(nPayCode, nErrorCode, nCount);
	}
	
	public void return_Value(int nType, int nValue) {
		returnValue(nType, nValue);
	}
	
	public void return_SubmitValueStatus(int nType)	{
		returnSubmitValueStatus(nType);
	}
	
	//上传钻石,闪电等数量
	public void return_MoneyHandle(int nDiamond, int nLightning, int nUp) {
		returnMoneyHandle(nDiamond, nLightning, nUp);
	}
	
	// 返回用户ID（在GL线程中执行）
	public void return_UserId(final String szUserId) {

		// This wrapper queues the native call onto the GL thread by itself, and the Runnable
		// captures the final szUserId.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
    			returnUserId(szUserId);
            }
        });

	}
	
	//返回钻石的数量
	public void return_Diamond(int nDiamond) {
		returnDiamond(nDiamond);
	}
	
	public void return_Success(int word) {
		returnSuccess(word);
	}

	// 返回闪电的数量
	public void return_Lightning(int nLightning) {
		returnLightning(nLightning);
	}

	public void return_Up(int nUp) {
		returnUp(nUp);
	}

	//返回错误码
	public void return_ShowErrorTip(int nCode,int nContentId) {
		returnShowErrorTip(nCode,nContentId);
	}
	
	public void return_BuyTooFast() {
		returnBuyTooFast();
	}
	
	public void return_IsPromotion() {
		returnIsPromotion();
	}
	
	public void return_IsShowPromotionBtn(int isShow) {
		returnIsShowPromotionBtn(isShow);
	}
	
	public void return_SubmitOldValueStatus(int nType) {
		returnSubmitOldValueStatus(nType);
	}
	
	public void return_NotifyToExit() {
		returnNotifyToExit();
	}

	/**
	 * The pay code goes to popStar.StartPay, which starts billing; the outcome returns later
	 * through return_PayResult.
	 */
	public static void startPay(int paycode) {
		MyInst.m_popStar.StartPay(paycode);
	}

	public static void FinishGame() {
		MyInst.m_popStar.FinishGame();
	}

	public static void More() {
		MyInst.m_popStar.ShowMoreGame();
	}

	public static boolean isMusicPlay() {
		return MyInst.m_popStar.isMusicPlay();
	}

	public static void AddData(int type) {
		MyInst.m_popStar.AddData(type);
	}

	public static boolean isYLF() {
		return MyInst.m_popStar.isYLF();
	}

	public static void SendData() {
		MyInst.m_popStar.SendData();
	}
	
	/**
	 * These are declarations only. The JNI library they bind to is loaded by the static
	 * initializer in popStar.
	 */
	private static native void StartPauseBtn();
	private static native void returnPayResult(int nPayCode, int nKind, int nCount);
	private static native void returnAwardPayResult(int nPayCode, int nErrorCode, int nCount);

	private static native void returnValue(int nType, int nValue);

	private static native void returnSubmitValueStatus(int nType);
	private static native void returnSubmitOldValueStatus(int nType);

	private static native void returnMoneyHandle(int nDiamond, int nLightning,
			int nUp);

	private static native void returnUserId(String szUserID);

	private static native void returnDiamond(int nDiamond);

	private static native void returnSuccess(int word);

	private static native void returnLightning(int nLightning);

	private static native void returnUp(int nUp);
	
	private static native void returnBuyTooFast();

	private static native void returnShowErrorTip(int nCode,int nContentId);
	
	private static native void returnIsPromotion();
	
	private static native void returnIsShowPromotionBtn(int isShow);
	
	private static native void returnNotifyToExit();

}
