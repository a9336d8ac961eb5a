// Stand-in for the app platform's description of a request to send with CtripServerManager (outside code, not served).
package ctrip.business.sotp;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;

/** The prepared request and the callbacks that get its answer, with the page's display options. */
public class CtripBussinessExchangeModel {

    final SenderResultModel senderResultModel;
    final List<BaseServerInterface> serverInterfaces;

    private CtripBussinessExchangeModel(BussinessSendModelBuilder builder) {
        this.senderResultModel = builder.senderResultModel;
        this.serverInterfaces = new ArrayList<>(builder.serverInterfaces);
    }

    /** Adds a callback after the model is built. */
    public void addServerInterface(BaseServerInterface serverInterface) {
        if (serverInterface != null) {
            serverInterfaces.add(serverInterface);
        }
    }

    public static class BussinessSendModelBuilder {
        private final SenderResultModel senderResultModel;
        private final List<BaseServerInterface> serverInterfaces = new ArrayList<>();

        public BussinessSendModelBuilder() {
            this(null);
        }

        public BussinessSendModelBuilder(SenderResultModel senderResultModel) {
            this.senderResultModel = senderResultModel;
            if (senderResultModel != null && senderResultModel.getSenderInterface() != null) {
                serverInterfaces.add(senderResultModel.getSenderInterface());
            }
        }

        public BussinessSendModelBuilder addServerInterface(BaseServerInterface serverInterface) {
            if (serverInterface != null) {
                serverInterfaces.add(serverInterface);
            }
            return this;
        }

        // Page and display options: the stand-in opens no page and shows no cover, progress or
        // error dialog.
        public BussinessSendModelBuilder setRequestCode(int requestCode) {
            return this;
        }

        public BussinessSendModelBuilder setbIsCancleable(boolean cancelable) {
            return this;
        }

        public BussinessSendModelBuilder setbIsShowErrorInfo(boolean showErrorInfo) {
            return this;
        }

        public BussinessSendModelBuilder setJumpFirst(boolean jumpFirst) {
            return this;
        }

        public BussinessSendModelBuilder setbShowCover(boolean showCover) {
            return this;
        }

        public BussinessSendModelBuilder setbShowProcess(boolean showProcess) {
            return this;
        }

        public BussinessSendModelBuilder setProcessText(String processText) {
            return this;
        }

        public CtripBussinessExchangeModel create() {
            return new CtripBussinessExchangeModel(this);
        }
    }
}
