/* Stand-in for the native game libcocos2dcpp.so, not the game: each native method that the Java
 * declares logs its name and arguments under the tag cocos2dcpp, and does nothing else. */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *format, ...)
{
	char text[256];
	va_list args;
	va_start(args, format);
	vsnprintf(text, sizeof text, format, args);
	va_end(args);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, text));
}

#define INTERACTION(name) JNIEXPORT void JNICALL Java_cn_zaltelor_interaction_interaction_##name
#define SAY0(name) INTERACTION(name)(JNIEnv *env, jclass c) { say(env, #name); }
#define SAY1(name) INTERACTION(name)(JNIEnv *env, jclass c, jint a) { say(env, #name " %d", a); }
#define SAY2(name) INTERACTION(name)(JNIEnv *env, jclass c, jint a, jint b) { say(env, #name " %d %d", a, b); }
#define SAY3(name) INTERACTION(name)(JNIEnv *env, jclass c, jint a, jint b, jint n) { say(env, #name " %d %d %d", a, b, n); }

SAY0(StartPauseBtn)
SAY3(returnPayResult)
SAY3(returnAwardPayResult)
SAY2(returnValue)
SAY1(returnSubmitValueStatus)
SAY1(returnSubmitOldValueStatus)
SAY3(returnMoneyHandle)
SAY1(returnDiamond)
SAY1(returnSuccess)
SAY1(returnLightning)
SAY1(returnUp)
SAY0(returnBuyTooFast)
SAY2(returnShowErrorTip)
SAY0(returnIsPromotion)
SAY1(returnIsShowPromotionBtn)
SAY0(returnNotifyToExit)

static void sayString(JNIEnv *env, const char *name, jstring s)
{
	const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
	say(env, "%s %s", name, chars);
	(*env)->ReleaseStringUTFChars(env, s, chars);
}

INTERACTION(returnUserId)(JNIEnv *env, jclass c, jstring s) { sayString(env, "returnUserId", s); }

JNIEXPORT void JNICALL Java_cn_zaltelor_koala_popStar_returnLoginResult(JNIEnv *env, jclass c, jstring s)
{
	sayString(env, "returnLoginResult", s);
}
