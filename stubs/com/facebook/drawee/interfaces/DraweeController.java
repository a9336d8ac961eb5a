// Stand-in for Fresco's drawee controller (image loader, not served).
package com.facebook.drawee.interfaces;

public interface DraweeController {
}
