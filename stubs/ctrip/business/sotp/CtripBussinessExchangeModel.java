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
    /** The builder the model was made with; its page options can still be changed. */
    public final BussinessSendModelBuilder builder;

    private CtripBussinessExchangeModel(BussinessSendModelBuilder builder) {
        this.senderResultModel = builder.senderResultModel;
        this.serverInterfaces = new ArrayList<>(builder.serverInterfaces);
        this.builder = builder;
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
        int requestCode = -1;
        Class<?> jumpClass;
        android.os.Bundle extraData;
        boolean jumpFirst;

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

        // Display options: the stand-in shows no cover, progress or error dialog.
        public BussinessSendModelBuilder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /** The page to open with the request (before its answer when jumpFirst). */
        public BussinessSendModelBuilder setJumpClass(Class<?> jumpClass) {
            this.jumpClass = jumpClass;
            return this;
        }

        /** Extras the opened page gets. */
        public BussinessSendModelBuilder setExtraData(android.os.Bundle extraData) {
            this.extraData = extraData;
            return this;
        }

        public BussinessSendModelBuilder setbIsCancleable(boolean cancelable) {
            return this;
        }

        public BussinessSendModelBuilder setbIsShowErrorInfo(boolean showErrorInfo) {
            return this;
        }

        public BussinessSendModelBuilder setJumpFirst(boolean jumpFirst) {
            this.jumpFirst = jumpFirst;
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
