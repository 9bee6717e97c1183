/*
 * Stand-in for the native library "game" (the Cocos2d-x engine with the game's Lua scripts; not
 * rebuilt). It holds only the native that Java calls, JniHelper.callLuaFunctionWithString: it
 * writes the Lua handler and its argument to the Android log (tag "Lua") and returns 0.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT jint JNICALL Java_com_renleren_game_lushi_utils_JniHelper_callLuaFunctionWithString(
		JNIEnv *env, jclass cls, jint handler, jstring args) {
	char head[40];
	snprintf(head, sizeof head, "handler %d: ", (int) handler);
	jclass string = (*env)->FindClass(env, "java/lang/String");
	jmethodID concat = (*env)->GetMethodID(env, string, "concat", "(Ljava/lang/String;)Ljava/lang/String;");
	jobject msg = (*env)->CallObjectMethod(env, (*env)->NewStringUTF(env, head), concat, args);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "Lua"), msg);
	return 0;
}
