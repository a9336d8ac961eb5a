package ctrip.android.hotel.detail.view.businessModule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.contract.model.DetailTagExtendServiceBasicInfoAQ;
import ctrip.android.hotel.contract.model.ServiceExtendInformationAQ;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.AdapterInfo;

/**
 * The questions and answers section (问答) that the module loaders place after the comments: the
 * questions guests asked about the hotel, with the number of their answers, from the page's
 * question answer. It shows once that answer is valid and holds questions (the page's question
 * hand-off, QAModule, tells it). A touch on its title or a question opens the hotel's Q&A page.
 */
public class HotelQuestionModule extends HotelDetailModule {
    private LinearLayout headerView;

    @Override
    protected void onPageBound() {
        if (isDetached()) {
            return;
        }
        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity2(), new AdapterInfo.HeaderCreator("Test") {
            @Override
            public View onCreateHeaderView() {
                if (headerView == null) {
                    headerView = new LinearLayout(getActivity2());
                    headerView.setOrientation(LinearLayout.VERTICAL);
                }
                headerView.setTag("header");
                return headerView;
            }

            @Override
            public View onCreatePinnedHeaderView() {
                return null;
            }

            @Override
            public void handleHeader(AdapterInfo adapterInfo) {
                bindQuestions();
            }
        }, false);
        adapterInfo.mShowHeaderWhenEmpty = false;
        adapterInfo.type = HotelQuestionModule.class.getName();
    }

    @Override
    public void onResponse(int requestType, String url, ResponseModel model, boolean success) {
        if (adapterInfo == null || getDetailWrapper() == null) {
            return;
        }
        DetailTagExtendServiceBasicInfoAQ questions = getDetailWrapper().getQAInfoList();
        adapterInfo.mShowHeaderWhenEmpty = getDetailWrapper().isQAResponseValidate()
                && questions != null && !questions.serviceExtendInfoList.isEmpty();
    }

    private void bindQuestions() {
        if (headerView == null || getDetailWrapper() == null) {
            return;
        }
        headerView.removeAllViews();
        DetailTagExtendServiceBasicInfoAQ questions = getDetailWrapper().getQAInfoList();
        if (questions == null) {
            return;
        }
        View.OnClickListener open = v -> HotelUtils.goHotelH5Page(getActivity2(), questions.paraValue);
        TextView title = new TextView(getActivity2());
        title.setOnClickListener(open);
        title.setText("问答(" + (questions.questionNum == null ? questions.serviceExtendInfoList.size() : questions.questionNum) + ")");
        headerView.addView(title);
        for (ServiceExtendInformationAQ question : questions.serviceExtendInfoList) {
            TextView row = new TextView(getActivity2());
            row.setText(question.hotelAQInfo + "  " + question.answerNum + "个回答");
            row.setOnClickListener(open);
            headerView.addView(row);
        }
    }
}
