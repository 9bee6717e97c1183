/*
 * Part of the stand-in for the UC game SDK (a sign-in and billing service; not rebuilt).
 * The stand-in never pays, so it never makes one.
 */
package cn.uc.gamesdk.info;

public class OrderInfo {
}
