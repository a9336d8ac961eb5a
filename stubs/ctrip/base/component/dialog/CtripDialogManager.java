// Stand-in for the app platform's dialog manager (outside code, not served): shows the described
// dialog as an alert in a dialog fragment.
package ctrip.base.component.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class CtripDialogManager {

    /** The fragment that shows one dialog model. */
    public static class ModelDialogFragment extends DialogFragment {
        private CtripDialogExchangeModel model;
        private CtripDialogCallBackContainer callBackContainer;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            if (model != null) {
                builder.setTitle(model.dialogTitle).setMessage(model.dialogContext);
                if (model.dialogType == CtripDialogType.EXCUTE) {
                    final String tag = model.tag;
                    builder.setPositiveButton(model.postiveText, (d, w) -> {
                        if (callBackContainer != null && callBackContainer.positiveClickCallBack != null) {
                            callBackContainer.positiveClickCallBack.callBack();
                            return;
                        }
                        CtripHandleDialogFragmentEvent h = handler();
                        if (h != null) {
                            h.onPositiveBtnClick(tag);
                        }
                    }).setNegativeButton(model.negativeText, (d, w) -> {
                        if (callBackContainer != null && callBackContainer.negativeClickCallBack != null) {
                            callBackContainer.negativeClickCallBack.callBack();
                            return;
                        }
                        CtripHandleDialogFragmentEvent h = handler();
                        if (h != null) {
                            h.onNegtiveBtnClick(tag);
                        }
                    });
                } else if (model.dialogType == CtripDialogType.SINGLE) {
                    builder.setPositiveButton(model.singleText, null);
                }
                setCancelable(model.backable);
            }
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(model == null || model.spaceable);
            return dialog;
        }

        /** The target fragment or the activity, whichever takes the button callbacks. */
        private CtripHandleDialogFragmentEvent handler() {
            Fragment target = getTargetFragment();
            if (target instanceof CtripHandleDialogFragmentEvent) {
                return (CtripHandleDialogFragmentEvent) target;
            }
            return getActivity() instanceof CtripHandleDialogFragmentEvent ? (CtripHandleDialogFragmentEvent) getActivity() : null;
        }

        public CtripDialogExchangeModel getModel() {
            return model;
        }
    }

    /** Shows the dialog; returns it, or null when there is no fragment manager or model. */
    public static DialogFragment showDialogFragment(FragmentManager manager, CtripDialogExchangeModel model,
                                                    Fragment target, FragmentActivity activity) {
        if (manager == null || model == null || manager.isStateSaved()) {
            return null;
        }
        String tag = model.tag == null || model.tag.isEmpty() ? "ctrip_dialog" : model.tag;
        if (model.dialogType == CtripDialogType.PROGRESS) {
            CtripProcessDialogFragmentV2 progress = new CtripProcessDialogFragmentV2();
            progress.setCancelable(model.backable);
            progress.show(manager, tag);
            return progress;
        }
        ModelDialogFragment fragment = new ModelDialogFragment();
        fragment.model = model;
        fragment.show(manager, tag);
        return fragment;
    }

    /** Shows the dialog with its buttons running the container's actions. */
    public static DialogFragment showDialogFragmentWithCallBack(FragmentManager manager, CtripDialogExchangeModel model,
                                                                CtripDialogCallBackContainer container) {
        DialogFragment fragment = showDialogFragment(manager, model, null, null);
        if (fragment instanceof ModelDialogFragment) {
            ((ModelDialogFragment) fragment).callBackContainer = container;
        }
        return fragment;
    }
    /** Shows the dialog for the target fragment, its buttons running the container's actions. */
    public static DialogFragment showDialogFragment(FragmentManager manager, CtripDialogExchangeModel model,
                                                    CtripDialogCallBackContainer container, Fragment target, FragmentActivity activity) {
        DialogFragment fragment = showDialogFragment(manager, model, target, activity);
        if (fragment instanceof ModelDialogFragment) {
            ((ModelDialogFragment) fragment).callBackContainer = container;
        }
        return fragment;
    }
}
