#!/usr/bin/env python3
"""Builds the app's resources with Debian's aapt: R classes (ctrip.android.hotel and the
packages that import their own R, plus the AndroidX libraries' R) and the resource APK
that Robolectric loads.  Usage: resources.py ROOT TARGET_DIR FRAMEWORK_RES_APK"""
import glob, os, re, subprocess, sys

root, target, framework = sys.argv[1:4]
manifest = os.path.join(root, "src/main/AndroidManifest.xml")
res_dirs = [os.path.join(root, "src/main/res")]
packages = ["ctrip.android.hotel.detail", "ctrip.android.hotel.view"]
for aar in sorted(glob.glob(os.path.join(root, "build/androidx/target/aar/*"))):
    with open(os.path.join(aar, "AndroidManifest.xml")) as f:
        packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    if os.path.isdir(os.path.join(aar, "res")):
        res_dirs.append(os.path.join(aar, "res"))

cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", manifest, "-I", framework,
       "-J", os.path.join(target, "generated-sources/r"),
       "-F", os.path.join(target, "resources.ap_"),
       "--extra-packages", ":".join(packages)]
for d in res_dirs:
    cmd += ["-S", d]
subprocess.run(cmd, check=True)
