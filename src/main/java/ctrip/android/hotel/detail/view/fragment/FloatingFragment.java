/*
 * Shows a closable card whose title and message come from the shared Session under the keys
 * floating_title and floating_content, not from fragment arguments. Both values are read with
 * removeAttribute once the view exists, and the close button pops the back stack. Each method
 * first asks ASMUtils.getInterface for a handler and, when one is returned, forwards the call to
 * it instead of running its own body.
 */
package ctrip.android.hotel.detail.view.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.framework.session.Session;

public class FloatingFragment extends Fragment {
    private TextView titleView;
    private TextView messageView;
    private View closeButton;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (ASMUtils.getInterface("ea50639ce4db6108e8da7b8a0a35f434", 1) != null) {
            return (View) ASMUtils.getInterface("ea50639ce4db6108e8da7b8a0a35f434", 1)
                    .accessFunc(1, new Object[]{inflater, container, savedInstanceState}, this);
        }
        // Passing the container with attachToRoot false resolves the root's layout params against
        // the container type while leaving attachment to the fragment manager.
        return inflater.inflate(906166658, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (ASMUtils.getInterface("ea50639ce4db6108e8da7b8a0a35f434", 2) != null) {
            ASMUtils.getInterface("ea50639ce4db6108e8da7b8a0a35f434", 2)
                    .accessFunc(2, new Object[]{view, savedInstanceState}, this);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        titleView = (TextView) view.findViewById(906560080);
        messageView = (TextView) view.findViewById(906560816);
        closeButton = view.findViewById(906559574);
        // Popping removes the top back-stack entry, which closes this fragment only when it was
        // added in that transaction.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ASMUtils.getInterface("2c73734c4bf9e04470d1997b7a93f8a9", 1) != null) {
                    ASMUtils.getInterface("2c73734c4bf9e04470d1997b7a93f8a9", 1)
                            .accessFunc(1, new Object[]{view}, this);
                    return;
                }
                getFragmentManager().popBackStack();
            }
        });

        // Each value is cast to CharSequence, so an attribute of another type throws
        // ClassCastException here; a null result shows as empty text in the TextView.
        CharSequence message = (CharSequence) Session
                .getSessionInstance()
                .removeAttribute("floating_content");
        CharSequence title = (CharSequence) Session
                .getSessionInstance()
                .removeAttribute("floating_title");
        titleView.setText(title);
        messageView.setText(message);
    }
}
