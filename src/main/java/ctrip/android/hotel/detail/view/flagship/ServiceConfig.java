/*
 * Type whose ServiceConfigItem-annotated fields logServiceRequest scans for a matching code.
 */
package ctrip.android.hotel.detail.view.flagship;

public interface ServiceConfig {
}
