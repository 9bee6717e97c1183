/*
 * Part of the stand-in for the UC game SDK (a sign-in and billing service; not rebuilt).
 */
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {
	void callback(int code, T data);
}
