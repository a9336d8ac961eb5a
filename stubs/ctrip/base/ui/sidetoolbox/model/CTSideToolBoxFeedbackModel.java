// Stand-in for the app platform's side tool box feedback model (outside code, not served).
package ctrip.base.ui.sidetoolbox.model;

import ctrip.business.feedback.model.CommonFeedbackModel;

public class CTSideToolBoxFeedbackModel {
    private CommonFeedbackModel feedbackModel;

    public CommonFeedbackModel getFeedbackModel() {
        return feedbackModel;
    }

    public void setFeedbackModel(CommonFeedbackModel feedbackModel) {
        this.feedbackModel = feedbackModel;
    }
}
