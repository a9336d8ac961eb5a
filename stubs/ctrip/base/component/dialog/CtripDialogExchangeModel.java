// Stand-in for the app platform's dialog description (outside code, not served).
package ctrip.base.component.dialog;

import java.io.Serializable;

public class CtripDialogExchangeModel implements Serializable {

    public final CtripDialogType dialogType;
    public final String tag;
    public final String dialogTitle;
    public final String dialogContext;
    public final String singleText;
    public final String postiveText;
    public final String negativeText;
    public final boolean spaceable;
    public final boolean backable;
    public final boolean cancelable;
    public final int requestCode;

    private CtripDialogExchangeModel(CtripDialogExchangeModelBuilder b) {
        dialogType = b.dialogType;
        tag = b.tag;
        dialogTitle = b.dialogTitle;
        dialogContext = b.dialogContext;
        singleText = b.singleText;
        postiveText = b.postiveText;
        negativeText = b.negativeText;
        spaceable = b.spaceable;
        backable = b.backable;
        cancelable = b.cancelable;
        requestCode = b.requestCode;
    }

    public static class CtripDialogExchangeModelBuilder {
        private final CtripDialogType dialogType;
        private String tag;
        private String dialogTitle = "";
        private String dialogContext = "";
        private String singleText = "";
        private String postiveText = "";
        private String negativeText = "";
        private boolean spaceable = true;
        private boolean backable = true;
        private boolean cancelable = true;
        private int requestCode = -1;

        public CtripDialogExchangeModelBuilder(CtripDialogType dialogType, String tag) {
            this.dialogType = dialogType;
            this.tag = tag;
        }

        public CtripDialogExchangeModelBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public CtripDialogExchangeModelBuilder setDialogTitle(String title) {
            dialogTitle = title;
            return this;
        }

        public CtripDialogExchangeModelBuilder setDialogContext(String context) {
            dialogContext = context;
            return this;
        }

        public CtripDialogExchangeModelBuilder setSingleText(String text) {
            singleText = text;
            return this;
        }

        public CtripDialogExchangeModelBuilder setPostiveText(String text) {
            postiveText = text;
            return this;
        }

        public CtripDialogExchangeModelBuilder setNegativeText(String text) {
            negativeText = text;
            return this;
        }

        public CtripDialogExchangeModelBuilder setSpaceable(boolean spaceable) {
            this.spaceable = spaceable;
            return this;
        }

        public CtripDialogExchangeModelBuilder setBackable(boolean backable) {
            this.backable = backable;
            return this;
        }

        public CtripDialogExchangeModelBuilder setbIsCancleable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Whether the business (the page's request) may be cancelled by closing the dialog. */
        public CtripDialogExchangeModelBuilder setBussinessCancleable(boolean cancelable) {
            this.bussinessCancelable = cancelable;
            return this;
        }

        private boolean bussinessCancelable = true;

        public boolean isBussinessCancleable() {
            return bussinessCancelable;
        }

        public CtripDialogExchangeModelBuilder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public CtripDialogExchangeModel creat() {
            return new CtripDialogExchangeModel(this);
        }
    }
}
