// Stand-in for the app platform's feedback entry model (outside code, not served).
package ctrip.business.feedback.model;

/**
 * Holds a page id and two integer codes, fixed at construction.
 */
public class CommonFeedbackModel {
    private final String pageId;
    private final int businessType;
    private final int feedbackType;

    public CommonFeedbackModel(String pageId, int businessType, int feedbackType) {
        this.pageId = pageId;
        this.businessType = businessType;
        this.feedbackType = feedbackType;
    }

    public String getPageId() {
        return pageId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public int getFeedbackType() {
        return feedbackType;
    }
}
