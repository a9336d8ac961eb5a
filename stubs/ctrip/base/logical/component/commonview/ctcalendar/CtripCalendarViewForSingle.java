// Stand-in for the app platform's single-date calendar page (outside code, not served).
package ctrip.base.logical.component.commonview.ctcalendar;

public class CtripCalendarViewForSingle extends CtripCalendarViewBase {
}
