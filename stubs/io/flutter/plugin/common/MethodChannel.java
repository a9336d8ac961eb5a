// Stand-in for the Flutter embedding's method channel (outside code, not served): only its Result.
package io.flutter.plugin.common;

public class MethodChannel {
    /** The answer to one method call from the Flutter side. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
