// Stand-in for the patch dispatcher's interface (outside code, not served by any registry):
// a replacement registered for a guarded method takes the call through accessFunc.
package com.miderel.patchdispatcher;

public interface IChangeDispatcher {
    Object accessFunc(int index, Object[] args, Object target);
}
