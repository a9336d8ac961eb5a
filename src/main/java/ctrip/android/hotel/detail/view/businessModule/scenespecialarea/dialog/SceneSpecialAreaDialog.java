/*
 * Shows a scene detail panel for one BottomModule: a title and a large icon taken from its
 * detailInfo, plus a vertical list of section modules chosen at construction by HotelUtils scene
 * checks. The scene data reaches the fragment through getDialog, is restored from the arguments in
 * onCreate, and is pushed into every module with setData. onViewCreated later asks each module to
 * bindView into contentLayout, so data is set before binding. Both passes share the loop in
 * applyModules, driven by a small visitor, and are skipped when sceneInfo is null. Each method
 * first asks ASMUtils.getInterface for a handler and, when one is returned, hands the call to it
 * and skips its own body.
 */
package ctrip.android.hotel.detail.view.businessModule.scenespecialarea.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.detail.view.businessModule.BottomModule;
import ctrip.android.hotel.detail.view.businessModule.BusinessModuleBase;
import ctrip.android.hotel.detail.view.businessModule.scenespecialarea.dialog.modules.SceneChildModule;
import ctrip.android.hotel.detail.view.businessModule.scenespecialarea.dialog.modules.SceneDescriptionModule;
import ctrip.android.hotel.detail.view.businessModule.scenespecialarea.dialog.modules.SceneFacilityModule;
import ctrip.android.hotel.detail.view.businessModule.scenespecialarea.dialog.modules.SceneHeaderModule;
import ctrip.android.hotel.detail.view.businessModule.scenespecialarea.dialog.modules.SceneRecommendModule;
import ctrip.android.hotel.detail.view.businessModule.scenespecialarea.dialog.modules.SceneTagModule;
import ctrip.android.hotel.detail.view.businessModule.scenespecialarea.dialog.modules.SceneTitleModule;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.view.HotelBaseFragment;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;

import java.util.LinkedHashMap;
import java.util.Map;

public class SceneSpecialAreaDialog extends HotelBaseFragment {
    private static final String KEY_SCENE_INFO = "sceneInfo";
    /**
     * Keyed by module class name; LinkedHashMap keeps insertion order, and that order is the order
     * in which sections are bound into contentLayout.
     */
    private final Map<String, BusinessModuleBase> modules = new LinkedHashMap<>();
    private BottomModule sceneInfo;

    private ImageView iconView;
    private TextView titleView;
    private View closeButton;
    private LinearLayout contentLayout;

    /**
     * Shared by the root view and the close button, so a tap on the close button, or on any part
     * of the root not handled by a clickable child, calls dismissSelf.
     */
    private final View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ASMUtils.getInterface("9565f61359e4d68b898c366ec8228b3e", 1) != null) {
                ASMUtils.getInterface("9565f61359e4d68b898c366ec8228b3e", 1).accessFunc(1, new Object[]{v}, this);
                return;
            }
            dismissSelf();
        }
    };
    /**
     * Second pass, run from applyLayoutModules, which lets each module add its views to
     * contentLayout; the null checks repeat the outer guards, so a visit made when sceneInfo or
     * the layout is missing does nothing.
     */
    private final ModuleVisitor contentVisitor = new ModuleVisitor() {
        @Override
        public void visit(BusinessModuleBase module) {
            if (ASMUtils.getInterface("b83aafe39c2341af5d8fa9d49b64edc5", 1) != null) {
                ASMUtils.getInterface("b83aafe39c2341af5d8fa9d49b64edc5", 1).accessFunc(1, new Object[]{module}, this);
                return;
            }
            if (module != null && sceneInfo != null && contentLayout != null) {
                module.bindView(contentLayout);
            }
        }
    };

    /**
     * One callback per module lets applyModules keep a single loop with its null checks for both
     * the data pass and the view pass.
     */
    private interface ModuleVisitor {
        void visit(BusinessModuleBase module);
    }

    /**
     * First pass, run from onCreate, which hands the same sceneInfo instance to every module.
     */
    private final ModuleVisitor infoVisitor = new ModuleVisitor() {
        @Override
        public void visit(BusinessModuleBase module) {
            if (ASMUtils.getInterface("da1fb1f406d3c0bf250c743fb06d52e6", 1) != null) {
                ASMUtils.getInterface("da1fb1f406d3c0bf250c743fb06d52e6", 1).accessFunc(1, new Object[]{module}, this);
                return;
            }
            if (module != null && sceneInfo != null) {
                module.setData(sceneInfo);
            }
        }
    };

    /**
     * Images are cached in memory and on disk and decoded as RGB_565, which uses 2 bytes per pixel
     * and drops alpha, half the memory of ARGB_8888.
     */
    private final DisplayImageOptions imageOptions = new DisplayImageOptions
            .Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .setBitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * The module set depends on scene flags read here. In a child scene the map holds header,
     * facility, child, title, tag, recommend and description (seven). In a leisure scene that is
     * not a child scene it holds the same minus child (six). If neither flag is set it holds
     * header, facility, title and description (four). A fragment rebuilt by the system reads the
     * flags again, so its sections follow the flags at that moment.
     */
    public SceneSpecialAreaDialog() {
        modules.put(SceneHeaderModule.class.getName(), new SceneHeaderModule());
        modules.put(SceneFacilityModule.class.getName(), new SceneFacilityModule());
        if (HotelUtils.isChildScene()) {
            modules.put(SceneChildModule.class.getName(), new SceneChildModule());
        }
        modules.put(SceneTitleModule.class.getName(), new SceneTitleModule());
        if (HotelUtils.isChildScene() || HotelUtils.isLeisureScene()) {
            modules.put(SceneTagModule.class.getName(), new SceneTagModule());
            modules.put(SceneRecommendModule.class.getName(), new SceneRecommendModule());
        }
        modules.put(SceneDescriptionModule.class.getName(), new SceneDescriptionModule());
    }

    /**
     * sceneInfo is set on the field and kept in the arguments, so a fragment rebuilt through the
     * no-argument constructor reads it back in onCreate.
     */
    public static SceneSpecialAreaDialog getDialog(BottomModule sceneInfo) {
        if (ASMUtils.getInterface("108399474c68680cf2f3d575776783ab", 1) != null) {
            return (SceneSpecialAreaDialog) ASMUtils.getInterface("108399474c68680cf2f3d575776783ab", 1)
                    .accessFunc(1, new Object[]{sceneInfo}, null);
        }
        SceneSpecialAreaDialog dialog = new SceneSpecialAreaDialog();
        dialog.sceneInfo = sceneInfo;
        Bundle args = new Bundle();
        args.putSerializable(KEY_SCENE_INFO, sceneInfo);
        dialog.setArguments(args);
        return dialog;
    }

    public void onViewCreateCompleted() {
        if (ASMUtils.getInterface("108399474c68680cf2f3d575776783ab", 2) != null) {
            ASMUtils.getInterface("108399474c68680cf2f3d575776783ab", 2).accessFunc(2, new Object[0], this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (ASMUtils.getInterface("108399474c68680cf2f3d575776783ab", 3) != null) {
            ASMUtils.getInterface("108399474c68680cf2f3d575776783ab", 3).accessFunc(3, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
        // A field already set by getDialog wins; the arguments only fill it when this instance
        // came from the no-argument constructor alone.
        if (sceneInfo == null && getArguments() != null) {
            sceneInfo = (BottomModule) getArguments().getSerializable(KEY_SCENE_INFO);
        }
        // Must run after sceneInfo is restored; otherwise applyModules returns early and no module
        // gets its data.
        applyModules(infoVisitor);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (ASMUtils.getInterface("108399474c68680cf2f3d575776783ab", 4) != null) {
            return (View) ASMUtils.getInterface("108399474c68680cf2f3d575776783ab", 4)
                    .accessFunc(4, new Object[]{inflater, container, savedInstanceState}, this);
        }
        // Inflated without a parent, so the layout_ attributes on the root of the inflated layout
        // are not resolved against any container.
        return inflater.inflate(1006829658, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (ASMUtils.getInterface("108399474c68680cf2f3d575776783ab", 5) != null) {
            ASMUtils.getInterface("108399474c68680cf2f3d575776783ab", 5).accessFunc(5, new Object[]{view, savedInstanceState}, this);
            return;
        }
        // Putting the listener on the root makes a tap on any area not handled by a child dismiss
        // the dialog.
        view.setOnClickListener(dismissListener);
        iconView = (ImageView) view.findViewById(1007091978);
        titleView = (TextView) view.findViewById(2131624803);
        closeButton = view.findViewById(1007091977);
        closeButton.setOnClickListener(dismissListener);
        contentLayout = (LinearLayout) view.findViewById(2131624365);

        // The title and the icon need the views just looked up, so these calls must follow the
        // findViewById lines; module binding comes last and runs in map order.
        bindTitle();
        loadBigIcon();
        applyLayoutModules();
    }

    private void applyModules(ModuleVisitor visitor) {
        if (ASMUtils.getInterface("108399474c68680cf2f3d575776783ab", 6) != null) {
            ASMUtils.getInterface("108399474c68680cf2f3d575776783ab", 6).accessFunc(6, new Object[]{visitor}, this);
            return;
        }
        // With no scene data neither visitor runs, so the dialog shows only its static layout.
        if (sceneInfo == null) {
            return;
        }
        for (Map.Entry<String, BusinessModuleBase> entry : modules.entrySet()) {
            if (entry == null) {
                continue;
            }
            BusinessModuleBase module = entry.getValue();
            if (module != null) {
                visitor.visit(module);
            }
        }
    }

    private void applyLayoutModules() {
        if (ASMUtils.getInterface("108399474c68680cf2f3d575776783ab", 7) != null) {
            ASMUtils.getInterface("108399474c68680cf2f3d575776783ab", 7).accessFunc(7, new Object[0], this);
            return;
        }
        // The same checks are repeated inside contentVisitor; this outer check skips the loop when
        // the view or the data is missing.
        if (contentLayout == null || sceneInfo == null) {
            return;
        }
        applyModules(contentVisitor);
    }

    private void bindTitle() {
        if (ASMUtils.getInterface("108399474c68680cf2f3d575776783ab", 8) != null) {
            ASMUtils.getInterface("108399474c68680cf2f3d575776783ab", 8).accessFunc(8, new Object[0], this);
            return;
        }
        // With no detailInfo the title is left as the layout defines it.
        if (titleView == null || sceneInfo == null || sceneInfo.detailInfo == null) {
            return;
        }
        titleView.setText(sceneInfo.detailInfo.getSceneSpecialModelMainTitle());
    }

    private void loadBigIcon() {
        if (ASMUtils.getInterface("108399474c68680cf2f3d575776783ab", 9) != null) {
            ASMUtils.getInterface("108399474c68680cf2f3d575776783ab", 9).accessFunc(9, new Object[0], this);
            return;
        }
        if (iconView == null || sceneInfo == null || sceneInfo.detailInfo == null) {
            return;
        }
        // The URL is passed to the loader unchecked; what is shown for a null or empty URL is
        // decided by CtripImageLoader.
        String url = sceneInfo.detailInfo.getSceneSpecialModelBigIconUrl();
        CtripImageLoader.getInstance().displayImage(url, iconView, imageOptions);
    }
}
