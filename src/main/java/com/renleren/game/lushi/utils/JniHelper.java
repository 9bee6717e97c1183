package com.renleren.game.lushi.utils;

/**
 * Native bridge into the Lua side of the "game" library. A handler is an int that names a Lua
 * function; SDK.login stores one and calls it later on the GL thread.
 */
public class JniHelper {
    // Call lua global function
    // @param functionName The lua global function name
    // @param args The argument which want to pass to lua function
    // @return int value the function returned
    public native static int callLuaGlobalFunctionWithString(String functionName, String args);
    
    // Call lua function with handler
    // @param handler The handler value
    // @param args The argument which want to pass to lua function
    // @return int value the function returned
    public native static int callLuaFunctionWithString(int nHandler, String args);
    
    // Release lua function with handler
    // @param handler the lua function handler which want to release
    public native static int releaseLuaFunction(int nHandler);

    // Retain lua function with handler
    // @param handler the lua function handler which want to retain
    public native static int retainLuaFunction(int nHandler);
}
