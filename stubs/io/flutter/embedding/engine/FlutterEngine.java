// Stand-in for the Flutter embedding's engine (outside code, not served): a named handle only.
package io.flutter.embedding.engine;

public class FlutterEngine {
    private final String name;

    public FlutterEngine() {
        this("main");
    }

    public FlutterEngine(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
