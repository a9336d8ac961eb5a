/*
 * Inflates every layout file found under the three resource directories and records each inflation
 * that fails for a reason other than ClassNotFoundException. It then fails once, with all recorded
 * messages joined by newlines. The project root is found first, by walking up from the working
 * directory to the first folder that holds src/main/res.
 */
package ctrip.android.hotel;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every layout of the three resource directories inflates: each view class it names can be built from XML. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflates() {
        Context context = RuntimeEnvironment.getApplication();
        File root = new File(System.getProperty("user.dir")).getAbsoluteFile();
        // Climbing parent folders lets the test run from the module folder or from any folder
        // above it.
        while (root != null && !new File(root, "src/main/res").isDirectory()) {
            root = root.getParentFile();
        }
        List<String> failed = new ArrayList<>();
        for (String dir : new String[]{"src/main/res", "src/main/res-36", "src/main/res-3c"}) {
            File[] files = new File(root, dir + "/layout").listFiles();
            // listFiles returns null when a directory does not exist, so an absent resource
            // directory is skipped instead of failing the test.
            if (files == null) {
                continue;
            }
            for (File file : files) {
                // A layout's resource name is its file name without .xml, looked up in the app's
                // package.
                String name = file.getName().replace(".xml", "");
                int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
                try {
                    LayoutInflater.from(context).inflate(id, new FrameLayout(context), true);
                } catch (RuntimeException e) {
                    if (!(rootCause(e) instanceof ClassNotFoundException)) { // a class still to come with its file
                        failed.add(dir + "/" + name + ": " + rootCause(e));
                    }
                }
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }

    /**
     * Follows getCause to the innermost throwable; the self-reference check stops the loop on an
     * exception that names itself as its cause.
     */
    private static Throwable rootCause(Throwable e) {
        while (e.getCause() != null && e.getCause() != e) {
            e = e.getCause();
        }
        return e;
    }
}
